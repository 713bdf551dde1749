/*
 * Connects the sixteen view fields of InvoiceDetailActivity to views in its layout: twelve
 * TextViews and four LinearLayouts. The constructors look up each id under a root view and cast it
 * to the field's type. unbind sets every field back to null. A binding object is single-use: after
 * unbind it cannot be unbound again.
 */
package sybeto.huozhu.plugin_invoice.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null while the views are bound. A null value marks the bindings as already
   * cleared.
   */
  private InvoiceDetailActivity target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    // The target is stored before the lookups so that unbind can later clear the same object's
    // fields.
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field, given in the quoted
    // string, when the id is missing or the view has a different type.
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_statue, "field 'stateTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_desc, "field 'descTv'", TextView.class);
    target.taitouTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_taitou, "field 'taitouTv'", TextView.class);
    target.shuihaoTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_shuihao, "field 'shuihaoTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_content, "field 'contentTv'", TextView.class);
    target.jinETv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_jin_e, "field 'jinETv'", TextView.class);
    target.mailTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_e_mail, "field 'mailTv'", TextView.class);
    target.beizhuTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_beizhu, "field 'beizhuTv'", TextView.class);
    target.shoujianrenTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_shoujianren, "field 'shoujianrenTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_phone, "field 'phoneTv'", TextView.class);
    target.diquTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_diqu, "field 'diquTv'", TextView.class);
    target.detailAddTv = Utils.findRequiredViewAsType(source, R.id.invoice_detail_detail_add, "field 'detailAddTv'", TextView.class);
    // These four ids are cast to LinearLayout, so the layout must declare them as LinearLayouts or
    // binding fails.
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.invoice_detail_bottom_layout, "field 'bottomLl'", LinearLayout.class);
    target.shuihaoLayout = Utils.findRequiredViewAsType(source, R.id.invoice_detail_shuihao_layout, "field 'shuihaoLayout'", LinearLayout.class);
    target.email_layout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'email_layout'", LinearLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind throws rather than running
    // twice.
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.stateTv = null;
    target.descTv = null;
    target.taitouTv = null;
    target.shuihaoTv = null;
    target.contentTv = null;
    target.jinETv = null;
    target.mailTv = null;
    target.beizhuTv = null;
    target.shoujianrenTv = null;
    target.phoneTv = null;
    target.diquTv = null;
    target.detailAddTv = null;
    target.bottomLl = null;
    target.shuihaoLayout = null;
    target.email_layout = null;
    target.bg = null;
  }
}
