/*
 * A Serializable wrapper holding one page's list of MyInvoiceModel rows behind a getter.
 */
package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of invoice records.
 */
public class OutMyInvoiceModel implements Serializable {
    private List<MyInvoiceModel> list;

    public List<MyInvoiceModel> getList() {
        return list;
    }
}
