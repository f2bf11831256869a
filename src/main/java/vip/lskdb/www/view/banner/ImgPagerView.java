/*
 * Builds a banner from an auto-scrolling pager, a circle indicator and an image adapter, all wired
 * together when the view is constructed. setBannerList takes the image URLs from showcase beans
 * and keeps the beans for click handling. setImgs does the same from plain URLs but stores no
 * beans. Both pass the count to the indicator and the URLs to the adapter, then start the pager
 * far from position zero so looping works in both directions. Taps on a page come back through
 * onItemClick, which opens the matching banner.
 */
package vip.lskdb.www.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.home.ShowCaseBean;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.ScreenUtils;

public class ImgPagerView extends RelativeLayout implements ImgPagerAdapter.OnItemClickListener {
    /**
     * This is still 0 when initView runs from a constructor, so the layout height and the adapter
     * both use the fallback ratio.
     */
    private float ratio = 0;
    private CirclePageIndicator indicator;
    private boolean infiniteLoop = true;
    private AutoScrollViewPager viewPager;
    private ImgPagerType imgPagerType;
    /**
     * These are the beans behind the current pages, read by onItemClick; only setBannerList fills
     * this list.
     */
    private List<ShowCaseBean> bannerList = new ArrayList<>();

    public ImgPagerAdapter adapter;

    public interface ImgPagerType {

    }

    public ImgPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ImgPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImgPagerView(Context context) {
        super(context);
        initView(context);
    }

    public void setCircleIndicator(CirclePageIndicator indicator) {
        this.indicator = indicator;
        // Binds a replacement indicator to the pager that already exists.
        indicator.setViewPager(viewPager);
        indicator.setSnap(true);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_img_pager, this);
        viewPager = findViewById(R.id.img_pager);
        indicator = findViewById(R.id.pager_indicator);
        int width = ScreenUtils.getScreenWidth(context.getApplicationContext());
        // Height follows the screen width at the banner's aspect ratio
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (width / ( ratio != 0 ? ratio : 4.9295774f)));
        viewPager.setLayoutParams(ll);

        adapter = new ImgPagerAdapter(context, R.mipmap.ic_banner_default, ratio != 0 ? ratio : 4.9295774f);
        // This replaces any listener the adapter picked up from the context, so clicks reach this
        // view.
        adapter.setOnItemClickListener(this);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setSnap(true);
    }

    public void startAutoScroll() {
        viewPager.startAutoScroll(4000);
    }
    public void stopAutoScroll() {
        viewPager.stopAutoScroll();
    }

    public void setImgs(List<String> imgs) {
        if (imgs != null && imgs.size() > ( 0 )) {
            if (indicator != null) {
                indicator.setInfiniteLoop(infiniteLoop);
                indicator.setCount(imgs == null ? 0 : imgs.size());
            }
            if (adapter != null) {
                adapter.clear();
                adapter.setInfiniteLoop(infiniteLoop);
                adapter.setData(imgs);
            }

            if (viewPager != null) {
                viewPager.setStopScrollWhenTouch(true);
                // Setting the adapter again makes the pager rebuild its pages from the new data.
                viewPager.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Example: with 4 images this selects item 1200, and 1200 % 4 = 0, so the first
                // image shows with plenty of room to scroll back. With one image the count is 1,
                // and the pager clamps to its only page.
                viewPager.setCurrentItem(adapter.getData().size() * 300);
            }
        }
    }

    public void setBannerList(List<ShowCaseBean> showCases) {
        List<String> linkUrls = new ArrayList<>();
        if(showCases != null && showCases.size() > 0) {
            for(ShowCaseBean bean: showCases) {
                linkUrls.add(bean.getImg_url());
            }


            // The beans are stored in the same order as the URLs, so a page index from the adapter
            // maps to the matching bean.
            bannerList.clear();
            bannerList.addAll(showCases);

            if (indicator != null) {
                indicator.setInfiniteLoop(infiniteLoop);
                indicator.setCount(bannerList == null ? 0 : bannerList.size());
            }
            if (adapter != null) {
                adapter.clear();
                adapter.setInfiniteLoop(infiniteLoop);
                adapter.setData(linkUrls);
            }

            if (viewPager != null) {
                viewPager.setStopScrollWhenTouch(true);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(adapter.getData().size() * 300);
            }
        }

    }

    /**
     * 设置分页指示器可见状态
     * @param visibility : VISIBLE/GONE
     */
    public void setPageIndicatorVisible(int visibility) {
        indicator.setVisibility(visibility);
    }

    @Override
    public void onItemClick(int index) {
        // This guard matters when the pages came from setImgs, which leaves the bean list
        // unchanged or empty.
        if(index < bannerList.size()) {
            PageNavigator.openHomeBanner(getContext(), bannerList.get(index), index);
        }
    }

    public void setIImgPagerType(ImgPagerType imgPagerType) {
        this.imgPagerType = imgPagerType;
    }
}
