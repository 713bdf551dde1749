/*
 * Finds six views of the invoice order screen by id, stores them in InvoiceOrderActivity's fields,
 * and nulls those fields again on unbind. Binding uses either the window's decor view or a root
 * view passed in. Unbind works only once per binding object.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sybeto.huozhu.plugin_invoice.R;

public class InvoiceOrderActivity_ViewBinding implements Unbinder {
  private InvoiceOrderActivity target;

  @UiThread
  public InvoiceOrderActivity_ViewBinding(InvoiceOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceOrderActivity_ViewBinding(InvoiceOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view has another type. The
    // quoted text names the field in that error.
    target.mOrderListRecycler = Utils.findRequiredViewAsType(source, R.id.order_list_recycler, "field 'mOrderListRecycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.invoice_order_nex, "field 'next'", TextView.class);
    target.allChecked = Utils.findRequiredViewAsType(source, R.id.invoice_order_cb, "field 'allChecked'", CheckBox.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.invoice_order_price, "field 'priceTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceOrderActivity target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderListRecycler = null;
    target.mSwipeRefresh = null;
    target.next = null;
    target.allChecked = null;
    target.priceTv = null;
    target.bottomLayout = null;
  }
}
