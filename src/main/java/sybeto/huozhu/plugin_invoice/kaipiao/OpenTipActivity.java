/*
 * Shows a fixed explanation page titled "开票说明". Its one TextView is made scrollable, and the page
 * has no presenter.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.plugin_invoice.R;

/**
 * 开票提示页
 */
public class OpenTipActivity extends BaseActivity {
    @BindView(R.id.tip_tv)
    TextView textView;
    @Override
    public int getResId() {
        return R.layout.plugin_invoice_open_tip;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("开票说明");

        // Lets the TextView scroll its own text when the text is taller than the view itself.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());//设置文本可滑动
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
