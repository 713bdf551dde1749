/*
 * Fills FragmentInvoice's superRefresh and recycler fields with the views found by id under the
 * given root view, and throws if either view is missing or of the wrong type. unbind sets both
 * fields back to null and drops the target, so any later unbind call throws IllegalStateException.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sybeto.huozhu.plugin_invoice.R;

public class FragmentInvoice_ViewBinding implements Unbinder {
  private FragmentInvoice target;

  @UiThread
  public FragmentInvoice_ViewBinding(FragmentInvoice target, View source) {
    this.target = target;

    target.superRefresh = Utils.findRequiredViewAsType(source, R.id.superRefresh, "field 'superRefresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInvoice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind sees null and fails right
    // away.
    this.target = null;

    target.superRefresh = null;
    target.recycler = null;
  }
}
