/*
 * Binds twenty form views of EPQualificationActivity to its fields and nulls them all on unbind.
 * Each lookup is checked against the field's declared type and fails if the id is missing. That
 * means the activity's field types and the layout must agree: EditText for the typed inputs,
 * TextView for the tip, bank and submit views, and ImageView for the picture, help and arrow
 * icons.
 */
package sybeto.huozhu.plugin_invoice.qualification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class EPQualificationActivity_ViewBinding implements Unbinder {
  private EPQualificationActivity target;

  @UiThread
  public EPQualificationActivity_ViewBinding(EPQualificationActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EPQualificationActivity_ViewBinding(EPQualificationActivity target, View source) {
    this.target = target;

    // Every target field is assigned directly, so these fields cannot be private in the activity.
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.ep_q_tip, "field 'tipTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.ep_q_company_name_et, "field 'companyNameTv'", EditText.class);
    target.personCode = Utils.findRequiredViewAsType(source, R.id.ep_q_company_person_code, "field 'personCode'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.ep_q_address_et, "field 'addressEt'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.ep_q_phone_number_et, "field 'phoneET'", EditText.class);
    // bankName is looked up as a TextView even though its id ends in _et, so the layout may use a
    // plain TextView there; changing the field to EditText would need an EditText in the layout.
    target.bankName = Utils.findRequiredViewAsType(source, R.id.ep_q_bank_name_et, "field 'bankName'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.ep_q_bank_account_et, "field 'account'", EditText.class);
    // The agreement row and its checkbox are bound separately, so the row can be shown or hidden
    // apart from the box.
    target.xieyiLl = Utils.findRequiredViewAsType(source, R.id.ep_q_xieyi_ll, "field 'xieyiLl'", LinearLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.ep_q_invoice_order_cb, "field 'cb'", CheckBox.class);
    target.ep_q_comit = Utils.findRequiredViewAsType(source, R.id.ep_q_comit, "field 'ep_q_comit'", TextView.class);
    target.pic_up = Utils.findRequiredViewAsType(source, R.id.pic_up, "field 'pic_up'", ImageView.class);
    target.pic_close = Utils.findRequiredViewAsType(source, R.id.pic_close, "field 'pic_close'", ImageView.class);
    target.wenhao = Utils.findRequiredViewAsType(source, R.id.wenhao, "field 'wenhao'", ImageView.class);
    // The six arrow icons are bound one by one; adding a seventh needs both a field and a line
    // here and in unbind.
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    target.arrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'arrow4'", ImageView.class);
    target.arrow5 = Utils.findRequiredViewAsType(source, R.id.arrow5, "field 'arrow5'", ImageView.class);
    target.arrow6 = Utils.findRequiredViewAsType(source, R.id.arrow6, "field 'arrow6'", ImageView.class);
    target.tv_protocolOwner_login = Utils.findRequiredViewAsType(source, R.id.tv_protocolOwner_login, "field 'tv_protocolOwner_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EPQualificationActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is cleared here, so the activity's view references are released
    // after unbind.
    target.tipTv = null;
    target.companyNameTv = null;
    target.personCode = null;
    target.addressEt = null;
    target.phoneET = null;
    target.bankName = null;
    target.account = null;
    target.xieyiLl = null;
    target.cb = null;
    target.ep_q_comit = null;
    target.pic_up = null;
    target.pic_close = null;
    target.wenhao = null;
    target.arrow1 = null;
    target.arrow2 = null;
    target.arrow3 = null;
    target.arrow4 = null;
    target.arrow5 = null;
    target.arrow6 = null;
    target.tv_protocolOwner_login = null;
  }
}
