/*
 * Binds search result products: name, spec and image come from sku_info, and the price and an
 * optional status tag come from stats_info. setProducts and clearProducts change the backing list
 * in place and redraw it.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.search.SearchResultProductItem;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.ui.assist.ProductTagStyler;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.SuperTextView;

public class SearchProductAdapter extends BaseQuickAdapter<SearchResultProductItem, BaseViewHolder> {

    public SearchProductAdapter(@LayoutRes int layoutResId, @Nullable List<SearchResultProductItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultProductItem item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder helper, SearchResultProductItem item) {
        // A null sku_info or stats_info skips that whole group of views, and an empty string skips
        // only its own view, leaving that view as it was.
        if (item.sku_info != null) {
            if (!StringUtils.isEmpty(item.sku_info.getName())) {
                helper.setText(R.id.tv_product_name, item.sku_info.getName());
            }
            if (!StringUtils.isEmpty(item.sku_info.getSpec())) {
                helper.setText(R.id.tv_category_value, item.sku_info.getSpec());
            }
            if (!StringUtils.isEmpty(item.sku_info.getImg_url())) {
                ImageView imageView = helper.getView(R.id.iv_product_picture);
                ImageUtils.load(mContext, imageView, item.sku_info.getImg_url());
            }
        }
        if (item.stats_info != null) {
            if (!StringUtils.isEmpty(item.stats_info.getPrice_text())) {
                helper.setText(R.id.tv_price_value, item.stats_info.getPrice_text());
            }
            // The tag is styled only when both the text type and the stats text are non-empty;
            // ProductTagStyler then applies the style from stats_info to the view.
            if (!StringUtils.isEmpty(item.stats_info.getText_type())
                    && !StringUtils.isEmpty(item.stats_info.getStats_text())) {
                SuperTextView superTextView = helper.getView(R.id.stv_right_tip);
                ProductTagStyler.applyStatsStyle(mContext, item.stats_info, superTextView);
            }
        }
    }

    /**
     * Clears and refills the existing backing list rather than replacing the list object, then
     * redraws every row.
     */
    public void setProducts(List<SearchResultProductItem> products) {
        mData.clear();
        mData.addAll(products);
        notifyDataSetChanged();
    }

    public void clearProducts(){
        mData.clear();
        notifyDataSetChanged();
    }
}
