/*
 * Shows a fixed tip layout, puts a fixed title into the header that the base activity provides,
 * and uses no presenter because initPresenter returns null.
 */
package sybeto.huozhu.plugin_invoice.qualification;

import android.widget.TextView;

import butterknife.BindView;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.plugin_invoice.R;

public class QualificationTipActivity extends BaseActivity {
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @Override
    public int getResId() {
        return R.layout.plugin_invoice_open_tip2;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("专票资质确认书");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
