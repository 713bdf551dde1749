package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders, with cnt the number of orders on all pages.
 */
public class MyOrderModelOut implements Serializable {
    private int cnt;
    private List<MyOrderModel> list;

    public int getCnt() {
        return cnt;
    }

    public List<MyOrderModel> getList() {
        return list;
    }
}
