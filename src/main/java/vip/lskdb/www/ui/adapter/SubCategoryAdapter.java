/*
 * Shows sub-categories as a name with a picture. The picture is loaded by building an ImageRequest
 * for the item's image URL and handing it to the shared ImageLoader, and setSubCategories swaps
 * the contents and redraws.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.category.CatListBean;
import vip.lskdb.www.image.ImageLoader;
import vip.lskdb.www.image.ImageRequest;

public class SubCategoryAdapter extends BaseQuickAdapter<CatListBean, BaseViewHolder> {

    public SubCategoryAdapter(@LayoutRes int layoutResId, @Nullable List<CatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatListBean item) {
        bindSubCategory(helper, item);
    }

    protected void bindSubCategory(BaseViewHolder helper, CatListBean item) {
        helper.setText(R.id.tv_sub_name, item.getName());
        // A new request is built on every bind, so a reused row's image view is aimed at this
        // item's URL.
        ImageRequest imageRequest = new ImageRequest.ImageRequestBuilder()
                .setUrl(item.getImg_url())
                .setTarget((ImageView) helper.getView(R.id.iv_pic))
                .build();
        ImageLoader.getInstance().load(mContext, imageRequest);
    }

    /**
     * Fills the adapter's own list in place; the elements of subCategories are copied in, and the
     * list itself is not kept.
     */
    public void setSubCategories(List<CatListBean> subCategories) {
        mData.clear();
        mData.addAll(subCategories);
        notifyDataSetChanged();
    }
}
