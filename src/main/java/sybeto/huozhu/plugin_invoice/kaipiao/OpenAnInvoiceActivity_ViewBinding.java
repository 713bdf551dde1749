/*
 * Binds twenty-three views of OpenAnInvoiceActivity's form into its fields and nulls the same
 * fields on unbind. The views are one RadioGroup, one RadioButton, one RelativeLayout, five
 * LinearLayouts, seven TextViews and eight EditTexts. Lookups run in order under one root, either
 * the decor view or a given view. Unbind drops the activity reference first, so it can run only
 * once.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class OpenAnInvoiceActivity_ViewBinding implements Unbinder {
  private OpenAnInvoiceActivity target;

  @UiThread
  public OpenAnInvoiceActivity_ViewBinding(OpenAnInvoiceActivity target) {
    // The decor view holds the content only after the activity has set its layout, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAnInvoiceActivity_ViewBinding(OpenAnInvoiceActivity target, View source) {
    // The target is stored before the lookups. If a later lookup throws, the fields assigned
    // before it stay set on the activity.
    this.target = target;

    // Throws if the id is absent or the view is not the named class. The quoted field name appears
    // in the error message.
    target.rg = Utils.findRequiredViewAsType(source, R.id.radioGroup_out, "field 'rg'", RadioGroup.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.open_an_in_top_ll, "field 'topLl'", LinearLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.open_an_in_bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.comit = Utils.findRequiredViewAsType(source, R.id.open_an_in_comit, "field 'comit'", TextView.class);
    target.taitou = Utils.findRequiredViewAsType(source, R.id.open_an_in_top_taitou, "field 'taitou'", TextView.class);
    // Field names and ids do not always match (rg from radioGroup_out, addr_detail from
    // receive_addr_detail, email_et from inv_mail, rb_unnormal from open_in_unnormal). Renaming
    // either side means editing the matching lookup here.
    target.qiye_left = Utils.findRequiredViewAsType(source, R.id.inv_qiye_left, "field 'qiye_left'", TextView.class);
    target.qiye_right_et = Utils.findRequiredViewAsType(source, R.id.inv_qiye_right_et, "field 'qiye_right_et'", EditText.class);
    target.qiye_right_tv = Utils.findRequiredViewAsType(source, R.id.inv_qiye_right_tv, "field 'qiye_right_tv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.inv_content, "field 'content'", EditText.class);
    target.inv_price = Utils.findRequiredViewAsType(source, R.id.inv_price, "field 'inv_price'", TextView.class);
    target.iv_beizhu = Utils.findRequiredViewAsType(source, R.id.iv_beizhu, "field 'iv_beizhu'", EditText.class);
    target.inv_tip = Utils.findRequiredViewAsType(source, R.id.inv_tip, "field 'inv_tip'", TextView.class);
    target.receive_person = Utils.findRequiredViewAsType(source, R.id.receive_person, "field 'receive_person'", EditText.class);
    target.receive_phone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receive_phone'", EditText.class);
    target.receive_diqu = Utils.findRequiredViewAsType(source, R.id.receive_diqu, "field 'receive_diqu'", TextView.class);
    target.addr_detail = Utils.findRequiredViewAsType(source, R.id.receive_addr_detail, "field 'addr_detail'", EditText.class);
    target.email_layout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'email_layout'", LinearLayout.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.inv_mail, "field 'email_et'", EditText.class);
    target.taitouLl = Utils.findRequiredViewAsType(source, R.id.taitou_ll, "field 'taitouLl'", LinearLayout.class);
    target.shibiema_layout = Utils.findRequiredViewAsType(source, R.id.shibiema_layout, "field 'shibiema_layout'", LinearLayout.class);
    target.shibiema_et = Utils.findRequiredViewAsType(source, R.id.shibiema_et, "field 'shibiema_et'", EditText.class);
    target.radiogroup_rl = Utils.findRequiredViewAsType(source, R.id.radiogroup_rl, "field 'radiogroup_rl'", RelativeLayout.class);
    target.rb_unnormal = Utils.findRequiredViewAsType(source, R.id.open_in_unnormal, "field 'rb_unnormal'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAnInvoiceActivity target = this.target;
    // The null target marks a binding that is already cleared, so a repeat call throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity keeps no view
    // references afterwards. A field added to the constructor needs a matching line in this list.
    target.rg = null;
    target.topLl = null;
    target.bottomLl = null;
    target.comit = null;
    target.taitou = null;
    target.qiye_left = null;
    target.qiye_right_et = null;
    target.qiye_right_tv = null;
    target.content = null;
    target.inv_price = null;
    target.iv_beizhu = null;
    target.inv_tip = null;
    target.receive_person = null;
    target.receive_phone = null;
    target.receive_diqu = null;
    target.addr_detail = null;
    target.email_layout = null;
    target.email_et = null;
    target.taitouLl = null;
    target.shibiema_layout = null;
    target.shibiema_et = null;
    target.radiogroup_rl = null;
    target.rb_unnormal = null;
  }
}
