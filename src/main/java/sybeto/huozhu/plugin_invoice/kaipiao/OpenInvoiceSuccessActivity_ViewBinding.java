/*
 * Finds the open_in_record TextView under the activity's root view, stores it in the activity's
 * field, and nulls that field on unbind.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class OpenInvoiceSuccessActivity_ViewBinding implements Unbinder {
  private OpenInvoiceSuccessActivity target;

  @UiThread
  public OpenInvoiceSuccessActivity_ViewBinding(OpenInvoiceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceSuccessActivity_ViewBinding(OpenInvoiceSuccessActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. initView sets a click listener on
    // this field, so it must be bound first.
    target.open_in_record = Utils.findRequiredViewAsType(source, R.id.open_in_record, "field 'open_in_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenInvoiceSuccessActivity target = this.target;
    // After the first unbind the target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open_in_record = null;
  }
}
