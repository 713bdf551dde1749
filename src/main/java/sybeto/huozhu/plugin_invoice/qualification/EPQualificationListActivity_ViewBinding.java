/*
 * Binds EPQualificationListActivity's RecyclerView and SmartRefreshLayout from
 * invoice_list_recycler and mSwipeRefresh. Binding fails if either view is missing or has the
 * wrong type, and both fields are nulled on unbind.
 */
package sybeto.huozhu.plugin_invoice.qualification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sybeto.huozhu.plugin_invoice.R;

public class EPQualificationListActivity_ViewBinding implements Unbinder {
  private EPQualificationListActivity target;

  @UiThread
  public EPQualificationListActivity_ViewBinding(EPQualificationListActivity target) {
    // With no view given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EPQualificationListActivity_ViewBinding(EPQualificationListActivity target, View source) {
    this.target = target;

    target.mInvoiceListRecycler = Utils.findRequiredViewAsType(source, R.id.invoice_list_recycler, "field 'mInvoiceListRecycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EPQualificationListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceListRecycler = null;
    target.mSwipeRefresh = null;
  }
}
