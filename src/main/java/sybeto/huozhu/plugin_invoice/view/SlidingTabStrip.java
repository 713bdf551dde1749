/*
 * A LinearLayout of tab views that also draws an indicator bar along its bottom edge.
 * SlidingTabLayout pushes the pager's position and scroll offset in through
 * onViewPagerPageChanged. onDraw then interpolates the bar between the selected tab and the next
 * one. In balanced mode with a positive width, it narrows the bar to that width around the same
 * centre.
 */
package sybeto.huozhu.plugin_invoice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import sybeto.huozhu.plugin_invoice.R;

/**
 * The row of tabs inside SlidingTabLayout; draws the indicator under the selected tab, following
 * the pager while it scrolls.
 */
public class SlidingTabStrip extends LinearLayout {
    private final Paint indicatorPaint = new Paint();
    private final int indicatorThickness;
    private int indicatorWidth;
    private boolean balanced;
    private int selectedPosition;
    private float selectionOffset;

    public SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default, and without this line the bar would never appear.
        setWillNotDraw(false);
        // Three density-independent pixels, for example 9 px at density 3.
        indicatorThickness = (int) (3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.plugin_invoice_colorAccent));
    }

    void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    /**
     * From now on the indicator has the fixed width given to the layout, centred under its tab,
     * instead of spanning the whole tab.
     */
    public void setTabTripBalanceStatement() {
        balanced = true;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no tabs there is nothing to draw, and getChildAt would return null.
        if (getChildCount() == 0) {
            return;
        }
        View tab = getChildAt(selectedPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Interpolates toward the next tab. With offset 0.25, moving from a tab spanning 0 to 100
        // to one spanning 100 to 200 gives left 25 and right 125. The last tab has no next tab and
        // keeps its own bounds.
        if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
            View next = getChildAt(selectedPosition + 1);
            left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
            right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
        }
        // Without balanced mode or a positive width, the bar spans the interpolated tab width.
        if (balanced && indicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        // The bar fills the bottom indicatorThickness pixels of the strip.
        canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
    }
}
