/*
 * Shows a paged, refreshable list of invoices for one status value. newInstance puts that value
 * into the arguments. initView builds the adapter over invoiceModels, wires pull-to-refresh and
 * load-more, and requests page 1. getData posts status, a page size of 15 and page. Its callbacks
 * replace the list or append to it, and step page back after an error or an empty page. page is
 * shared by refresh, load-more, returning from the detail screen and becoming visible again. Each
 * of these sets page before calling getData.
 */
package sybeto.huozhu.plugin_invoice.record;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseFragment;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.NoDoubleItemClickListener;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.model.MyInvoiceModel;
import sybeto.huozhu.plugin_invoice.model.OutMyInvoiceModel;

public class InvoiceListFragment extends BaseFragment {


    /**
     * This is the request code for the detail screen. Any return that carries this code reloads
     * page 1, whatever its resultCode.
     */
    private static final int start_details = 22;
    @BindView(R.id.invoice_list_recycler)
    RecyclerView mInvoiceListRecycler;
    @BindView(R.id.mSwipeRefresh)
    SmartRefreshLayout mSwipeRefresh;
    /**
     * Built in initView. The success and error callbacks check it for null before touching the
     * list.
     */
    BaseQuickAdapter<MyInvoiceModel, BaseViewHolder> adapter;
    /**
     * This is the adapter's backing list. clear and adapter.addData change it directly, and item
     * clicks read their row from it by position.
     */
    List<MyInvoiceModel> invoiceModels = new ArrayList<>();
    /**
     * The status filter comes from the arguments and is sent as the "status" parameter.
     */
    private int index = 0;
    /**
     * Stays true until the first request finishes. Until then, setUserVisibleHint does not reload.
     */
    boolean firstOpen = true;
    /**
     * The one-based page that the next or current request asks for.
     */
    private int page = 1;


    @Override
    public int getResId() {
        return R.layout.fragment_invoice_list;
    }

    private void startDetails(String code, String invoice_id) {
        Intent intent = new Intent(getActivity(), InvoiceDetailActivity.class);
        intent.putExtra("invoice_num", code);
        intent.putExtra("invoice_id", invoice_id);
        // The screen is started for a result so that coming back from it triggers the reload in
        // onActivityResult.
        startActivityForResult(intent, start_details);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the no-more-data state lets load-more work again after the list is reset to
        // page 1.
        if (requestCode == start_details) {
            page = 1;
            mSwipeRefresh.setNoMoreData(false);
            getData();
        }
    }

