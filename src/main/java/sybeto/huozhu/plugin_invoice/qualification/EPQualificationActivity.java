/*
 * Shows, edits and submits an enterprise's tax qualification record: company name, taxpayer
 * number, registered address, phone, bank, bank account and one proof picture. initView picks one
 * of three starts. It uses a model passed in the intent, or a record fetched by "id" from
 * entTaxInfo, or a blank form with the stored enterprise name filled in. The first two both go
 * through setData, which sets the title, the locking and the field values from the record's
 * status. The picture state lives in picFile and picUrl. chooseSuccess, pic_close and setData
 * write it, and the pic_up tap and the submit read it. Submit checks the fields in order. It then
 * uploads picFile with an STS token before posting to entTaxLicense, or it posts the existing
 * picUrl directly, and either success locks the form.
 */
package sybeto.huozhu.plugin_invoice.qualification;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.lib.citypicker.CityPicker;
import sybeto.huozhu.core.lib.citypicker.adapter.OnPickListener;
import sybeto.huozhu.core.lib.citypicker.model.City;
import sybeto.huozhu.core.lib.citypicker.model.LocatedCity;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.net.Api;
import sybeto.huozhu.core.utils.BdLocationUtil;
import sybeto.huozhu.core.utils.NoDoubleClickListener;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.DiaUtils;
import sybeto.huozhu.plugin_invoice.GlideHelper;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.UploadFileUtil;
import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;

/**
 * Relies on inherited BaseActivity members it calls but does not define, such as getCenter_txt,
 * onProgressStart, onProgressEnd, ChoosePicFromCamera, ChoosePicFromLocal and the context field.
 */
