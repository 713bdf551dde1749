/*
 * Fills and clears the recycler field of ChooseEntListActivity. The one-argument constructor
 * searches from the window's decor view, the two-argument one searches from any given root, and
 * unbind releases the reference so the activity is not held after teardown.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class ChooseEntListActivity_ViewBinding implements Unbinder {
  private ChooseEntListActivity target;

  @UiThread
  public ChooseEntListActivity_ViewBinding(ChooseEntListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseEntListActivity_ViewBinding(ChooseEntListActivity target, View source) {
    this.target = target;

    // Throws if R.id.recycler is absent under source or is not a RecyclerView, so a layout change
    // surfaces at bind time.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseEntListActivity target = this.target;
    // A second unbind call fails here, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
