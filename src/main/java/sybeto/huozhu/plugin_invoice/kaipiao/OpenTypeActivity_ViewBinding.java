/*
 * Binds the title divider as a plain View and the search layout as a LinearLayout into
 * OpenTypeActivity, then nulls both on unbind. initView uses both fields, so binding must come
 * before it.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sybeto.huozhu.plugin_invoice.R;

public class OpenTypeActivity_ViewBinding implements Unbinder {
  private OpenTypeActivity target;

  @UiThread
  public OpenTypeActivity_ViewBinding(OpenTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenTypeActivity_ViewBinding(OpenTypeActivity target, View source) {
    this.target = target;

    // findRequiredView only checks that the id exists and does no cast, matching the field's plain
    // View type.
    target.titleDivider = Utils.findRequiredView(source, R.id.title_divider, "field 'titleDivider'");
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTypeActivity target = this.target;
    // Unbind runs once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDivider = null;
    target.search_layout = null;
  }
}