public class EPQualificationActivity extends BaseActivity {
    @BindView(R.id.ep_q_company_name_et)
    EditText companyNameTv;
    @BindView(R.id.ep_q_company_person_code)
    EditText personCode;
    @BindView(R.id.ep_q_address_et)
    EditText addressEt;
    @BindView(R.id.ep_q_phone_number_et)
    EditText phoneET;
    @BindView(R.id.ep_q_bank_name_et)
    TextView bankName;     //开户银行
    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.arrow3)
    ImageView arrow3;
    @BindView(R.id.arrow4)
    ImageView arrow4;
    @BindView(R.id.arrow5)
    ImageView arrow5;
    @BindView(R.id.arrow6)
    ImageView arrow6;
    @BindView(R.id.ep_q_bank_account_et)
    EditText account;       //银行账户
    @BindView(R.id.pic_up)
    ImageView pic_up;       //上传图片
    @BindView(R.id.pic_close)
    ImageView pic_close;
    @BindView(R.id.ep_q_invoice_order_cb)
    CheckBox cb;
    @BindView(R.id.ep_q_comit)
    TextView ep_q_comit;    //提交
    @BindView(R.id.ep_q_tip)
    TextView tipTv;

    @BindView(R.id.tv_protocolOwner_login)
    TextView tv_protocolOwner_login;

    @BindView(R.id.ep_q_xieyi_ll)
    LinearLayout xieyiLl;

    @BindView(R.id.wenhao)
    ImageView wenhao;

    /**
     * Stays null for a brand-new submission. Submit sends model.getTax_id() as license_id, or ""
     * while this is null. setData dereferences it, so it must be assigned before setData runs.
     */
    EPQualificationListModel model = null;
    /**
     * Exactly one picture source is live at a time. picFile is a locally chosen file that still
     * needs uploading, and picUrl is a picture URL already held by the server. chooseSuccess clears
     * picUrl and pic_close clears both, so when both are empty there is no picture.
     */
    File picFile;
    /**
     * Starts as "" rather than null, so a fresh form counts as having no picture in every isEmpty
     * check.
     */
    String picUrl = "";

    private PopupWindow popupWindow;
    /**
     * Rebuilt on each initPopupWindow call and used as the parent view passed to showAtLocation.
     */
    private View upView;

    String license_id;

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_ep_qualification_layout;
    }


    /**
     * The order of checks matters. A serialized model extra wins over an "id" extra, and only when
     * neither is present is the form treated as a new submission.
     */
    @Override
    public void initView() {
        if (getIntent().hasExtra("EPQualificationListModel")) {
            model = (EPQualificationListModel) getIntent().getSerializableExtra("EPQualificationListModel");
            setData();
        } else {
            if (getIntent().hasExtra("id")) {
                // Fetches the record by tax_id with a progress indicator around the request. On
                // error the screen closes instead of leaving an empty editable form. Because of
                // the finish override, the caller still gets RESULT_OK.
                OkGo.<EPQualificationListModel>post(ApiUtils.entTaxInfo).params("tax_id", getIntent().getStringExtra("id")).execute(new AesCallBack<EPQualificationListModel>(this, false) {
                    @Override
                    public void onStart(Request<EPQualificationListModel, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onError(Response<EPQualificationListModel> response) {
                        super.onError(response);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                    }

                    @Override
                    public void onSuccess(Response<EPQualificationListModel> response) {
                        model = response.body();
                        setData();
                    }
                });

            } else {
                // New-submission state: no record exists, so the delete button is hidden. The
                // company name is prefilled from the "enterprise_name" preference, defaulting to
                // "".
                getCenter_txt().setText("专票资质");
                ep_q_comit.setText("提交审核");
                pic_close.setVisibility(View.GONE);
                companyNameTv.setText((String) SharedPreferencesUtil.getData(context, "enterprise_name", ""));
            }
        }


        // With no picture, a tap offers a camera or album choice. With a picture, the tap opens
        // BigPicActivity with a "pic" extra, and picUrl takes priority over the local file path.
        // For example, right after chooseSuccess picUrl is "", so the absolute file path is sent.
        pic_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(picUrl) && picFile == null) {
                    hideSoftKeyboard(EPQualificationActivity.this);
                    // A fresh PopupWindow is built on every tap, so the popupWindow field always
                    // refers to the one shown most recently.
                    initPopupWindow();
                    popupWindow.showAtLocation(upView, Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, BigPicActivity.class);
                    if (StringUtils.isEmpty(picUrl)) {
                        intent.putExtra("pic", picFile.getAbsolutePath());
                    } else {
                        intent.putExtra("pic", picUrl);
                    }
                    startActivity(intent);
                }
            }
        });

        // Clears both picture sources and returns pic_up to the upload placeholder.
        // setImageResource(0) removes any Glide-loaded image so the placeholder background shows
        // through.
        pic_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                picFile = null;
                pic_up.setImageResource(0);
                pic_up.setBackgroundResource(R.drawable.upload_pic);
                picUrl = "";
                pic_close.setVisibility(View.GONE);
            }
        });

        // Shows the accepted-proof rules as an HTML string through DiaUtils.showZizhiRule.
        wenhao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                String s = "<p>\n" +
                        "    <span style=\"font-size: 14px;\">仅提供以下资质证明有效</span><br/>\n" +
                        "</p>\n" +
                        "<p>\n" +
                        "    <span style=\"font-size: 14px;\">1、税务局出具的准予登记增值税一般纳税人的《税务事项通知书》；</span>\n" +
                        "</p>\n" +
                        "<p>\n" +
                        "    <span style=\"font-size: 14px;\">2、带增值税一般纳税人戳记的税务登记证副本；</span>\n" +
                        "</p>\n" +
                        "<p>\n" +
                        "    <span style=\"font-size: 14px;\">3、当月开出增值税一般纳税人发票复印件盖公章；</span>\n" +
                        "</p>\n" +
                        "<p>\n" +
                        "    <span style=\"font-size: 14px;\">4、电子税务局网站显示“增值税一般纳税人资格”截图打印件盖公章。(登录国税局网站，查询企业登记信息或者资格认定，截图必须显示网站地址)</span>\n" +
                        "</p>\n" +
                        "<p>\n" +
                        "    <span style=\"font-size: 14px;\">&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;&nbsp;</span>\n" +
                        "</p>\n" +
                        "<p>\n" +
                        "    <span style=\"font-size: 14px;\"></span><br/>\n" +
                        "</p>";
                DiaUtils.showZizhiRule(EPQualificationActivity.this, s);
            }
        });
        // The bank comes back from ChooseBankActivity as request 23 (see onActivityResult).
        bankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(EPQualificationActivity.this, ChooseBankActivity.class), 23);
            }
        });
        // The address field is filled from the city picker on click rather than only by typing. A
        // pick overwrites the text with the chosen city name.
        addressEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCity();
            }
        });
        // A TextView marquee only scrolls while it is selected or focused, so both are set. A
        // repeat limit of -1 makes it scroll indefinitely, which lets a long rejection remark in
        // tipTv be read in full.
        tipTv.setFocusable(true);
        tipTv.setFocusableInTouchMode(true);
        tipTv.setMarqueeRepeatLimit(-1);
        tipTv.setSelected(true);

        // Checks run in a fixed order and stop at the first failure with a toast. The picture
        // check accepts either source, and the agreement checkbox must be ticked. After the checks
        // pass, an empty picUrl means the picture is a local file that must be uploaded first. The
        // checks have already guaranteed that picFile is non-null on that branch.
        ep_q_comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (StringUtils.isEmpty(companyNameTv.getText().toString())) {
                    ToastUtils.showShort(EPQualificationActivity.this, "请输入企业名称");
                } else if (StringUtils.isEmpty(personCode.getText().toString())) {
                    ToastUtils.showShort(EPQualificationActivity.this, "请输入纳税人识别码");
                } else if (StringUtils.isEmpty(addressEt.getText().toString())) {
                    ToastUtils.showShort(EPQualificationActivity.this, "请选择注册地址");
                } else if (StringUtils.isEmpty(phoneET.getText().toString())) {
                    ToastUtils.showShort(EPQualificationActivity.this, "请输入注册电话");
                } else if (StringUtils.isEmpty(bankName.getText().toString())) {
                    ToastUtils.showShort(EPQualificationActivity.this, "请输入开户银行");
                } else if (StringUtils.isEmpty(account.getText().toString())) {
                    ToastUtils.showShort(EPQualificationActivity.this, "请输入银行账户");
                } else if (picFile == null && StringUtils.isEmpty(picUrl)) {
                    ToastUtils.showShort(EPQualificationActivity.this, "请添加一般纳税人证明图片");
                } else if (!cb.isChecked()) {
                    ToastUtils.showShort(EPQualificationActivity.this, "请阅读并同意《专票资质确认书》");
                } else if (StringUtils.isEmpty(picUrl)) {

                    // The progress is started by hand because the token request's callback does
                    // not start it. Every path after this must end it. A failed token request and
                    // the upload fail callback end it, and on success the submit request's own
                    // onFinish ends it.
                    onProgressStart();

                    // Requests upload credentials from Api.BaseUrl + "getStsToken". The response
                    // body, parsed as UploadFileUtil.UploadParam, is passed straight to upload
                    // together with picFile.
                    OkGo.<UploadFileUtil.UploadParam>post(Api.BaseUrl + "getStsToken").execute(new AesCallBack<UploadFileUtil.UploadParam>(context, false) {
                        @Override
                        public void onError(Response<UploadFileUtil.UploadParam> response) {
                            super.onError(response);
                            onProgressEnd();
                        }

                        @Override
                        public void onSuccess(Response<UploadFileUtil.UploadParam> response) {
                            super.onSuccess(response);
                            // A new UploadFileUtil is created for each submit attempt. Its
                            // callback delivers either the uploaded URL or an error string.
                            UploadFileUtil uploadUtil = new UploadFileUtil(context);
                            uploadUtil.upload(picFile, response.body(), new UploadFileUtil.CallBack() {


                                @Override
                                public void success(final String url) {

                                    // Posts the form with the URL just returned by the upload as
                                    // "pic". The field values are read from the views at this
                                    // moment, not when submit was tapped, so edits made during the
                                    // upload are included.
                                    OkGo.<List<String>>post(ApiUtils.entTaxLicense)
                                            .params("enterprise_name", companyNameTv.getText().toString())
                                            .params("tax_num", personCode.getText().toString())
                                            .params("register_address", addressEt.getText().toString())
                                            .params("register_tel", phoneET.getText().toString())
                                            .params("open_bank", bankName.getText().toString())
                                            .params("bank_card", account.getText().toString())
                                            .params("pic", url)
                                            .params("license_id", model == null ? "" : model.getTax_id())
                                            .execute(new AesCallBack<List<String>>(EPQualificationActivity.this, true) {
                                                @Override
                                                public void onStart(Request<List<String>, ? extends Request> request) {
                                                    super.onStart(request);
                                                    onProgressStart();
                                                }

                                                @Override
                                                public void onFinish() {
                                                    super.onFinish();
                                                    onProgressEnd();
                                                }

                                                @Override
                                                public void onSuccess(Response<List<String>> response) {

                                                    // After a successful submit the form is locked: the
                                                    // submit button, the arrows, the agreement row and
                                                    // the delete button are hidden, the six fields are
                                                    // disabled and the title becomes "认证中". This matches
                                                    // setData's status "0" branch, except that pic_up's
                                                    // background is left unchanged.
                                                    ep_q_comit.setVisibility(View.GONE);
                                                    getCenter_txt().setText("认证中");
                                                    arrow1.setVisibility(View.GONE);
                                                    arrow2.setVisibility(View.GONE);
                                                    arrow3.setVisibility(View.GONE);
                                                    arrow4.setVisibility(View.GONE);
                                                    arrow5.setVisibility(View.GONE);
                                                    arrow6.setVisibility(View.GONE);
                                                    xieyiLl.setVisibility(View.GONE);
                                                    pic_close.setVisibility(View.GONE);
                                                    companyNameTv.setEnabled(false);
                                                    personCode.setEnabled(false);
                                                    addressEt.setEnabled(false);
                                                    phoneET.setEnabled(false);
                                                    bankName.setEnabled(false);
                                                    account.setEnabled(false);
                                                }
                                            });
                                    // Logged right after the submit request is queued, before its
                                    // result is known.
                                    LogUtils.e("UPLOAD-SUCCESS " + url);
                                }

                                @Override
                                public void fail(String error) {
                                    // Ends the progress that was started by hand before the token
                                    // request, because the upload failure produces no submit
                                    // request whose onFinish would end it.
                                    onProgressEnd();
                                    ToastUtils.showShort(EPQualificationActivity.this, "图片上传失败，请稍后重试");

                                    LogUtils.e("UPLOAD-FAIL" + error);
                                }

                                @Override
                                public void progress(int progress) {

                                }
                            });
                        }
                    });


                } else {
                    // The picture is already on the server, either from setData or because
                    // chooseSuccess was never called since, so it is submitted as-is without an
                    // upload.
                    OkGo.<List<String>>post(ApiUtils.entTaxLicense)
                            .params("enterprise_name", companyNameTv.getText().toString())
                            .params("tax_num", personCode.getText().toString())
                            .params("register_address", addressEt.getText().toString())
                            .params("register_tel", phoneET.getText().toString())
                            .params("open_bank", bankName.getText().toString())
                            .params("bank_card", account.getText().toString())
                            .params("pic", picUrl)
                            .params("license_id", model == null ? "" : model.getTax_id())
                            .execute(new AesCallBack<List<String>>(EPQualificationActivity.this, true) {
                                @Override
                                public void onStart(Request<List<String>, ? extends Request> request) {
                                    super.onStart(request);
                                    onProgressStart();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    onProgressEnd();
                                }

                                @Override
                                public void onSuccess(Response<List<String>> response) {

                                    ep_q_comit.setVisibility(View.GONE);
                                    getCenter_txt().setText("认证中");
                                    arrow1.setVisibility(View.GONE);
                                    arrow2.setVisibility(View.GONE);
                                    arrow3.setVisibility(View.GONE);
                                    arrow4.setVisibility(View.GONE);
                                    arrow5.setVisibility(View.GONE);
                                    arrow6.setVisibility(View.GONE);
                                    xieyiLl.setVisibility(View.GONE);
                                    pic_close.setVisibility(View.GONE);
                                    companyNameTv.setEnabled(false);
                                    personCode.setEnabled(false);
                                    addressEt.setEnabled(false);
                                    phoneET.setEnabled(false);
                                    bankName.setEnabled(false);
                                    account.setEnabled(false);
                                }
                            });
                }


            }
        });

        tv_protocolOwner_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EPQualificationActivity.this, QualificationTipActivity.class));
            }
        });
    }

    /**
     * Requires a non-null model whose getStatus() is non-null, since equals is called on it. "0"
     * locks everything under the "认证中" title. "1" keeps the form editable with a "重新提交" button.
     * Any other value, for example "2", takes the last branch: it shows the title "认证失败" and shows
     * the server remark in tipTv when one is present.
     */
    void setData() {

        if (model.getStatus().equals("0")) {
            getCenter_txt().setText("认证中");
            companyNameTv.setEnabled(false);
            personCode.setEnabled(false);
            addressEt.setEnabled(false);
            phoneET.setEnabled(false);
            bankName.setEnabled(false);
            account.setEnabled(false);
            arrow1.setVisibility(View.GONE);
            arrow2.setVisibility(View.GONE);
            arrow3.setVisibility(View.GONE);
            arrow4.setVisibility(View.GONE);
            arrow5.setVisibility(View.GONE);
            arrow6.setVisibility(View.GONE);
            pic_close.setVisibility(View.GONE);
            ep_q_comit.setVisibility(View.GONE);
            xieyiLl.setVisibility(View.GONE);
            // Removes the upload placeholder so that only the loaded picture shows, since a locked
            // record cannot change it.
            pic_up.setBackgroundResource(0);
        } else if (model.getStatus().equals("1")) {
            getCenter_txt().setText("已认证");
            pic_close.setVisibility(View.VISIBLE);
            ep_q_comit.setText("重新提交");
            pic_up.setBackgroundResource(0);
        } else {
            getCenter_txt().setText("认证失败");
            pic_close.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(model.getRemark())) {
                tipTv.setVisibility(View.VISIBLE);
                tipTv.setText(model.getRemark());
            }
            ep_q_comit.setText("提交审核");
            // Restores the placeholder. If the record has a picture URL, the Glide load further
            // down still draws that picture over it.
            pic_up.setImageResource(0);
            pic_up.setBackgroundResource(R.drawable.upload_pic);
        }

        // Fields are filled for every status after the branch-specific locking, so even a locked
        // form shows the stored values.
        license_id = model.getTax_id();
        // Taking picUrl from the server means resubmitting without touching the picture goes
        // through the direct-post path, with no upload.
        picUrl = model.getPic();
        companyNameTv.setText(model.getEnterprise_name());
        personCode.setText(model.getTax_num());
        addressEt.setText(model.getRegister_address());
        phoneET.setText(model.getRegister_tel());
        bankName.setText(model.getOpen_bank());
        account.setText(model.getBank_card());

        // The image is loaded only when the record carries a URL. Otherwise pic_up keeps whatever
        // the status branch set.
        if (!StringUtils.isEmpty(picUrl)) {
            GlideHelper.displayImage(EPQualificationActivity.this, picUrl, pic_up);
        }

    }


    /**
     * Every exit returns RESULT_OK. This includes the close after a failed load, so the caller
     * always sees a successful result.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Written by the asynchronous location callback in chooseCity and read 200 ms later by the
     * picker. If no fix has arrived by then, it is null or still holds the result of an earlier
     * call.
     */
    LocatedCity city = null;//地址

    /**
     * Starts a location request and, after a fixed 200 ms delay, opens the city picker with
     * whatever located city is available at that moment.
     */
    private void chooseCity() {
        BdLocationUtil.getInstance().requestLocation(EPQualificationActivity.this, new BdLocationUtil.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                String cityName = location.getCity();
                if (!StringUtils.isEmpty(cityName)) {
                    // The "市" character is removed from the located city name. The onLocate path
                    // below passes location.getCity() unchanged.
                    cityName = cityName.replace("市", "");
                }
                city = new LocatedCity(cityName, location.getAdCode(), location.getLatitude(), location.getLongitude());
            }
        });

        //延迟200毫秒，等待bdLocationListener获取位置信息
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // An empty hot-city list is passed, so the picker shows no hot cities.
                List<City> hotCities = new ArrayList<>();

                CityPicker.getInstance()
                        .setFragmentManager(getSupportFragmentManager())
                        .enableAnimation(true)
                        .setAnimationStyle(R.style.plugin_invoice_CustomAnim)
                        .setLocatedCity(city)
                        .setShowPriceCity(true)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // A position of -1 is ignored, so only a real pick changes the
                                // address text.
                                if (position != -1) {
                                    String name = data.getCity_name();
                                    addressEt.setText(name);
                                }
                            }

                            @Override
                            public void onLocate() {
                                // When asked to relocate, the picker gets a fresh location
                                // reported as LOCATE_SUCCESS. The local variable named city
                                // shadows the field, so the field keeps its older value.
                                BdLocationUtil.getInstance().requestLocation(EPQualificationActivity.this, new BdLocationUtil.MyLocationListener() {
                                    @Override
                                    public void myLocation(BDLocation location) {
                                        LocatedCity city = new LocatedCity(location.getCity(), location.getAdCode(), location.getLatitude(), location.getLongitude());
                                        CityPicker.getInstance().locateComplete(city, CityPicker.LOCATE_SUCCESS);
                                    }
                                });
                            }
                        })
                        .show();
            }
        }, 200);
    }

    /**
     * This screen has no presenter and uses the BaseActivity hooks directly.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 23 with RESULT_OK is handled. The returned Intent is expected to be
        // non-null and to carry the bank name under "name".
        if (resultCode == RESULT_OK && requestCode == 23) {
            bankName.setText(data.getStringExtra("name"));
        }
    }

    /**
     * Builds the camera, album and cancel sheet. Each option dismisses the sheet after acting, and
     * dismissal runs the listener that restores the window.
     */
    private void initPopupWindow() {
        upView = View.inflate(this, R.layout.plugin_invoice_upload_layout, null);
        TextView camera = upView.findViewById(R.id.up_camera);
        TextView xiangce = upView.findViewById(R.id.up_xiangce);
        TextView cancel = upView.findViewById(R.id.up_cancel);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera and album choices each launch the inherited picker and then close the
                // sheet. The album call asks for 1 picture.
                ChoosePicFromCamera(false);
                popupWindow.dismiss();
            }
        });
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoosePicFromLocal(false, 1);
                popupWindow.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        //弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 0.4 alpha while the popup is being built, before it is shown.
        // The dismiss listener below sets alpha back to 1.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        // Full width and content height, and the click handler shows it pinned to the bottom of
        // the screen.
        popupWindow = new PopupWindow(upView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setFocusable(true);

        //设置一个播放动画，过场效果
        popupWindow.setAnimationStyle(R.style.plugin_invoice_MyDialogAnimation);

        // Runs on every dismissal path, including option clicks, cancel and outside touches
        // allowed by setFocusable, so the dimming is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //消失的时候更改透明度，恢复原来的透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * This is the entry point for a newly chosen local picture. Clearing picUrl makes the local
     * file the one that is previewed and uploaded.
     */
    @Override
    protected void chooseSuccess(File file) {
        super.chooseSuccess(file);
        picUrl = "";
        picFile = file;
        // A picture now exists, so the delete button is shown. The next pic_up tap previews the
        // file instead of reopening the popup.
        pic_close.setVisibility(View.VISIBLE);
        GlideHelper.displayImage(EPQualificationActivity.this, picFile, pic_up);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // 隐藏键盘
        View view = activity.getCurrentFocus(); // 拿到焦点
        if (view != null) { // 有焦点视图时才处理
            // Hides the keyboard using the focused view's window token, so the bottom popup is not
            // covered by it.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            //输入法服务 InputMethodManager
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            //隐藏软键盘
        }
    }


}
