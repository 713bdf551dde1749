/*
 * Shows a server list of orders that can be invoiced, five per page, lets the user pick orders one
 * by one or all at once, and passes the chosen order codes and their total to
 * OpenAnInvoiceActivity. initView picks the endpoint from the intent extras and wires the refresh
 * layout, the adapter, the 下一步 button and the 全选 box, while getData fetches the current page into
 * myOrderModels, the list the adapter shows. The selection lives in each row's checked flag plus
 * codeString, allPrice and orderIdList, which row toggles, select-all and clearSelection all
 * rewrite. isAllChecked chooses between rebuilding the selection from loaded rows and editing the
 * server-supplied list one row at a time.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.didi.virtualapk.internal.LoadedPlugin;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.NoDoubleClickListener;
import sybeto.huozhu.core.utils.NoDoubleItemClickListener;
import sybeto.huozhu.core.utils.ScreenUtils;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.DiaUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.model.AllCarType;
import sybeto.huozhu.plugin_invoice.model.AllCheckModel;
import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;
import sybeto.huozhu.plugin_invoice.model.MyOrderModel;
import sybeto.huozhu.plugin_invoice.model.MyOrderModelOut;

public class InvoiceOrderActivity extends BaseActivity {
    private static final int start_details=0x16;
    @BindView(R.id.order_list_recycler)
    RecyclerView mOrderListRecycler;
    @BindView(R.id.mSwipeRefresh)
    SmartRefreshLayout mSwipeRefresh;
    /**
     * Built over myOrderModels itself, so addData and clear in getData change the same list the
     * row listeners index into.
     */
    BaseQuickAdapter<MyOrderModel,BaseViewHolder> adapter;
    /**
     * Rows loaded so far across all pages; each row's checked flag is the selection state its
     * checkbox shows again after recycling.
     */
    List<MyOrderModel> myOrderModels=new ArrayList<>();
    /**
     * Set once in initView: the trip endpoint when invoice_id is passed, the taxable-order
     * endpoint otherwise.
     */
    String url="";
    /**
     * -1 until page 1 has loaded, which the row checkbox checks rely on.
     */
    int cnt=-1;
    /**
     * Master 全选 box. Its click listener starts or ends select-all mode, while row listeners only
     * call setChecked on it, which changes the tick without running that click listener.
     */
    @BindView(R.id.invoice_order_cb)
    CheckBox allChecked;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.invoice_order_nex)
    TextView next;
    @BindView(R.id.invoice_order_price)
    TextView priceTv;
    /**
     * Server total for select-all, compared with allPrice when a row is checked again.
     */
    float allMoney=0;
    boolean firstOpen=true;
    /**
     * 1-based page sent to the server. onLoadMore raises it before fetching, and getData lowers it
     * again on an error or an empty page.
     */
    private int page=1;
    //全部订单id
    private String allOrderIds="";
    /**
     * Order codes chosen in select-all mode, filled from the server's comma-separated list and
     * then edited by row toggles; its size is the count on 下一步 in that mode.
     */
    private List<String> orderIdList=new ArrayList<>();
    /**
     * Set as soon as 全选 is ticked, before the server answers. It is cleared by unticking 全选, by a
     * refresh or by a failed select-all request, and is never cleared by a row toggle.
     */
    private boolean isAllChecked=false;
    /**
     * Empty unless a carrier_id extra is given; sent with both the list request and the select-all
     * request.
     */
    private String carrier_id="";
    /**
     * Comma-joined order codes with no trailing comma; empty means nothing is selected, and 下一步
     * refuses to go on then.
     */
    String codeString="";
    @Override
    public int getResId() {
        return R.layout.invoice_order_layout;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
/**
 * The invoice_id extra, sent as the invoice_id parameter of each list request; when it is not
 * empty the screen is a read-only trip list.
 */
String result="";
    /**
     * Loads plugin_orderlist through loadPlugin and, once it is loaded, starts that plugin's
     * details activity by explicit class name with the order code as extra_orderid. Both a row tap
     * and the row's right area come here.
     */
    private void startDetails(final String code) {
        loadPlugin("plugin_orderlist", new LoadPlugin() {
            @Override
            public void plugin(LoadedPlugin plugin) {
                Intent intent=new Intent();
                intent.setClassName("sybeto.huozhu.plugin_orderlist","sybeto.huozhu.plugin_orderlist.PluginOrderDetailsActivity");
                intent.putExtra("extra_orderid",code);
                startActivity(intent);
            }
        });
    }
    /**
     * Running total of the selected orders' money, sent as ALL_PRICE. Manual mode rebuilds it on
     * every toggle; select-all mode starts from the server total and adds or subtracts single
     * rows.
     */
    float allPrice;
    /**
     * Posts the current page and shows progress until onFinish. Page 1 replaces the rows, while
     * later pages are appended.
     */
    private void getData() {
        onProgressStart();
        // pageSize is fixed at "5", the same 5 the onError arithmetic divides by: with 12 rows
        // shown, (12 + 4) / 5 = 3, the page holding the last rows.
        OkGo.<MyOrderModelOut>post(url)
                .params("type", "")
                .params("pageSize", "5")
                .params("page", page)
                .params("invoice_id", result)
                .params("carrier_id", carrier_id)
                .execute(new AesCallBack<MyOrderModelOut>(InvoiceOrderActivity.this, false) {
                    @Override
                    public void onError(Response<MyOrderModelOut> response) {
                        super.onError(response);
                        if (adapter != null) {
                            // Undoes the page++ from onLoadMore so a retry asks for the same page. A
                            // failed page 1 keeps the rows shown, so page goes back to their last
                            // page (at least 1).
                            page = page == 1 ? Math.max(1, (myOrderModels.size() + 4) / 5) : page - 1;
                            mSwipeRefresh.finishLoadMore(false);
                            mSwipeRefresh.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the refresh header always closes
                        // and the progress started in getData always ends.
                        mSwipeRefresh.finishRefresh(0);
                        onProgressEnd();
                    }

                    @Override
                    public void onSuccess(Response<MyOrderModelOut> response) {
                        // cnt is read only from the first page, so later pages cannot change the
                        // total the row checkbox compares with.
                        if (page==1){
                            cnt=response.body().getCnt();
                        }
                        LogUtils.e("cnt=="+cnt);
                        if (adapter != null) {
                            firstOpen=false;
                            if (page == 1) {
                                myOrderModels.clear();
                            }
                            // In select-all mode, newly paged rows arrive already ticked, so they
                            // agree with the server-supplied orderIdList.
                            for (int i = 0; i < response.body().getList().size(); i++) {
                                if (isAllChecked) {
                                    response.body().getList().get(i).setChecked(true);

                                }
                            }
                            // Appends to myOrderModels through the adapter; for page 1 the list
                            // was cleared just above, so the new rows replace the old ones.
                            adapter.addData(response.body().getList());
                            // An empty page stops further loading and steps page back, so after
                            // page 3 comes back empty page is 2 again, matching the rows shown.
                            if (response.body().getList().size() == 0) {
                                mSwipeRefresh.finishLoadMoreWithNoMoreData();
                                if (page != 1)
                                    page--;
                            } else {
                                mSwipeRefresh.finishLoadMore();
                            }

                        }
                    }
                });


    }

    @Override
    public void initView() {
        // Chooses the mode from the intent extras, configures paging, requests page 1, then builds
        // the adapter and the click handlers.
        getCenter_txt().setText("选择订单");
        // An invoice_id extra gives a read-only trip list: no bottom bar, and checkboxes hidden in
        // convert. Otherwise taxable orders are listed, filtered by carrier_id when one is given.
        if (getIntent() != null && getIntent().getSerializableExtra("invoice_id") != null) {
            result = getIntent().getStringExtra("invoice_id");
            bottomLayout.setVisibility(View.GONE);
            url = ApiUtils.entInvoiceInfoTrip;
            getCenter_txt().setText("发票行程");
        } else {
            if (getIntent() != null && getIntent().getSerializableExtra("carrier_id") != null) {
                bottomLayout.setVisibility(View.VISIBLE);
                url = ApiUtils.entTaxOrder;
                carrier_id = getIntent().getStringExtra("carrier_id");
            }else {
                bottomLayout.setVisibility(View.VISIBLE);
                url = ApiUtils.entTaxOrder;
            }
        }
        mSwipeRefresh.setEnableFooterFollowWhenLoadFinished(false);
        mSwipeRefresh.setDisableContentWhenLoading(false);//加载的时候不禁止内容的操作
        mSwipeRefresh.setDisableContentWhenRefresh(false);//刷新的时候不禁止内容的操作
        mSwipeRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        // Lets load-more start even when the rows do not fill the screen, which five-row pages
        // often won't.
        mSwipeRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; getData's error and empty-page paths undo it.
                page++;
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh leaves select-all mode, clears the selection as un-ticking 全选 does
                // and restarts at page 1, so new rows are not pre-checked.
                isAllChecked=false;
                allChecked.setChecked(false);
                clearSelection();
                page = 1;
                refreshLayout.setNoMoreData(false);//恢复上拉
                getData();
            }
        });
        // Issued before the adapter exists; the callbacks' adapter null checks guard a response
        // handled while it is still unset.
        getData();
        mOrderListRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MyOrderModel, BaseViewHolder>(R.layout.item_my_invoice_order, myOrderModels) {


            @Override
            protected void convert(final BaseViewHolder helper, final MyOrderModel item) {
                // Holds the row checkbox and the 代开 marker, whose visibility is set for every bind
                // because views are reused.
                final CheckBox cb = helper.getView(R.id.invoice_order_cb);
                ImageView daikai_iv= helper.getView(R.id.daikai_iv);
                // Checkboxes show only when no invoice_id was passed, which matches the bottom bar
                // shown in initView.
                if (!StringUtils.isEmpty(result)){
                    cb.setVisibility(View.GONE);
                }else {
                    cb.setVisibility(View.VISIBLE);
                }
                // daikai_iv is shown only for a tax rate of "3", the same field compared on 下一步.
                if ("3".equals(item.getTax_rate())){
                    daikai_iv.setVisibility(View.VISIBLE);
                }else {
                    daikai_iv.setVisibility(View.GONE);
                }
                final LinearLayout rightLl = helper.getView(R.id.invoice_order_right_ll);
                // Tapping the right area opens the order details; NoDoubleClickListener is used in
                // the same way as for the row tap.
                rightLl.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        startDetails(item.getOrder_code());
                    }
                });
                // 复用的视图仍挂着旧监听，先移除再回显选中状态
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(item.isChecked());
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        LogUtils.e("clicked me==");
                        LogUtils.e("position==" + helper.getAdapterPosition());
                        // With no header view added, the adapter position equals the index in
                        // myOrderModels, so the new state is stored on the row it belongs to.
                        myOrderModels.get(helper.getAdapterPosition()).setChecked(b);
                        //如果非全选按钮点击后的情况
                        if (!isAllChecked) {
                            LogUtils.e("position=b=" + b);
                            LogUtils.e("position=1=" + helper.getAdapterPosition());

                            // Manual mode rebuilds count, total and codes from every loaded row:
                            // rows A (100) and B (50) ticked give num 2, allPrice 150 and
                            // codeString "A,B,".
                            int num = 0;
                            allPrice = 0;
                            codeString = "";
                            for (MyOrderModel item : myOrderModels) {
                                if (item.isChecked()) {
                                    allPrice += item.getMoney();
                                    codeString = codeString + item.getOrder_code() + ",";
                                    num++;
                                }
                            }
                            // Strips the trailing comma, turning "A,B," into "A,B"; an empty
                            // string stays empty.
                            if (codeString.contains(",")) {
                                codeString = codeString.substring(0, codeString.lastIndexOf(","));
                            }
                            if (num > 0) {
                                next.setText("下一步(" + num + ")");
                            } else {
                                next.setText("下一步");
                            }
                            priceTv.setText("开票金额总计" + StringUtils.getTwoDotString(allPrice) + "元");
                            // Compares the tick count with the server count: with cnt 3 and three
                            // rows ticked the master box shows ticked, but setChecked leaves
                            // isAllChecked false, so the selection stays manual. The num <= 0
                            // branch is reached only while cnt is -1.
                            if (num >= cnt && cnt != -1) {
                                LogUtils.e("num==" +num+",cnt=="+cnt);
                                allChecked.setChecked(true);
                            }else if (num < cnt && cnt != -1) {
                                allChecked.setChecked(false);
                            }else if (num <= 0) {
                                allChecked.setChecked(false);
                            }
                            LogUtils.e("codeString==" + codeString);
                        }
                        // Select-all mode edits orderIdList and allPrice for this row alone
                        // instead of rescanning loaded rows, since the list can hold codes not yet
                        // paged in.
                        if (isAllChecked) {
                            LogUtils.e("allp===" + allPrice);
                            // Unticking removes the first matching code and subtracts its money
                            // only if the code was found. The master box is unticked by
                            // setChecked, so isAllChecked stays true and later toggles keep using
                            // this path.
                            if (!b) {
                                allChecked.setChecked(false);

                                for (int i = 0; i < orderIdList.size(); i++) {
                                    if (orderIdList.get(i).equals(item.getOrder_code())) {
                                        orderIdList.remove(i);
                                        allPrice -= item.getMoney();

                                        break;
                                    }
                                }
                            } else {
                                // A code already in the list is not added again, so ticking a row
                                // twice cannot count its money twice.
                                boolean ishave = false;
                                for (int i = 0; i < orderIdList.size(); i++) {
                                    if (orderIdList.get(i).equals(item.getOrder_code())) {
                                        ishave = true;
                                        break;
                                    }
                                }
                                LogUtils.e("ishave===" + ishave);
                                if (!ishave) {
                                    orderIdList.add(item.getOrder_code());
                                    allPrice += item.getMoney();
                                }
                                LogUtils.e("allp===2=" + allPrice);

                                // The master box is re-checked only once the running total reaches
                                // the server total, allMoney, captured by select-all.
                                if (allPrice >= allMoney) {
                                    allChecked.setChecked(true);
                                }
                            }
                            // Count and codes come from orderIdList, not from loaded rows, so they
                            // still cover orders the user has not scrolled to.
                            next.setText("下一步(" + orderIdList.size() + ")");
                            priceTv.setText("开票金额总计" + StringUtils.getTwoDotString(allPrice) + "元");
                            codeString = "";
                            for (int i = 0; i < orderIdList.size(); i++) {
                                codeString = codeString + orderIdList.get(i) + ",";
                            }
                            if (codeString.contains(",")) {
                                codeString = codeString.substring(0, codeString.lastIndexOf(","));
                            }
                        }

                    }
                });
                TextView type = helper.getView(R.id.order_car_type);
                // Car type id turned into a display name by AllCarType.
                String car = AllCarType.getNameByIdSimple(mContext, item.getCar_type());
                type.setText(car);

                TextView start_city = helper.getView(R.id.start_city);
                TextView end_city = helper.getView(R.id.end_city);

                TextView start_address = helper.getView(R.id.start_address);
                TextView end_address = helper.getView(R.id.end_address);

                start_city.setText(item.getStartCity());
                end_city.setText(item.getEndCity());
                start_address.setText(item.getStartAddress());
                end_address.setText(item.getEndAddress());

                TextView duo = helper.getView(R.id.is_duo);
                // The 多 marker shows only when the order has more than two cities, such as a route
                // of three.
                if (item.getCity().size() <= 2) {
                    duo.setVisibility(View.GONE);
                } else {
                    duo.setVisibility(View.VISIBLE);
                }

                TextView time = helper.getView(R.id.order_time);
                time.setText(item.getCreate_time());


                TextView price = helper.getView(R.id.order_list_price);
                price.setText(item.getMyPrice());

                TextView danwei = helper.getView(R.id.danwei);

                // The unit label is hidden when the price text is "议价".
                if (item.getMyPrice().equals("议价")) {
                    danwei.setVisibility(View.GONE);
                } else {
                    danwei.setVisibility(View.VISIBLE);
                }

                TextView orderId = helper.getView(R.id.order_id);
                orderId.setText("订单号：#" + item.getOrder_code());
            }
        };
        adapter.bindToRecyclerView(mOrderListRecycler);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void OnNoDoubleItemClickListener(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while no rows are loaded, and also ignores negative positions.
                if (myOrderModels.size() ==0)
                    return;
                if (position >= 0)
                    startDetails(myOrderModels.get(position).getOrder_code());
            }
        });
        next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty codeString means no order is selected, in either mode.
                if (StringUtils.isEmpty(codeString)) {
                    ToastUtils.showShort(InvoiceOrderActivity.this, "请选择需开票订单");
                    return;
                }
                // Account type from shared preferences, "1" when unset; type "5" adds the tax-rate
                // check and the qualification check below.
                String type= (String) SharedPreferencesUtil.getData(context,"type","1");
                // In manual mode for type "5", every ticked loaded row must share the first ticked
                // row's tax rate: rates "3", "3" and "6" stop with a toast. Select-all mode skips
                // this check.
                if (!isAllChecked&&type.equals("5")){
                    String taxRate="";
                    LogUtils.e("myOrderModels.size()=="+myOrderModels.size());
                    for (MyOrderModel item:myOrderModels){
                        if (item.isChecked()) {
                            if (StringUtils.isEmpty(taxRate)){
                                taxRate=item.getTax_rate();
                            }else{
                                if (!item.getTax_rate().equals(taxRate)) {
                                    ToastUtils.showShort(InvoiceOrderActivity.this,"请选择相同类型的订单");
                                    return;
                                }
                            }
                        }

                    }
                }
                // Type "5" first fetches up to 1000 qualifications with status "1" and opens the
                // invoice form only when the body's status is "1"; otherwise DiaUtils shows the
                // qualification tip with that body.
                if (type.equals("5")){
                    OkGo.<EPQualificationListModel>post(ApiUtils.entTaxInfo)
                            .params("page", "")
                            .params("pageSize", "1000")
                            .params("status", "1")
                            .execute(new AesCallBack<EPQualificationListModel>(InvoiceOrderActivity.this,false) {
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
                                    if (response.body()!=null&&response.body().getStatus().equals("1")){
                                        Intent intent=new Intent(InvoiceOrderActivity.this,OpenAnInvoiceActivity.class);
                                        intent.putExtra(OpenAnInvoiceActivity.ALL_PRICE,allPrice);
                                        intent.putExtra(OpenAnInvoiceActivity.CODE_STRING,codeString);
                                        startActivity(intent);
                                    }else {
                                        //资质界面
                                        DiaUtils.showZPTip(InvoiceOrderActivity.this,response.body());
                                    }
                                }
                            });

                }else {
                    // Other account types go straight to the invoice form with the current total
                    // and codes.
                    Intent intent=new Intent(InvoiceOrderActivity.this,OpenAnInvoiceActivity.class);
                    intent.putExtra(OpenAnInvoiceActivity.ALL_PRICE,allPrice);
                    intent.putExtra(OpenAnInvoiceActivity.CODE_STRING,codeString);
                    startActivity(intent);
                    LogUtils.e("codeString=="+codeString);
                }

            }
        });
        allChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read inside the click, after the box has already toggled, so b is the new state;
                // isAllChecked follows it at once, before the server answers.
                final boolean b=allChecked.isChecked();
                isAllChecked=b;
                if (b){
                    // Asks the server for every selectable order for this carrier: their codes,
                    // count and total.
                    OkGo.<AllCheckModel>post(ApiUtils.allElection)
                            .params("carrier_id",carrier_id)
                            .execute(new AesCallBack<AllCheckModel>(InvoiceOrderActivity.this,false) {

                                @Override
                                public void onStart(Request<AllCheckModel, ? extends Request> request) {
                                    super.onStart(request);
                                    onProgressStart();

                                }

                                @Override
                                public void onError(Response<AllCheckModel> response) {
                                    // A failed request unticks the box and leaves select-all mode,
                                    // so row toggles go back to manual recounting.
                                    super.onError(response);
                                    allChecked.setChecked(false);
                                    isAllChecked=false;
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    onProgressEnd();
                                }

                                @Override
                                public void onSuccess(Response<AllCheckModel> response) {
                                    // The server total becomes both allMoney, the target that
                                    // re-ticks the master box, and allPrice, the running total;
                                    // every loaded row is ticked.
                                    allMoney=response.body().getTotal();
                                    for (MyOrderModel item:myOrderModels){
                                        item.setChecked(b);
                                    }
                                    adapter.notifyDataSetChanged();
                                    // "A,B,C" becomes [A, B, C]. It is wrapped in a new ArrayList
                                    // because Arrays.asList is fixed-size and row toggles remove
                                    // from this list. A single code goes into the existing list
                                    // after clearing it.
                                    if (response.body().getOrder_code().contains(",")){
                                        String[] array=response.body().getOrder_code().split(",");
                                        orderIdList=new ArrayList<String>(Arrays.asList(array));
                                    }else {
                                        orderIdList.clear();
                                        orderIdList.add(response.body().getOrder_code());
                                    }
                                    allOrderIds=response.body().getOrder_code();
                                    codeString=response.body().getOrder_code();
                                    allPrice=response.body().getTotal();
                                    priceTv.setText("开票金额总计"+response.body().getTotal()+"元");
                                    // A count of zero or less means nothing can be selected, so
                                    // the button shows no count and a toast says so.
                                    if (response.body().getCnt()<=0){
                                        next.setText("下一步");
                                        ToastUtils.showShort(InvoiceOrderActivity.this,"暂无可选订单");
                                    }else {
                                        next.setText("下一步("+response.body().getCnt()+")");
                                    }
                                }
                            });
                }else {
                    // Unticking 全选 drops the whole selection, not only the rows in view.
                    clearSelection();
                }

            }
        });
        // A 50dp blank footer view, leaving space below the last row.
        View v=new View(this);
        v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this,50)));
        adapter.addFooterView(v);
        page=1;
    }

    /**
     * Unticks every loaded row, zeros the total and empties every code holder. It leaves
     * isAllChecked alone, which its callers set themselves.
     */
    private void clearSelection() {
        for (MyOrderModel item:myOrderModels){
            item.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        priceTv.setText("开票金额总计0.00元");
        next.setText("下一步");
        allPrice=0;
        codeString="";
        allOrderIds="";
        orderIdList.clear();
    }
}
