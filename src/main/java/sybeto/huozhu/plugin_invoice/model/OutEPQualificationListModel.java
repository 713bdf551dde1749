package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the shipper's special-invoice qualifications.
 */
public class OutEPQualificationListModel implements Serializable {
    private List<EPQualificationListModel> list;

    public List<EPQualificationListModel> getList() {
        return list;
    }
}
