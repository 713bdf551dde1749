/*
 * Shows a pull-to-refresh list of carriers fetched from ApiUtils.invoiceCarrier, and opens
 * InvoiceOrderActivity with the carrier_id of the tapped row. initView sets up the list, the
 * refresh header and the search bar, then starts the first fetch. getListData posts the request
 * and, on success, replaces the rows and closes the refresh header. The adapter is built over
 * totalList, and the click handler looks rows up in totalList by adapter position, so the two must
 * hold the same rows. Tapping the search bar opens CyrSearchActivity.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.model.CarrierModel;

public class SelectCyrActivity extends BaseActivity {

    private String status;
    private int index;
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @BindView(R.id.superRefresh)
    SmartRefreshLayout superRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private InvoiceTypeListAdapter adapter;
    /**
     * Holds the rows shown by the adapter; each successful fetch clears it and refills it.
     */
    private List<CarrierModel.CarrierModelItem> totalList = new ArrayList<>();
    private int curPage = 1;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_select_cyr_layout;
    }

    @Override
    public void initView() {
        getLeft_img(true);
        getCenter_txt().setText("选择承运人");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The click handler below reads totalList.get(position), which names the tapped carrier
        // only while this list and the adapter's rows stay in step.
        adapter = new InvoiceTypeListAdapter(R.layout.plugin_invoice_type_layout, totalList);
        recycler.setAdapter(adapter);

        // setEmptyView with a layout id inflates into the bound RecyclerView, so the adapter must
        // be bound before the empty view is set.
        adapter.bindToRecyclerView(recycler);
        adapter.setEmptyView(R.layout.plugin_invoice_empty_tv);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                startActivity(new Intent(context, InvoiceOrderActivity.class).putExtra("carrier_id", totalList.get(position).getCarrier_id()));
            }
        });

        // Load-more stays off because one request returns the whole list. Content gestures are
        // blocked during loading and refreshing, so a row cannot be tapped while the list is being
        // replaced.
        superRefresh.setEnableLoadMore(false);
        superRefresh.setEnableFooterFollowWhenLoadFinished(true);
        superRefresh.setEnableLoadMoreWhenContentNotFull(false);
        superRefresh.setDisableContentWhenLoading(true);
        superRefresh.setDisableContentWhenRefresh(true);// 是否在刷新的时候禁止内容的一切手势操作（默认false）
        superRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any no-more-data state and shows the progress indicator before
                // refetching; onSuccess and onError both end the indicator and close the header.
                refreshLayout.setNoMoreData(false);
                curPage = 1;
                onProgressStart();
                getListData();
            }
        });

        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CyrSearchActivity.class);
                startActivity(intent);
            }
        });

        // The first load runs without the header being pulled, so no refresh animation shows.
        getListData();
    }


    public void getListData() {
        // Always asks for page 1 with a page size of 999, so every carrier is meant to arrive in
        // one response.
        OkGo.<CarrierModel>post(ApiUtils.invoiceCarrier)
                .params("page", 1)
                .params("pageSize", "999")
                .execute(new AesCallBack<CarrierModel>(context, false) {
                    @Override
                    public void onSuccess(Response<CarrierModel> response) {
                        onProgressEnd();
                        // Clearing totalList before addData makes a refresh replace the rows
                        // instead of appending to them.
                        totalList.clear();
                        adapter.addData(response.body().getList());
                        adapter.notifyDataSetChanged();
                        // A delay of 0 closes the header at once and marks the refresh as
                        // successful; onError passes false instead.
                        superRefresh.finishRefresh(0);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<CarrierModel> response) {
                        super.onError(response);
                        // On failure the progress indicator is hidden and the refresh header
                        // closed; rows from an earlier load stay on screen.
                        onProgressEnd();
                        superRefresh.finishRefresh(false);
                    }
                });
    }


    class InvoiceTypeListAdapter extends BaseQuickAdapter<CarrierModel.CarrierModelItem, BaseViewHolder> {

        public InvoiceTypeListAdapter(int layoutResId, @Nullable List<CarrierModel.CarrierModelItem> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row with the enterprise name, the contact name, and the mobile after the phone
         * label. When the contact name is empty, a fixed placeholder label is shown instead. A
         * null mobile shows as "null" because of string concatenation.
         */
        @Override
        protected void convert(BaseViewHolder helper, CarrierModel.CarrierModelItem itemData) {
            TextView name = helper.getView(R.id.name);
            TextView phone_num = helper.getView(R.id.phone_num);
            TextView contact = helper.getView(R.id.contact);

            name.setText(itemData.getEnterprise_name());
            if (StringUtils.isEmpty(itemData.getName())) {
                contact.setText("联系人：货运宝用户");
            } else {
                contact.setText("联系人：" + itemData.getName());
            }
            phone_num.setText("电话：" + itemData.getMobile());
        }
    }
}
