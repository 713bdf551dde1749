/*
 * Looks up the activity's recycler and mSwipeRefresh views by id and assigns them to its fields,
 * and throws if either view is missing or of the wrong type. The one-argument constructor searches
 * the window's decor view. unbind nulls both fields and can succeed only once.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import sybeto.huozhu.plugin_invoice.R;

public class InvoiceEntListActivity_ViewBinding implements Unbinder {
  private InvoiceEntListActivity target;

  @UiThread
  public InvoiceEntListActivity_ViewBinding(InvoiceEntListActivity target) {
    // The search starts at the decor view, so the activity's layout must already be set for the
    // lookups to find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceEntListActivity_ViewBinding(InvoiceEntListActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceEntListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.mSwipeRefresh = null;
  }
}
