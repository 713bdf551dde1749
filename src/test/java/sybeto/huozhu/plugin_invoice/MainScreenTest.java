package sybeto.huozhu.plugin_invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;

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
        assertEquals("10", SharedPreferencesUtil.getData(main, "type", ""));
        assertFalse(sheet.isShowing());

        click(main.kaipiao);
        sheet = dialog();
        click(sheet.findViewById(R.id.up_cancel));
        assertFalse(sheet.isShowing());
    }
}
