/*
 * Connects PluginInvoiceMainActivity's kaipiao and zhuanpiao fields to their layout views and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, the
 * other any given root. findRequiredViewAsType fails with the quoted field description when a view
 * is missing or has another type.
 */
package sybeto.huozhu.plugin_invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginInvoiceMainActivity_ViewBinding implements Unbinder {
  private PluginInvoiceMainActivity target;

  @UiThread
  public PluginInvoiceMainActivity_ViewBinding(PluginInvoiceMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginInvoiceMainActivity_ViewBinding(PluginInvoiceMainActivity target, View source) {
    this.target = target;

    target.kaipiao = Utils.findRequiredViewAsType(source, R.id.plugin_invoice_main_kaipiao, "field 'kaipiao'", LinearLayout.class);
    target.zhuanpiao = Utils.findRequiredViewAsType(source, R.id.plugin_invoice_main_zhuanpiao, "field 'zhuanpiao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginInvoiceMainActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kaipiao = null;
    target.zhuanpiao = null;
  }
}
