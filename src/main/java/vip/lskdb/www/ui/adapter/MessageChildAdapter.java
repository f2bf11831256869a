/*
 * Binds MessageChildBean product rows inside a message card (image, name, spec, price text and
 * merchant name), styled by sku_status. Status "2" shows the status text and greys the price and
 * merchant name; status "1" shows the status text and greys and strikes through the price; any
 * other status, or an empty one, hides the status text and uses the normal colours.
 * MessageParentAdapter creates one of these for each card, and the divider under the last row is
 * hidden.
 */
package vip.lskdb.www.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.message.MessageChildBean;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.utils.StringUtils;

public class MessageChildAdapter extends BaseQuickAdapter<MessageChildBean,BaseViewHolder> {

    public MessageChildAdapter(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageChildBean item) {
        bindChild(helper,item);
    }

    protected void bindChild(BaseViewHolder helper, MessageChildBean item) {

        ImageView pic=helper.getView(R.id.iv_product_pic);
        ImageUtils.load(mContext,pic,item.sku_img_url);

        helper.setText(R.id.tv_sku_name,item.sku_name);
        helper.setText(R.id.tv_sku_type,item.sku_spec);
        helper.setText(R.id.tv_min_price,item.sku_price_text);
        helper.setText(R.id.tv_mcht_name,item.mcht_name);
        TextView minPrice = helper.getView(R.id.tv_min_price);
        // The strike-through flag is cleared first because row views are reused; only the status
        // "1" branch sets it again, so it never carries over to another row.
        minPrice.setPaintFlags(minPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        if (!StringUtils.isEmpty(item.sku_status)) {

            if (item.sku_status.equals("2")) {

                // Here the price and the merchant name both take the color_dddddd resource, with
                // no strike-through.
                helper.setVisible(R.id.stv_reason,true);
                helper.setText(R.id.stv_reason,item.sku_status_text);
                ((TextView) helper.getView(R.id.tv_min_price)).setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
                ((TextView) helper.getView(R.id.tv_mcht_name)).setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
                
            } else if (item.sku_status.equals("1")) {

                helper.setVisible(R.id.stv_reason,true);
                helper.setText(R.id.stv_reason,item.sku_status_text);
                ((TextView) helper.getView(R.id.tv_min_price)).setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
                ((TextView) helper.getView(R.id.tv_mcht_name)).setTextColor(mContext.getResources().getColor(R.color.main_color));
                minPrice.setPaintFlags(minPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {

                // An unrecognised status gets the same styling as an empty one.
                helper.setVisible(R.id.stv_reason,false);
                ((TextView) helper.getView(R.id.tv_min_price)).setTextColor(mContext.getResources().getColor(R.color.color_dd0b0b));
                ((TextView) helper.getView(R.id.tv_mcht_name)).setTextColor(mContext.getResources().getColor(R.color.main_color));
            }
        }
        else {

            helper.setVisible(R.id.stv_reason,false);
            ((TextView) helper.getView(R.id.tv_min_price)).setTextColor(mContext.getResources().getColor(R.color.color_dd0b0b));
            ((TextView) helper.getView(R.id.tv_mcht_name)).setTextColor(mContext.getResources().getColor(R.color.main_color));
        }

        // The layout position is compared with the last index of mData: with three items, only
        // position 2 hides view_bottom.
        if (helper.getLayoutPosition() == mData.size() - 1) {

            helper.setVisible(R.id.view_bottom,false);
        } else {
            helper.setVisible(R.id.view_bottom,true);
        }
     }
}
