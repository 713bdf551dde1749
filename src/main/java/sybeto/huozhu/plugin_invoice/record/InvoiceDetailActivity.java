/*
 * Shows the details of one invoice. initView reads invoice_num and invoice_id from the launching
 * intent, styles the header, and makes the right header text open InvoiceOrderActivity for the
 * same invoice_id. It then calls getData, which posts invoice_id to the entInvoiceInfo endpoint
 * through AesCallBack. The response body fills every bound view. Its status picks the state text,
 * colour and description, and its type picks the background and which sections are visible. The
 * invoice_id field is shared by the click listener and the request, so it has to be assigned
 * before either one runs.
 */
package sybeto.huozhu.plugin_invoice.record;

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
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.kaipiao.InvoiceOrderActivity;
import sybeto.huozhu.plugin_invoice.model.InvoiceDetailModel;

public class InvoiceDetailActivity extends BaseActivity {

    @BindView(R.id.invoice_detail_statue)
    TextView stateTv;
    @BindView(R.id.invoice_detail_desc)
    TextView descTv;

    @BindView(R.id.invoice_detail_taitou)
    TextView taitouTv;

    @BindView(R.id.invoice_detail_shuihao)
    TextView shuihaoTv;

    @BindView(R.id.invoice_detail_content)
    TextView contentTv;

    @BindView(R.id.invoice_detail_jin_e)
    TextView jinETv;
    @BindView(R.id.invoice_detail_e_mail)
    TextView mailTv;

    @BindView(R.id.invoice_detail_beizhu)
    TextView beizhuTv;
    @BindView(R.id.invoice_detail_shoujianren)
    TextView shoujianrenTv;
    @BindView(R.id.invoice_detail_phone)
    TextView phoneTv;

    @BindView(R.id.invoice_detail_diqu)
    TextView diquTv;
    @BindView(R.id.invoice_detail_detail_add)
    TextView detailAddTv;
    @BindView(R.id.invoice_detail_bottom_layout)
    LinearLayout bottomLl;

    @BindView(R.id.invoice_detail_shuihao_layout)
    LinearLayout shuihaoLayout;

    @BindView(R.id.email_layout)
    LinearLayout email_layout;
    @BindView(R.id.bg)
    LinearLayout bg;
    private String invoice_num;
    /**
     * Both values are copied from intent extras in initView. invoice_id is sent with the detail
     * request and passed on to the order screen.
     */
    private String invoice_id;

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_detail_layout;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("开票详情");
        getRight_txt().setText("发票行程");
        getLeft_img(true).setImageResource(R.drawable.plugin_invoice_ic_back);

        getCenter_txt().setTextColor(Color.parseColor("#ffffff"));
        getRight_txt().setTextColor(Color.parseColor("#ffffff"));
        // The listener reads invoice_id only when it is tapped, so the assignment made later in
        // initView is already in place by then.
        getRight_txt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceDetailActivity.this, InvoiceOrderActivity.class);
                intent.putExtra("invoice_id", invoice_id);
                startActivity(intent);
            }
        });

        invoice_num = getIntent().getStringExtra("invoice_num");
        invoice_id = getIntent().getStringExtra("invoice_id");

        // This call has to come after the extras are read, because the request sends invoice_id.
        getData();
    }

    private void getData() {
        // The onStart and onFinish overrides below wrap the request in the activity's progress
        // indicator. They call super first so that AesCallBack's own handling still runs.
        OkGo.<InvoiceDetailModel.InvoiceItem>post(ApiUtils.entInvoiceInfo)
                .params("invoice_id", invoice_id)
                .execute(new AesCallBack<InvoiceDetailModel.InvoiceItem>(InvoiceDetailActivity.this, false) {
            @Override
            public void onStart(Request<InvoiceDetailModel.InvoiceItem, ? extends Request> request) {
                super.onStart(request);
                onProgressStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onProgressEnd();
            }

            @Override
            public void onSuccess(Response<InvoiceDetailModel.InvoiceItem> response) {
                InvoiceDetailModel.InvoiceItem item = response.body();
                // Status "0" and status "1" each show white state text with a fixed description.
                // Every other status value shows red state text and uses ad_remark as the
                // description.
                if (item.getStatus().equals("0")) {
                    stateTv.setText("待开票");
                    stateTv.setTextColor(Color.parseColor("#ffffff"));
                    descTv.setText("发票未开，如有问题请咨询客服");
                } else if (item.getStatus().equals("1")) {
                    stateTv.setText("开票成功");
                    stateTv.setTextColor(Color.parseColor("#ffffff"));
                    descTv.setText("发票已开，如有问题请咨询客服");
                } else {
                    stateTv.setText("开票失败!");
                    stateTv.setTextColor(Color.parseColor("#FF4040"));
                    descTv.setText(item.getAd_remark());
                }
                taitouTv.setText(item.getInvoice_title());
                // Type "1" shows the tax-number and email rows and hides the bottom section. Any
                // other type hides those rows and shows the bottom section. The tax number and
                // email text are filled in only for type "1".
                if (item.getType().equals("1")) {
                    bg.setBackgroundResource(R.drawable.plugin_invoice_my_invoice_dianzi_bg);
                    shuihaoLayout.setVisibility(View.VISIBLE);
                    shuihaoTv.setText(item.getTax_num());
                    mailTv.setText(item.getEmail());
                    email_layout.setVisibility(View.VISIBLE);
                    bottomLl.setVisibility(View.GONE);
                } else {
                    bg.setBackgroundResource(R.drawable.plugin_invoice_my_invoice_zhi_bg);
                    shuihaoLayout.setVisibility(View.GONE);
                    email_layout.setVisibility(View.GONE);
                    bottomLl.setVisibility(View.VISIBLE);
                }
                // The content line is a fixed string and is not taken from the response.
                contentTv.setText("货运服务费");
                jinETv.setText(item.getMoney());
                // When StringUtils.isEmpty reports the remark as empty, a fixed placeholder is
                // shown in its place.
                if (StringUtils.isEmpty(item.getRemark())) {
                    beizhuTv.setText("暂无");
                } else {
                    beizhuTv.setText(item.getRemark());
                }
                shoujianrenTv.setText(item.getAddressee());
                phoneTv.setText(item.getPhone());
                // Province, city and county are joined with no separator, so "A", "B" and "C"
                // display as "ABC". Because of Java string concatenation, a null part appears as
                // the text "null".
                diquTv.setText(item.getProvince() + item.getCity() + item.getCounty());
                detailAddTv.setText(item.getAddress());
            }

        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }
}
