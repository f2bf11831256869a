/*
 * Shows one product thumbnail per OrderListSkuInfoBean, loading getImg_url() through
 * ImageUtils.load with the adapter's context; no other field of the bean is used.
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

public class OrderSkuAdapter extends BaseQuickAdapter<OrderListSkuInfoBean,BaseViewHolder> {

    public OrderSkuAdapter(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListSkuInfoBean item) {
        bindSku(helper,item);
    }

    protected void bindSku(BaseViewHolder helper, OrderListSkuInfoBean item) {

        // convert hands every item to this protected method, so a subclass can change how the
        // thumbnail is bound.
        ImageView img=helper.getView(R.id.iv_order_list_child_pic);

        ImageUtils.load(mContext,img,item.getImg_url());
    }
}
