/*
 * UI tests for the carrier screens against the seeded backend: the plain carrier list, search, the
 * kind tabs and the paged list with totals. Helpers read the name column of the rows and check
 * that a launched intent targets InvoiceOrderActivity with the expected carrier_id. Tests change
 * the backend's carriers table between steps and then pull to refresh, which shows that lists are
 * reloaded. withoutTable makes a refresh fail so a test can show what the screen keeps.
 */
package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.plugin_invoice.kaipiao.ChooseEntListActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.CyrSearchActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.FragmentInvoice;
import sybeto.huozhu.plugin_invoice.kaipiao.InvoiceEntListActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.InvoiceOrderActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.OpenTypeActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.SelectCyrActivity;
import sybeto.huozhu.plugin_invoice.model.CarrierModel;

public class CarriersTest extends InvoiceTestBase {

    private static RecyclerView list(android.app.Activity activity) {
        return laidOut((RecyclerView) activity.findViewById(R.id.recycler));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Rows without a name view are skipped, so the result can be shorter than the
            // adapter's item count.
            if (row.findViewById(R.id.name) != null) {
                names.add(text(row, R.id.name));
            }
        }
        return names;
    }

    /**
     * Fails unless the intent that next returns for this activity opens the orders screen for
     * carrierId.
     */
    private static void assertOpensOrdersOf(android.app.Activity activity, String carrierId) {
        Intent intent = next(activity);
        assertEquals(InvoiceOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(carrierId, intent.getStringExtra("carrier_id"));
    }

    @Test
    public void selectCarrierListsRefreshesAndOpensOrders() throws Exception {
        SelectCyrActivity screen = start(SelectCyrActivity.class);
        assertEquals("选择承运人", screen.getCenter_txt().getText().toString());
        RecyclerView list = list(screen);
        // All 22 seeded carriers appear at once, with no 20-row page as on the totals screen
        // below.
        assertEquals(22, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("杭州顺风物流有限公司", text(first, R.id.name));
        assertEquals("联系人：周师傅", text(first, R.id.contact));
        assertEquals("联系人：货运宝用户", text(row(list, 2), R.id.contact));

        // Removing the first carrier changes nothing on screen until the pull below reloads the
        // list, after which 21 rows remain.
        backend().data().getAsJsonArray("carriers").remove(0);
        row(list, 0);
        drag(screen.findViewById(R.id.superRefresh), 400);
        assertEquals(21, list(screen).getAdapter().getItemCount());

        click(row(list(screen), 0));
        // With the first carrier gone, row 0 belongs to C02, which was the second seeded carrier.
        assertOpensOrdersOf(screen, "C02");
        click(screen.findViewById(R.id.search_layout));
        assertEquals(CyrSearchActivity.class.getName(), next(screen).getComponent().getClassName());

        // This refresh fails. After one more removal the next refresh shows the backend's 20
        // remaining rows, so the failure leaves nothing that spoils a later reload.
        withoutTable("carriers", () -> drag(screen.findViewById(R.id.superRefresh), 400));
        backend().data().getAsJsonArray("carriers").remove(0);
        drag(screen.findViewById(R.id.superRefresh), 400);
        assertEquals(20, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void searchFindsByTypedTextOrShowsEmptyText() {
        CyrSearchActivity screen = start(CyrSearchActivity.class);
        EditText field = screen.findViewById(R.id.edittext);
        field.setText("宁波");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals("宁波通达运输有限公司", text(row(list(screen), 0), R.id.name));
        // The empty text stays hidden while there are results and becomes visible when nothing
        // matches.
        assertEquals(View.GONE, screen.findViewById(R.id.empty_tv).getVisibility());
        click(row(list(screen), 0));
        assertOpensOrdersOf(screen, "C02");

        field.setText("无此承运人");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(0, list(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_tv).getVisibility());

        click(screen.findViewById(R.id.cancel));
        // The cancel button finishes the search screen.
        assertTrue(screen.isFinishing());
    }

    /**
     * Selects a page, then looks in the fragment manager for the fragment created with that index
     * whose view exists. The pager can keep neighbouring pages alive, so the index argument is
     * what tells them apart.
     */
    private static FragmentInvoice tab(OpenTypeActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.order_list_view_pager);
        pager.setCurrentItem(index);
        settle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == index && f.getView() != null) {
                return (FragmentInvoice) f;
            }
        }
        throw new AssertionError("tab " + index + " not shown");
    }

    @Test
    public void kindTabsListOnlyTheirKind() {
        OpenTypeActivity screen = start(OpenTypeActivity.class);
        // Three pages, one per carrier kind.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.order_list_view_pager)).getAdapter().getCount());
        // Seeded kinds repeat "2", "1", "3" from the first carrier on.
        assertEquals("杭州顺风物流有限公司", names(tab(screen, 0).getView().findViewById(R.id.recycler)).get(0));
        // 22 carriers cycling through three kinds give 8 of the first kind (positions 0, 3, ...,
        // 21) and 7 each of the other two.
        assertEquals(8, names(tab(screen, 0).getView().findViewById(R.id.recycler)).size());
        assertEquals("宁波通达运输有限公司", names(tab(screen, 1).getView().findViewById(R.id.recycler)).get(0));
        assertEquals(7, names(tab(screen, 1).getView().findViewById(R.id.recycler)).size());
        assertEquals("张建国", names(tab(screen, 2).getView().findViewById(R.id.recycler)).get(0));
        assertEquals(7, names(tab(screen, 2).getView().findViewById(R.id.recycler)).size());
    }

    @Test
    public void kindTabRefreshReplacesRowsAndTapPassesCarrierId() throws Exception {
        OpenTypeActivity screen = start(OpenTypeActivity.class);
        FragmentInvoice first = tab(screen, 0);
        // The removed carrier was of tab 0's kind, so after the pull that tab holds 7 rows led by
        // C04, the next carrier of that kind.
        backend().data().getAsJsonArray("carriers").remove(0);
        drag(first.getView(), 400);
        RecyclerView list = first.getView().findViewById(R.id.recycler);
        assertEquals(7, names(list).size());
        click(row(list, 0));
        assertOpensOrdersOf(screen, "C04");
        click(screen.findViewById(R.id.search_layout));
        Intent search = next(screen);
        assertEquals(CyrSearchActivity.class.getName(), search.getComponent().getClassName());
        // The tab's current rows go to the search screen in the "list" extra: 7 after the refresh,
        // with C04 first.
        List<?> sent = (List<?>) search.getSerializableExtra("list");
        assertEquals(7, sent.size());
        assertEquals("C04", ((CarrierModel.CarrierModelItem) sent.get(0)).getCarrier_id());

        tab(screen, 2);
        click(screen.findViewById(R.id.search_layout));
        sent = (List<?>) next(screen).getSerializableExtra("list");
        // On the individual-carrier tab, the person's name is carried in the enterprise_name
        // field.
        assertEquals("张建国", ((CarrierModel.CarrierModelItem) sent.get(0)).getEnterprise_name());
    }

    @Test
    public void carriersWithTotalsPageByTwentyAndLoadMore() throws Exception {
        InvoiceEntListActivity screen = start(InvoiceEntListActivity.class);
        RecyclerView list = list(screen);
        // The first page holds 20 of the 22 carriers, and scrolling to the end loads the remaining
        // 2.
        assertEquals(20, list.getAdapter().getItemCount());
        // Each row shows its carrier's total with two decimals.
        assertEquals("总金额:6960.40元", text(row(list, 0), R.id.money));
        list.scrollBy(0, 100000);
        settle();
        assertEquals(22, list(screen).getAdapter().getItemCount());

        row(list, 0);
        drag(screen.findViewById(R.id.mSwipeRefresh), 400);
        // A successful refresh drops back to the first page of 20.
        assertEquals(20, list(screen).getAdapter().getItemCount());
        click(row(list(screen), 1));
        // Row 1 is the second seeded carrier, C02.
        assertOpensOrdersOf(screen, "C02");

        // A failed refresh keeps both pages, and paging goes on after them.
        list(screen).scrollBy(0, 100000);
        settle();
        row(list(screen), 0);
        withoutTable("carriers", () -> drag(screen.findViewById(R.id.mSwipeRefresh), 400));
        list(screen).scrollBy(0, 100000);
        settle();
        // The count is 22, not 20 and not more. The failed refresh dropped no rows, and the extra
        // scroll added none because all 22 carriers were already loaded.
        assertEquals(22, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void chooseEntListOpensTitled() {
        // Only the title is checked for this screen.
        assertEquals("开具发票", start(ChooseEntListActivity.class).getCenter_txt().getText().toString());
    }
}
