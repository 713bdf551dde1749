/*
 * A response model for invoice detail. The outer class has no fields of its own and only nests
 * InvoiceItem, a Serializable bean whose fields are all strings and are exposed through getters
 * only. Once filled, a value can be read but not changed through this class.
 */
package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;

/**
 * Invoice detail (entInvoiceInfo).
 */
public class InvoiceDetailModel implements Serializable {

    /**
     * status "0" pending, "1" issued, "2" failed with ad_remark saying why; type "1" electronic,
     * "2" special paper with the mailing fields.
     */
    public static class InvoiceItem implements Serializable {
        /**
         * Compared as text, for example "2", and never parsed as a number here.
         */
        private String status;
        private String ad_remark;
        private String invoice_title;
        private String type;
        private String tax_num;
        private String email;
        /**
         * The amount stays a string as received. Any arithmetic needs parsing elsewhere.
         */
        private String money;
        private String remark;
        /**
         * The recipient, the phone and the four address parts below form the mailing block that
         * the class note ties to type "2".
         */
        private String addressee;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String address;

        public String getStatus() {
            return status;
        }

        public String getAd_remark() {
            return ad_remark;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getType() {
            return type;
        }

        public String getTax_num() {
            return tax_num;
        }

        public String getEmail() {
            return email;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getAddressee() {
            return addressee;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }
    }
}
