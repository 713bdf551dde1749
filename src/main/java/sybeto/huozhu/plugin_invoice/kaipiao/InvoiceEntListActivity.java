/*
 * Shows a paged list of CarrierModel items, each row with an enterprise name and a total amount,
 * and supports pull-to-refresh and load-more. initView sets up the refresh layout, the adapter and
 * the row click handler, then loads the first page. getData posts the current page number with a
 * page size of 20, and its callback replaces the rows on page 1 and appends them otherwise. The
 * shared field page goes up on load-more, resets to 1 on refresh, and steps back when a request
 * fails or returns an empty list.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.model.CarrierModel;

public class InvoiceEntListActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.mSwipeRefresh)
    RefreshLayout mSwipeRefresh;


    @Override
    public int getResId() {
        return R.layout.plugin_invoice_ent_list_layout;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("开具发票");


        mSwipeRefresh.setEnableAutoLoadMore(true);
        mSwipeRefresh.setEnableLoadMore(true);
        // This lets a first page too short to fill the screen still trigger loading the next page.
        mSwipeRefresh.setEnableLoadMoreWhenContentNotFull(true);

        mSwipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });

        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // This clears the flag set by finishLoadMoreWithNoMoreData, so load-more works
                // again after a refresh.
                refreshlayout.setNoMoreData(false);
                page = 1;
                getData();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps itemList as its data list, so itemList and the adapter's rows stay the
        // same list.
        recycler.setAdapter(adapter = new BaseQuickAdapter<CarrierModel.CarrierModelItem, BaseViewHolder>(R.layout.invite_ent_item_item_layout, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, CarrierModel.CarrierModelItem item) {
                TextView name = helper.getView(R.id.name);
                TextView money = helper.getView(R.id.money);

                name.setText(item.getEnterprise_name());
                money.setText("总金额:" + item.getTotal() + "元");

            }
        });


        adapter.bindToRecyclerView(recycler);
        adapter.setEmptyView(R.layout.plugin_invoice_empty_view1);



        getData();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes itemList directly, which holds because the adapter shows
                // that same list.
                startActivity(new Intent(InvoiceEntListActivity.this, InvoiceOrderActivity.class).putExtra("carrier_id", itemList.get(position).getCarrier_id()));
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    List<CarrierModel.CarrierModelItem> itemList = new ArrayList<>();
    private BaseQuickAdapter<CarrierModel.CarrierModelItem, BaseViewHolder> adapter;
    /**
     * This is the 1-based page number sent to the server, and every page holds 20 rows.
     */
    int page = 1;



    /**
     * Each call shows the progress indicator, which onFinish hides again whether the request
     * succeeds or fails.
     */
    private void getData() {
        onProgressStart();

        OkGo.<CarrierModel>post(ApiUtils.invoiceCarrier)
                .params("page", page)
                .params("pageSize", "20")
                .execute(new AesCallBack<CarrierModel>(InvoiceEntListActivity.this, false) {
                    @Override
                    public void onError(Response<CarrierModel> response) {
                        super.onError(response);
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. A failed page 1 keeps the rows shown, so page goes back
                        // to their last page (at least 1).
                        page = page == 1 ? Math.max(1, (itemList.size() + 19) / 20) : page - 1;
                        if (adapter != null) {
                            mSwipeRefresh.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the refresh animation
                        // always stops here, with no delay.
                        mSwipeRefresh.finishRefresh(0);
                        onProgressEnd();
                    }

                    @Override
                    public void onSuccess(Response<CarrierModel> response) {
                        if (adapter != null) {
                            // On page 1 the old rows are cleared before addData, so a refresh
                            // replaces the list instead of appending to it.
                            if (page == 1) {
                                itemList.clear();
                            }
                            adapter.addData(response.body().getList());
                            if (response.body().getList().size() == 0) {
                                // This stops further auto load-more until a refresh resets the
                                // flag.
                                mSwipeRefresh.finishLoadMoreWithNoMoreData();
                                if (page != 1) {
                                    // Stepping back means the next load-more asks for this same
                                    // page number again, not one past it. For example, an empty
                                    // page 4 leaves page at 3, and the next load-more requests 4
                                    // again.
                                    page--;
                                }
                            } else {
                                mSwipeRefresh.finishLoadMore();
                            }
                        }
                    }
                });
    }


}
