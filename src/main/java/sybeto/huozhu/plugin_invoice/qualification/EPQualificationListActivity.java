/*
 * Shows a paged list of qualifications fetched from ApiUtils.entTaxList, 15 per page, inside a
 * pull-to-refresh layout. The field page holds the last page requested. initView and a refresh
 * reset it to 1, a load-more raises it, and getData posts it. The result replaces
 * qualificationModels for page 1 and is appended for later pages; the adapter displays that same
 * list. Failed loads, and empty pages after the first, step page back so the next load-more asks
 * again. Any RESULT_OK from the form reloads from page 1.
 */
package sybeto.huozhu.plugin_invoice.qualification;

import android.content.Intent;
import android.graphics.Color;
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

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.NoDoubleItemClickListener;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.DiaUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;
import sybeto.huozhu.plugin_invoice.model.OutEPQualificationListModel;

/**
 * 专票资质列表的界面
 *
 * Shows the paged list of special-invoice qualifications. Tapping a row edits it, a long press
 * deletes it, and the top-right image adds a new one.
 */
public class EPQualificationListActivity extends BaseActivity {
    @BindView(R.id.invoice_list_recycler)
    RecyclerView mInvoiceListRecycler;
    @BindView(R.id.mSwipeRefresh)
    SmartRefreshLayout mSwipeRefresh;
    /**
     * Given qualificationModels as its data, so clear, remove or addData on that list changes the
     * rows shown.
     */
    BaseQuickAdapter<EPQualificationListModel, BaseViewHolder> adapter;
    /**
     * Shared by the adapter, the click handlers and getData; positions from the adapter index
     * straight into it.
     */
    List<EPQualificationListModel> qualificationModels = new ArrayList<>();
    /**
     * Page number, 1-based, of the last page requested.
     */
    private int page = 1;

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_ep_q_list_layout;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("专票资质");
        getRight_img().setImageResource(2131165466);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same request code is used for editing; onActivityResult ignores the code and
                // looks only at the result.
                startActivityForResult(new Intent(EPQualificationListActivity.this, EPQualificationActivity.class),86);
            }
        });
        mInvoiceListRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<EPQualificationListModel, BaseViewHolder>(R.layout.plugin_invoice_ep_q_list_item_layout, qualificationModels) {
            @Override
            protected void convert(BaseViewHolder helper, EPQualificationListModel item) {
                TextView cName = helper.getView(R.id.c_name);
                TextView sta = helper.getView(R.id.sta);
                cName.setText(item.getEnterprise_name());
                // The colour is reset first because rows are recycled, and a row bound as rejected
                // would otherwise keep its red text.
                sta.setTextColor(Color.parseColor("#333333"));
                // Only "0", "1" and "2" set a label; any other status leaves the text as it was.
                switch (item.getStatus()) {
                    case "0":
                        sta.setText("认证中");
                        break;
                    case "1":
                        sta.setText("已认证");
                        break;
                    case "2":
                        sta.setTextColor(Color.parseColor("#FF1010"));
                        sta.setText("已拒绝");
                        break;
                    default:
                        break;
                }
            }
        };
        // The adapter is bound to the RecyclerView before the empty-view layout id is given, so
        // that layout can be inflated against it.
        adapter.bindToRecyclerView(mInvoiceListRecycler);
        adapter.setEmptyView(R.layout.plugin_invoice_empty_view1);
        adapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void OnNoDoubleItemClickListener(BaseQuickAdapter adapter, View view, int position) {
                // Guards against an empty list or a negative position before
                // qualificationModels.get is called.
                if (qualificationModels.size() == 0 || position < 0) {
                    return;
                } else {
                    Intent intent = new Intent(EPQualificationListActivity.this, EPQualificationActivity.class);
                    intent.putExtra("EPQualificationListModel", qualificationModels.get(position));
                    startActivityForResult(intent,86);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The status check and removal run inside the dialog callback, using the position
                // captured when the row was long-pressed.
                DiaUtils.delZizhiDia(EPQualificationListActivity.this, new DiaUtils.DiaCallBack() {
                    @Override
                    public void callBack(String content) {
                        // Rows with status "0" are refused with a toast, and no request is sent.
                        if(qualificationModels.get(position).getStatus().equals("0")){
                            ToastUtils.showShort(EPQualificationListActivity.this,"审核中的资质不能被删除");
                        }else {
                            // The object is captured here because the list may be reloaded before
                            // the response arrives; removal then matches by equals, not by index.
                            final EPQualificationListModel chosen = qualificationModels.get(position);
                            OkGo.<List<String>>post(ApiUtils.entTaxLicenseEdit)
                                    .params("license_id", qualificationModels.get(position).getTax_id())
                                    .execute(new AesCallBack<List<String>>(EPQualificationListActivity.this, true) {
                                        @Override
                                        public void onStart(Request<List<String>, ? extends Request> request) {
                                            super.onStart(request);
                                            // Each delete request opens the progress indicator
                                            // here, and onFinish closes it.
                                            onProgressStart();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            onProgressEnd();
                                        }

                                        @Override
                                        public void onSuccess(Response<List<String>> response) {
                                            // Removes the row that was held, wherever it is now.
                                            qualificationModels.remove(chosen);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    }
                });
                // Consumes the long press, so the row's click does not also open the form.
                return true;
            }
        });
        // Content stays touchable while loading. Load-more also works when the first page does not
        // fill the screen, so a short list can still ask for more.
        mSwipeRefresh.setEnableFooterFollowWhenLoadFinished(false);
        mSwipeRefresh.setDisableContentWhenLoading(false);
        mSwipeRefresh.setDisableContentWhenRefresh(false);
        mSwipeRefresh.setEnableLoadMore(true);
        mSwipeRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                // Clears the no-more-data state set after an empty page, so load-more works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                getData();
            }
        });
        // First load, always from page 1.
        page=1;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after an add or edit that returned RESULT_OK.
        if(resultCode == RESULT_OK){
            // Same reset as a pull-to-refresh: back to page 1, with the no-more-data state
            // cleared.
            page = 1;
            mSwipeRefresh.setNoMoreData(false);
            getData();
        }
    }

    private void getData() {
        // The progress indicator opened here is closed in onFinish, which runs on success and on
        // failure.
        onProgressStart();
        // Posts status "0", pageSize "15" and the current page. The 15 must match the divisor used
        // in onError.
        OkGo.<OutEPQualificationListModel>post(ApiUtils.entTaxList)
                .params("status", "0")
                .params("pageSize", "15")
                .params("page", page)
                .execute(new AesCallBack<OutEPQualificationListModel>(this, false) {
                    @Override
                    public void onStart(Request<OutEPQualificationListModel, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<OutEPQualificationListModel> response) {
                        super.onError(response);
                        if (adapter != null) {
                            // Steps page back so the next load-more asks for the same page again. A
                            // failed page 1 keeps the rows shown, so page goes back to their last
                            // page (at least 1).
                            page = page == 1 ? Math.max(1, (qualificationModels.size() + 14) / 15) : page - 1;
                            // Example for the page value set above: a failed refresh with 31 rows
                            // still shown gives (31+14)/15 = 3, so the next load-more requests
                            // page 4; with no rows, page stays 1.
                            mSwipeRefresh.finishLoadMore(false);
                            mSwipeRefresh.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the refresh header on every outcome, including after onError has
                        // already reported the refresh as failed.
                        mSwipeRefresh.finishRefresh(0);
                        onProgressEnd();
                    }

                    @Override
                    public void onSuccess(Response<OutEPQualificationListModel> response) {
                        // Results are applied only when the adapter exists.
                        if (adapter != null) {
                            if (page == 1) {
                                // A page-1 result replaces the rows; later pages are appended.
                                qualificationModels.clear();
                            }
                            adapter.addData(response.body().getList());
                            // An empty page marks the end of the list and steps page back, so it
                            // is not counted. For example, an empty page 3 sets page to 2, and a
                            // later load-more asks for page 3 again.
                            if (response.body().getList().size() == 0) {
                                mSwipeRefresh.finishLoadMoreWithNoMoreData();
                                if (page != 1) {
                                    page--;
                                }
                            } else {
                                // A non-empty page, even one shorter than 15, does not set
                                // no-more-data; the next load-more then receives the empty page.
                                mSwipeRefresh.finishLoadMore();
                            }
                        }
                    }
                });
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
