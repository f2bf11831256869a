/*
 * Shows one product thumbnail per PlaceOrderSkuItemBean, for example in the image strip of a
 * merchant row on the order page.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.utils.StringUtils;

public class OrderSkuPicAdapter extends BaseQuickAdapter {

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        loadSkuImage(helper, (PlaceOrderSkuItemBean) item);
    }

    public OrderSkuPicAdapter(@LayoutRes int layoutResId,
                              @Nullable List data) {
        super(layoutResId, data);
    }

    protected void loadSkuImage(BaseViewHolder helper, PlaceOrderSkuItemBean bean) {
        //商品图片
        ImageView iv_order_list_child = helper.getView(R.id.iv_order_list_child_pic);
        // The SKU image is preferred, and an empty SKU URL falls back to the SPU image. sku_info
        // must be non-null, and spu_info must be non-null whenever the SKU URL is empty.
        if (!StringUtils.isEmpty(bean.sku_info.getImg_url())) {
            ImageUtils.load(mContext, iv_order_list_child, bean.sku_info.getImg_url());
        } else {
            ImageUtils.load(mContext, iv_order_list_child, bean.spu_info.getImg_url());
        }
    }


}
