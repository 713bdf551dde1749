/*
 * Screen whose layout holds a RecyclerView and whose centre title is set to a fixed heading.
 * getResId and initView are overrides of the base activity, initPresenter supplies no presenter,
 * and onCreate binds the annotated recycler field through ButterKnife once super.onCreate has
 * returned.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.plugin_invoice.R;

public class ChooseEntListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    BaseQuickAdapter adapter;

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_activity_choose_ent_list;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("开具发票");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recycler field stays null until this bind succeeds.
        ButterKnife.bind(this);

    }
}
