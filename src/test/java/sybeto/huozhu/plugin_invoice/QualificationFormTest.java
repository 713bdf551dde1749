/*
 * Robolectric tests for the qualification form EPQualificationActivity: its field checks, the
 * modes set by a record's status, choosing, viewing, removing and uploading the photo, the bank
 * and city pickers, and the rules dialog and agreement page. form() starts the screen with at most
 * one Serializable extra: a ready record under "EPQualificationListModel", a record id under "id",
 * or nothing for a new form. Photos reach the form by feeding a fake album or camera result
 * through Robolectric shadows, and submit() clicks the submit button and checks the toast. Saved
 * records are read back through QualificationTest.license, and an uploaded picture is fetched from
 * its address with read().
 */
package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;
import sybeto.huozhu.plugin_invoice.qualification.BigPicActivity;
import sybeto.huozhu.plugin_invoice.qualification.ChooseBankActivity;
import sybeto.huozhu.plugin_invoice.qualification.EPQualificationActivity;
import sybeto.huozhu.plugin_invoice.qualification.QualificationTipActivity;

public class QualificationFormTest extends InvoiceTestBase {

    /**
     * These fixed bytes are what the album pick feeds the form, so the uploaded file can be
     * compared byte for byte; PicturesTest uses them too.
     */
    static final byte[] PHOTO = "a photo of the taxpayer certificate".getBytes();

