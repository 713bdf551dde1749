/*
 * Tests the plugin's main screen: its title bar, the kaipiao sheet with its putong and dingxiang
 * options, and the zhuanpiao entry to the qualification screen. Which way dingxiang and zhuanpiao
 * go depends on the backend's licenses table, which keepLicenses narrows by status;
 * IssueInvoiceTest uses the same helper. The kind of invoice chosen is kept in the shared
 * preference "type", "10" for putong and "20" for dingxiang.
 */
package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;

import sybeto.huozhu.plugin_invoice.kaipiao.SelectCyrActivity;
import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;
import sybeto.huozhu.plugin_invoice.qualification.EPQualificationActivity;

import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.plugin_invoice.kaipiao.InvoiceOrderActivity;
import sybeto.huozhu.plugin_invoice.record.InvoiceRecordActivity;

public class MainScreenTest extends InvoiceTestBase {

    @Test
    public void opensWithTitleAndRecordsLink() {
        PluginInvoiceMainActivity main = start(PluginInvoiceMainActivity.class);
        assertEquals("发票报销", main.getCenter_txt().getText().toString());
        assertEquals("开票记录", main.getRight_txt().getText().toString());
        click(main.getRight_txt());
        assertEquals(InvoiceRecordActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void kaipiaoSheetOrdinaryOpensOrdersAndCancelCloses() {
        PluginInvoiceMainActivity main = start(PluginInvoiceMainActivity.class);
        click(main.kaipiao);
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.putong));
        Intent intent = next(main);
        assertEquals(InvoiceOrderActivity.class.getName(), intent.getComponent().getClassName());
        // Choosing putong saves "10" and closes the sheet before the order list starts; cancel
        // closes it without starting anything.
        assertEquals("10", SharedPreferencesUtil.getData(main, "type", ""));
        assertFalse(sheet.isShowing());

        click(main.kaipiao);
        sheet = dialog();
        click(sheet.findViewById(R.id.up_cancel));
        assertFalse(sheet.isShowing());
    }

    /**
     * Leaves the shipper only the qualifications of the given status ("" for none).
     */
    static void keepLicenses(String status) throws Exception {
        // Keeps only rows whose status equals the argument and replaces the whole table; a row
        // without a status would make get return null and throw. signIn resets the backend before
        // each test, so the narrowing lasts only for that test.
        JsonArray kept = new JsonArray();
        for (JsonElement license : backend().data().getAsJsonArray("licenses")) {
            if (license.getAsJsonObject().get("status").getAsString().equals(status)) {
                kept.add(license);
            }
        }
        backend().data().add("licenses", kept);
    }

    @Test
    public void dingxiangWhenCertifiedSavesType20AndPicksCarrier() {
        PluginInvoiceMainActivity main = start(PluginInvoiceMainActivity.class);
        click(main.kaipiao);
        Dialog sheet = dialog();
        click(sheet.findViewById(R.id.dingxiang));
        assertEquals(SelectCyrActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("20", SharedPreferencesUtil.getData(main, "type", ""));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void dingxiangWhenUnderReviewShowsTipLeadingToTheRecord() throws Exception {
        // Narrowed before start so the screen sees only under-review qualifications; dingxiang
        // then starts nothing and shows a tip whose ok opens the qualification screen with the
        // status "0" record.
        keepLicenses("0");
        PluginInvoiceMainActivity main = start(PluginInvoiceMainActivity.class);
        click(main.kaipiao);
        click(dialog().findViewById(R.id.dingxiang));
        assertEquals(null, next(main));
        Dialog tip = dialog();
        assertTrue(text(tip.getWindow().getDecorView(), R.id.news_title).contains("审核中"));
        click(tip.findViewById(R.id.ok));
        Intent intent = next(main);
        assertEquals(EPQualificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", ((EPQualificationListModel) intent.getSerializableExtra("EPQualificationListModel")).getStatus());
    }

    @Test
    public void zhuanpiaoOpensQualificationWithRecordOnlyWhenOneExists() throws Exception {
        PluginInvoiceMainActivity main = start(PluginInvoiceMainActivity.class);
        click(main.zhuanpiao);
        Intent intent = next(main);
        assertEquals(EPQualificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((EPQualificationListModel) intent.getSerializableExtra("EPQualificationListModel")).getStatus());

        // The second click runs on the same screen without a restart and still sees the narrowed
        // table, so the licenses are read again on each click; with none kept, the intent carries
        // no record.
        keepLicenses("");
        click(main.zhuanpiao);
        assertFalse(next(main).hasExtra("EPQualificationListModel"));
    }
}
