/*
 * Binds home-page product rows from HomeItemBean: picture, name and spec come from sku_info, while
 * price and merchant count come from stats_info. The price arrives as markup; bindHomeItem cuts
 * the number out of it and splits it into integer and decimal parts for two text views. With no
 * price text, a no-price view is shown instead.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.home.HomeItemBean;
import vip.lskdb.www.image.ImageUtils;

/**
 * 首页商品列表
 */
public class HomeProductAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {

    public HomeProductAdapter(@LayoutRes int layoutResId, @Nullable List<HomeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {
        bindHomeItem(helper, item);
    }

    protected void bindHomeItem(BaseViewHolder helper, HomeItemBean item) {
        ImageUtils.load(mContext, (ImageView) helper.getView(R.id.iv_product_pic), item.sku_info.getImg_url());
        helper.setText(R.id.tv_sku_name, item.sku_info.getName());
        helper.setText(R.id.tv_sku_type, item.sku_info.getSpec());
        if (item.stats_info.getPrice_text() != null && item.stats_info.getPrice_text().length() > 0) {
            helper.setVisible(R.id.ll_min_price, true);
            helper.setVisible(R.id.tv_no_price, false);
            String priceText = item.stats_info.getPrice_text();
            // Takes the text after the first ¥ sign and stops at the closing font tag. For
            // example, "<font color='red'>¥12.5</font>" gives "12.5", shown as "12" and ".5", and
            // "¥8</font>" gives "8", shown with ".00".
            String sku_price = priceText.split("¥")[1].split("</font>")[0];
            if (sku_price.contains(".")) {
                String[] price = sku_price.split("\\.");
                helper.setText(R.id.tv_min_price_integer, price[0]);
                helper.setText(R.id.tv_min_price_decimals, "." + price[1]);
            } else {
                helper.setText(R.id.tv_min_price_integer, sku_price);
                helper.setText(R.id.tv_min_price_decimals, ".00");
            }

        } else {
            helper.setVisible(R.id.ll_min_price, false);
            helper.setVisible(R.id.tv_no_price, true);
        }
        if (item.stats_info.getMcht_num() != null && item.stats_info.getMcht_num().length() > 0) {
            helper.setVisible(R.id.ll_mcht_num, true);
            helper.setText(R.id.tv_mcht_num, item.stats_info.getMcht_num());
        } else {
            helper.setVisible(R.id.ll_mcht_num, false);
        }
    }

}
