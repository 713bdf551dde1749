/*
 * Robolectric tests of the invoice records. The records screen is a tabbed list with one fragment
 * per status, each paging its invoices newest first by invoice_id. The detail screen's layout
 * branches on status and type. page() switches the ViewPager and finds the tab's fragment by its
 * "index" argument. invoice() edits the backend's live data, so a test can move an invoice to
 * another status and see which reload picks it up.
 */
package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sybeto.huozhu.plugin_invoice.kaipiao.InvoiceOrderActivity;
import sybeto.huozhu.plugin_invoice.record.InvoiceDetailActivity;
import sybeto.huozhu.plugin_invoice.record.InvoiceRecordActivity;

public class RecordsTest extends InvoiceTestBase {

    /**
     * Fails the test when no attached fragment carries that index; the recycler is looked up in
     * the fragment's current view each time.
     */
    private static RecyclerView page(InvoiceRecordActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.order_list_view_pager)).setCurrentItem(index);
        settle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == index) {
                return laidOut((RecyclerView) f.getView().findViewById(R.id.invoice_list_recycler));
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Unlike QualificationTest.license, a missing id fails the test at once, since these tests
     * only edit invoices they expect to exist.
     */
    private static JsonObject invoice(String id) throws Exception {
        for (com.google.gson.JsonElement e : backend().data().getAsJsonArray("invoices")) {
            if (e.getAsJsonObject().get("invoice_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void recordsListEachStatusPageByPageAndOpenTheDetail() throws Exception {
        InvoiceRecordActivity screen = start(InvoiceRecordActivity.class);
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.order_list_tabLayout)).getChildAt(0);
        assertEquals("待开票", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("开票失败", ((TextView) strip.getChildAt(2)).getText().toString());

        RecyclerView pending = page(screen, 0);
        // Newest first, the pending tab starts at invoice 16. Its 16 pending invoices give 15 rows
        // on page 1 and one more on page 2, and a scroll to the empty page 3 adds nothing.
        assertEquals(15, pending.getAdapter().getItemCount());
        View first = row(pending, 0);
        assertEquals("发票代码:16", text(first, R.id.invoice_id));
        assertEquals("电子", text(first, R.id.type));
        assertEquals("纸质", text(row(pending, 2), R.id.type));
        pending.scrollBy(0, 100000);
        settle();
        assertEquals(16, pending.getAdapter().getItemCount());
        pending.scrollBy(0, 100000);
        settle();
        assertEquals(16, pending.getAdapter().getItemCount());

        // Tab 0 stays built beside tab 1; shown again, it reloads its first page.
        invoice("16").addProperty("status", "2");
        // Status "2" takes invoice 16 off the pending tab, so the reload of tab 0 shows 15 rows.
        page(screen, 1);
        assertEquals(15, page(screen, 0).getAdapter().getItemCount());
        assertEquals(2, page(screen, 2).getAdapter().getItemCount());

        // With invoice 16 gone, row 0 is invoice 15. Its invoice_num 044001900015 is the server's
        // "0440019" followed by the id padded to five digits.
        click(row(page(screen, 0), 0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("15", detail.getStringExtra("invoice_id"));
        assertEquals("044001900015", detail.getStringExtra("invoice_num"));
        // Moving invoice 15 off the pending tab before a cancelled return proves the return
        // reloads: row 0 becomes 14.
        invoice("15").addProperty("status", "1");
        shadowOf(screen).receiveResult(detail, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("发票代码:14", text(row(page(screen, 0), 0), R.id.invoice_id));
    }

    @Test
    public void recordListPagesOnAfterAFailedRefreshTheDetailOrAnotherTab() throws Exception {
        InvoiceRecordActivity screen = start(InvoiceRecordActivity.class);
        RecyclerView pending = page(screen, 0);
        pending.scrollBy(0, 100000);
        settle();
        row(pending, 0);
        // The pull target is the list's parent view, the refresh container around it.
        View refresh = (View) pending.getParent();
        withoutTable("invoices", () -> drag(refresh, 400));
        pending.scrollBy(0, 100000);
        settle();
        // The failed pull kept page 2, so this scroll reached the empty page 3 and 16 rows remain.
        assertEquals(16, pending.getAdapter().getItemCount());

        // The end reached, a return from the detail or to the tab reloads and pages on.
        click(row(pending, 0));
        // next(screen) is the detail intent just started; even a cancelled return reloads page 1,
        // so 16 rows fall to 15.
        shadowOf(screen).receiveResult(next(screen), Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(15, pending.getAdapter().getItemCount());
        row(pending, 0);
        pending.scrollBy(0, 100000);
        settle();
        assertEquals(16, pending.getAdapter().getItemCount());
        pending.scrollBy(0, 100000);
        settle();
        page(screen, 1);
        // Leaving for tab 1 and coming back reloads tab 0, so the scroll to the end takes it from
        // 15 to 16 again.
        pending = page(screen, 0);
        row(pending, 0);
        pending.scrollBy(0, 100000);
        settle();
        assertEquals(16, pending.getAdapter().getItemCount());
    }

    /**
     * Starts the detail screen straight from an intent holding only invoice_id, without the
     * invoice_num the list also passes.
     */
    private static InvoiceDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class);
        intent.putExtra("invoice_id", id);
        return start(InvoiceDetailActivity.class, intent);
    }

    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void detailShowsAnElectronicInvoiceAndItsTrips() {
        InvoiceDetailActivity screen = detail("1");
        assertEquals("待开票", shown(screen, R.id.invoice_detail_statue));
        assertEquals("杭州货主科技有限公司", shown(screen, R.id.invoice_detail_taitou));
        assertEquals("91330100MA27U0001X", shown(screen, R.id.invoice_detail_shuihao));
        assertEquals("finance@huozhu-demo.cn", shown(screen, R.id.invoice_detail_e_mail));
        assertEquals("1450.00", shown(screen, R.id.invoice_detail_jin_e));
        assertEquals("月结", shown(screen, R.id.invoice_detail_beizhu));
        // Electronic invoice 1 keeps the bottom block hidden, and right_txt opens the trip list
        // for the same invoice_id.
        assertEquals(View.GONE, screen.findViewById(R.id.invoice_detail_bottom_layout).getVisibility());
        click(screen.getRight_txt());
        Intent trips = next(screen);
        assertEquals(InvoiceOrderActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals("1", trips.getStringExtra("invoice_id"));
    }

    @Test
    public void detailBranchesOnStatusAndType() {
        InvoiceDetailActivity paper = detail("2");
        // Paper invoice 2 takes the other branch: the bottom block is shown, and the tax number
        // and email rows are gone.
        assertEquals(View.VISIBLE, paper.findViewById(R.id.invoice_detail_bottom_layout).getVisibility());
        assertEquals(View.GONE, paper.findViewById(R.id.invoice_detail_shuihao_layout).getVisibility());
        assertEquals(View.GONE, paper.findViewById(R.id.email_layout).getVisibility());
        assertEquals("浙江省杭州市西湖区", shown(paper, R.id.invoice_detail_diqu));
        assertEquals("张三", shown(paper, R.id.invoice_detail_shoujianren));
        assertEquals("暂无", shown(paper, R.id.invoice_detail_beizhu));

        // These assert the status text for each outcome: 17 succeeded; 19 failed, with the failure
        // reason shown in invoice_detail_desc.
        assertEquals("开票成功", shown(detail("17"), R.id.invoice_detail_statue));
        InvoiceDetailActivity failed = detail("19");
        assertEquals("开票失败!", shown(failed, R.id.invoice_detail_statue));
        assertEquals("发票抬头与纳税人识别号不符", shown(failed, R.id.invoice_detail_desc));
    }
}
