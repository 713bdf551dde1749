/*
 * Shows the payment password dialog and turns the finished entry into an MD5 hash, so callers
 * receive the hash rather than the digits. The dialog is returned still open: after a successful
 * entry the caller decides when to dismiss it, while the forget-password link dismisses it itself.
 */
package sybeto.huozhu.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import sybeto.huozhu.core.R;
import sybeto.huozhu.core.view.PasswordView;

public class DialogUtil {

    public interface CheckStatusCallBack {
        /**
         * The six digits are in; md5pwd is their MD5 in lower-case hex.
         */
        void success(String md5pwd);

        void startForgetPwd();
    }

    /**
     * Shows the payment password dialog; its PasswordView has the id pwd_view.
     */
    public static Dialog showInputPwd(Context context, final CheckStatusCallBack callBack) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.core_dialog_input_pwd);
        PasswordView pwdView = dialog.findViewById(R.id.pwd_view);
        pwdView.setOnInputFinishListener(new PasswordView.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                callBack.success(md5(password));
            }
        });
        dialog.findViewById(R.id.forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.startForgetPwd();
            }
        });
        dialog.show();
        return dialog;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the digest as a positive number, and %032x puts back
            // any leading zeros. A digest starting with byte 0x0a would otherwise print as "a…"
            // with only 31 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
