package sybeto.huozhu.core.utils;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A list item click listener that drops a click coming less than a second after the one it
 * handled.
 */
public abstract class NoDoubleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private long lastClickTime = -NoDoubleClickListener.MIN_CLICK_DELAY_TIME;

    public abstract void OnNoDoubleItemClickListener(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            OnNoDoubleItemClickListener(adapter, view, position);
        }
    }
}
