/*
 * Connects EnterpriseListActivity's view fields to views in its layout by id. The constructor
 * fills the fields, and unbind clears them again.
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

public class EnterpriseListActivity_ViewBinding implements Unbinder {
	private EnterpriseListActivity target;

	@UiThread
	public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target) {
		// Uses the window's decor view as the root, so the lookups search the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target, View source) {
		this.target = target;

		// Each lookup is required: a missing id or a view of the wrong type makes binding fail,
		// with the field name in the error.
		target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
		target.cb_allcheck = Utils.findRequiredViewAsType(source, R.id.cb_allcheck, "field 'cb_allcheck'", CheckBox.class);
		target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
		target.mInvoiceListRecycler = Utils.findRequiredViewAsType(source, R.id.invoice_list_recycler, "field 'mInvoiceListRecycler'", RecyclerView.class);
		target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EnterpriseListActivity target = this.target;
		// A second unbind throws, because target was set to null by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bottom_layout = null;
		target.cb_allcheck = null;
		target.ok = null;
		target.mInvoiceListRecycler = null;
		target.mSwipeRefresh = null;
	}
}
