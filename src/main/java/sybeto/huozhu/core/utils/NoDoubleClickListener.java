package sybeto.huozhu.core.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click coming less than a second after the one it handled.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }
}
