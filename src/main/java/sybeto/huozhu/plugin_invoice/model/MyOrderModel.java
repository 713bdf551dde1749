package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;
import java.util.List;

/**
 * A freight order that can be invoiced. checked is the row's tick, kept on the client only.
 */
public class MyOrderModel implements Serializable {
    private String order_code;
    private float money;
    private String tax_rate;
    private String car_type;
    private String startCity;
    private String endCity;
    private String startAddress;
    private String endAddress;
    /**
     * Every city the order passes, start and end included.
     */
    private List<String> city;
    private String create_time;
    /**
     * The price as shown: an amount, or "议价" for a negotiated price.
     */
    private String myPrice;
    private boolean checked;

    public String getOrder_code() {
        return order_code;
    }

    public float getMoney() {
        return money;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public List<String> getCity() {
        return city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMyPrice() {
        return myPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
