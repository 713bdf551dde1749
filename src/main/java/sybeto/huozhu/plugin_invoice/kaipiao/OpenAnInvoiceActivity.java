/*
 * Requests an invoice for the waybills chosen on an earlier screen, whose total amount and code
 * string arrive as Intent extras. The user picks electronic mode (invType "1"), which needs a
 * title and email, or special paper mode (invType "2"), which needs an enterprise chosen in
 * EnterpriseListActivity and a mailing address whose region comes from CityPicker. A qualification
 * list loaded at start decides whether paper mode may be chosen by hand. Picker results land in
 * onActivityResult and fill shared fields (selectId, zhiInvoiceTaxId, the register and bank
 * fields, adcode), which the submit handler then reads. For paper invoices under 500, a successful
 * submission leads to a quota check and a PayPopup for the 12 postage, paid by WeChat, Alipay or
 * balance; every payment route ends by opening OpenInvoiceSuccessActivity.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.lib.citypicker.CityPicker;
import sybeto.huozhu.core.lib.citypicker.adapter.OnPickListener;
import sybeto.huozhu.core.lib.citypicker.model.City;
import sybeto.huozhu.core.lib.citypicker.model.LocatedCity;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.pay.AliPay;
import sybeto.huozhu.core.pay.WxPay;
import sybeto.huozhu.core.utils.BdLocationUtil;
import sybeto.huozhu.core.utils.DialogUtil;
import sybeto.huozhu.core.utils.NoDoubleClickListener;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.core.view.PasswordView;
import sybeto.huozhu.core.view.PayPopup;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.DiaUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.model.EPListModel;
import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;
import sybeto.huozhu.plugin_invoice.model.WarnMoneyModel;

public class OpenAnInvoiceActivity extends BaseActivity {

    @BindView(R.id.open_an_in_top_taitou)
    TextView taitou;
    @BindView(R.id.radioGroup_out)
    RadioGroup rg;
    @BindView(R.id.taitou_ll)
    LinearLayout taitouLl;
    @BindView(R.id.open_an_in_top_ll)
    LinearLayout topLl;
    @BindView(R.id.open_an_in_bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.inv_tip)
    TextView inv_tip;
    @BindView(R.id.inv_qiye_left)
    TextView qiye_left;
    /**
     * Holds "1" for electronic or "2" for special paper. Only the radio group listener changes it.
     * The submit request sends it as "type", and its success callback checks it again.
     */
    String invType="1";
    @BindView(R.id.open_an_in_comit)
    TextView comit;
    @BindView(R.id.inv_qiye_right_et)
    EditText qiye_right_et;
    @BindView(R.id.shibiema_layout)
    LinearLayout shibiema_layout;
    @BindView(R.id.open_in_unnormal)
    RadioButton rb_unnormal;
    @BindView(R.id.email_layout)
    LinearLayout email_layout;
    @BindView(R.id.inv_qiye_right_tv)
    TextView qiye_right_tv;
    @BindView(R.id.radiogroup_rl)
    RelativeLayout radiogroup_rl;

    @BindView(R.id.receive_person)
    EditText receive_person;
    @BindView(R.id.receive_phone)
    EditText receive_phone;
    @BindView(R.id.receive_diqu)
    TextView receive_diqu;
    @BindView(R.id.receive_addr_detail)
    EditText addr_detail;
    /**
     * Set only when a city is picked in CityPicker, together with the region text, and sent as
     * city_code. It stays empty if no city was picked.
     */
    private String adcode = "";
    /**
     * These four are filled only from a paper-mode enterprise result (request code 113). They are
     * sent with every submission, so in electronic mode they carry whatever a previous paper pick
     * left, or stay empty.
     */
    private String register_address = "";
    private String register_tel = "";
    private String open_bank = "";
    private String bank_card = "";

    @BindView(R.id.shibiema_et)
    EditText shibiema_et;
    @BindView(R.id.inv_mail)
    EditText email_et;

    @BindView(R.id.iv_beizhu)
    EditText iv_beizhu;
    @BindView(R.id.inv_content)
    EditText content;
    @BindView(R.id.inv_price)
    TextView inv_price;
    /**
     * Extra keys the caller uses to pass the total amount and waybill code string. initView reads
     * them.
     */
    static String ALL_PRICE = "allPrice";//总金额键名
    static String CODE_STRING = "codeString";//所选的运单的codeString
    /**
     * Id of the entry last returned by EnterpriseListActivity. It is handed back to that screen on
     * the next launch for both the title picker (112) and the paper enterprise picker (113), so
     * the two pickers share it.
     */
    String selectId="";
    /**
     * Filled asynchronously by the location callback in chooseCity. It may still be null when the
     * picker reads it.
     */
    LocatedCity city=null;
    /**
     * Stays null until the qualification request succeeds. The paper option's click handler reads
     * it to decide whether to proceed.
     */
    EPQualificationListModel qualification;

    @Override
    public int getResId() {
        return R.layout.open_an_invoice_layout;
    }

    @Override
    protected void initActivityBefore() {
        super.initActivityBefore();
        setTheme(2131689656);
    }

    /**
     * Defaults to 0 when the extra is missing. It drives the under-500 tip, the postage branch
     * after submission, and the two-decimal "money" value shown and sent.
     */
    float allPrice;//运单总金额
    String codeString;
    public void initView() {
        // Subscribes to the WeChat payment success broadcast that handleReceiver handles. It must
        // be registered before any WeChat payment starts, because that result comes back only by
        // broadcast.
        registerReceiver(new String[]{
                "cn.cisdom.wxpay.success"
        });

        getCenter_txt().setText("开具发票");
        getRight_txt().setText("开票说明");
        getRight_txt().setTextColor(Color.parseColor("#333333"));
        getRight_txt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OpenAnInvoiceActivity.this, OpenTipActivity.class));
            }
        });
        // User type is read once here with default "1". A later click on the paper option may save
        // "20", which takes effect only the next time this screen opens.
        String type = (String) SharedPreferencesUtil.getData(context, "type", "1");
        allPrice = getIntent().getFloatExtra(ALL_PRICE, 0f);
        codeString = getIntent().getStringExtra(CODE_STRING);
        inv_price.setText(StringUtils.getTwoDotString(allPrice)+"元");

        // Loads tax qualifications filtered to status "1". Only the body is kept on success; if
        // the request fails, qualification stays null and the paper option keeps showing the tip
        // dialog.
        OkGo.<EPQualificationListModel>post(ApiUtils.entTaxInfo)
                .params("page", "")
                .params("pageSize", "")
                .params("status", "1")//1已认证
                .execute(new AesCallBack<EPQualificationListModel>(this,false) {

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
                        qualification = response.body();
                    }
                });
