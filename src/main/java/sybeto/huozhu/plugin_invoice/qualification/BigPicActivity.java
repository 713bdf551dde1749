/*
 * Shows one or more images full-screen in a swipeable banner and closes on a tap. initView reads
 * the PIC extra. When a PICS list is present it shows that list, opening at the entry equal to
 * PIC; otherwise it shows PIC alone. Each page is built by LocalImageHolderView, which loads the
 * page's string through GlideHelper into a PhotoView.
 */
package sybeto.huozhu.plugin_invoice.qualification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.plugin_invoice.GlideHelper;
import sybeto.huozhu.plugin_invoice.R;
import sybeto.huozhu.plugin_invoice.view.PhotoView;

/**
 * 大图显示界面
 */
public class BigPicActivity extends BaseActivity {

    /**
     * Intent extra key for the image to open on, or the only image shown when PICS is absent.
     */
    public static final String PIC = "pic";
    /**
     * Intent extra key for a string ArrayList; when present it replaces imgs entirely.
     */
    public static final String PICS = "pics";
    @BindView(R.id.mConvenientBanner)
    ConvenientBanner<String> convenientBanner;

    /**
     * Pages handed to the banner; it starts empty and gets PIC added only when PICS is missing.
     */
    List<String> imgs = new ArrayList<>();
    /**
     * Starting page; stays 0 when PIC matches no entry. For example, PIC "b" with PICS
     * ["a","b","c"] gives 1.
     */
    private int index = 0;

    @Override
    public int getResId() {
        return R.layout.plugin_invoice_activity_big_pic;
    }

    @Override
    public void initView() {
        setStatusBarWhite();
        String pic = getIntent().getStringExtra(PIC);
        LogUtils.e("11111111111===" + pic);
        if (getIntent().hasExtra(PICS)) {
            imgs = getIntent().getStringArrayListExtra(PICS);
            for (int i = 0; i < imgs.size(); i++) {
                // The loop breaks on the first equal entry, so with duplicates the banner opens at
                // the earliest one.
                if (imgs.get(i).equals(pic)) {
                    index = i;
                    break;
                }
            }
        } else {
            imgs.add(pic);
        }
        // Dots are hidden for a single image, a tap on any page closes the activity, and manual
        // swiping is enabled.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, imgs).setPointViewVisible(imgs.size() != 1)
                .setPageIndicator(new int[]{R.drawable.plugin_invoice_ic_dot_white,
                        R.drawable.plugin_invoice_ic_dot_black})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        finish();
                    }
                }).setManualPageable(true);

        // Set after setPages so the index refers into imgs; with looping off, swiping stops at the
        // first and last pages.
        convenientBanner.setcurrentitem(index);
        convenientBanner.setCanLoop(false);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * 大图显示图片
     */
    public class LocalImageHolderView implements Holder<String> {
        /**
         * Set in createView and reused by UpdateUI for the same holder, so UpdateUI must not run
         * before createView.
         */
        private PhotoView imageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.plugin_invoice_view_show_big, null);
            imageView = view.findViewById(R.id.photo);
            imageView.enable();
            // Tapping the image itself also closes the viewer, matching the banner's item click.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            LogUtils.e("data==" + data);
            GlideHelper.displayImage(context, data, imageView);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills convenientBanner through BigPicActivity_ViewBinding after the base onCreate has
        // run.
        ButterKnife.bind(this);
    }
}
