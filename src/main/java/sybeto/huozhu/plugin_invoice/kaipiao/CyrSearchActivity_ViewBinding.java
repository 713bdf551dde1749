/*
 * Fills and clears the five view fields of CyrSearchActivity: the search field, the cancel text,
 * the refresh layout, the list and the empty-state text. The one-argument constructor searches
 * from the window's decor view. Every lookup is required, so a missing id or a view of the wrong
 * class throws before the activity uses any field. unbind nulls all five fields once and rejects
 * any later call.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sybeto.huozhu.plugin_invoice.R;

public class CyrSearchActivity_ViewBinding implements Unbinder {
  private CyrSearchActivity target;

  @UiThread
  public CyrSearchActivity_ViewBinding(CyrSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CyrSearchActivity_ViewBinding(CyrSearchActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failure points at the exact missing view.
    target.et = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'et'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyrSearchActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.cancel = null;
    target.mSwipeRefresh = null;
    target.mRecycler = null;
    target.empty_tv = null;
  }
}
