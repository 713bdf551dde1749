package sybeto.huozhu.plugin_invoice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;
import sybeto.huozhu.plugin_invoice.qualification.EPQualificationActivity;
import sybeto.huozhu.plugin_invoice.qualification.EPQualificationListActivity;

public class QualificationTest extends InvoiceTestBase {

    private static RecyclerView list(Activity screen) {
        return laidOut((RecyclerView) screen.findViewById(R.id.invoice_list_recycler));
    }

    /**
     * Null when no license has this tax_id, which the delete test reads both ways: gone after a
     * deletion, still there after a refusal.
     */
    static JsonObject license(String id) throws Exception {
        for (com.google.gson.JsonElement e : backend().data().getAsJsonArray("licenses")) {
            if (e.getAsJsonObject().get("tax_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void listPagesByFifteenWithStatusesAndOpensTheForm() {
        EPQualificationListActivity screen = start(EPQualificationListActivity.class);
        assertEquals("专票资质", screen.getCenter_txt().getText().toString());
        RecyclerView list = list(screen);
        // 17 licenses are expected: page 1 brings 15, and the scroll to the end fetches page 2,
        // which the server cuts from row 15 up to min(30, 17), two more rows.
        assertEquals(15, list.getAdapter().getItemCount());
        TextView refused = row(list, 0).findViewById(R.id.sta);
        assertEquals("已拒绝", refused.getText().toString());
        assertEquals(Color.parseColor("#FF1010"), refused.getCurrentTextColor());
        assertEquals("已认证", text(row(list, 1), R.id.sta));
        assertEquals("认证中", text(row(list, 13), R.id.sta));
        list.scrollBy(0, 100000);
        settle();
        assertEquals(17, list(screen).getAdapter().getItemCount());

        // The add button starts the form for a result with no record extra; a row click below
        // passes its record.
        click(screen.getRight_img());
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EPQualificationActivity.class.getName(), add.intent.getComponent().getClassName());
        assertFalse(add.intent.hasExtra("EPQualificationListModel"));
        later();
        // Newest first, row 2 is tax_id 15, after 17 and 16 (the delete test shows 16 coming next
        // after 17).
        click(row(list(screen), 2));
        EPQualificationListModel record = (EPQualificationListModel) next(screen).getSerializableExtra("EPQualificationListModel");
        assertEquals("15", record.getTax_id());

        row(list(screen), 0);
        // The pull reloads page 1 alone, so 17 rows drop back to 15.
        drag(screen.findViewById(R.id.mSwipeRefresh), 400);
        assertEquals(15, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void returningFormReloadsFromTheFirstPage() throws Exception {
        EPQualificationListActivity screen = start(EPQualificationListActivity.class);
        list(screen).scrollBy(0, 100000);
        settle();
        assertEquals(17, list(screen).getAdapter().getItemCount());
        list(screen).scrollBy(0, 100000);
        settle();
        click(screen.getRight_img());
        // A RESULT_OK from the form reloads from the first page, though both pages had been
        // loaded.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(15, list(screen).getAdapter().getItemCount());
        row(list(screen), 0);
        list(screen).scrollBy(0, 100000);
        settle();
        assertEquals(17, list(screen).getAdapter().getItemCount());

        // A failed refresh keeps both pages, and paging goes on after them.
        row(list(screen), 0);
        withoutTable("licenses", () -> drag(screen.findViewById(R.id.mSwipeRefresh), 400));
        // The failed pull kept both pages, so this scroll asks for page 3, which the server starts
        // at min(30, 17) = 17; nothing is added and 17 stays.
        list(screen).scrollBy(0, 100000);
        settle();
        assertEquals(17, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void longPressConfirmsThenDeletesButNotUnderReview() throws Exception {
        EPQualificationListActivity screen = start(EPQualificationListActivity.class);
        // Confirming deletes row 0, tax_id 17, on the backend, and the reloaded list then starts
        // at 16.
        row(list(screen), 0).performLongClick();
        settle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(license("17"));
        assertEquals("16", ((EPQualificationListModel) firstRecord(screen)).getTax_id());

        // A license under review (status "0") is refused by the server, and its refusal message is
        // what shows as the toast.
        row(list(screen), 12).performLongClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("审核中的资质不能被删除", toast());
        assertTrue(license("4") != null);
    }

    /**
     * Reads the adapter's model rather than a row view; the raw BaseQuickAdapter cast gives
     * getData() plain objects.
     */
    private static Object firstRecord(EPQualificationListActivity screen) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list(screen).getAdapter()).getData().get(0);
    }

    @Test
    public void holdingARowAsksToDeleteWithoutOpeningTheForm() {
        EPQualificationListActivity screen = start(EPQualificationListActivity.class);
        View row = row(list(screen), 1);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(next(screen));
    }
}
