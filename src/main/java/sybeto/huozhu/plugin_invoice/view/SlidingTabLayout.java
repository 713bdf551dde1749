/*
 * Builds one TextView tab per page title inside a SlidingTabStrip held in a horizontal scroller,
 * and keeps the tabs in step with a ViewPager. Page scrolling moves the strip's indicator, page
 * selection recolours the tabs, and tapping a tab sets the pager's current page. The pager
 * listener forwards every event to an optional outside listener after updating the strip. Text
 * size and even distribution are read only while setViewPager builds the tabs, so they must be set
 * before that call.
 */
package sybeto.huozhu.plugin_invoice.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sybeto.huozhu.plugin_invoice.R;

/**
 * Tabs over a ViewPager, one per page title. Its first child is the SlidingTabStrip; tapping a
 * tab shows its page and the selected tab is coloured.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#367BF7");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final SlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean distributeEvenly;
    private int titleTextSize = 14;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the strip to the scroller's width, which the weighted
        // even layout needs in order to share space.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabStripWidth(int width) {
        // The width is stored on the strip, but it takes effect only after the strip's balanced
        // mode is switched on.
        tabStrip.setIndicatorWidth(width);
    }

    public void setTabTitleTextSize(int sp) {
        // This is read only when tabs are inflated in setViewPager, so a later change does not
        // resize existing tabs.
        titleTextSize = sp;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * This replaces any earlier listener; it does not add a second one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are removed before new ones are built from the pager's current adapter.
        tabStrip.removeAllViews();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onViewPagerPageChanged(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selection resets the indicator offset to 0 and recolours the tabs. Later scroll
                // events move the indicator again.
                select(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The pager must already have an adapter, because a null adapter throws on getCount here.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The tab is inflated with the strip as parent but not attached. That gives it
            // LinearLayout params, which the cast below relies on.
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_hz, tabStrip, false);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Zero width with weight 1 gives each tab an equal share of the strip.
                lp.width = 0;
                lp.weight = 1;
            }
            // A per-iteration final copy of i, captured by the click listener.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        // Marks the pager's current page straight away, since no page-selected event arrives for
        // the page already showing.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // Offset 0 puts the indicator squarely under the chosen tab.
        tabStrip.onViewPagerPageChanged(position, 0f);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            // Every tab's selected state and colour are reset on each call, so only the tab at
            // position stays highlighted.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
