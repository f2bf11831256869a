/*
 * Lists the SKUs of a product with a quantity picker in each row. bindSku fills picture, name,
 * spec, price and tag chips, then seeds the row's NumberChooseView from selectedNumbers, which is
 * filled from skuNumbers (keyed by sku id) the first time a position is bound. Picker callbacks
 * write the new count back into selectedNumbers before passing the event to OnSkuChangeListener,
 * so rebinding a row keeps what the user chose. setSkuNumbers and clearItems both empty
 * selectedNumbers so counts are seeded again.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.product.ProviderTagBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.bean.response.shopcar.SpcSkuBean;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.ui.assist.ProductTagStyler;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;
import vip.lskdb.www.widget.NumberChooseView;

public class SkuAdapter extends BaseQuickAdapter<SpcSkuBean, BaseViewHolder> {

    /**
     * Starting counts keyed by sku id; they are read only when a position has no entry in
     * selectedNumbers yet.
     */
    private Map<String, String> skuNumbers;
    // 保存当前子类商品购买数量, key:position, value:选择数量
    public SparseArray<String> selectedNumbers = new SparseArray<>();
    /**
     * Only the value "own" makes bindProduct's last argument true.
     */
    private String source;
    /**
     * Picks the picker's from-position: "shop" when true, "shopSearchList" otherwise.
     */
    private boolean fromShop;
    private Context context;


    public SkuAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<SpcSkuBean> data, String source, Map<String, String> skuNumbers, boolean fromShopCart) {
        super(layoutResId, data);
        this.source = source;
        this.skuNumbers = skuNumbers;
        this.context = context;
        this.fromShop = fromShopCart;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpcSkuBean item) {
        bindSku(helper, item);
    }

    protected void bindSku(final BaseViewHolder holder, final SpcSkuBean sku) {
        ImageUtils.load(mContext, (ImageView) holder.getView(R.id.iv_child_product_pic), sku.sku_info.getImg_url());
        holder.setText(R.id.tv_product_name, sku.sku_info.getName());
        holder.setText(R.id.tv_sku_type, sku.sku_info.getSpec());
        // "1" adds the bargain icon with 9 pixels of padding, and other values, an empty
        // is_special included, clear it.
        if (!TextUtils.isEmpty(sku.mcht_sku_info.is_special)) {
            if (sku.mcht_sku_info.is_special.equals("1")) {
                //特价商品
                ((TextView) holder.getView(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_bargain), null);
                ((TextView) holder.getView(R.id.tv_price_value)).setCompoundDrawablePadding(9);
            } else {
                ((TextView) holder.getView(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            ((TextView) holder.getView(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.setText(R.id.tv_price_value, sku.mcht_sku_info.price_text);

        final TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_sku_detail_type);
        List<ProviderTagBean> lists = sku.mcht_sku_info.tag_list;
        if (lists != null && lists.size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // A new TagAdapter is set on every bind, so a reused row draws the current sku's tags.
            // Each chip is inflated from item_tag_rule_layout against this layout and styled by
            // ProductTagStyler.
            tagFlowLayout.setAdapter(new TagAdapter<ProviderTagBean>(lists) {
                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean tag) {
                    SuperTextView tv = (SuperTextView) LayoutInflater.from(SkuAdapter.this.mContext).inflate(R.layout.item_tag_rule_layout, tagFlowLayout, false);
                    ProductTagStyler.applyProviderTagStyle(tag, tv);
                    return tv;
                }
            });
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }


        NumberChooseView numberView = holder.getView(R.id.view_ncv);
        holder.getView(R.id.num_tv).setVisibility(View.GONE);
        if (fromShop) {
            numberView.setFromPosition("shop");
        } else {
            numberView.setFromPosition("shopSearchList");
        }
        String num = "0";
        if (skuNumbers.containsKey(sku.sku_info.getSku_id())) {
            num = skuNumbers.get(sku.sku_info.getSku_id());
        }
        // Seeding happens only once per position, and a sku missing from skuNumbers starts at "0".
        // For skuNumbers {"A": "3"}, the row for sku A at position 2 first stores "3"; after a tap
        // up to 4 the callback stores "4", and a later rebind keeps "4" instead of reading
        // skuNumbers again.
        if (selectedNumbers.indexOfKey(holder.getLayoutPosition()) < 0) {
            selectedNumbers.put(holder.getLayoutPosition(), num);
        }

        // Both calls pass the stored count for this position, parsed with StringUtils.toInt; only
        // the last flag differs by source.
        if (source.equals("own")) {
            numberView.bindProduct(StringUtils.toInt(selectedNumbers.get(holder.getLayoutPosition())), sku.mcht_sku_info, false, true);
        } else {
            numberView.bindProduct(StringUtils.toInt(selectedNumbers.get(holder.getLayoutPosition())), sku.mcht_sku_info, false, false);
        }
        // A new listener on each bind captures this sku and holder. holder.getLayoutPosition() is
        // read when a callback fires, so the count is stored under the row's position at that
        // moment.
        numberView.setNumberChooseListener(new NumberChooseView.NumberChooseListener() {
            @Override
            public void onNumberReduced(int maxNumber, int currentNumber) {
                selectedNumbers.put(holder.getLayoutPosition(), currentNumber + "");
                if (listener != null)
                    listener.onDecrease(maxNumber, currentNumber, sku, holder);
            }

            @Override
            public void onNumberIncreased(int maxNumber, int currentNumber) {
                selectedNumbers.put(holder.getLayoutPosition(), currentNumber + "");
                if (listener != null)
                    listener.onIncrease(maxNumber, currentNumber, sku, holder);
            }

            @Override
            public void onAddSuccess(ShopCartAddOrDeleteResp shopCartAddOrDeleteResp, int maxNumber, int currentNumber) {
                // After a successful cart add, the stored count becomes the response's sku_total
                // rather than currentNumber.
                selectedNumbers.put(holder.getLayoutPosition(), shopCartAddOrDeleteResp.sku_total);
                if (listener != null)
                    listener.onCartResult(shopCartAddOrDeleteResp, maxNumber, currentNumber, sku);
            }

            @Override
            public void onRequestFailed(String message, int maxNumber, int currentNumber, int limitNumber) {
                if (listener != null)
                    listener.onInput(message, maxNumber, currentNumber, limitNumber, sku);
            }

            @Override
            public void onDeleteSuccess(SpcDelResp spcDelResp) {

            }
        });
    }

    /**
     * Optional, since every callback checks it for null before calling it.
     */
    private OnSkuChangeListener listener;

    public void setListener(OnSkuChangeListener listener) {
        this.listener = listener;
    }


    public interface OnSkuChangeListener {

        void onIncrease(int maxNumber, int currentNumber, SpcSkuBean sku, BaseViewHolder holder);

        void onInput(String message, int maxNumber, int currentNumber, int limitNumber, SpcSkuBean sku);

        void onCartResult(ShopCartAddOrDeleteResp shopCartAddOrDeleteResp, int maxNumber, int currentNumber, SpcSkuBean sku);

        void onDecrease(int maxNumber, int currentNumber, SpcSkuBean sku, BaseViewHolder holder);

    }

    /**
     * Clearing selectedNumbers makes every row reseed from the new map when it is redrawn;
     * otherwise the old per-position counts would win.
     */
    public void setSkuNumbers(Map<String, String> skuNumbers) {
        this.skuNumbers = skuNumbers;
        selectedNumbers.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops both the rows and their counts, so positions reused by new data start again from
     * skuNumbers.
     */
    public void clearItems() {
        mData.clear();
        selectedNumbers.clear();
        notifyDataSetChanged();
    }
}
