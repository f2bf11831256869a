/*
 * Shows red packet rows: amount, description, detail and end time text go straight into text
 * views, and status picks the image.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.RedPacketItemBean;

public class RedPacketAdapter extends BaseQuickAdapter<RedPacketItemBean, BaseViewHolder> {

    public RedPacketAdapter(@LayoutRes int layoutResId, @Nullable List<RedPacketItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemBean item) {
        bindRedPacket(helper, item);
    }

    protected void bindRedPacket(BaseViewHolder helper, RedPacketItemBean item) {
        helper.setText(R.id.tv_price, item.amount);
        helper.setText(R.id.tv_price_tip, item.desc);
        helper.setText(R.id.tv_middle_contain, item.detail);
        helper.setText(R.id.tv_time_content, item.end_time_text);
        // Status "1" shows the used image and "2" the expired one. Any other value sets nothing,
        // so the row keeps the image from its layout or from the packet it last showed.
        if (item.status.equals("1")) {
            //已经使用
            ((ImageView) helper.getView(R.id.iv_image)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_redpacket_alread_use));
        } else if (item.status.equals("2")) {
            //失效
            ((ImageView) helper.getView(R.id.iv_image)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_redpacket_overdue));
        }
    }
}
