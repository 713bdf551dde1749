/*
 * Entry screen of the invoice module: it styles the title bar, opens the invoice record list from
 * the right-hand title text and offers the kaipiao and zhuanpiao tiles. kaipiao opens a bottom
 * sheet with putong, dingxiang and cancel; zhuanpiao posts to entTaxInfo and opens
 * EPQualificationActivity with the result. The putong choice stores "type" as "10" in
 * SharedPreferences and dingxiang stores "20" once the qualification check passes. Every request
 * shows progress from onStart and hides it in onFinish.
 */
package sybeto.huozhu.plugin_invoice;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.view.BottomSheetDialogCircle;
import sybeto.huozhu.plugin_invoice.kaipiao.InvoiceOrderActivity;
import sybeto.huozhu.plugin_invoice.kaipiao.SelectCyrActivity;
import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;
import sybeto.huozhu.plugin_invoice.qualification.EPQualificationActivity;
import sybeto.huozhu.plugin_invoice.record.InvoiceRecordActivity;

public class PluginInvoiceMainActivity extends BaseActivity {

    /**
     * Filled by PluginInvoiceMainActivity_ViewBinding before initView uses it for the click
     * listener.
     */
    @BindView(R.id.plugin_invoice_main_kaipiao)
    LinearLayout kaipiao;
    @BindView(R.id.plugin_invoice_main_zhuanpiao)
    LinearLayout zhuanpiao;


    /**
     * Returning null means this screen uses no presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_main_layout;
    }
    String type="1";
    @Override
    public void initView() {

        getCenter_txt().setText("发票报销");
        getRight_txt().setVisibility(View.VISIBLE);
        getRight_txt().setText("开票记录");
        setStatusBarColor(R.color.style_color_border);
        getTitle_layout().setBackgroundColor(Color.parseColor("#ffffff"));
        getRight_txt().setTextColor(Color.parseColor("#333333"));


        // The right title text opens InvoiceRecordActivity directly, without a request.
        getRight_txt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
         startActivity(new Intent(PluginInvoiceMainActivity.this,InvoiceRecordActivity.class));
            }
        });

        kaipiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopupWindow();
            }
        });
        zhuanpiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts to entTaxInfo with no parameters, so, unlike the dingxiang check, the list
                // is not filtered by status.
                OkGo.post(ApiUtils.entTaxInfo)
                        .execute(new AesCallBack<EPQualificationListModel>(PluginInvoiceMainActivity.this, false) {
                            @Override
                            public void onStart(Request<EPQualificationListModel, ? extends Request> request) {
                                super.onStart(request);
                                // OkGo calls onFinish after both success and error, so pairing
                                // onProgressStart here with onProgressEnd there hides the
                                // indicator either way.
                                onProgressStart();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                onProgressEnd();
                            }

                            @Override
                            public void onSuccess(Response<EPQualificationListModel> response) {
                                Intent intent = new Intent(PluginInvoiceMainActivity.this, EPQualificationActivity.class);
                                // The model is attached as extra "EPQualificationListModel" only
                                // when StringUtils.isEmpty reports a status, so
                                // EPQualificationActivity may start with no extra.
                                if(!StringUtils.isEmpty(response.body().getStatus())){
                                    intent.putExtra("EPQualificationListModel",response.body());
                                }
                                startActivity(intent);
                            }
                        });
            }
        });
    }

    /**
     * Reassigned with a freshly inflated layout each time initPopupWindow runs.
     */
    private View upView;

    /**
     * Builds a new bottom sheet on each kaipiao tap; dialogCircle is final so the three click
     * handlers can dismiss it.
     */
    void initPopupWindow() {
        upView = View.inflate(this, R.layout.plugin_invoice_upload_layout2, null);

        final BottomSheetDialogCircle dialogCircle = new BottomSheetDialogCircle(context);
        dialogCircle.setContentView(upView);
        dialogCircle.show();
        final TextView putong = upView.findViewById(R.id.putong);
        final TextView dingxiang = upView.findViewById(R.id.dingxiang);
        final TextView cancel = upView.findViewById(R.id.up_cancel); //返回


        putong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // startActivity only queues the launch, so the dismiss and the save of type "10"
                // still run within this click.
                startActivity(new Intent(PluginInvoiceMainActivity.this, InvoiceOrderActivity.class));

                dialogCircle.dismiss();
                SharedPreferencesUtil.saveData(context, "type", "10");
            }
        });

        dingxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for qualifications with status "1", sending empty page and pageSize values.
                OkGo.post(ApiUtils.entTaxInfo)
                        .params("page", "")
                        .params("pageSize", "")
                        .params("status", "1")
                        .execute(new AesCallBack<EPQualificationListModel>(PluginInvoiceMainActivity.this, false) {
                            @Override
                            public void onStart(Request<EPQualificationListModel, ? extends Request> request) {
                                super.onStart(request);
                                onProgressStart();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                onProgressEnd();
                            }

                            @Override
                            public void onSuccess(Response<EPQualificationListModel> response) {
                                EPQualificationListModel qualification = response.body();
                                // Only a non-null body whose status is exactly "1" stores type
                                // "20" and opens SelectCyrActivity; a null body or any other
                                // status goes to DiaUtils.showZPTip, which receives the possibly
                                // null model.
                                if(qualification != null && "1".equals(qualification.getStatus())){
                                    SharedPreferencesUtil.saveData(context,"type","20");
                                    startActivity(new Intent(PluginInvoiceMainActivity.this, SelectCyrActivity.class));
                                }else{
                                    DiaUtils.showZPTip(PluginInvoiceMainActivity.this,qualification);
                                }
                                // Dismissal runs after either branch, but only in onSuccess, so
                                // after a failed request the sheet stays open.
                                dialogCircle.dismiss();
                            }
                        });


            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCircle.dismiss();
            }
        });


    }
}
