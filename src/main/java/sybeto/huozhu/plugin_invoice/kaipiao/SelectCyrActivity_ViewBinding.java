/*
 * Connects SelectCyrActivity's three @BindView fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view, so
 * it must run after the content view is set. unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sybeto.huozhu.plugin_invoice.R;

public class SelectCyrActivity_ViewBinding implements Unbinder {
    private SelectCyrActivity target;

    @UiThread
    public SelectCyrActivity_ViewBinding(SelectCyrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCyrActivity_ViewBinding(SelectCyrActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or the view has a
        // different type, so the layout must contain all three views.
        target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
        target.superRefresh = Utils.findRequiredViewAsType(source, R.id.superRefresh, "field 'superRefresh'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCyrActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_layout = null;
        target.superRefresh = null;
        target.recycler = null;
    }
}
