/*
 * Serializable holder for one string, pay_type, with a getter and a setter.
 */
package sybeto.huozhu.plugin_invoice.model;

import java.io.Serializable;

public class WarnMoneyModel implements Serializable {
    private String pay_type;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }


}
