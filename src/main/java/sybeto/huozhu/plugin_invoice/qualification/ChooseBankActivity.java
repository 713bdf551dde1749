/*
 * Lists a fixed set of bank names and returns the tapped one to the caller. initView wraps the
 * banks array in a list adapter that writes each name into bank_name. A tap puts banks[position]
 * under the "name" extra, sets RESULT_OK and finishes. Backing out instead leaves the default
 * cancelled result with no extra.
 */
package sybeto.huozhu.plugin_invoice.qualification;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.plugin_invoice.R;

/**
 * 选择开户银行
 */
public class ChooseBankActivity extends BaseActivity {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Array order is display order. The click handler indexes this array with the adapter
     * position, so the array and the adapter's list must stay the same length and order.
     */
    String[] banks = new String[]{"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "中信银行", "中国光大银行",
            "华夏银行", "中国民生银行", "广发银行", "平安银行", "兴业银行", "上海浦东发展银行", "中国邮政储蓄银行"};

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_activity_choose_bank;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("选择银行");
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.plugin_invoice_item_bank, Arrays.asList(banks)) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView name = helper.getView(R.id.bank_name);
                name.setText(item);
            }
        };
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Callers read the chosen bank from the "name" extra.
                intent.putExtra("name",banks[position]);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
