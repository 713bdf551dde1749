/*
 * Carrier search screen: the user types a query and presses the keyboard search action, or pulls
 * to refresh, and getData posts that text to the invoiceCarrier endpoint. The reply replaces the
 * contents of resultList, which the inner adapter renders. Tapping a row opens
 * InvoiceOrderActivity with that row's carrier_id. resultList is one list shared by the adapter,
 * the response handler and the click handler, so adapter positions index it directly.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

public class CyrSearchActivity extends BaseActivity {

    @BindView(R.id.edittext)
    EditText et;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    BaseQuickAdapter<CarrierModel.CarrierModelItem, BaseViewHolder> adapter;

    /**
     * Passed to the adapter as its backing data, so clear and addData both act on this same list.
     */
    List<CarrierModel.CarrierModelItem> resultList=new ArrayList<>();

    /**
     * Stays the empty string unless the launching intent carries a non-empty "from" extra.
     */
    private String from="";

    @Override
    public int getResId() {
        return R.layout.cyr_search_layout;
    }

    /**
     * peekDecorView returns null when the window has no decor yet, in which case nothing is
     * hidden.
     */
    public static void hideSoftKeyboard(Activity context) {
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void initView() {
        // Only one page is ever requested (page 1, pageSize 999), so load-more is switched off.
        mSwipeRefresh.setEnableLoadMore(false);

        if (getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra("from")))
        {
            from=getIntent().getStringExtra("from");
        }

        // Focus and the keyboard request run 100 ms later on the decor view's queue rather than
        // immediately, giving the window time to be shown before showSoftInput is asked to act on
        // the field.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    et.requestFocus();
                    imm.showSoftInput(et, 0);
                }
            }
        }, 100);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });


        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // Only the search action is consumed and triggers a query; any other action
                // returns false so the default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(CyrSearchActivity.this);
                    getData();


                    consumed = true;
                }
                return consumed;
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceTypeListAdapter(R.layout.plugin_invoice_type_layout, resultList);

        mRecycler.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is valid for resultList because the adapter draws from that very list.
                startActivity(new Intent(context, InvoiceOrderActivity.class)
                        .putExtra("carrier_id",resultList.get(position).getCarrier_id()));
            }
        });


        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state before the list is reloaded.
                refreshLayout.setNoMoreData(false);
                getData();

            }
        });

    }

    /**
     * Every call sends the current text as "search" with page 1 and pageSize "999", so each search
     * replaces the whole list; for example, a query matching 3 carriers yields 3 rows and no later
     * pages.
     */
    private void getData() {
        OkGo.<CarrierModel>post(ApiUtils.invoiceCarrier)
                .params("search",et.getText().toString())
                .params("page",1)
                .params("pageSize","999")
                .execute(new AesCallBack<CarrierModel>(this,false) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Placed in onFinish so the refresh spinner stops whether the request
                        // succeeds or fails; 0 means no delay.
                        mSwipeRefresh.finishRefresh(0);
                        onProgressEnd();
                    }

                    @Override
                    public void onSuccess(Response<CarrierModel> response) {
                        if (adapter != null) {

                            // An empty reply list shows empty_tv and hides it otherwise; for
                            // example, 0 items gives VISIBLE and 3 items gives GONE.
                            if (response.body().getList().size()<=0)
                            {
                                empty_tv.setVisibility(View.VISIBLE);
                            }
                            else {
                                empty_tv.setVisibility(View.GONE);
                            }
                            // The old rows are cleared and the view told before addData appends
                            // the new ones, so results never accumulate across searches.
                            resultList.clear();
                            adapter.notifyDataSetChanged();
                            adapter.addData(response.body().getList());
                        }

                    }
                });


    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Binds one carrier per row: the enterprise name, the contact name and the mobile number.
     */
    class InvoiceTypeListAdapter extends BaseQuickAdapter<CarrierModel.CarrierModelItem, BaseViewHolder> {

        public InvoiceTypeListAdapter(int layoutResId, @Nullable List<CarrierModel.CarrierModelItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarrierModel.CarrierModelItem item) {
            TextView name = helper.getView(R.id.name);
            TextView phone_num = helper.getView(R.id.phone_num);
            TextView contact = helper.getView(R.id.contact);
            name.setText(item.getEnterprise_name());
            // An empty contact name falls back to a fixed label, so the contact view is never left
            // blank.
            if (StringUtils.isEmpty(item.getName()))
            {
                contact.setText("货运宝用户");
            }
            else {
                contact.setText(item.getName());
            }
            phone_num.setText(item.getMobile());
        }
    }
}