//认证弹窗
        findViewById(R.id.open_in_unnormal).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Special paper invoices need a loaded qualification list with status "1". If the
                // list request has not returned yet, qualification is null and the user is sent
                // back to the normal option with the tip dialog. Saving type "20" makes the next
                // visit skip the radio group (see the check below the change listener).
                if(qualification!=null&&qualification.getStatus().equals("1")){
                    SharedPreferencesUtil.saveData(context, "type", "20");
                    startActivity(new Intent(OpenAnInvoiceActivity.this, SelectCyrActivity.class));
                }else{
                    ((RadioButton)findViewById(R.id.open_in_normal)).setChecked(true);
                    DiaUtils.showZPTip(OpenAnInvoiceActivity.this,qualification);
                }
            }
        });
        // Maps the checked button to invType and swaps the field groups. Normal shows title input,
        // tax ID and email, and hides the mailing block; paper does the reverse and shows the
        // enterprise text view. It also fires on programmatic setChecked calls, such as the forced
        // paper check below and the revert to normal in the paper click handler, which restores
        // the electronic layout.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.open_in_normal:
                        invType="1";
                        qiye_right_et.setVisibility(View.VISIBLE);
                        qiye_right_tv.setVisibility(View.GONE);
                        bottomLl.setVisibility(View.GONE);
                        qiye_left.setText("发票抬头");
                        taitou.setVisibility(View.VISIBLE);
                        inv_tip.setVisibility(View.GONE);//小于500元提示语
                        comit.setText("提交");
                        email_layout.setVisibility(View.VISIBLE);
                        shibiema_layout.setVisibility(View.VISIBLE);
                        taitouLl.setVisibility(View.VISIBLE);
                        break;
                    case R.id.open_in_unnormal:
                        invType="2";
                        shibiema_layout.setVisibility(View.GONE);
                        email_layout.setVisibility(View.GONE);
                        taitouLl.setVisibility(View.GONE);
                        // The tip appears only for totals under 500, the same threshold as the
                        // postage payment after submission. For example, 320 shows the tip, and
                        // 500 does not. Switching back to normal hides it again.
                        if(allPrice<500) {
                            inv_tip.setVisibility(View.VISIBLE);
                        }
                        qiye_right_et.setVisibility(View.GONE);
                        qiye_right_tv.setVisibility(View.VISIBLE);
                        // The enterprise is picked on qiye_right_tv. Its listener is set again on
                        // every switch to paper, replacing the previous one. Request code 113
                        // marks the result as a paper-invoice enterprise.
                        qiye_right_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {//开具发票企业名称
                                Intent intent = new Intent(OpenAnInvoiceActivity.this, EnterpriseListActivity.class);
                                intent.putExtra("invoice_type", "专用纸质发票");
                                intent.putExtra("selectId", selectId);
                                startActivityForResult(intent, 113);
                            }
                        });
                        taitou.setVisibility(View.GONE);
                        bottomLl.setVisibility(View.VISIBLE);
                        qiye_left.setText("开票企业");
                        break;
                }

            }
        });
        //这些用户类型无需选择，直接开具专用纸质发票
        if(type.equals("5")||type.equals("6")||type.equals("20")){
            // This runs after the change listener is registered, so checking paper here goes
            // through its paper branch and sets invType to "2". setChecked does not invoke the
            // click listener, so the qualification check is not applied on this path.
            radiogroup_rl.setVisibility(View.GONE);
            rb_unnormal.setChecked(true);
        }
        taitou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//开具发票抬头
                    Intent intent = new Intent(OpenAnInvoiceActivity.this, EnterpriseListActivity.class);
                intent.putExtra("invoice_type", "");
                intent.putExtra("selectId", selectId);
                // Request code 112 has no special branch in onActivityResult. Any OK result other
                // than 113 fills the electronic fields.
                startActivityForResult(intent, 112);
            }
        });

        receive_diqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCity();
            }
        });

        comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The validation depends on the checked button. Electronic requires title and
                // email; paper requires recipient name, phone, region and detailed address. Each
                // check stops at the first empty field with a toast.
                if(rg.getCheckedRadioButtonId()==R.id.open_in_normal) {//01:电子 ，02：专用纸质发票
                    if(StringUtils.isEmpty(qiye_right_et.getText().toString())) {
                        ToastUtils.showShort(OpenAnInvoiceActivity.this, "请输入发票抬头");
                        return;
                    }
                    if(StringUtils.isEmpty(email_et.getText().toString())) {
                        ToastUtils.showShort(OpenAnInvoiceActivity.this, "请输入邮箱");
                        return;
                    }
                }else{

                    if(StringUtils.isEmpty(receive_person.getText().toString())) {
                        ToastUtils.showShort(OpenAnInvoiceActivity.this, "请输入收件人姓名");
                        return;
                    }
                    if(StringUtils.isEmpty(receive_phone.getText().toString())) {
                        ToastUtils.showShort(OpenAnInvoiceActivity.this, "请输入联系电话");
                        return;
                    }
                    if(StringUtils.isEmpty(receive_diqu.getText().toString())) {
                        ToastUtils.showShort(OpenAnInvoiceActivity.this, "请选择所在地区");
                        return;
                    }
                    if(StringUtils.isEmpty(addr_detail.getText().toString())) {
                        ToastUtils.showShort(OpenAnInvoiceActivity.this, "请输入详细地址");
                        return;
                    }
                }
                    // Every parameter is sent in both modes, with the fields that the current mode
                    // hides carrying whatever they hold. Title and tax number are chosen by mode:
                    // the typed title and tax ID for electronic, the picked enterprise name and
                    // zhiInvoiceTaxId for paper. Postage is always sent as "12".
                    OkGo.<OpenInvoiceSuccModel>post(ApiUtils.submission)
                            .params("order_codes", codeString)//所选运单编号
                            .params("invoice_title", invType.equals("1")?qiye_right_et.getText().toString():qiye_right_tv.getText().toString())//发票抬头
                            .params("type", invType)//开票类型（1电子发票/2专用纸质发票）
                            .params("money", StringUtils.getTwoDotString(allPrice))//发票金额
                            .params("remark", iv_beizhu.getText().toString())//发票备注信息
                            .params("tax_num", rg.getCheckedRadioButtonId()==R.id.open_in_normal?shibiema_et.getText().toString():zhiInvoiceTaxId)//纳税人识别号
                            .params("email", email_et.getText().toString())//邮箱（开具电子发票时必填）
                            .params("city_code", adcode)//城市编码
                            .params("addressee", receive_person.getText().toString())//收件人（开具纸质发票时必填）
                            .params("phone", receive_phone.getText().toString())//收件人联系方式（开具纸质发票时必填）
                            .params("city", receive_diqu.getText().toString())//收件人所在城市（开具纸质发票时必填）
                            .params("address", addr_detail.getText().toString())//收件人详细地址（开具纸质发票时必填）
                            .params("postage", "12")//邮费
                            .params("register_address",register_address)//注册地址
                            .params("register_tel",register_tel)//注册电话
                            .params("open_bank",open_bank)//开户行
                            .params("bank_card",bank_card)//银行卡卡号
                            .execute(new AesCallBack<OpenInvoiceSuccModel>(OpenAnInvoiceActivity.this,false){
                                @Override
                                public void onStart(Request<OpenInvoiceSuccModel, ? extends Request> request) {
                                    super.onStart(request);
                                    onProgressStart();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    onProgressEnd();
                                }

                                @Override
                                public void onSuccess(Response<OpenInvoiceSuccModel> response) {
                                    // Only paper invoices under 500 go on to payment. For example,
                                    // 499.99 with invType "2" calls recharge with the returned
                                    // invoice_id and total. 500, or any electronic invoice, opens
                                    // the success screen directly.
                                    if(allPrice<500&&invType.equals("2")) {
                                        recharge(response.body().invoice_id,response.body().total);
                                    }else{
                                        startActivity(new Intent(OpenAnInvoiceActivity.this, OpenInvoiceSuccessActivity.class));
                                    }
                                }
                            });

            }
        });
    }

    /**
     * 选择城市
     */
    private void chooseCity(){
        // Starts an asynchronous location lookup. The callback strips every "市" from the city
        // name, so for example "杭州市" becomes "杭州", before storing it with the adcode and
        // coordinates in city.
        BdLocationUtil.getInstance().requestLocation(this, new BdLocationUtil.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                String cityName = location.getCity();
                if (!StringUtils.isEmpty(cityName))
                    cityName = cityName.replace("市", "");
                city = new LocatedCity(cityName,
                        location.getAdCode(), location.getLatitude(),
                        location.getLongitude());
            }
        });

        // The picker is built 200 ms later and reads city at that moment. If the location callback
        // has not run yet, the picker receives null as the located city.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //热门城市
                List<City> hotCities = new ArrayList<>();
                // The hot city list passed to the picker is empty.
                CityPicker cityPicker = CityPicker.getInstance();
                cityPicker
                        .setFragmentManager(getSupportFragmentManager())
                        .enableAnimation(true)
                        .setAnimationStyle(2131689656)
                        .setLocatedCity(city)
                        .setShowPriceCity(false)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {//点击了城市
                                // Position -1 is ignored. Otherwise the displayed name and adcode
                                // are updated together, so the region text and city_code stay
                                // paired.
                                if (position != -1) {
                                    String name = data.getCity_name();
                                    receive_diqu.setText(name);
                                    adcode = data.getAdcode();
                                }
                            }
                            @Override
                            public void onLocate() {//申请定位权限后重新定位
                                // Asks for fine location permission when the picker requests a new
                                // location, then passes the granted flag to
                                // handleLocationPermission.
                                RxPermissions rxPermission = RxPermissions.getInstance(context);
                                rxPermission
                                        .request(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                                        .subscribe(
                                                result -> handleLocationPermission(result)
                                        );
                            }

                            private void handleLocationPermission(Boolean result) {
                                if (result) {
                                    BdLocationUtil.getInstance().requestLocation(OpenAnInvoiceActivity.this, new BdLocationUtil.MyLocationListener() {
                                        @Override
                                        public void myLocation(BDLocation location) {
                                            // Unlike the first lookup in chooseCity, this passes
                                            // the raw city name without stripping "市", and reports
                                            // success to the picker via locateComplete.
                                            LocatedCity locatedCity = new LocatedCity(location.getCity(),
                                                    location.getAdCode(), location.getLatitude(),
                                                    location.getLongitude());
                                            CityPicker.getInstance().locateComplete(locatedCity, CityPicker.LOCATE_SUCCESS);
                                        }
                                    });
                                } else {
                                    ToastUtils.showShort(context, "未能获取到定位权限，请到应用设置中打开位置权限");
                                }
                            }
                        })
                        .show();
            }
        }, 200);
    }

    /**
     * 检查是否有额度
     */
    private void recharge(final String invoice_id, final float money) {
        // Posts the fixed 12 amount to the quota endpoint. Only the success path continues: it
        // builds the popup from the invoice total and the pay_type list in the response, then
        // pay() attaches the payment choice listener.
        OkGo.<WarnMoneyModel>post(ApiUtils.isQuota)
                .params("money", "12")
                .execute(new AesCallBack<WarnMoneyModel>(context,false) {

                    @Override
                    public void onSuccess(Response<WarnMoneyModel> response) {
                        super.onSuccess(response);
                                // money is the total returned by the submission, shown as text.
                                // The fixed 12f is passed alongside it.
                                popup = new PayPopup(context, money+"", 3, "null", 12f,response.body().getPay_type());
                                pay(invoice_id);
                    }
                });
    }


    /**
     * 支付开发票的12元费用
     */
    void pay(final String invoice_id) {
        // The chosen method arrives as 0 (WeChat), 1 (Alipay) or 2 (balance). All three share the
        // money, device and invoice_id params. WeChat reports success through the broadcast,
        // Alipay through callBack, and balance through getPayData.
        popup.setListener(type -> {
            HttpParams params = new HttpParams();
            params.put("money", "12");
            params.put("device", "2");
            params.put("invoice_id", invoice_id);
            if (type == 0) {//微信
                params.put("trade_type", "1");
                WxPay wxPay = new WxPay(context);
                wxPay.pay(params, ApiUtils.InvoicePay);
            } else if (type == 1) {//支付宝
                params.put("trade_type", "2");
                AliPay aliPay = new AliPay(context, callBack);
                aliPay.alipay(params, ApiUtils.InvoicePay);
            } else if (type == 2) {
                String isPassword = (String) SharedPreferencesUtil.getData(context, "isPassword", "");
                Intent intent = new Intent();
                // Only an exact "0" sends the user to set a payment password in the settings
                // plugin. The default "" and any other value open the password dialog.
                if (isPassword.equals("0")) {
                    intent.setClassName("sybeto.huozhu.plugin_setting", "sybeto.huozhu.plugin_setting.SettingPwdActivity");
                    startActivity(intent);
                } else {
                    // The dialog is kept in payDialog so the success paths can dismiss it and
                    // getPayData's error path can reset its password view.
                    payDialog= DialogUtil.showInputPwd(context, new DialogUtil.CheckStatusCallBack() {
                        @Override
                        public void success(String md5pwd) {
                            getPayData("12", md5pwd,invoice_id);
                        }

                        @Override
                        public void startForgetPwd() {
                        }
                    });
                }
            }
        });
        // The amount is set to 12 before the popup is shown, so the listener attached above is in
        // place before any choice is made.
        popup.setAmount(12f);
        popup.show();
    }

    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * payDialog is created only in the balance branch, and popup only after a successful quota
     * check. Both may be null when a success path runs, so each dismiss is guarded.
     */
    private Dialog payDialog;
    private PayPopup popup;


    /**
     * On the WeChat success broadcast, closes any open popup and password dialog, then opens the
     * success screen.
     */
    @Override
    protected void handleReceiver(Context context, Intent data) {
        super.handleReceiver(context, data);
        if (data.getAction().equals("cn.cisdom.wxpay.success")) {
            if (popup != null)
                popup.dismiss();
            if (payDialog != null)
                payDialog.dismiss();
            startActivity(new Intent(OpenAnInvoiceActivity.this, OpenInvoiceSuccessActivity.class));
        }
    }

    /**
     * Passed to AliPay in pay(). On success it closes the same dialogs as the other routes; on
     * failure it only shows a toast, leaving the popup open so the user can choose again.
     */
    AliPay.PayCallBack callBack = new AliPay.PayCallBack() {
        @Override
        public void paySuccess(String orderCode) {
            if (popup != null)
                popup.dismiss();
            if (payDialog != null)
                payDialog.dismiss();
            startActivity(new Intent(OpenAnInvoiceActivity.this, OpenInvoiceSuccessActivity.class));
        }

        @Override
        public void payFail() {
            ToastUtils.showShort(context, "支付失败，请重试");
        }
    };

    private class BalanceInvoicePayModel implements Serializable{
        String  orderCode;
    }
    /**
     * Body of the submission response. invoice_id is forwarded to the payment requests, and total
     * is what the popup displays.
     */
    private class OpenInvoiceSuccModel implements Serializable{
        String  invoice_id;
        float total;
    }

    /**
     * 余额支付开票费用
     */
    private void getPayData(String money,String pwd,String invoice_id) {
        // Pays the fee from the account balance, using the password hash from the dialog callback
        // as orderpassword. The returned list is not read.
        OkGo.<List<String>>post(ApiUtils.balanceInvoicePay)
                .params("money", money)
                .params("invoice_id", invoice_id)
                .params("orderpassword", pwd)
                .execute(new AesCallBack<List<String>>(context) {

                    @Override
                    public void onSuccess(Response<List<String>> response) {
                        onProgressEnd();
                        if (popup != null)
                            popup.dismiss();
                        if (payDialog != null)
                            payDialog.dismiss();
                        startActivity(new Intent(OpenAnInvoiceActivity.this, OpenInvoiceSuccessActivity.class));
                    }

                    @Override
                    public void onError(Response<List<String>> response) {
                        // A failed balance payment keeps the dialog open and clears the entered
                        // password through its PasswordView so the user can try again.
                        super.onError(response);
                        if (payDialog != null) {
                            PasswordView pwdView = payDialog.findViewById(R.id.pwd_view);
                            pwdView.reset();
                        }
                    }
                });

    }

    /**
     * Fills the electronic fields from a chosen title entry, overwriting anything the user typed.
     */
    void setDianziData(EPListModel epListModel){
        qiye_right_et.setText(epListModel.getInvoice_title());
        shibiema_et.setText(epListModel.getTax_num());
        email_et.setText(epListModel.getEmail());
        iv_beizhu.setText(epListModel.getRemark());
    }
    /**
     * Only the enterprise name is shown. The tax number and bank and register details are stored
     * in fields by onActivityResult.
     */
    void setZhuanyongData(EPListModel epListModel){
        qiye_right_tv.setText(epListModel.getEnterprise_name());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The Intent must carry a serializable "result"
        // EPListModel and a "selectId" string, and selectId is replaced for both request codes.
        if (resultCode == RESULT_OK) {
            EPListModel epListModel = (EPListModel) data.getSerializableExtra("result");
            LogUtils.e("***"+epListModel.toString());
            LogUtils.e("resultCode=="+resultCode);
            selectId = data.getStringExtra("selectId");
            // Code 113 is the paper enterprise picker. It also stores the tax number and
            // registration and bank details used as submission params.
            if (requestCode == 113) {
                setZhuanyongData(epListModel);
                zhiInvoiceTaxId = epListModel.getTax_num();
                LogUtils.e("zhiInvoiceTaxId=="+zhiInvoiceTaxId);
                register_address = epListModel.getRegister_address();
                register_tel = epListModel.getRegister_tel();
                open_bank = epListModel.getOpen_bank();
                bank_card = epListModel.getBank_card();
            }else{
                setDianziData(epListModel);
            }
        }
    }
    /**
     * Empty until a paper enterprise is picked. It is sent as tax_num only when the paper option
     * is checked.
     */
    String zhiInvoiceTaxId="";//纳税人识别号（专用纸质发票）
}
