/*
 * Shows a list of brands as one picture per row: convert passes each BrandListBean to bindBrand,
 * which loads its image URL into iv_brand_pic through the shared ImageLoader, and setBrands
 * replaces the whole list.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.category.BrandListBean;
import vip.lskdb.www.image.ImageLoader;
import vip.lskdb.www.image.ImageRequest;

/**
 * 品牌列表
 */
public class BrandAdapter extends BaseQuickAdapter<BrandListBean, BaseViewHolder> {

    public BrandAdapter(@LayoutRes int layoutResId, @Nullable List<BrandListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandListBean item) {
        bindBrand(helper, item);
    }

    /**
     * A new ImageRequest is built on every bind, so each bind, recycled rows included, points the
     * image view at the current item's URL.
     */
    protected void bindBrand(BaseViewHolder helper, BrandListBean item) {
        // 品牌图片
        ImageRequest imageRequest = new ImageRequest.ImageRequestBuilder()
                .setUrl(item.getImg_url())
                .setTarget((ImageView) helper.getView(R.id.iv_brand_pic))
                .build();
        ImageLoader.getInstance().load(mContext, imageRequest);
    }

    /**
     * Replaces the contents of the adapter's own list in place, then redraws every row; the
     * elements of brands are copied in, and the list itself is not kept.
     */
    public void setBrands(List<BrandListBean> brands) {
        mData.clear();
        mData.addAll(brands);
        notifyDataSetChanged();
    }
}
