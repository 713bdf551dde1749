/*
 * Binds R.id.tip_tv to OpenTipActivity's textView field and clears it on unbind. initView sets
 * that field's movement method, so binding must come first.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class OpenTipActivity_ViewBinding implements Unbinder {
  private OpenTipActivity target;

  @UiThread
  public OpenTipActivity_ViewBinding(OpenTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenTipActivity_ViewBinding(OpenTipActivity target, View source) {
    this.target = target;

    // Throws if tip_tv is absent or not a TextView, naming the field in the message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTipActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
