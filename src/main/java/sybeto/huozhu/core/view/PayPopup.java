package sybeto.huozhu.core.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sybeto.huozhu.core.R;
import sybeto.huozhu.core.utils.StringUtils;

/**
 * Bottom sheet to pay an amount: WeChat (0), Alipay (1) or balance (2).
 */
public class PayPopup {
    public static final int PAY_WX = 0;
    public static final int PAY_ALI = 1;
    public static final int PAY_BALANCE = 2;

    private final BottomSheetDialogCircle dialog;
    private final TextView amountTv;
    private OnPayListener listener;

    public interface OnPayListener {
        void pay(int type);
    }

    /**
     * @param total    the total of what is paid for, shown above the amount
     * @param scene    which business the payment belongs to
     * @param orderCode the order paid for, if any
     * @param amount   the amount to pay
     * @param payType  the backend's quota answer: "0" when the balance does not cover the amount
     */
    public PayPopup(Context context, String total, int scene, String orderCode, float amount, String payType) {
        View view = View.inflate(context, R.layout.core_pay_popup, null);
        dialog = new BottomSheetDialogCircle(context);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.pay_total)).setText("开票金额：" + total + "元");
        amountTv = view.findViewById(R.id.pay_amount);
        setAmount(amount);
        if ("0".equals(payType)) {
            ((TextView) view.findViewById(R.id.pay_balance)).setText("余额支付（余额不足）");
        }
        bind(view, R.id.pay_wx, PAY_WX);
        bind(view, R.id.pay_ali, PAY_ALI);
        bind(view, R.id.pay_balance, PAY_BALANCE);
    }

    private void bind(View view, int id, final int type) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.pay(type);
                }
            }
        });
    }

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void setAmount(float amount) {
        amountTv.setText("¥" + StringUtils.getTwoDotString(amount));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
