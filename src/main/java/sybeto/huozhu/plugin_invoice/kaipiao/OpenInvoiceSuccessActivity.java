/*
 * Shows the page reached after an invoice is issued, titled "开具发票". Its one bound TextView opens
 * InvoiceRecordActivity. Any call to finish on this page also starts PluginInvoiceMainActivity.
 * The page makes no requests and supplies no presenter.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.plugin_invoice.PluginInvoiceMainActivity;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.record.InvoiceRecordActivity;

/**
 * 开票成功页
 */
public class OpenInvoiceSuccessActivity extends BaseActivity {
    @BindView(R.id.open_in_record)
    TextView open_in_record;

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_open_in_succ_layout;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("开具发票");

        open_in_record.setOnClickListener(new View.OnClickListener() {//跳转至开票记录
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OpenInvoiceSuccessActivity.this, InvoiceRecordActivity.class));
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; nothing on this page needs one.
        return null;
    }

    @Override
    public void finish() {//关闭时跳到PluginInvoiceMainActivity主界面
        // The page finishes first and then launches the main page. No intent flags are set, so
        // each finish starts a new main-page instance on top of what remains in the task.
        super.finish();
        Intent i = new Intent(this,PluginInvoiceMainActivity.class);
        startActivity(i);
    }
}
