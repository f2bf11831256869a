/*
 * Lists the merchants offering a product on its detail page, with two row layouts chosen by item
 * type. Nearby providers get price, bargain icon, tags, monthly sales, a quantity chooser and a
 * shop link; other providers get tags, price and an optional section header. Cart quantities are
 * cached in skuNums by row position: seeded from bean.num on first bind and updated from the
 * quantity chooser's callbacks, so a rebound view shows the latest count. Taps and quantity
 * changes go to ProviderClickListener, and merchant taps are also tracked as analytics events.
 * clearAll, replaceData and appendData edit the constructor's list, then refresh.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.product.ProductProviderBean;
import vip.lskdb.www.bean.response.product.ProviderTagBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.ui.assist.ProductTagStyler;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;
import vip.lskdb.www.widget.NumberChooseView;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;

public class ProductDetailProviderAdapter extends BaseMultiItemQuickAdapter {

    private Context context;
    private ProviderClickListener listener;
    /**
     * The list given to the constructor; the clear, replace and append methods change this list
     * before notifying.
     */
    public List<ProductProviderBean> providers;
    /**
     * Keyed by layout position, holding the cart quantity as a string that is converted with
     * StringUtils.toInt when bound.
     */
    public SparseArray<String> skuNums = new SparseArray<>();//添加商品到购物车的数量

    public SparseArray<Boolean> checkedStates = new SparseArray<>();

    /**
     * Passed to every quantity chooser on bind, so it must be set before rows are bound to take
     * effect.
     */
    private String storeStatus;//商家的状态

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindByType(helper, (ProductProviderBean) item);
    }

    public ProductDetailProviderAdapter(Context context,
                                        List<ProductProviderBean> data,
                                        ProviderClickListener listener) {
        super(data);
        this.providers = data;
        // AROUND_PROVIDER and NOT_AROUND_PROVIDER items each get their own layout; these are the
        // only two types bindByType handles.
        addItemType(ProductProviderBean.AROUND_PROVIDER, R.layout.item_product_provider_layout);
        addItemType(ProductProviderBean.NOT_AROUND_PROVIDER, R.layout.item_product_provider_not_around_layout);
        this.listener = listener;
        this.context = context;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    protected void bindByType(BaseViewHolder holder, ProductProviderBean item) {
        // A view type other than the two registered ones binds nothing.
        switch (holder.getItemViewType()) {
            case ProductProviderBean.AROUND_PROVIDER:
                bindProvider(holder, item);
                break;
            case ProductProviderBean.NOT_AROUND_PROVIDER:
                bindNotAround(holder, item);
                break;
        }
    }

    private void bindProvider(final BaseViewHolder holder, final ProductProviderBean bean) {
        bindTags(holder, bean, true);

        // The merchant area first records the name-click event, then forwards to the listener if
        // one is set.
        View mchtClickView = holder.getView(R.id.view_mcht_click);
        mchtClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackProviderEvent(bean, true);
                if (listener != null) {
                    listener.onProviderClick(holder, bean);
                }
            }
        });
        // The price, quantity chooser, shop link and sales count are bound only when mcht_sku_info
        // is present.
        if (bean.mcht_sku_info != null) {
            if (!TextUtils.isEmpty(bean.mcht_sku_info.is_special)) {
                // The bargain icon appears only when is_special is "1"; other values, an empty
                // is_special included, clear it.
                if (bean.mcht_sku_info.is_special.equals("1")) {
                    ((TextView) holder.getView(R.id.tv_provider_price))
                            .setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    context.getResources().getDrawable(R.mipmap.ic_bargain), null);
                    ((TextView) holder.getView(R.id.tv_provider_price)).setCompoundDrawablePadding(9);//设置图片与文字之间的间距
                } else {
                    ((TextView) holder.getView(R.id.tv_provider_price))
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                ((TextView) holder.getView(R.id.tv_provider_price))
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // A null price_text becomes "", so a reused view does not keep the previous price.
            holder.setText(R.id.tv_provider_price, bean.mcht_sku_info.price_text == null ? "" : bean.mcht_sku_info.price_text);
            NumberChooseView ncv = holder.getView(R.id.view_ncv);
            ncv.setFromPosition("productDetail");
            ncv.setStoreStatus(storeStatus);
            // A position is seeded from bean.num only once. Later binds keep the value written by
            // the callbacks below instead of resetting it.
            if (skuNums.indexOfKey(holder.getLayoutPosition()) < 0) {
                skuNums.put(holder.getLayoutPosition(), bean.num);
            }
            ncv.bindProduct(StringUtils.toInt(skuNums.get(holder.getLayoutPosition())), bean.mcht_sku_info, false, true);
            ncv.setNumberChooseListener(new NumberChooseView.NumberChooseListener() {
                @Override
                public void onNumberReduced(int currentNum, int stock) {
                    if (listener != null) {
                        listener.onNumberChanged(holder, currentNum, stock, "reduce", bean);
                    }
                }

                @Override
                public void onNumberIncreased(int currentNum, int stock) {
                    if (listener != null) {
                        listener.onNumberChanged(holder, currentNum, stock, "add", bean);
                    }

                }

                // After a successful add, the server's sku_total replaces both the cached count
                // and bean.num, so both sources agree on the next bind.
                @Override
                public void onAddSuccess(ShopCartAddOrDeleteResp resp, int change, int stock) {
                    int pos = holder.getLayoutPosition();
                    skuNums.put(pos, resp.sku_total); //修改实际现在添加到购物车的值
                    bean.num = resp.sku_total;
                }

                @Override
                public void onDeleteSuccess(SpcDelResp resp) {

                }

                // On failure, the count the chooser currently shows is stored back, keeping
                // skuNums and bean.num in line with the view.
                @Override
                public void onRequestFailed(String reason, int change, int stock, int skuTotal) {
                    int pos = holder.getLayoutPosition();
                    skuNums.put(pos, ncv.getNum()); //修改实际现在添加到购物车的值
                    bean.num = ncv.getNum();
                }
            });
            // The enter-shop event is tracked only for logged-in users, but the merchant page
            // opens either way; mcht_info must be non-null here.
            holder.setOnClickListener(R.id.iv_go_store, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppPrefs.isLogin(mContext)) {
                        trackProviderEvent(bean, false);
                    }
                    PageNavigator.openMerchantDetail(mContext, bean.mcht_info.getMcht_id(), "own");
                }
            });
            // For example, order_num "35" shows "月售35单"; an empty order_num leaves the text
            // untouched.
            if (!TextUtils.isEmpty(bean.mcht_sku_info.order_num)) {
                holder.setText(R.id.month_sell_num, "月售" + bean.mcht_sku_info.order_num + "单");
            }
        }
    }

    /**
     * name true sends the merchant-name click event and false the enter-shop event. A missing
     * mcht_info or id is sent as an empty string.
     */
    private void trackProviderEvent(ProductProviderBean bean, boolean name) {
        try {
            JSONObject p = new JSONObject();
            String mchtId = bean.mcht_info != null && bean.mcht_info.getMcht_id() != null ? bean.mcht_info.getMcht_id() : "";
            p.put("mcht_id", mchtId);
            p.put("mcht_name", bean.mcht_info != null ? bean.mcht_info.getName() : "");
            if (name) {
                SensorsTracker.trackEvent(mContext, "product_detail_mchtName_click", p);
            } else {
                SensorsTracker.trackEvent(mContext, "product_detail_enterShop", p);
            }
        } catch (JSONException e) {
            // A JSON error only prints the stack trace, so the event is dropped without affecting
            // the tap.
            e.printStackTrace();
        }
    }

    /**
     * Non-nearby rows show price and tags only. The group header appears on rows flagged isHeader
     * and is hidden on all others, which matters because views are reused.
     */
    private void bindNotAround(final BaseViewHolder holder, ProductProviderBean bean) {
        bindTags(holder, bean, false);

        if (bean.mcht_sku_info != null) {
            holder.setText(R.id.tv_no_provider_price, bean.mcht_sku_info.price_text == null ? "" : bean.mcht_sku_info.price_text);
            if (bean.isHeader) {
                holder.setVisible(R.id.ll_not_around_header, true);
                // Header text is set only when non-empty; otherwise the layout's existing text
                // remains.
                if (!StringUtils.isEmpty(bean.notAroundHeader)) {
                    holder.setText(R.id.tv_not_around_header, bean.notAroundHeader == null ? "" : bean.notAroundHeader);
                }
            } else {
                holder.setVisible(R.id.ll_not_around_header,false);
            }
        }
    }

    private void bindTags(final BaseViewHolder holder, ProductProviderBean bean, boolean isProvider) {
        if (bean.mcht_info != null) {
            HtmlTextView htmlTextView = holder.getView(R.id.tv_provider_title);//供应商标题
            htmlTextView.setHtml(bean.mcht_info.getRule_text());
            holder.setText(R.id.tv_provider_bottom_name, bean.mcht_info.getName() == null ? "" : bean.mcht_info.getName());//供应商名称
        }
        if (bean.mcht_sku_info != null) {
            final List<ProviderTagBean> tagInfos = bean.mcht_sku_info.tag_list;//标签
            if (tagInfos != null && tagInfos.size() > 0) {
                holder.setVisible(R.id.fl_tab_tip_contain, true);
                final TagFlowLayout tagLayout = holder.getView(R.id.fl_tab_tip_contain);
                // A new TagAdapter is set on each bind. Each tag inflates item_tag_rule_layout and
                // is styled through ProductTagStyler.
                tagLayout.setAdapter(new TagAdapter<ProviderTagBean>(tagInfos) {
                    @Override
                    public View getView(FlowLayout parent, int position, ProviderTagBean t) {
                        SuperTextView tv = (SuperTextView) LayoutInflater.from(mContext)
                                .inflate(R.layout.item_tag_rule_layout, tagLayout, false);
                        ProductTagStyler.applyProviderTagStyle(t, (SuperTextView) tv.findViewById(R.id.stv_text));
                        return tv;
                    }
                });
            } else {
                // The tag container is hidden when the tag list is null or empty. With no
                // mcht_sku_info at all, its visibility is left as it was.
                holder.setVisible(R.id.fl_tab_tip_contain, false);
            }
        }
    }

    /**
     * Implemented by the detail page. onNumberChanged receives the chooser's current count, stock,
     * and "add" or "reduce".
     */
    public interface ProviderClickListener {
        public void onProviderClick(BaseViewHolder holder, ProductProviderBean bean);

        public void onNumberChanged(BaseViewHolder holder, int num, int totalNum, String type, ProductProviderBean bean);

    }

    /**
     * 清空数据
     */
    public void clearAll() {
        this.providers.clear();
        // skuNums is cleared with the list because its keys are row positions that would otherwise
        // point at the wrong providers.
        skuNums.clear();
        notifyDataSetChanged();
    }

    public void replaceData(List<ProductProviderBean> data) {
        this.providers.clear();
        // Cached counts are dropped so that new items at the same positions get seeded from their
        // own bean.num.
        skuNums.clear();
        this.providers.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<ProductProviderBean> data) {
        // skuNums is kept, since appending leaves existing positions unchanged.
        this.providers.addAll(data);
        notifyDataSetChanged();
    }
}
