/*
 * Binds order-status shortcuts: a title, an icon chosen by matching the title against four fixed
 * status strings, and a numeric badge drawn by BadgeUtils on a MsgView. An item with an empty
 * title, or a title outside those four, keeps whatever text and icon the view already holds.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.mine.MineTabOrderItem;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.widget.tablayout.utils.BadgeUtils;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

public class MineTabOrderAdapter extends BaseQuickAdapter<MineTabOrderItem,BaseViewHolder> {

    public MineTabOrderAdapter(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTabOrderItem item) {
        bindOrderItem(helper,item);
    }

    protected void bindOrderItem(BaseViewHolder helper, MineTabOrderItem item) {

        if (!StringUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_order_bottom_text,item.getTitle());
        }

        ImageView tabImg=helper.getView(R.id.iv_mine_order_pic);
        if (!StringUtils.isEmpty(item.getTitle())) {
            // These are separate ifs, but since the four titles differ, at most one of them
            // matches.
            if (item.getTitle().equals("待支付")){
                tabImg.setImageResource(R.mipmap.ic_daizhifu);
            }
            if (item.getTitle().equals("待发货")){
                tabImg.setImageResource(R.mipmap.ic_daifahuo);
            }
            if (item.getTitle().equals("待收货")){
                tabImg.setImageResource(R.mipmap.ic_daishouhuo);
            }
            if (item.getTitle().equals("待评价")){
                tabImg.setImageResource(R.mipmap.ic_daipingjia);
            }
        }

        // An empty num leaves the badge's visibility as it was.
        if (!StringUtils.isEmpty(item.getNum())) {
            // StringUtils.toInt converts the count: a non-zero result shows the badge with that
            // number, and zero hides it.
            int count = StringUtils.toInt(item.getNum());
            MsgView msgView = helper.getView(R.id.rtv_msg_tip);
            if (count != 0) {
                msgView.setVisibility(View.VISIBLE);
                BadgeUtils.setBadgeCount(msgView, count);
            } else {
                msgView.setVisibility(View.GONE);
            }
        }
    }

}
