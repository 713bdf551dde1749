package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;

/**
 * Select-all answer (allElection): every order that can be invoiced, as a comma list of codes,
 * their count and their total money.
 */
public class AllCheckModel implements Serializable {
    private float total;
    private String order_code;
    private int cnt;

    public float getTotal() {
        return total;
    }

    public String getOrder_code() {
        return order_code;
    }

    public int getCnt() {
        return cnt;
    }
}
