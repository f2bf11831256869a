/*
 * Binds one cart SKU per row of a quick-adapter list. convert forwards each bean to bindSkuItem,
 * which fills the picture, name, spec, price text and reason text, and builds a row of coloured
 * tags from the merchant SKU's tag list.
 */
package vip.lskdb.www.ui.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.bean.response.product.ProviderTagBean;
import vip.lskdb.www.bean.response.shopcar.SpcSkuBean;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;

public class ShopCartAdapter extends BaseQuickAdapter<SpcSkuBean,BaseViewHolder> {
    public ShopCartAdapter(@LayoutRes int layoutResId, @Nullable List<SpcSkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpcSkuBean item) {
        bindSkuItem(helper,item);

    }

    /**
     * Reads sku_info for the product fields and mcht_sku_info for the price and tags. Neither is
     * null-checked, so both must be set on every bean.
     */
    protected void bindSkuItem(BaseViewHolder helper, SpcSkuBean item){
        ImageUtils.load(mContext,(ImageView) helper.getView(R.id.iv_child_product_pic),item.sku_info.getImg_url());
        helper.setText(R.id.tv_product_name,item.sku_info.getName());
        helper.setText(R.id.tv_sku_type,item.sku_info.getSpec());
        helper.setText(R.id.tv_price_value,item.mcht_sku_info.price_text);

        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_sku_detail_type);
        List<ProviderTagBean> tagList = item.mcht_sku_info.tag_list;
        // A null or empty tag list hides the tag row. Otherwise a new TagAdapter replaces whatever
        // adapter the recycled row held before.
        if(tagList != null && tagList.size() > 0){
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setAdapter(new TagAdapter<ProviderTagBean>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean productTagBean) {
                    // Each tag is inflated against the flow layout without being attached, so it
                    // gets the flow layout's layout params and the TagAdapter adds it.
                    SuperTextView tv = (SuperTextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_rule_layout,tagFlowLayout,false);
                    tv.setText(productTagBean.getText());
                    // Text, fill and border colours are passed straight from the bean to
                    // Color.parseColor, which throws IllegalArgumentException for a string it
                    // cannot parse, so every tag needs all three colours filled in.
                    tv.setTextColor(Color.parseColor(productTagBean.getColor()));
                    tv.setSolidColor(Color.parseColor(productTagBean.getBgcolor()));
                    tv.setStrokeWidth(1.0F);
                    tv.setStrokeColor(Color.parseColor(productTagBean.getBdcolor()));
                    return tv;
                }
            });
        }else {
            tagFlowLayout.setVisibility(View.GONE);
        }

        helper.setText(R.id.stv_reason_text,item.reason_text);
    }
}
