/*
 * Shows a pickable list of enterprises for an invoice screen and returns the chosen row to the
 * caller through setResult. The "invoice_type" extra picks the mode: one value loads qualification
 * entries with getZizhi (flag "0"), and any other value loads history titles with getHistory (flag
 * "1"). In history mode, an edit mode lets the user check rows and delete them through the ok
 * button. Both loaders fill epListModels, which is also the adapter's list. The flag, cbIsV,
 * selectId, num and ids fields are shared between the activity's listeners and the inner adapter's
 * row bindings.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import sybeto.huozhu.core.utils.NoDoubleClickListener;
import sybeto.huozhu.core.utils.ScreenUtils;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.model.EPListModel;
import sybeto.huozhu.plugin_invoice.model.OutEPListModel;

public class EnterpriseListActivity extends BaseActivity {
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.cb_allcheck)
    CheckBox cb_allcheck;

    @BindView(R.id.ok)
    TextView ok;

    @BindView(R.id.invoice_list_recycler)
    RecyclerView mInvoiceListRecycler;

    @BindView(R.id.mSwipeRefresh)
    SmartRefreshLayout mSwipeRefresh;

    /**
     * Inner, non-static adapter, so its row bindings read and write this activity's fields
     * directly.
     */
    EpListAdapter adapter;
    /**
     * Backing list of the adapter. Loaders, select-all, counting and the edit toggle all work on
     * this one instance, so it must never be reassigned.
     */
    List<EPListModel> epListModels = new ArrayList<>();
    /**
     * Only ever set to 1 in this class, so each successful load replaces the rows instead of
     * appending a page.
     */
    private int page = 1;
    /**
     * Number of checked rows. It is recomputed from scratch in each checkbox change.
     */
    int num = 0;
    /**
     * Comma-terminated ent_history_id values of checked rows, e.g. "12,15,". An empty value means
     * nothing is checked and blocks the delete request.
     */
    String ids = "";
    /**
     * Also chooses which loader a pull-to-refresh calls, which id is returned on a tap, and which
     * name a row shows.
     */
    String flag = "0";  //0是自己来的数据,1是历史

    /**
     * Id of the entry the caller currently has selected. The row whose id matches gets the
     * check-mark image.
     */
    String selectId = "";

    /**
     * Written only by setCbVisible. Row taps and newly loaded history rows read it.
     */
    boolean cbIsV = false;//是否编辑状态

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_ep_list;
    }

    @Override
    public void initView() {
        // This title is replaced later in initView when the qualification mode is chosen.
        getCenter_txt().setText("历史抬头");
        getRight_txt().setText("编辑");

        getRight_txt().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The button's own label holds the mode, so one listener toggles between the edit
                // and done states.
                if (getRight_txt().getText().equals("编辑")) {
                    getRight_txt().setText("完成");
                    bottom_layout.setVisibility(View.VISIBLE);
                    adapter.setCbVisible(true);
                } else {
                    getRight_txt().setText("编辑");
                    bottom_layout.setVisibility(View.GONE);
                    adapter.setCbVisible(false);
                }
            }
        });
        selectId = getIntent().getStringExtra("selectId");
        mInvoiceListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The constructor's context argument is not used. The adapter reads the outer activity's
        // fields instead.
        adapter = new EpListAdapter(this, epListModels);
        adapter.bindToRecyclerView(mInvoiceListRecycler);
        adapter.setEmptyView(R.layout.plugin_invoice_empty_view1);

        // The "invoice_type" extra must be present, since its value is compared here with no null
        // check.
        if (getIntent().getStringExtra("invoice_type").equals("专用纸质发票")) {
            flag = "0";
            getCenter_txt().setText("专票资质");
            // Qualification entries are never edited, so the edit button stays hidden in this
            // mode.
            getRight_txt().setVisibility(View.GONE);
            getZizhi();
        } else {
            flag = "1";
            // Adds a blank 50dp footer view below the history rows.
            View view = new View(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 50));
            view.setLayoutParams(layoutParams);
            adapter.addFooterView(view);
            getRight_txt().setVisibility(View.VISIBLE);
            getHistory();
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty ids means no row is checked, so a toast is shown instead of a request.
                if (!StringUtils.isEmpty(ids)) {
                    // Sends ids without the trailing comma, e.g. "a,b," as "a,b". ids itself keeps
                    // it, so a retry after a failed delete sends the same ids.
                    OkGo.<List<String>>post(ApiUtils.entHistoryEdit)
                            .params("ent_history_id", ids.substring(0, ids.lastIndexOf(",")))
                            .execute(new AesCallBack<List<String>>(EnterpriseListActivity.this, false) {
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
                                    // On success the screen leaves edit mode and reloads the
                                    // history so deleted titles disappear.
                                    getRight_txt().setText("编辑");
                                    bottom_layout.setVisibility(View.GONE);
                                    getHistory();
                                    adapter.setCbVisible(false);
                                }
                            });
                } else {
                    ToastUtils.showShort(EnterpriseListActivity.this, "还未选择历史抬头");
                }
            }
        });

        cb_allcheck.setOnClickListener(new View.OnClickListener() {//全选事件
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so this is the new state that is applied
                // to every row.
                boolean b = cb_allcheck.isChecked();
                adapter.setAllChecked(b);
                // The label shows the total row count only when the box is checked and rows exist.
                // For 4 rows it reads 4 in brackets.
                if (b && epListModels.size() > 0) {
                    ok.setText("确定(" + epListModels.size() + ")");
                } else {
                    ok.setText("确定");
                }
            }
        });
        // Only pull-to-refresh is used. Load-more is disabled, so onLoadMore is left empty.
        mSwipeRefresh.setEnableLoadMore(false);
        mSwipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets page before reloading so the loader clears the old rows before adding the
                // new ones.
                page = 1;
                refreshlayout.setNoMoreData(false);
                // The flag set in initView decides which list a refresh reloads.
                if (flag.equals("0")) {
                    getZizhi();
                } else {
                    getHistory();
                }
            }
        });
        page = 1;
    }

    /**
     * Requests every history title in a single call: page is empty and pageSize is 1000, with no
     * further pages fetched.
     */
    private void getHistory() {
        OkGo.<List<EPListModel>>post(ApiUtils.entHistoryList)
                .params("page", "")
                .params("pageSize", "1000")
                .execute(new AesCallBack<List<EPListModel>>(this, false) {
                    @Override
                    public void onStart(Request<List<EPListModel>, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                        // Closed in onFinish so the refresh header also closes when the request
                        // fails.
                        mSwipeRefresh.finishRefresh(0);
                    }

                    @Override
                    public void onSuccess(Response<List<EPListModel>> response) {
                        if (adapter != null) {
                            // epListModels is the adapter's list. Clearing it first makes addData
                            // a replace, not an append.
                            if (page == 1) {
                                epListModels.clear();
                            }
                            // Rows that arrive while edit mode is on get their checkbox flag set,
                            // so they show checkboxes like the rows already on screen.
                            if (cbIsV) {
                                for (EPListModel item : response.body()) {
                                    item.setCbIsV(cbIsV);
                                }
                            }
                            adapter.addData(response.body());
                            // The edit button is hidden when there are no titles to edit.
                            if (epListModels.size() <= 0) {
                                getRight_txt().setVisibility(View.GONE);
                            } else {
                                getRight_txt().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /*
     *  查询专用纸质发票的资质列表
     */
    private void getZizhi() {
        OkGo.<OutEPListModel>post(ApiUtils.entTaxList)
                .params("page", "")
                .params("pageSize", "1000")
                .params("status", "1")
                .execute(new AesCallBack<OutEPListModel>(this, false) {
                    @Override
                    public void onStart(Request<OutEPListModel, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                        mSwipeRefresh.finishRefresh(0);
                    }

                    @Override
                    public void onSuccess(Response<OutEPListModel> response) {
                        if (adapter != null) {
                            if (page == 1) {
                                epListModels.clear();
                            }
                            adapter.addData(response.body().getList());
                        }
                    }
                });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the requests are made directly from this activity.
        return null;
    }

    /**
     * Binds one EPListModel per row. A tap either returns that row or, in edit mode, toggles its
     * checkbox.
     */
    public class EpListAdapter extends BaseQuickAdapter<EPListModel, BaseViewHolder> {
        /**
         * These hold the views of the row bound most recently. Listeners capture item and helper,
         * so they act on their own row.
         */
        LinearLayout llOut;
        CheckBox cb;
        TextView ep_name;
        ImageView iv;

        public EpListAdapter(Context context, @Nullable List<EPListModel> data) {
            super(R.layout.plugin_invoice_ep_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EPListModel item) {
            helper.setText(R.id.ep_name, item.getEnterprise_name());
            llOut = helper.getView(R.id.all_ll);
            cb = helper.getView(R.id.cb);
            ep_name = helper.getView(R.id.ep_name);
            iv = helper.getView(R.id.ep_item_checked);
            llOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a row tap toggles the row's own checkbox, whose listener sets
                    // the flag and recounts. Otherwise the row is returned to the caller.
                    if (cbIsV) {
                        ((CheckBox) helper.getView(R.id.cb)).toggle();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("result", item);
                        if (flag.equals("0")) {//0是自己来的数据,1是历史
                            // A qualification matching both the saved license number and the saved
                            // enterprise name is refused, and the screen stays open.
                            String license_num = (String) SharedPreferencesUtil.getData(context, "license_num", "");
                            String enterprise_name = (String) SharedPreferencesUtil.getData(context, "enterprise_name", "");
                            if (item.getTax_num().equals(license_num) && item.getEnterprise_name().equals(enterprise_name)) {
                                ToastUtils.showShort(EnterpriseListActivity.this, "您不能给您自己开具发票");
                                return;
                            } else {
                                selectId = item.getTax_id();
                            }
                        } else {
                            selectId = item.getEnt_history_id();
                        }
                        // The result carries both the whole model and its id. The id is the tax id
                        // in qualification mode and the history id otherwise.
                        intent.putExtra("selectId", selectId);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });

            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores the new state on the model first, so the recount below includes this
                    // row.
                    item.setChecked(isChecked);
                    num = 0;
                    ids = "";
                    // Scans every model, not just visible rows, so num and ids match the full
                    // list. For example, with rows 3 and 7 checked, ids is "3,7,".
                    for (EPListModel item : epListModels) {
                        if (item.isChecked()) {
                            num++;
                            ids += (item.getEnt_history_id() + ",");
                        }
                    }
                    // When every row is checked, the select-all box is ticked too. setChecked does
                    // not fire its OnClickListener, so this does not loop back into setAllChecked.
                    if (num >= epListModels.size()) {
                        cb_allcheck.setChecked(true);
                    } else {
                        cb_allcheck.setChecked(false);
                    }
                    ok.setText("删除(" + num + ")");
                }
            });
            // Set after this row's listener, so a recycled checkbox does not report to the item it
            // showed before.
            cb.setChecked(item.isChecked());
            // Checkbox visibility follows each model's own flag, which setCbVisible and getHistory
            // keep in step with cbIsV.
            if (item.isCbIsV()) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }
            if (cbIsV) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
            // In history mode the selected row's check mark is hidden during edit mode, where that
            // row's checkbox is shown instead.
            if (flag.equals("1")) {//历史抬头相关
                ep_name.setText(item.getInvoice_title());
                if (selectId.equals(item.getEnt_history_id())) {
                    if (item.isCbIsV()) {
                        iv.setVisibility(View.GONE);
                    } else {
                        iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }
            } else {
                ep_name.setText(item.getEnterprise_name());
                // In qualification mode the row is matched on tax_id and gets the check mark
                // whenever it is the caller's selection.
                if (selectId.equals(item.getTax_id())) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Sets every model's checkbox flag and the shared cbIsV, then rebinds all rows so
         * visibility and tap behaviour switch together.
         */
        public void setCbVisible(boolean isV) {
            for (EPListModel listModel : epListModels) {
                listModel.setCbIsV(isV);
            }
            cbIsV = isV;
            notifyDataSetChanged();
        }

        /**
         * Marks every model, then rebinds the rows. A checkbox whose state changes during
         * rebinding fires its listener, which rebuilds num, ids and the label.
         */
        public void setAllChecked(boolean isChecked) {
            for (int i = 0; i < epListModels.size(); i++) {
                epListModels.get(i).setChecked(isChecked);
            }
            notifyDataSetChanged();
        }
    }

}
