/*
 * A Dialog subclass that restyles its window each time a content view is set. It gives the view a
 * rounded background, makes the window transparent, pins it to the bottom and stretches it to full
 * width.
 */
package sybeto.huozhu.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import sybeto.huozhu.core.R;

/**
 * A dialog that sits at the bottom of the screen, full width, on a round-cornered sheet.
 */
public class BottomSheetDialogCircle extends Dialog {

    public BottomSheetDialogCircle(Context context) {
        super(context);
        // This must run before any content is set, because Android rejects window features
        // requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(View view) {
        view.setBackgroundResource(R.drawable.core_bottom_sheet_bg);
        super.setContentView(view);
        Window window = getWindow();
        // A transparent window lets the view's rounded corners show through.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
