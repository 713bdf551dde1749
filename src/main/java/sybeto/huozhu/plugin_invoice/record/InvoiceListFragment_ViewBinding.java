/*
 * Binds the recycler view and refresh layout of InvoiceListFragment under a root view that the
 * caller supplies, and clears both in unbind. The only constructor takes an explicit root view, so
 * callers must pass the fragment's inflated view. A binding can be unbound only once.
 */
package sybeto.huozhu.plugin_invoice.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sybeto.huozhu.plugin_invoice.R;

public class InvoiceListFragment_ViewBinding implements Unbinder {
  private InvoiceListFragment target;

  @UiThread
  public InvoiceListFragment_ViewBinding(InvoiceListFragment target, View source) {
    this.target = target;

    target.mInvoiceListRecycler = Utils.findRequiredViewAsType(source, R.id.invoice_list_recycler, "field 'mInvoiceListRecycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListFragment target = this.target;
    // The reference is nulled before the fields, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceListRecycler = null;
    target.mSwipeRefresh = null;
  }
}
