/*
 * Builds an invoice-record screen with three swipeable pages of invoice lists under a row of
 * sliding tabs. Each page is an InvoiceListFragment created with index 0, 1 or 2. getResId
 * supplies the layout, and initView fills the title bar, then puts the fragments and tab titles
 * into a FragmentAdapter, the adapter into the ViewPager, and the pager into the SlidingTabLayout.
 * titleDivider is set by InvoiceRecordActivity_ViewBinding.
 */
package sybeto.huozhu.plugin_invoice.record;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.utils.ScreenUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.adapter.FragmentAdapter;
import sybeto.huozhu.plugin_invoice.view.SlidingTabLayout;
import sybeto.huozhu.plugin_invoice.view.SlidingTabStrip;

public class InvoiceRecordActivity extends BaseActivity {

    @BindView(R.id.list_title_divider)
    View titleDivider;

    /**
     * Fragments and tab titles are matched by position, so item i in this list is shown under
     * title i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SlidingTabLayout mTabLayout;
    private ViewPager viewPager;

    @Override
    public int getResId() {
        return R.layout.invoice_record_layout;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("开票记录");
        getLeft_img(true);
        titleDivider.setVisibility(View.GONE);
        viewPager = findViewById(R.id.order_list_view_pager);
        mTabLayout = findViewById(R.id.order_list_tabLayout);
        List<String> mTitles = new ArrayList<>();
        String[] tabs = new String[]{"待开票","开票成功","开票失败"};
        mTitles.addAll(Arrays.asList(tabs));

        // The index passed here matches the fragment's position in the pager, so the first title
        // pairs with fragment 0.
        fragments.add(InvoiceListFragment.newInstance(0));
        fragments.add(InvoiceListFragment.newInstance(1));
        fragments.add(InvoiceListFragment.newInstance(2));

        FragmentAdapter adapter=new FragmentAdapter(getSupportFragmentManager(),fragments,mTitles);
        viewPager.setAdapter(adapter);
        mTabLayout.setTabStripWidth(ScreenUtils.dip2px(context,20));
        mTabLayout.setTabTitleTextSize(15);

        // The casts assume the tab layout's first child is the strip and that its layout params
        // are FrameLayout params; otherwise they throw ClassCastException.
        SlidingTabStrip mTabStrip = (SlidingTabStrip)mTabLayout.getChildAt(0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTabStrip.getLayoutParams();
        // dip2px turns dp into pixels, so the 7dp margin and 45dp height scale with screen
        // density.
        layoutParams.bottomMargin = ScreenUtils.dip2px(context,7);
        layoutParams.height = ScreenUtils.dip2px(context,45);
        mTabStrip.setLayoutParams(layoutParams);
        mTabStrip.setTabTripBalanceStatement();

        mTabLayout.setDistributeEvenly(true);
        mTabLayout.setViewPager(viewPager);
        adapter.notifyDataSetChanged();

        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }
}
