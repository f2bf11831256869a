/*
 * Binds each PayTypeBean to a row: its text in the name view and a selected or unselected icon in
 * the mark view.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.PayTypeBean;

/**
 * 支付方式 adapter: the method's name and a mark on the one whose is_selected is "1".
 */
public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    public PayTypeAdapter(@LayoutRes int layoutResId, @Nullable List<PayTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        // The icon uses "1".equals, so a null or any other is_selected shows the unselected icon;
        // the adapter never changes the selection itself.
        helper.setText(R.id.tv_pay_type_name, item.getText());
        ((ImageView) helper.getView(R.id.iv_pay_type_select)).setImageResource(
                "1".equals(item.getIs_selected()) ? R.mipmap.ic_selected_enable : R.mipmap.ic_selected_unable);
    }
}
