/*
 * Builds the invoice plug-in's dialogs: a special-invoice tip whose message and button depend on
 * the qualification record's status, a delete confirmation that runs a callback, and an HTML rules
 * sheet. The two custom dialogs share plainDialog. It returns a title-less Dialog with its layout
 * already set, so callers can look up views and wire clicks before calling show.
 */
package sybeto.huozhu.plugin_invoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.plugin_invoice.model.EPQualificationListModel;
import sybeto.huozhu.plugin_invoice.qualification.EPQualificationActivity;

/**
 * The plug-in's dialogs.
 */
public class DiaUtils {

    public interface DiaCallBack {
        void callBack(String content);
    }

    /**
     * Special invoices need a certified qualification. Tells why they are not allowed yet (none
     * filed, under review, or refused with the reviewer's remark); its button opens the
     * qualification form, with the record when it has a status.
     */
    public static void showZPTip(final Activity activity, final EPQualificationListModel model) {
        final Dialog dialog = plainDialog(activity, R.layout.plugin_invoice_open_zhuanpiao_tip);
        // filed is true only for a non-null model with a non-empty status. A null model and an
        // empty status both count as nothing filed, which also keeps the getStatus calls below off
        // a null model.
        final boolean filed = model != null && !StringUtils.isEmpty(model.getStatus());
        TextView message = dialog.findViewById(R.id.news_title);
        TextView ok = dialog.findViewById(R.id.ok);
        if (!filed) {
            message.setText("您还没有专票资质，资质认证通过后才能开具专用发票");
            ok.setText("去认证");
        } else if ("0".equals(model.getStatus())) {
            message.setText("您的专票资质正在审核中，审核通过后才能开具专用发票");
            ok.setText("查看资质");
        } else {
            // The remark is appended after a colon only when it is present, so an empty remark
            // leaves no trailing colon.
            message.setText("您的专票资质认证未通过" + (StringUtils.isEmpty(model.getRemark()) ? "" : "：" + model.getRemark()));
            ok.setText("重新认证");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first so it is not still showing when the user comes
                // back from the form.
                dialog.dismiss();
                Intent intent = new Intent(activity, EPQualificationActivity.class);
                if (filed) {
                    intent.putExtra("EPQualificationListModel", model);
                }
                activity.startActivity(intent);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks before a qualification is deleted; the callback runs on 确定.
     */
    public static void delZizhiDia(Activity activity, final DiaCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setMessage("确定删除该资质吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback always gets an empty string. Only the fact that the confirm
                        // button was pressed carries meaning.
                        callBack.callBack("");
                    }
                })
                .show();
    }

    /**
     * Shows the qualification rules, given as HTML.
     */
    public static void showZizhiRule(Activity activity, String html) {
        final Dialog dialog = plainDialog(activity, R.layout.plugin_invoice_view_rule);
        ((TextView) dialog.findViewById(R.id.rule_info)).setText(Html.fromHtml(html));
        dialog.findViewById(R.id.i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static Dialog plainDialog(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        // Window features must be requested before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }
}