    /**
     * Taking a Serializable lets one helper pass both a String id and a whole record model.
     */
    private static EPQualificationActivity form(String extra, java.io.Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPQualificationActivity.class);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return start(EPQualificationActivity.class, intent);
    }

    /**
     * The record has a fixed tax_id of 3, an empty pic and fixed company and bank fields, so tests
     * can check them on screen, e.g. 交通银行 in the bank field.
     */
    private static EPQualificationListModel record(String status, String remark) {
        EPQualificationListModel model = new EPQualificationListModel();
        model.setTax_id("3");
        model.setStatus(status);
        model.setRemark(remark);
        model.setEnterprise_name("上海申运贸易有限公司");
        model.setTax_num("91310000MA1K30003Z");
        model.setRegister_address("上海");
        model.setRegister_tel("021-88000003");
        model.setOpen_bank("交通银行");
        model.setBank_card("6222021001000000003");
        model.setPic("");
        return model;
    }

    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private static void submit(Activity screen, String expectedToast) {
        // Each failed check must show its own toast, and toast() is compared right after the
        // click.
        click(screen.findViewById(R.id.ep_q_comit));
        assertEquals(expectedToast, toast());
    }

    private static PopupWindow chooser() {
        // The chooser is the newest popup the application shadow knows of, so it has to be read
        // right after pic_up opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Picks a photo from the album through the chooser.
     */
    private static void pickFromAlbum(EPQualificationActivity screen) {
        click(screen.findViewById(R.id.pic_up));
        PopupWindow chooser = chooser();
        assertTrue(chooser.isShowing());
        click(chooser.getContentView().findViewById(R.id.up_xiangce));
        assertFalse(chooser.isShowing());
        // The form must ask for ACTION_PICK; the photo Uri's stream is registered with the shadow
        // resolver before the result is delivered, so the form reads PHOTO when it handles it, and
        // settle() lets that work finish.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        settle();
    }

    @Test
    public void newFormIsPrefilledAndChecksEachFieldInScreenOrder() {
        // A new form comes with the company name filled in, the 提交审核 label, and no close button on
        // the photo.
        EPQualificationActivity screen = form(null, null);
        assertEquals("专票资质", screen.getCenter_txt().getText().toString());
        assertEquals("提交审核", shown(screen, R.id.ep_q_comit));
        assertEquals("杭州货主科技有限公司", shown(screen, R.id.ep_q_company_name_et));
        assertEquals(View.GONE, screen.findViewById(R.id.pic_close).getVisibility());
        // Clearing the name first shows the checks run in screen order: each submit reports only
        // the first missing item, and filling them one by one walks through all seven messages.
        type(screen, R.id.ep_q_company_name_et, "");
        submit(screen, "请输入企业名称");
        type(screen, R.id.ep_q_company_name_et, "杭州货主科技有限公司");
        submit(screen, "请输入纳税人识别码");
        type(screen, R.id.ep_q_company_person_code, "91330100MA27U0001X");
        submit(screen, "请选择注册地址");
        type(screen, R.id.ep_q_address_et, "杭州");
        submit(screen, "请输入注册电话");
        type(screen, R.id.ep_q_phone_number_et, "0571-88000001");
        submit(screen, "请输入开户银行");
        type(screen, R.id.ep_q_bank_name_et, "中国工商银行");
        submit(screen, "请输入银行账户");
        type(screen, R.id.ep_q_bank_account_et, "6222021001000000001");
        submit(screen, "请添加一般纳税人证明图片");
        pickFromAlbum(screen);
        // With every field and a photo in place, the unticked agreement still stops the submit.
        submit(screen, "请阅读并同意《专票资质确认书》");
    }

    @Test
    public void recordStatusLocksOffersResubmitOrShowsTheRemark() {
        // Status 0 is under review: the title reads 认证中, the submit button and agreement row are
        // hidden, and fields are disabled.
        EPQualificationActivity review = form("EPQualificationListModel", record("0", ""));
        assertEquals("认证中", review.getCenter_txt().getText().toString());
        assertEquals(View.GONE, review.findViewById(R.id.ep_q_comit).getVisibility());
        assertFalse(review.findViewById(R.id.ep_q_bank_name_et).isEnabled());
        assertEquals(View.GONE, review.findViewById(R.id.ep_q_xieyi_ll).getVisibility());

        // Status 1 reads 已认证 and offers 重新提交 on the submit button.
        EPQualificationActivity certified = form("EPQualificationListModel", record("1", ""));
        assertEquals("已认证", certified.getCenter_txt().getText().toString());
        assertEquals("重新提交", shown(certified, R.id.ep_q_comit));

        // Status 2 reads 认证失败, shows the record's remark in the tip, and keeps the record's fields
        // filled for a new 提交审核.
        EPQualificationActivity refused = form("EPQualificationListModel", record("2", "一般纳税人证明图片不清晰"));
        assertEquals("认证失败", refused.getCenter_txt().getText().toString());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.ep_q_tip).getVisibility());
        assertEquals("一般纳税人证明图片不清晰", shown(refused, R.id.ep_q_tip));
        assertEquals("提交审核", shown(refused, R.id.ep_q_comit));
        assertEquals("交通银行", shown(refused, R.id.ep_q_bank_name_et));
    }

    @Test
    public void formByIdResubmitsWithTheStoredPictureAndLocks() throws Exception {
        // The pic set on record 2 before the form opens must come back unchanged after
        // resubmitting, since no new photo is chosen.
        QualificationTest.license("2").addProperty("pic", "http://oss.invoice.test/license/stored.jpg");
        EPQualificationActivity screen = form("id", "2");
        assertEquals("已认证", screen.getCenter_txt().getText().toString());
        assertEquals("宁波港通贸易有限公司", shown(screen, R.id.ep_q_company_name_et));
        type(screen, R.id.ep_q_phone_number_et, "0574-88001234");
        ((CheckBox) screen.findViewById(R.id.ep_q_invoice_order_cb)).setChecked(true);
        // Resubmitting switches the open form into review mode in place and saves record 2 with
        // status 0 and the new phone.
        click(screen.findViewById(R.id.ep_q_comit));
        assertEquals("认证中", screen.getCenter_txt().getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ep_q_comit).getVisibility());
        assertFalse(screen.findViewById(R.id.ep_q_phone_number_et).isEnabled());
        JsonObject saved = QualificationTest.license("2");
        assertEquals("0", saved.get("status").getAsString());
        assertEquals("0574-88001234", saved.get("register_tel").getAsString());
        assertEquals("http://oss.invoice.test/license/stored.jpg", saved.get("pic").getAsString());
        // Finishing after the resubmit returns RESULT_OK to the caller.
        screen.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // An id with no record makes the form finish as soon as it starts.
        assertTrue(form("id", "999").isFinishing());
    }

    @Test
    public void newPhotoIsChosenViewedRemovedAndUploadedOnSubmit() throws Exception {
        EPQualificationActivity screen = form(null, null);
        // The camera path: the result carries a Bitmap under "data"; once it is handled the close
        // button shows, and clicking it removes the photo.
        click(screen.findViewById(R.id.pic_up));
        click(chooser().getContentView().findViewById(R.id.up_camera));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pic_close).getVisibility());
        click(screen.findViewById(R.id.pic_close));
        assertEquals(View.GONE, screen.findViewById(R.id.pic_close).getVisibility());
        click(screen.findViewById(R.id.pic_up));
        PopupWindow chooser = chooser();
        // Cancel only closes the chooser; no photo request is made.
        click(chooser.getContentView().findViewById(R.id.up_cancel));
        assertFalse(chooser.isShowing());

        pickFromAlbum(screen);
        // With a photo present, pic_up opens BigPicActivity with a path under the cache directory
        // instead of the chooser.
        click(screen.findViewById(R.id.pic_up));
        Intent big = next(screen);
        assertEquals(BigPicActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("pic").startsWith(screen.getCacheDir().getPath()));

        type(screen, R.id.ep_q_company_person_code, "91330100MA27U0009Q");
        type(screen, R.id.ep_q_address_et, "杭州");
        type(screen, R.id.ep_q_phone_number_et, "0571-88000009");
        type(screen, R.id.ep_q_bank_name_et, "中国工商银行");
        type(screen, R.id.ep_q_bank_account_et, "6222021001000000009");
        ((CheckBox) screen.findViewById(R.id.ep_q_invoice_order_cb)).setChecked(true);
        // Api.BaseUrl is a static field, so pointing it at nowhere() makes this submit fail with
        // the network toast, and it is restored right after for the next submit.
        String url = sybeto.huozhu.core.net.Api.BaseUrl;
        sybeto.huozhu.core.net.Api.BaseUrl = nowhere();
        submit(screen, "网络请求失败，请稍后重试");
        sybeto.huozhu.core.net.Api.BaseUrl = url;
        // The failed request must leave no dialog showing.
        assertFalse(dialog().isShowing());
        click(screen.findViewById(R.id.ep_q_comit));
        final EPQualificationActivity form = screen;
        // The real submit uploads the photo and saves asynchronously, so the test waits for the
        // 认证中 title, then expects record 18 with a pic under license/1001_ holding PHOTO.
        waitUntil(() -> "认证中".contentEquals(form.getCenter_txt().getText()));
        JsonObject created = QualificationTest.license("18");
        String pic = created.get("pic").getAsString();
        assertTrue(pic, pic.startsWith("http://oss.invoice.test/license/1001_"));
        assertArrayEquals(PHOTO, read(pic));
    }

    static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop copies chunks until read returns end of stream, so the whole body is
            // returned however the server splits it.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void bankComesFromTheBankList() {
        EPQualificationActivity screen = form(null, null);
        // The bank field starts ChooseBankActivity for a result with request code 23.
        click(screen.findViewById(R.id.ep_q_bank_name_et));
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseBankActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(23, choose.requestCode);

        // The bank list is started on its own and its result handed back by hand: row 2 is 中国银行,
        // returned under "name" and then shown in the bank field.
        ChooseBankActivity banks = start(ChooseBankActivity.class);
        android.support.v7.widget.RecyclerView list = laidOut((android.support.v7.widget.RecyclerView) banks.findViewById(R.id.mRecycler));
        click(row(list, 2));
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        Intent chosen = shadowOf(banks).getResultIntent();
        assertEquals("中国银行", chosen.getStringExtra("name"));
        shadowOf(screen).receiveResult(choose.intent, Activity.RESULT_OK, chosen);
        assertEquals("中国银行", shown(screen, R.id.ep_q_bank_name_et));
    }

    @Test
    public void registerAddressComesFromTheCityPicker() {
        EPQualificationActivity screen = form(null, null);
        // The address field opens the city picker; item 9 reads "浙江省 杭州", and picking it fills in
        // only the city, 杭州.
        click(screen.findViewById(R.id.ep_q_address_et));
        later();
        ListView cities = pickerCities(screen);
        assertEquals("浙江省 杭州", cities.getAdapter().getItem(9));
        cities.performItemClick(null, 9, 9);
        settle();
        assertEquals("杭州", shown(screen, R.id.ep_q_address_et));
    }

    @Test
    public void rulesDialogAndAgreementPage() {
        EPQualificationActivity screen = form(null, null);
        // The question mark opens the rules dialog, which i_know closes, and the protocol link
        // opens QualificationTipActivity with its 专票资质确认书 text.
        click(screen.findViewById(R.id.wenhao));
        Dialog rules = dialog();
        assertTrue(text(rules.getWindow().getDecorView(), R.id.rule_info).contains("仅提供以下资质证明有效"));
        click(rules.findViewById(R.id.i_know));
        assertFalse(rules.isShowing());
        click(screen.findViewById(R.id.tv_protocolOwner_login));
        assertEquals(QualificationTipActivity.class.getName(), next(screen).getComponent().getClassName());
        QualificationTipActivity tip = start(QualificationTipActivity.class);
        assertEquals("专票资质确认书", tip.getCenter_txt().getText().toString());
        assertTrue(shown(tip, R.id.tip_tv).contains("审核通过后方可开具"));
    }
}
