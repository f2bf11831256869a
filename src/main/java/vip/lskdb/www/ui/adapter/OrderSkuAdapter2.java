/*
 * Binds order SKU entries (OrderListSkuInfoBean) into list rows. The library's convert callback
 * casts each item and hands it to bindSku, which fills in title, spec, price text, quantity and
 * product image. Because rows are reused, the image step either loads the URL or clears the view.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.OrderListSkuInfoBean;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.utils.StringUtils;

public class OrderSkuAdapter2 extends BaseQuickAdapter {

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every list item is an OrderListSkuInfoBean; any other type throws
        // ClassCastException here.
        bindSku(helper, (OrderListSkuInfoBean) item);
    }

    public OrderSkuAdapter2(@LayoutRes int layoutResId,
                            @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindSku(BaseViewHolder helper, OrderListSkuInfoBean item) {
        helper.setText(R.id.tv_product_name, item.getTitle());
        helper.setText(R.id.tv_category, item.getSpec());
        helper.setText(R.id.tv_price, item.getPrice_text());
        // The count gets an "x" prefix, so a num of 3 shows as "x3".
        helper.setText(R.id.tv_num_value, "x" + item.getNum());
        ImageView iv_product_pic = helper.getView(R.id.iv_product_pic);
        // No load is made for an empty URL, so a reused view has its previous image cleared.
        if (!StringUtils.isEmpty(item.getImg_url())) {
            ImageUtils.load(mContext, iv_product_pic, item.getImg_url());
        } else {
            iv_product_pic.setImageDrawable(null);
        }
    }
}
