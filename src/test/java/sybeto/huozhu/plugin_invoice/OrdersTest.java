/*
 * Robolectric tests drive the invoice order picker (InvoiceOrderActivity) through its list, row
 * check boxes, master box, footer total and next button, and check the car-type lookups in
 * AllCarType. Each test starts the screen through orders(), which can put one string extra on the
 * launching intent: carrier_id narrows the list, and invoice_id turns it into an invoice's trips.
 * The small helpers find the list, count rows without the footer, tick a row's box and read the
 * two bottom labels, always by view id. The asserted codes, prices and counts (five per page,
 * twelve in all) are the orders the tests expect the screen to load.
 */
package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.plugin_invoice.kaipiao.InvoiceOrderActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.OpenAnInvoiceActivity;
import sybeto.huozhu.plugin_invoice.model.AllCarType;

public class OrdersTest extends InvoiceTestBase {

    /**
     * A null extra gives the plain order chooser with a bare intent; otherwise the single string
     * extra picks the mode, as the tests below show for carrier_id and invoice_id.
     */
    private static InvoiceOrderActivity orders(String extra, String value) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InvoiceOrderActivity.class);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return start(InvoiceOrderActivity.class, intent);
    }

    private static RecyclerView list(InvoiceOrderActivity screen) {
        // The list is looked up again and passed through laidOut on every call, so rows are read
        // from its current adapter after each scroll or refresh.
        return laidOut((RecyclerView) screen.findViewById(R.id.order_list_recycler));
    }

    /**
     * Orders on screen; the footer row is left out.
     */
    private static int count(InvoiceOrderActivity screen) {
        // For example, a first page of five orders gives an adapter count of 6, and this returns
        // 5.
        return list(screen).getAdapter().getItemCount() - 1;
    }

    /**
     * The master box; the rows' boxes have the same id.
     */
    private static CheckBox master(InvoiceOrderActivity screen) {
        // Searching inside bottom_layout first matters because a lookup on the whole window could
        // return a row's box, which shares this id.
        return screen.findViewById(R.id.bottom_layout).findViewById(R.id.invoice_order_cb);
    }

    private static void tick(InvoiceOrderActivity screen, int position) {
        // The box is looked up inside the row at that adapter position; clicking an already ticked
        // row unticks it, which the tests rely on to take orders out.
        click(row(list(screen), position).findViewById(R.id.invoice_order_cb));
    }

    private static String next(InvoiceOrderActivity screen, int ignored) {
        // Once orders are ticked, the label carries their count in parentheses, e.g. 下一步(2); with
        // none it reads 下一步.
        return text(screen.getWindow().getDecorView(), R.id.invoice_order_nex);
    }

    private static String total(InvoiceOrderActivity screen) {
        // The whole label is compared, prefix and 元 included, so its number format is part of what
        // the tests check.
        return text(screen.getWindow().getDecorView(), R.id.invoice_order_price);
    }

    @Test
    public void choosesOrdersPageByPageAndGoesOnWithTheirTotal() throws Exception {
        InvoiceOrderActivity screen = orders(null, null);
        assertEquals("选择订单", screen.getCenter_txt().getText().toString());
        // The first page holds five orders, and row 0 shows the code with its 订单号：# prefix, the
        // car type name and the price with two decimals.
        assertEquals(5, count(screen));
        View first = row(list(screen), 0);
        assertEquals("订单号：#YD2018000100", text(first, R.id.order_id));
        assertEquals("大型货车", text(first, R.id.order_car_type));
        assertEquals("1280.00", text(first, R.id.order_list_price));

        // Each scroll far past the end loads one more page, 5 then 10 then 12; a third scroll
        // keeps 12, so no page follows the last partial one.
        list(screen).scrollBy(0, 100000);
        settle();
        assertEquals(10, count(screen));
        list(screen).scrollBy(0, 100000);
        settle();
        assertEquals(12, count(screen));
        list(screen).scrollBy(0, 100000);
        settle();
        assertEquals(12, count(screen));
        row(list(screen), 0);
        // A pull-to-refresh run inside withoutTable("orders", ...) must leave the 12 loaded orders
        // in place, which the scroll and count right after it confirm.
        withoutTable("orders", () -> drag(screen.findViewById(R.id.mSwipeRefresh), 400));
        list(screen).scrollBy(0, 100000);
        settle();
        assertEquals(12, count(screen));

        // These ticks are dropped by the refresh that follows: the list returns to its first five
        // orders, the label loses its count and the total falls to 0.00.
        tick(screen, 0);
        tick(screen, 1);
        row(list(screen), 0);
        drag(screen.findViewById(R.id.mSwipeRefresh), 400);
        assertEquals(5, count(screen));
        assertEquals("下一步", next(screen, 0));
        assertEquals("开票金额总计0.00元", total(screen));

        // Pressing next with nothing ticked only shows a toast.
        click(screen.findViewById(R.id.invoice_order_nex));
        assertEquals("请选择需开票订单", toast());
        tick(screen, 0);
        tick(screen, 1);
        // The first two orders give a count of 2 and a total of 1840.50; the first costs 1280.00,
        // so the second costs 560.50.
        assertEquals("下一步(2)", next(screen, 0));
        assertEquals("开票金额总计1840.50元", total(screen));
        later();
        click(screen.findViewById(R.id.invoice_order_nex));
        Intent intent = next(screen);
        assertEquals(OpenAnInvoiceActivity.class.getName(), intent.getComponent().getClassName());
        // The total travels as the float extra allPrice, hence the tolerance; codeString joins the
        // bare order codes with commas, without the # prefix.
        assertEquals(1840.5f, intent.getFloatExtra("allPrice", 0), 0.001f);
        assertEquals("YD2018000100,YD2018000101", intent.getStringExtra("codeString"));
    }

    @Test
    public void masterBoxFollowsWhenEveryOrderOfTheCarrierIsTicked() {
        // The C03 carrier has two orders, so ticking both should check the master box.
        InvoiceOrderActivity screen = orders("carrier_id", "C03");
        CheckBox all = master(screen);
        assertEquals(2, count(screen));
        tick(screen, 0);
        // The master box is checked only once every listed order is ticked, and unticking any one
        // clears it again.
        assertFalse(all.isChecked());
        tick(screen, 1);
        assertTrue(all.isChecked());
        // Both of the carrier's orders together come to 450.00.
        assertEquals("开票金额总计450.00元", total(screen));
        tick(screen, 0);
        assertFalse(all.isChecked());
        assertEquals("下一步(1)", next(screen, 0));
    }

    @Test
    public void selectAllTakesUnloadedOrdersAndUntickingTakesOneOut() {
        InvoiceOrderActivity screen = orders(null, null);
        // Ticking the master box selects all 12 orders, not only the five loaded ones; the total
        // here is formatted with one decimal, 11140.4.
        click(master(screen));
        assertEquals("下一步(12)", next(screen, 0));
        assertEquals("开票金额总计11140.4元", total(screen));
        assertTrue(((CheckBox) row(list(screen), 4).findViewById(R.id.invoice_order_cb)).isChecked());

        // Unticking the first order takes out its 1280.00: 11140.4 − 1280.00 = 9860.40, and the
        // count drops to 11.
        tick(screen, 0);
        assertEquals("下一步(11)", next(screen, 0));
        assertEquals("开票金额总计9860.40元", total(screen));
        click(screen.findViewById(R.id.invoice_order_nex));
        String codes = next(screen).getStringExtra("codeString");
        // The eleven codes include YD2018000111, an order never loaded into the list, so
        // select-all carries orders that are off screen.
        assertEquals(11, codes.split(",").length);
        assertFalse(codes.contains("YD2018000100"));
        assertTrue(codes.contains("YD2018000111"));
    }

    @Test
    public void type5RefusesMixedTaxRatesAndChecksTheQualification() throws Exception {
        // Storing "type" = "5" in shared preferences puts the screen into the mode where mixed
        // orders are refused and the qualification is checked before going on.
        SharedPreferencesUtil.saveData(org.robolectric.RuntimeEnvironment.getApplication(), "type", "5");
        InvoiceOrderActivity screen = orders(null, null);
        // The test takes orders at rows 1 and 2 to be of different types, so next shows a toast
        // and opens nothing.
        tick(screen, 1);
        tick(screen, 2);
        click(screen.findViewById(R.id.invoice_order_nex));
        assertEquals("请选择相同类型的订单", toast());
        assertNull(next(screen));

        // Unticking row 2 leaves one order, and next then opens OpenAnInvoiceActivity.
        tick(screen, 2);
        later();
        click(screen.findViewById(R.id.invoice_order_nex));
        assertEquals(OpenAnInvoiceActivity.class.getName(), next(screen).getComponent().getClassName());

        // After keepLicenses("2") the qualification is reported as not passed, in a dialog whose
        // title contains 未通过; after keepLicenses("") the title says there is no qualification at
        // all.
        MainScreenTest.keepLicenses("2");
        later();
        click(screen.findViewById(R.id.invoice_order_nex));
        assertNull(next(screen));
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.news_title).contains("未通过"));

        MainScreenTest.keepLicenses("");
        later();
        click(screen.findViewById(R.id.invoice_order_nex));
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.news_title).startsWith("您还没有专票资质"));
    }

    @Test
    public void orderTapOpensTheOrderListPluginsDetails() {
        InvoiceOrderActivity screen = orders(null, null);
        // Tapping a row's body or its right-hand area opens the order-list plugin's details
        // screen, named by class string, with the order code as extra_orderid.
        click(row(list(screen), 1));
        Intent intent = next(screen);
        assertEquals("sybeto.huozhu.plugin_orderlist.PluginOrderDetailsActivity", intent.getComponent().getClassName());
        assertEquals("YD2018000101", intent.getStringExtra("extra_orderid"));
        click(row(list(screen), 2).findViewById(R.id.invoice_order_right_ll));
        assertEquals("YD2018000102", next(screen).getStringExtra("extra_orderid"));
    }

    @Test
    public void invoiceTripsAreAReadOnlyList() {
        // With invoice_id the list is read-only: the title becomes 发票行程, the bottom bar and row
        // boxes are hidden, and three trips starting with order 112 are shown.
        InvoiceOrderActivity screen = orders("invoice_id", "1");
        assertEquals("发票行程", screen.getCenter_txt().getText().toString());
        assertEquals(3, count(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.GONE, row(list(screen), 0).findViewById(R.id.invoice_order_cb).getVisibility());
        assertEquals("订单号：#YD2018000112", text(row(list(screen), 0), R.id.order_id));
    }

    @Test
    public void carTypesComeFromTheAsset() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // getNameByIdSimple names a type from a comma list ("5,8") or a single id; both 5 and 8
        // map to 大型货车, and text that is not an id falls back to 车型.
        assertEquals("大型货车", AllCarType.getNameByIdSimple(context, "5,8"));
        assertEquals("小货车", AllCarType.getNameByIdSimple(context, "3"));
        assertEquals("依维柯", AllCarType.getNameByIdSimple(context, "16"));
        assertEquals("大型货车", AllCarType.getNameByIdSimple(context, "8"));
        assertEquals("车型", AllCarType.getNameByIdSimple(context, "abc"));
        // getNameById adds a space after each name, so "1,2" ends with one, and an unknown id such
        // as 99 gives an empty string.
        assertEquals("小面包车 中面包车 ", AllCarType.getNameById(context, "1,2"));
        assertEquals("", AllCarType.getNameById(context, "99"));
        assertArrayEquals(new String[]{"小面包车", "中面包车", "依维柯", "小型冷藏车", "小货车", "中货车", "大型货车"},
                AllCarType.getCarTypeTitles(context));
        // Positions follow the title array: 小型冷藏车 is at 3, Type2Position("16") gives 2 (依维柯), and
        // null falls to 6 (大型货车); convert goes back from a position to a type id, 2 to 16 and 6 to
        // 5.
        assertEquals(3, AllCarType.getMainCurrent("小型冷藏车"));
        assertEquals(2, AllCarType.getIndexByName(context, "小货车"));
        assertEquals(2, AllCarType.Type2Position("16"));
        assertEquals(6, AllCarType.Type2Position(null));
        assertEquals(16, AllCarType.convert(2));
        assertEquals(5, AllCarType.convert(6));
    }
}
