package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of carriers the shipper can invoice (invoiceCarrier).
 */
public class CarrierModel implements Serializable {
    private List<CarrierModelItem> list;

    public List<CarrierModelItem> getList() {
        return list;
    }

    /**
     * A carrier. type is its kind: "1" member, "2" ordinary enterprise, "3" individual carrier.
     * total is the money of its orders not invoiced yet.
     */
    public static class CarrierModelItem implements Serializable {
        private String carrier_id;
        private String enterprise_name;
        private String name;
        private String mobile;
        private String total;
        private String type;

        public String getCarrier_id() {
            return carrier_id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }
    }
}
