package sybeto.huozhu.plugin_invoice;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import okhttp3.Dispatcher;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;

/**
 * Runs the plug-in in Robolectric against the backend stand-in, started once on a free port of
 * this machine; each test starts from the seeded data and a signed-in shipper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class InvoiceTestBase {
    static BackendServer backend;

    static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("invoice.api", "http://localhost:" + backend.getPort() + "/");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        }
        return backend;
    }

    protected Context app;

    @Before
    public void signIn() throws Exception {
        backend().reset();
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveData(app, "id", "1001");
        SharedPreferencesUtil.saveData(app, "enterprise_name", "杭州货主科技有限公司");
        SharedPreferencesUtil.saveData(app, "license_num", "91330100MA27U0001X");
        SharedPreferencesUtil.saveData(app, "isPassword", "1");
    }

    /**
     * Lets the requests in flight answer and the main thread run what they posted.
     */
    protected static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0 && shadowOf(getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("requests did not finish");
    }

    /**
     * Settles until the condition holds, for work that runs on threads of its own.
     */
    protected static void waitUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /**
     * Waits (on the device's clock) past the guard against double clicks.
     */
    protected static void later() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * A URL on this machine where nothing listens, so a request sent there fails.
     */
    protected static String nowhere() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    /**
     * Runs the step while the backend has lost the table, so each request that reads it fails.
     */
    protected static void withoutTable(String table, Runnable step) throws Exception {
        com.google.gson.JsonElement rows = backend().data().remove(table);
        try {
            step.run();
        } finally {
            backend().data().add(table, rows);
        }
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The list laid out again at its size on screen, so that its rows are views.
     */
    protected static RecyclerView laidOut(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 320;
        int height = list.getHeight() > 0 ? list.getHeight() : 470;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        return list;
    }

    /**
     * The row at position, scrolled into view.
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The list of the city picker the screen shows.
     */
    protected static android.widget.ListView pickerCities(android.support.v4.app.FragmentActivity screen) {
        android.support.v4.app.DialogFragment picker =
                (android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CityPicker");
        return (android.widget.ListView) ((android.view.ViewGroup) picker.getDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * A finger drag on the view, dy pixels down (negative: up).
     */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }
}
