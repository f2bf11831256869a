/*
 * Fills red-packet list rows of two view types, usable and unusable, each with its own layout.
 * convert casts every item to RedPacketItemBean, and bindItem dispatches on the holder's view
 * type. Both kinds get the same price, description, detail and end-time text; usable rows add a
 * selected or unselected mark, and unusable rows show a header only for items flagged as headers.
 * setData replaces the list contents and redraws every row.
 */
package vip.lskdb.www.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.RedPacketItemBean;
import vip.lskdb.www.utils.StringUtils;

/**
 * 红包列表适配器
 */

public class RedPacketAdapter3 extends BaseMultiItemQuickAdapter {

    /**
     * The same list passed to the constructor and the base adapter, so setData's in-place clear
     * and addAll change the rows the adapter shows.
     */
    public List<RedPacketItemBean> items;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (RedPacketItemBean) item);
    }

    public RedPacketAdapter3(List data) {
        super(data);
        items = data;
        // Each type constant maps to its own row layout, and bindItem switches on the same
        // constants to pick the binding.
        addItemType(RedPacketItemBean.USE_TYPE, R.layout.item_red_packet_use_layout);
        addItemType(RedPacketItemBean.USELESS_TYPE, R.layout.item_red_packet_useless_layout);
    }

    protected void bindItem(BaseViewHolder helper, RedPacketItemBean item){
        switch (helper.getItemViewType()) {
            case RedPacketItemBean.USE_TYPE:
                bindUsableItem(helper, item);
                break;
            case RedPacketItemBean.USELESS_TYPE:
                bindUselessItem(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindUselessItem(BaseViewHolder helper, RedPacketItemBean item) {
        this.bindCommonFields(helper, item);
        if (item.isHeader) {
            helper.setVisible(R.id.tv_header_red_packet_useless, true);
            // An empty headerText leaves the header view's current text unchanged.
            if (!StringUtils.isEmpty(item.headerText)) {
                helper.setText(R.id.tv_header_red_packet_useless, item.headerText);
            }
        } else {
            helper.setVisible(R.id.tv_header_red_packet_useless, false);
        }
    }

    private void bindUsableItem(BaseViewHolder helper, RedPacketItemBean item) {
        this.bindCommonFields(helper, item);
        // The mark drawable is set on every bind, selected or not, so a recycled row never keeps
        // the previous item's mark.
        if (item.isSelected) {
            ((ImageView) helper.getView(R.id.iv_select)).setImageDrawable(this.mContext.getResources().getDrawable(R.mipmap.ic_red_packet_selected));
        } else {
            ((ImageView) helper.getView(R.id.iv_select)).setImageDrawable(this.mContext.getResources().getDrawable(R.mipmap.ic_red_packet_un_select));
        }
    }

    private void bindCommonFields(BaseViewHolder helper, RedPacketItemBean item) {
        helper.setText(R.id.tv_price,item.amount);
        helper.setText(R.id.tv_price_tip,item.desc);
        helper.setText(R.id.tv_middle_contain,item.detail);
        helper.setText(R.id.tv_time_content,item.end_time_text);
    }

    public void setData(List<RedPacketItemBean> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }
}
