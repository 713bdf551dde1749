/*
 * Adds two list-state flags, isChecked and cbIsV, to the invoice-title record; both are false
 * until set.
 */
package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;

public class EPListModel extends EPQualificationListModel implements Serializable {

    boolean isChecked;
    boolean cbIsV;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCbIsV() {
        return cbIsV;
    }

    public void setCbIsV(boolean cbIsV) {
        this.cbIsV = cbIsV;
    }

    /**
     * Prints isChecked and every inherited field, reading them directly through package access,
     * but leaves out cbIsV.
     */
    @Override
    public String toString() {
        return "EPListModel{" +
                "isChecked=" + isChecked +
                ", ent_history_id='" + ent_history_id + '\'' +
                ", invoice_title='" + invoice_title + '\'' +
                ", tax_id='" + tax_id + '\'' +
                ", enterprise_name='" + enterprise_name + '\'' +
                ", tax_num='" + tax_num + '\'' +
                ", register_address='" + register_address + '\'' +
                ", register_tel='" + register_tel + '\'' +
                ", open_bank='" + open_bank + '\'' +
                ", bank_card='" + bank_card + '\'' +
                ", status='" + status + '\'' +
                ", pic='" + pic + '\'' +
                ", remark='" + remark + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
