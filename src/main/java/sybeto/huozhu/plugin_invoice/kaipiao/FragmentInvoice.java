/*
 * Shows one tab of carriers. The "index" argument chooses which carrier type is kept from the
 * shared carrier list. loadData reads that argument and starts the request, and the response
 * replaces the rows of the adapter built in initView. Tapping a row opens InvoiceOrderActivity
 * with that carrier's id. Pull-to-refresh reloads this tab and also calls getListData on the
 * hosting activity.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import sybeto.huozhu.core.BaseFragment;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.model.CarrierModel;

public class FragmentInvoice extends BaseFragment {

    @BindView(R.id.superRefresh)
    SmartRefreshLayout superRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Backing list of the adapter. Click positions index straight into it, so it must stay the
     * same instance.
     */
    private List<CarrierModel.CarrierModelItem> totalList = new ArrayList<>();
    /**
     * Tab selector: 0 keeps type "2", 1 keeps type "1", and any other value keeps type "3".
     */
    private int index;
    private String status;
    private int curPage = 1;
    private InvoiceTypeListAdapter adapter;

    @Override
    public int getResId() {
        return R.layout.fragment_invoice_type;
    }

    /**
     * Stores the index in the arguments, so it can be read again when loadData runs.
     */
    public static Fragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        FragmentInvoice fragment = new FragmentInvoice();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Read before the request so the filter in onSuccess uses this tab's index.
        index = getArguments().getInt("index");
        onProgressStart();
        getListData();
    }

    private void getListData() {
        // Posts with no paging parameters, so each call returns the whole carrier list, which is
        // then filtered on the client.
        OkGo.<CarrierModel>post(ApiUtils.invoiceCarrier).execute(new AesCallBack<CarrierModel>(getContext(), false) {
            @Override
            public void onSuccess(Response<CarrierModel> response) {
                onProgressEnd();
                // Keeps the response's carriers of this tab's kind; they replace the earlier rows.
                List<CarrierModel.CarrierModelItem> kind = new ArrayList<>();
                // For example, with index 1 and a response of types 2, 1, 1, 3, the two type "1"
                // carriers are kept.
                for (int i = 0; i < response.body().getList().size(); i++) {
                    if (index == 0) {
                        if (response.body().getList().get(i).getType().equals("2")) {
                            kind.add(response.body().getList().get(i));
                        }
                    } else if (index == 1) {
                        if (response.body().getList().get(i).getType().equals("1")) {
                            kind.add(response.body().getList().get(i));
                        }
                    } else {
                        if (response.body().getList().get(i).getType().equals("3")) {
                            kind.add(response.body().getList().get(i));
                        }
                    }
                }
                // The list is cleared before addData, so each response replaces the rows instead
                // of appending to them.
                totalList.clear();
                adapter.addData(kind);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<CarrierModel> response) {
                super.onError(response);
                onProgressEnd();
                // On failure the spinner is hidden and any load-more in progress is ended as
                // failed.
                superRefresh.finishLoadMore(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the refresh header always closes.
                superRefresh.finishRefresh(0);
            }
        });
    }


    @Override
    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InvoiceTypeListAdapter(R.layout.plugin_invoice_type_layout, totalList);
        recycler.setAdapter(adapter);
        adapter.bindToRecyclerView(recycler);
        adapter.setEmptyView(R.layout.plugin_invoice_empty_view1);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter has no header, so position maps directly onto totalList.
                startActivity(new Intent(getActivity(), InvoiceOrderActivity.class).putExtra("carrier_id",
                        totalList.get(position).getCarrier_id()));
            }
        });
        //下拉刷新，上滑加载
        superRefresh.setEnableLoadMore(true);
        superRefresh.setEnableFooterFollowWhenLoadFinished(true);
        superRefresh.setEnableLoadMoreWhenContentNotFull(false);
        // Touches on the list are blocked while a load or refresh is running.
        superRefresh.setDisableContentWhenLoading(true);
        superRefresh.setDisableContentWhenRefresh(true);
        superRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setNoMoreData(false);
                curPage = 1;
                onProgressStart();
                getListData();
                ((OpenTypeActivity) getActivity()).getListData();
                // Closes the header right away, without waiting for the response; onFinish closes
                // it again when the request ends.
                superRefresh.finishRefresh(0);
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    class InvoiceTypeListAdapter extends BaseQuickAdapter<CarrierModel.CarrierModelItem, BaseViewHolder> {

        public InvoiceTypeListAdapter(int layoutResId, @Nullable List<CarrierModel.CarrierModelItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarrierModel.CarrierModelItem item) {
            TextView name = helper.getView(R.id.name);
            TextView phoneNum = helper.getView(R.id.phone_num);
            TextView contact = helper.getView(R.id.contact);
            name.setText(item.getEnterprise_name());
            // When a carrier has no contact name, a fixed placeholder label is shown instead.
            if (StringUtils.isEmpty(item.getName())) {
                contact.setText("货运宝用户");
            } else {
                contact.setText(item.getName());
            }
            phoneNum.setText(item.getMobile());
        }
    }

}
