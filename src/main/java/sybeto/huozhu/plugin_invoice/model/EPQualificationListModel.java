/*
 * Holds one enterprise's invoicing details as plain strings: title, tax number, registered address
 * and phone, bank and account, email, picture, remark and status. It is Serializable, and
 * EPListModel extends it with selection flags for list display.
 */
package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;

public class EPQualificationListModel implements Serializable {
    /**
     * The fields are package-private rather than private, so EPListModel in the same package reads
     * them directly in its toString.
     */
    String ent_history_id;
    String invoice_title;  //发票抬头
    String tax_id;
    String email;
    String pic;
    String remark;
    String enterprise_name;//企业名称
    String tax_num; //纳税人识别码
    String register_address; //注册地址
    String register_tel; //注册电话
    String open_bank; //开立银行
    String bank_card; //银行账号
    String status;

    /**
     * Each getter and setter passes the value through unchanged with no checks, so a null or empty
     * string stays as it is.
     */
    public String getEnt_history_id() {
        return ent_history_id;
    }

    public void setEnt_history_id(String ent_history_id) {
        this.ent_history_id = ent_history_id;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getTax_num() {
        return tax_num;
    }

    public void setTax_num(String tax_num) {
        this.tax_num = tax_num;
    }

    public String getRegister_address() {
        return register_address;
    }

    public void setRegister_address(String register_address) {
        this.register_address = register_address;
    }

    public String getRegister_tel() {
        return register_tel;
    }

    public void setRegister_tel(String register_tel) {
        this.register_tel = register_tel;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
