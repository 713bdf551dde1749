/*
 * Lets the user pick an invoicing carrier. A ViewPager holds three FragmentInvoice pages, built
 * for indexes 0, 1 and 2 and shown under tabs. A search bar opens CyrSearchActivity. getListData
 * clears three shared lists, posts to ApiUtils.invoiceCarrier, and on success sorts each returned
 * item into one list by its type. The page listener records the selected tab in positions, and the
 * search click sends the list chosen by that index. The lists fill only when the response arrives,
 * so a search tapped earlier sends whatever they hold at that moment.
 */
package sybeto.huozhu.plugin_invoice.kaipiao;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.ScreenUtils;
import sybeto.huozhu.plugin_invoice.ApiUtils;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.adapter.FragmentAdapter;
import sybeto.huozhu.plugin_invoice.model.CarrierModel;
import sybeto.huozhu.plugin_invoice.view.SlidingTabLayout;
import sybeto.huozhu.plugin_invoice.view.SlidingTabStrip;

/**
 * 可以开票的承运人选择页面
 */

public class OpenTypeActivity extends BaseActivity {
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @BindView(R.id.title_divider)
    View titleDivider;
    private ViewPager viewPager;
    private SlidingTabLayout mTabLayout;
    /**
     * Index of the last selected page. onPageSelected does not fire for the starting page, so
     * before any swipe it stays 0 and search sends qiyeList.
     */
    private int positions=0;
    //保存三个可以开票承运人信息
    private List<CarrierModel.CarrierModelItem> gernList=new ArrayList<>();
    /**
     * These lists are written only in getListData's success callback and read by the search click
     * handler.
     */
    private List<CarrierModel.CarrierModelItem> qiyeList=new ArrayList<>();
    private List<CarrierModel.CarrierModelItem> huiyuanList=new ArrayList<>();
    /**
     * One fragment per title, in tab order. The list index equals the tab index held in positions.
     */
    private List<Fragment> fragments=new ArrayList <>();
    @Override
    public int getResId() {
        return R.layout.plugin_invoice_open_type_layout;
    }

    @Override
    public void initView() {
        getLeft_img(true);
        getCenter_txt().setText("选择承运人");
        titleDivider.setVisibility(View.GONE);

        viewPager=findViewById(R.id.order_list_view_pager);
        mTabLayout=findViewById(R.id.order_list_tabLayout);

        // The titles fix the tab count: the loop below makes one fragment per title, passing its
        // index. Three titles give fragments for indexes 0, 1 and 2.
        String[] titles={"普通企业承运人","会员承运人","个人承运人"};
        List<String> mTitles=new ArrayList <>();
        mTitles.addAll(Arrays.asList(titles));
        for (int i=0;i<mTitles.size();i++){
            fragments.add(FragmentInvoice.newInstance(i));
        }
        FragmentAdapter adapter=new FragmentAdapter(getSupportFragmentManager(),fragments,mTitles);
        viewPager.setAdapter(adapter);

        mTabLayout.setTabStripWidth(ScreenUtils.dip2px(context, 20));//设置指示灯长度
        mTabLayout.setTabTitleTextSize(15);//设置tab字体大小
        // 底部游标
        SlidingTabStrip slidingTabStrip = (SlidingTabStrip) mTabLayout.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slidingTabStrip.getLayoutParams();
        params.bottomMargin = ScreenUtils.dip2px(context, 7);
        params.height = ScreenUtils.dip2px(context, 45);
        // Setting the params again makes the changed bottom margin and height take effect on the
        // strip.
        slidingTabStrip.setLayoutParams(params);
        // 均匀设置indicator的宽度
        slidingTabStrip.setTabTripBalanceStatement();
        mTabLayout.setDistributeEvenly(true);// true，设置平分tab
        mTabLayout.setViewPager(viewPager);
        adapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positions=position;//根据选择不同的页签的position来确定传个搜索页搜索的数据集
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,CyrSearchActivity.class);
                // The tab index picks the list sent to search: 0 sends qiyeList, 1 sends
                // huiyuanList, and any other index sends gernList, the kinds the tabs show. The
                // cast holds because each field is created as an ArrayList.
                if (positions==0){
                    intent.putExtra("list", (Serializable) qiyeList);
                }else if (positions==1){
                    intent.putExtra("list", (Serializable) huiyuanList);
                }else {
                    intent.putExtra("list", (Serializable) gernList);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 获取可以开票的支持承运人的列表
     */
    public void getListData(){
        // Clearing happens before the request. Until a response arrives, and after a failed one,
        // all three lists are empty.
        gernList.clear();
        qiyeList.clear();
        huiyuanList.clear();
        OkGo.post(ApiUtils.invoiceCarrier).execute(new AesCallBack<CarrierModel>(context,false) {
            @Override
            public void onSuccess(Response<CarrierModel> response) {
                onProgressEnd();
                // Items of type "3" go to gernList, items of type "2" go to qiyeList, and items
                // of type "1" go to huiyuanList. An item matching none is not kept.
                for (int i=0;i<response.body().getList().size();i++){
                    // The checks are separate ifs, but the three values differ, so an item lands
                    // in at most one list. For example, types "1", "3", "2", "3" give gernList two
                    // items, qiyeList one and huiyuanList one.
                    if (response.body().getList().get(i).getType().equals("3")){
                        gernList.add(response.body().getList().get(i));
                    }
                    if (response.body().getList().get(i).getType().equals("2")){
                        qiyeList.add(response.body().getList().get(i));
                    }
                    if (response.body().getList().get(i).getType().equals("1")){
                        huiyuanList.add(response.body().getList().get(i));
                    }
                }

            }

            @Override
            public void onError(Response<CarrierModel> response) {
                // On error the lists stay as cleared above, so a search then sends an empty list.
                super.onError(response);
                onProgressEnd();
            }

            @Override
            public void onFinish() {
                // Adds nothing to the base callback's finish handling.
                super.onFinish();
            }
        });
    }
}
