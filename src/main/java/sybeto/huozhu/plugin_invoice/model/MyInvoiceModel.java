/*
 * A Serializable record row with five string fields and only getters. Nothing here parses the time
 * or the amount.
 */
package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;

/**
 * An invoice record row. type "1" is electronic, "2" special paper.
 */
public class MyInvoiceModel implements Serializable {
    private String invoice_id;
    private String invoice_num;
    private String create_time;
    private String money;
    /**
     * Compared as the string "1" or "2", not as a number.
     */
    private String type;

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getInvoice_num() {
        return invoice_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }
}
