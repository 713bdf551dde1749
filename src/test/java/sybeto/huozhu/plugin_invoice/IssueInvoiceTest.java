/*
 * Drives the invoice-issuing screens in Robolectric and checks both what they show and what
 * reaches the backend's data. Tests open OpenAnInvoiceActivity through issue or paper, fill fields
 * with type, and press the button through submit, which first waits past the double-click guard;
 * lastInvoice then reads the newest row of the backend's invoices table. A pick on
 * EnterpriseListActivity is answered by pick rather than by running that screen. The shared
 * preference "type" set to "20" before start puts the screen in paper mode, and paper amounts
 * under 500 open the payment dialog that the postage tests work through.
 */
package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.view.PasswordView;
import sybeto.huozhu.plugin_invoice.kaipiao.EnterpriseListActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.OpenAnInvoiceActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.OpenInvoiceSuccessActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.OpenTipActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.SelectCyrActivity;
import sybeto.huozhu.plugin_invoice.model.EPListModel;
import sybeto.huozhu.plugin_invoice.record.InvoiceRecordActivity;

public class IssueInvoiceTest extends InvoiceTestBase {

    /**
     * The total goes in as a float extra and the codes as one string, comma-joined when there are
     * several (postageIsOwedUnder500Only); start settles, so the screen's first requests have
     * answered before the test reads it.
     */
    private static OpenAnInvoiceActivity issue(float price, String codes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAnInvoiceActivity.class);
        intent.putExtra("allPrice", price);
        intent.putExtra("codeString", codes);
        return start(OpenAnInvoiceActivity.class, intent);
    }

    /**
     * Sets the text straight on the view, so a field normally filled by a picker, such as
     * receive_diqu, can be given a value without opening the picker.
     */
    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private static void submit(Activity screen) {
        // Tests submit the same screen several times in a row; without moving the clock past the
        // guard, a second click would be swallowed and the expected toast would not appear.
        later();
        click(screen.findViewById(R.id.open_an_in_comit));
    }

    /**
     * The newest invoice is the last element; on an empty table the index is -1 and get throws, so
     * call it only after a submit has reached the backend.
     */
    private static JsonObject lastInvoice() throws Exception {
        com.google.gson.JsonArray invoices = backend().data().getAsJsonArray("invoices");
        return invoices.get(invoices.size() - 1).getAsJsonObject();
    }

    /**
     * Picks on EnterpriseListActivity, as its result comes back.
     */
    private static void pick(Activity screen, int request, EPListModel model) {
        // getNextStartedActivityForResult removes the start from the for-result list, and
        // next(screen) drops the same start from the plain list, so the test's later next()
        // returns what the submit starts rather than this picker.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        next(screen);
        assertEquals(EnterpriseListActivity.class.getName(), started.intent.getComponent().getClassName());
        // Each field has its own request code: the title picker uses 112 (electronic test) and the
        // enterprise picker uses 113 (paper).
        assertEquals(request, started.requestCode);
        // The result carries the model under "result" and selectId "2", the same extras
        // EnterpriseListActivity returns on a tap (see historyTitleTapReturnsIt).
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", model).putExtra("selectId", "2"));
        settle();
    }

    @Test
    public void electronicInvoiceNeedsTitleAndEmailThenGoesOut() throws Exception {
        OpenAnInvoiceActivity screen = issue(1280f, "YD2018000100");
        // The float total 1280f is shown with two decimals and the unit.
        assertEquals("1280.00元", text(screen.getWindow().getDecorView(), R.id.inv_price));
        // Checks run title first, then email: each submit that fails stops at the first empty
        // field and shows its toast.
        submit(screen);
        assertEquals("请输入发票抬头", toast());
        type(screen, R.id.inv_qiye_right_et, "宁波港通贸易有限公司");
        submit(screen);
        assertEquals("请输入邮箱", toast());

        // Opening the title picker from the top row records the 112 start that pick answers; the
        // picked model fills the email and tax-number fields.
        click(screen.findViewById(R.id.open_an_in_top_taitou));
        EPListModel title = new EPListModel();
        title.setInvoice_title("杭州货主科技有限公司");
        title.setTax_num("91330100MA27U0001X");
        title.setEmail("finance@huozhu-demo.cn");
        title.setRemark("月结");
        pick(screen, 112, title);
        assertEquals("finance@huozhu-demo.cn", text(screen.getWindow().getDecorView(), R.id.inv_mail));
        assertEquals("91330100MA27U0001X", text(screen.getWindow().getDecorView(), R.id.shibiema_et));
        submit(screen);
        assertEquals(OpenInvoiceSuccessActivity.class.getName(), next(screen).getComponent().getClassName());
        JsonObject invoice = lastInvoice();
        assertEquals("1", invoice.get("type").getAsString());
        // The picked title replaces the one typed earlier, and the backend stores the money as a
        // two-decimal string.
        assertEquals("杭州货主科技有限公司", invoice.get("invoice_title").getAsString());
        assertEquals("月结", invoice.get("remark").getAsString());
        assertEquals("1280.00", invoice.get("money").getAsString());
    }

    private static OpenAnInvoiceActivity paper(float price, String codes) {
        // The preference must be saved before start, since the screen reads it when it comes up
        // and lays itself out for paper: the radio group hidden, the left label changed, and the
        // enterprise field turned into a tap target.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "type", "20");
        OpenAnInvoiceActivity screen = issue(price, codes);
        assertEquals(View.GONE, screen.findViewById(R.id.radiogroup_rl).getVisibility());
        assertEquals("开票企业", text(screen.getWindow().getDecorView(), R.id.inv_qiye_left));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inv_qiye_right_tv).getVisibility());
        click(screen.findViewById(R.id.inv_qiye_right_tv));
        EPListModel enterprise = new EPListModel();
        enterprise.setEnterprise_name("宁波港通贸易有限公司");
        enterprise.setTax_num("91330200MA27P0002Y");
        enterprise.setRegister_address("宁波");
        enterprise.setRegister_tel("0574-88000002");
        enterprise.setOpen_bank("中国银行");
        enterprise.setBank_card("6222021001000000002");
        pick(screen, 113, enterprise);
        assertEquals("宁波港通贸易有限公司", text(screen.getWindow().getDecorView(), R.id.inv_qiye_right_tv));
        return screen;
    }

    /**
     * This device's geocoder names every place Hangzhou.
     */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Any coordinates and any maxResults give the same single address, so the located city
         * does not depend on the fix set in the test.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void paperInvoiceTakesEnterpriseAndLocatedAreaFromPickers() throws Exception {
        // The permission grant plus a last known GPS fix give the screen a position to pass to the
        // shadowed geocoder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        OpenAnInvoiceActivity screen = paper(1280f, "YD2018000100");
        type(screen, R.id.receive_person, "张三");
        type(screen, R.id.receive_phone, "13900000001");
        click(screen.findViewById(R.id.receive_diqu));
        // Runs two seconds of main-thread work queued by the tap before pickerCities looks the
        // fragment up by its tag.
        later();
        ListView cities = pickerCities(screen);
        assertEquals("当前定位：杭州", cities.getAdapter().getItem(0));
        // Position 0 holds the located-city row, so the city entries start at 1; this one is at 1
        // + 7 = 8, used as both position and id.
        int suzhou = 1 + 7;
        assertEquals("苏州", cities.getAdapter().getItem(suzhou));
        cities.performItemClick(null, suzhou, suzhou);
        settle();
        assertEquals("苏州", text(screen.getWindow().getDecorView(), R.id.receive_diqu));
        type(screen, R.id.receive_addr_detail, "工业园区1号");
        submit(screen);
        assertEquals(OpenInvoiceSuccessActivity.class.getName(), next(screen).getComponent().getClassName());
        JsonObject invoice = lastInvoice();
        assertEquals("2", invoice.get("type").getAsString());
        assertEquals("宁波港通贸易有限公司", invoice.get("invoice_title").getAsString());
        assertEquals("91330200MA27P0002Y", invoice.get("tax_num").getAsString());
        assertEquals("中国银行", invoice.get("open_bank").getAsString());
        // The record holds the picked city's code and province, not the located one; postage_paid
        // is true at 1280, where no payment dialog came up.
        assertEquals("320500", invoice.get("city_code").getAsString());
        assertEquals("江苏省", invoice.get("province").getAsString());
        assertTrue(invoice.get("postage_paid").getAsBoolean());
    }

    @Test
    public void paperNeedsACertifiedQualification() throws Exception {
        OpenAnInvoiceActivity screen = issue(1280f, "YD2018000100");
        // With the default seed a certified qualification exists, so the paper option goes
        // straight to SelectCyrActivity and saves type "20".
        click(screen.findViewById(R.id.open_in_unnormal));
        assertEquals(SelectCyrActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("20", SharedPreferencesUtil.getData(screen, "type", ""));

        // The first click left type at "20"; resetting it to "10" keeps the next screens out of
        // paper mode.
        SharedPreferencesUtil.saveData(screen, "type", "10");
        MainScreenTest.keepLicenses("0");
        screen = issue(1280f, "YD2018000100");
        click(screen.findViewById(R.id.open_in_unnormal));
        // With only under-review qualifications nothing starts, the radio falls back to the normal
        // option and a tip dialog explains.
        assertNull(next(screen));
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.open_in_normal)).isChecked());
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.news_title).contains("审核中"));

        MainScreenTest.keepLicenses("");
        screen = issue(1280f, "YD2018000100");
        click(screen.findViewById(R.id.open_in_unnormal));
        // With no qualifications kept, the dialog offers to go and certify instead.
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.news_title).startsWith("您还没有专票资质"));
        assertEquals("去认证", text(dialog().getWindow().getDecorView(), R.id.ok));
    }

    @Test
    public void paperChecksReceiverFieldsInScreenOrder() {
        OpenAnInvoiceActivity screen = paper(1280f, "YD2018000100");
        submit(screen);
        assertEquals("请输入收件人姓名", toast());
        type(screen, R.id.receive_person, "张三");
        submit(screen);
        assertEquals("请输入联系电话", toast());
        type(screen, R.id.receive_phone, "13900000001");
        submit(screen);
        assertEquals("请选择所在地区", toast());
        // The area is typed directly, since this test checks only that the field is non-empty.
        type(screen, R.id.receive_diqu, "杭州");
        submit(screen);
        assertEquals("请输入详细地址", toast());
    }

    /**
     * Fills every receiver field validly, so what follows the submit depends only on the price.
     */
    private static OpenAnInvoiceActivity submitPaper(float price, String codes) {
        OpenAnInvoiceActivity screen = paper(price, codes);
        type(screen, R.id.receive_person, "张三");
        type(screen, R.id.receive_phone, "13900000001");
        type(screen, R.id.receive_diqu, "杭州");
        type(screen, R.id.receive_addr_detail, "文三路100号");
        submit(screen);
        return screen;
    }

    @Test
    public void postageIsOwedUnder500Only() {
        OpenAnInvoiceActivity screen = submitPaper(500f, "YD2018000106,YD2018000111");
        // At exactly 500 no postage is owed and the success screen starts at once, so the
        // threshold is strictly below 500.
        assertEquals(OpenInvoiceSuccessActivity.class.getName(), next(screen).getComponent().getClassName());

        screen = submitPaper(300f, "YD2018000110");
        assertNull(next(screen));
        View popup = dialog().getWindow().getDecorView();
        assertEquals("¥12.00", text(popup, sybeto.huozhu.core.R.id.pay_amount));
        // At 300 the dialog asks 12.00 for postage and shows the total as the raw float "300.0",
        // unlike the two-decimal form on the form.
        assertEquals("开票金额：300.0元", text(popup, sybeto.huozhu.core.R.id.pay_total));
    }

    @Test
    public void postageFromTheBalanceNeedsThePaymentPassword() throws Exception {
        OpenAnInvoiceActivity screen = submitPaper(300f, "YD2018000110");
        click(dialog().findViewById(sybeto.huozhu.core.R.id.pay_balance));
        Dialog password = dialog();
        PasswordView input = (PasswordView) password.findViewById(R.id.pwd_view);
        // Typing a full password into PasswordView sends the check with no further click; a wrong
        // one shows a toast, empties the input and starts nothing.
        input.setText("111111");
        settle();
        assertEquals("支付密码错误", toast());
        assertEquals("", input.getText().toString());
        assertNull(next(screen));

        // The seeded password completes the balance payment, marks the invoice's postage paid and
        // lowers the user's balance on the backend.
        input.setText("123456");
        settle();
        assertEquals(OpenInvoiceSuccessActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(lastInvoice().get("postage_paid").getAsBoolean());
        assertEquals(88f, backend().data().getAsJsonObject("user").get("balance").getAsFloat(), 0.001f);
    }

    @Test
    public void postageWithoutPaymentPasswordSendsToSettings() {
        // Saved after signIn set "1", so paying from the balance finds no payment password and
        // goes to the settings screen, named by string because its class is not imported here.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "isPassword", "0");
        OpenAnInvoiceActivity screen = submitPaper(300f, "YD2018000110");
        click(dialog().findViewById(sybeto.huozhu.core.R.id.pay_balance));
        assertEquals("sybeto.huozhu.plugin_setting.SettingPwdActivity", next(screen).getComponent().getClassName());
    }

    @Test
    public void postageByAlipayStaysUnpaidAndByWechatEndsOnItsBroadcast() throws Exception {
        OpenAnInvoiceActivity screen = submitPaper(300f, "YD2018000110");
        Dialog popup = dialog();
        click(popup.findViewById(sybeto.huozhu.core.R.id.pay_ali));
        // The Alipay attempt finishes on a thread of its own, so waitUntil is needed before the
        // toast can be read; after the failure the dialog stays open.
        waitUntil(() -> toast() != null);
        assertEquals("支付失败，请重试", toast());
        assertTrue(popup.isShowing());

        click(popup.findViewById(sybeto.huozhu.core.R.id.pay_wx));
        // Choosing WeChat starts nothing until the success broadcast arrives; the screen then
        // moves on, while the backend record still shows postage unpaid.
        assertNull(next(screen));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.cisdom.wxpay.success"));
        settle();
        assertEquals(OpenInvoiceSuccessActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(!lastInvoice().get("postage_paid").getAsBoolean());
    }

    /**
     * An empty invoice_type gives the history-title list and "专用纸质发票" the qualification list;
     * selectId "1" puts the check mark on row 0.
     */
    private static EnterpriseListActivity titles(String invoiceType, String selectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseListActivity.class);
        intent.putExtra("invoice_type", invoiceType);
        intent.putExtra("selectId", selectId);
        return start(EnterpriseListActivity.class, intent);
    }

    private static android.support.v7.widget.RecyclerView titleList(Activity screen) {
        // Laid out again on each call, so rows exist as views after the adapter changes.
        return laidOut((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.invoice_list_recycler));
    }

    @Test
    public void historyTitlesArePickedOrDeletedInEditMode() {
        EnterpriseListActivity screen = titles("", "1");
        assertEquals("历史抬头", screen.getCenter_txt().getText().toString());
        assertEquals(4, titleList(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(titleList(screen), 0).findViewById(R.id.ep_item_checked).getVisibility());

        // The edit button is guarded against double clicks too, so the clock moves on before each
        // press.
        later();
        click(screen.getRight_txt());
        assertEquals("完成", screen.getRight_txt().getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_layout).getVisibility());
        click(screen.findViewById(R.id.ok));
        assertEquals("还未选择历史抬头", toast());
        // Tapping the row body and tapping its checkbox both tick a row, and the delete label
        // counts the ticks.
        click(row(titleList(screen), 0).findViewById(R.id.all_ll));
        assertTrue(((android.widget.CheckBox) row(titleList(screen), 0).findViewById(R.id.cb)).isChecked());
        assertEquals("删除(1)", text(screen.getWindow().getDecorView(), R.id.ok));
        click(row(titleList(screen), 2).findViewById(R.id.cb));
        assertEquals("删除(2)", text(screen.getWindow().getDecorView(), R.id.ok));
        // Deleting ends edit mode and removes the ticked rows from both the list and the backend.
        click(screen.findViewById(R.id.ok));
        assertEquals("编辑", screen.getRight_txt().getText().toString());
        assertEquals(2, titleList(screen).getAdapter().getItemCount());
        assertEquals(1, backend.data().getAsJsonArray("histories").size());

        later();
        click(screen.getRight_txt());
        // Select-all ticks every row; deleting them empties the backend table and hides the edit
        // button.
        click(screen.findViewById(R.id.cb_allcheck));
        assertTrue(((android.widget.CheckBox) row(titleList(screen), 0).findViewById(R.id.cb)).isChecked());
        click(screen.findViewById(R.id.ok));
        assertEquals(0, backend.data().getAsJsonArray("histories").size());
        assertEquals(View.GONE, screen.getRight_txt().getVisibility());
    }

    @Test
    public void historyDeleteKeepsItsTicksAfterAFailureAndWhileRowsScroll() throws Exception {
        EnterpriseListActivity screen = titles("", "1");
        later();
        click(screen.getRight_txt());
        click(row(titleList(screen), 1).findViewById(R.id.cb));
        EnterpriseListActivity first = screen;
        // The screen is copied into an effectively final local for the lambda, since screen is
        // reassigned below; the delete fails while the table is gone.
        withoutTable("histories", () -> click(first.findViewById(R.id.ok)));
        assertEquals("网络请求失败，请稍后重试", toast());
        // The tick survives the failure, so a second press deletes that row without ticking it
        // again.
        click(screen.findViewById(R.id.ok));
        assertEquals(2, backend.data().getAsJsonArray("histories").size());

        // Thirty extra rows (ids 10 to 39) make the list long enough that row 0's view is recycled
        // when scrolling to 31 and back.
        for (int i = 10; i < 40; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("ent_history_id", String.valueOf(i));
            h.addProperty("invoice_title", "抬头" + i);
            backend.data().getAsJsonArray("histories").add(h);
        }
        screen = titles("", "1");
        later();
        click(screen.getRight_txt());
        click(row(titleList(screen), 0).findViewById(R.id.cb));
        row(titleList(screen), 31);
        row(titleList(screen), 0);
        // The label still counts one tick after the views were recycled, so the tick is kept with
        // the data, not the view; deleting leaves 2 + 30 - 1 = 31 rows.
        assertEquals("删除(1)", text(screen.getWindow().getDecorView(), R.id.ok));
        click(screen.findViewById(R.id.ok));
        assertEquals(31, backend.data().getAsJsonArray("histories").size());
        assertEquals("3", backend.data().getAsJsonArray("histories").get(0).getAsJsonObject().get("ent_history_id").getAsString());
    }

    @Test
    public void historyTitleTapReturnsIt() {
        EnterpriseListActivity screen = titles("", "1");
        // Outside edit mode a tap finishes the screen with RESULT_OK, the row's model and its
        // selectId.
        click(row(titleList(screen), 1));
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("2", result.getStringExtra("selectId"));
        assertEquals("宁波港通贸易有限公司", ((EPListModel) result.getSerializableExtra("result")).getInvoice_title());
    }

    @Test
    public void paperModeListsCertifiedQualificationsButNotTheUsersOwn() {
        EnterpriseListActivity screen = titles("专用纸质发票", "");
        assertEquals("专票资质", screen.getCenter_txt().getText().toString());
        assertEquals(View.GONE, screen.getRight_txt().getVisibility());
        // Paper mode lists eight qualifications with no edit button; row 7 is refused with a toast
        // and the screen stays open, while row 6 is returned.
        assertEquals(8, titleList(screen).getAdapter().getItemCount());
        click(row(titleList(screen), 7));
        assertEquals("您不能给您自己开具发票", toast());
        assertTrue(!screen.isFinishing());
        click(row(titleList(screen), 6));
        assertEquals("2", shadowOf(screen).getResultIntent().getStringExtra("selectId"));
    }

    @Test
    public void successPageLeadsToRecordsAndBackToTheMainScreen() {
        OpenInvoiceSuccessActivity screen = start(OpenInvoiceSuccessActivity.class);
        // The records button starts the record list, and finishing the page starts the plugin's
        // main screen.
        click(screen.findViewById(R.id.open_in_record));
        assertEquals(InvoiceRecordActivity.class.getName(), next(screen).getComponent().getClassName());
        screen.finish();
        assertEquals(PluginInvoiceMainActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void notesPageScrolls() {
        OpenTipActivity screen = start(OpenTipActivity.class);
        assertEquals("开票说明", screen.getCenter_txt().getText().toString());
        TextView notes = screen.findViewById(R.id.tip_tv);
        // The notes mention the 500 threshold, and the text view scrolls through a
        // ScrollingMovementMethod.
        assertTrue(notes.getText().toString().contains("500元"));
        assertTrue(notes.getMovementMethod() instanceof ScrollingMovementMethod);
    }
}
