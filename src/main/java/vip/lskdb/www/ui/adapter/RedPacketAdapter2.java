/*
 * Binds each RedPacketItemBean to a red-packet row by copying four strings, unchanged, into text
 * views: amount, description, detail and end-time text. convert passes every item to
 * bindRedPacket, which is protected, so a subclass can override it.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.RedPacketItemBean;

public class RedPacketAdapter2 extends BaseQuickAdapter<RedPacketItemBean,BaseViewHolder> {

    public RedPacketAdapter2(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemBean item) {

        bindRedPacket(helper,item);
    }

    protected void bindRedPacket(BaseViewHolder helper, RedPacketItemBean item) {

        // The amount is shown exactly as the bean holds it, with no formatting here.
        helper.setText(R.id.tv_price,item.amount);
        helper.setText(R.id.tv_price_tip,item.desc);
        helper.setText(R.id.tv_middle_contain,item.detail);
        helper.setText(R.id.tv_time_content,item.end_time_text);
    }
}
