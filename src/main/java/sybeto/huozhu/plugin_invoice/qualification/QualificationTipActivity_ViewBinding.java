/*
 * Binds and releases the single tip_tv field of QualificationTipActivity. The one-argument
 * constructor looks up the view in the window's decor view, and the two-argument constructor looks
 * it up under any given root as a required TextView. unbind clears both the field and its own
 * reference to the activity.
 */
package sybeto.huozhu.plugin_invoice.qualification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class QualificationTipActivity_ViewBinding implements Unbinder {
  private QualificationTipActivity target;

  @UiThread
  public QualificationTipActivity_ViewBinding(QualificationTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationTipActivity_ViewBinding(QualificationTipActivity target, View source) {
    this.target = target;

    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationTipActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip_tv = null;
  }
}