    @Override
    public void initView() {

        mInvoiceListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new BaseQuickAdapter<MyInvoiceModel, BaseViewHolder>(R.layout.item_my_invoice, invoiceModels) {
            @Override
            protected void convert(BaseViewHolder helper, MyInvoiceModel item) {
                helper.setText(R.id.invoice_id, "发票代码:" + item.getInvoice_id());
                helper.setText(R.id.create_time, "开票时间:" + item.getCreate_time());

                // Each row shows the amount followed by a fixed currency suffix.
                helper.setText(R.id.money, item.getMoney() + "元");
                TextView type = helper.getView(R.id.type);
                // Type "1" gets one label, background and orange text. Every other type gets the
                // second style with blue text.
                if (item.getType().equals("1")) {
                    type.setText("电子");
                    type.setBackgroundResource(R.drawable.shapei_invoice_type_dianzi);
                    type.setTextColor(Color.parseColor("#FF6820"));
                } else {
                    type.setText("纸质");
                    type.setBackgroundResource(R.drawable.shapei_invoice_type_zhi);
                    type.setTextColor(Color.parseColor("#367BF7"));
                }
            }
        };
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so it has to
        // follow bindToRecyclerView.
        adapter.bindToRecyclerView(mInvoiceListRecycler);
        adapter.setEmptyView(R.layout.plugin_invoice_empty_view_iv);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void OnNoDoubleItemClickListener(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored when the list is empty or the position is negative.
                if (invoiceModels.size() != 0 && position >= 0) {
                    startDetails(invoiceModels.get(position).getInvoice_num(), invoiceModels.get(position).getInvoice_id());
                }
            }
        });

        // Arguments must exist, as newInstance provides them. Otherwise getArguments returns null
        // and this line throws.
        index = getArguments().getInt("index");
        mSwipeRefresh.setEnableFooterFollowWhenLoadFinished(false);
        mSwipeRefresh.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
        mSwipeRefresh.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
        mSwipeRefresh.setEnableLoadMore(true);
        // Load-more also triggers when the rows do not fill the screen, for example after a short
        // first page.
        mSwipeRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request. An error or an empty result steps it back, so
                // a failed load-more does not skip a page.
                page++;
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // A refresh starts over at page 1 and re-enables the footer that an earlier empty
                // page had turned off.
                refreshlayout.setNoMoreData(false);
                getData();
            }
        });

        // The first load of page 1 happens here, once the adapter and listeners are in place.
        page = 1;
        getData();
    }

    @Override
    protected void loadData() {

    }

    private void getData() {
        // The progress indicator starts before the request, and onFinish ends it for both success
        // and error.
        onProgressStart();
        // The fixed page size of 15 sent here is the same 15 used in the page arithmetic in
        // onError.
        OkGo.<OutMyInvoiceModel>post(ApiUtils.entInvoiceList)
                .params("status", index)
                .params("pageSize", "15")
                .params("page", page)
                .execute(new AesCallBack<OutMyInvoiceModel>(getActivity(), false) {

            @Override
            public void onStart(Request<OutMyInvoiceModel, ? extends Request> request) {
                super.onStart(request);

            }

            @Override
            public void onError(Response<OutMyInvoiceModel> response) {
                super.onError(response);

                // Stepping the page back makes the next load-more request the same page again. A
                // failed page 1 keeps the rows shown, so page goes back to their last page (at
                // least 1). Both finish calls end whichever gesture is active as failed.
                if (adapter != null) {
                    // For example, if page 1 fails with 31 rows shown, (31 + 14) / 15 gives 3.
                    // With no rows shown, max(1, 0) gives 1. If page 4 fails, page becomes 3.
                    page = page == 1 ? Math.max(1, (invoiceModels.size() + 14) / 15) : page - 1;
                    mSwipeRefresh.finishLoadMore(false);
                    mSwipeRefresh.finishRefresh(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends any refresh animation with no delay for every outcome, after onSuccess or
                // onError has already updated the list state.
                mSwipeRefresh.finishRefresh(0);
                onProgressEnd();
                // From here on, becoming visible again reloads the list.
                firstOpen = false;
            }

            @Override
            public void onSuccess(Response<OutMyInvoiceModel> response) {

                if (adapter != null) {
                    // Page 1 replaces the list and later pages append. addData writes into
                    // invoiceModels, which backs the adapter.
                    if (page == 1) {
                        invoiceModels.clear();
                    }
                    adapter.addData(response.body().getList());

                    // An empty page turns off further load-more and steps page back. For example,
                    // if page 3 comes back empty, page becomes 2, and a later load-more after a
                    // refresh starts again from there. Page 1 stays at 1.
                    if (response.body().getList().size() == 0) {
                        mSwipeRefresh.finishLoadMoreWithNoMoreData();
                        if (page != 1) {
                            page--;
                        }
                    } else {
                        // Any non-empty page ends load-more normally, even one with fewer than 15
                        // rows, so a further load-more can still be attempted.
                        mSwipeRefresh.finishLoadMore();
                    }
                }
            }


        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Stores index under "index", where initView reads it back.
     */
    public static InvoiceListFragment newInstance(int index) {

        Bundle args = new Bundle();
        InvoiceListFragment fragment = new InvoiceListFragment();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the first request has finished, each time the fragment becomes visible it resets to
        // page 1, clears no-more-data and reloads.
        if (!firstOpen) {
            if (isVisibleToUser) {
                page = 1;
                mSwipeRefresh.setNoMoreData(false);
                getData();
            }
        }

    }
}
