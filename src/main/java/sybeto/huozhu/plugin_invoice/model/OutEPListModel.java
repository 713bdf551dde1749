package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of qualifications, read as pickable titles.
 */
public class OutEPListModel implements Serializable {
    private List<EPListModel> list;

    public List<EPListModel> getList() {
        return list;
    }
}
