/*
 * Binds the activity's titleDivider view and later releases it. The one-argument constructor
 * searches the window's decor view. unbind clears both the field and its own target reference, so
 * a second call throws IllegalStateException.
 */
package sybeto.huozhu.plugin_invoice.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class InvoiceRecordActivity_ViewBinding implements Unbinder {
  private InvoiceRecordActivity target;

  @UiThread
  public InvoiceRecordActivity_ViewBinding(InvoiceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRecordActivity_ViewBinding(InvoiceRecordActivity target, View source) {
    this.target = target;

    target.titleDivider = Utils.findRequiredView(source, R.id.list_title_divider, "field 'titleDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDivider = null;
  }
}
