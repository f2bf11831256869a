/*
 * Binds one row per merchant on the order-confirmation list from a PlaceOrderMchtBean: name, rule
 * text, amount, an optional freight line, item count, a non-scrolling strip of SKU images, two
 * pay-method buttons and a memo field. Memo edits and the selected pay method are written back
 * into the bean, and selected pay types are also recorded in payTypes under the row position. A
 * tap on an unselected, enabled pay button is only reported through MerchantOrderCallback; the
 * adapter does not change the selection itself, so the caller must update the beans and rebind.
 * The arrow opens a product list page with the SKUs passed as JSON.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.OrderListSkuInfoBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderMchtBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderPayTypeBean;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.lskdb.www.ui.assist.MerchantOrderCallback;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SpanUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.PlaceOrderButton;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;

public class PlaceOrderAdapter extends BaseQuickAdapter {

    int selectedPosition = -1;
    public SparseArray<String> memoTexts = new SparseArray<>();
    /**
     * Maps a row's layout position to the type string of its selected pay method; bindPayButtons
     * fills it on each bind.
     */
    public SparseArray<String> payTypes = new SparseArray<>();

    /**
     * Told which merchant and row position were tapped when the user picks a pay method that is
     * not already selected.
     */
    private MerchantOrderCallback clickListener;

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMerchant(helper, (PlaceOrderMchtBean) item);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling goes through recycleHolder, which only calls the base implementation.
        recycleHolder((BaseViewHolder) holder);
    }

    public PlaceOrderAdapter(@LayoutRes int layoutResId,
                             @Nullable List<PlaceOrderMchtBean> data,
                             MerchantOrderCallback callback) {
        super(layoutResId, data);
        this.clickListener = callback;

    }

    protected void bindMerchant(BaseViewHolder helper, PlaceOrderMchtBean item) {
        //商家名称
        helper.setText(R.id.tv_provider_name, item.mcht_info.getName());
        //商家优惠规则文案
        HtmlTextView tipView = helper.getView(R.id.tv_provider_right_tip);
        // Merchant rule text is rendered as HTML and then given a fixed colour.
        tipView.setHtml(item.mcht_info.getRule_text());
        tipView.setTextColor(mContext.getResources().getColor(R.color.color_ccac6f));
        helper.setText(R.id.tv_provider_price, item.amount_text);
        //运费(如果为0就去掉这个view)
        if (StringUtils.isEmpty(item.freight_amount_text)
                || StringUtils.toInt(item.freight_amount) == 0) {
            helper.setVisible(R.id.tv_freight_price,false);
        } else {
            String next = "运费：" + "+ ";
            String text = item.freight_amount_text;
            int color1 = mContext.getResources().getColor(R.color.color_666666);
            int color2 = mContext.getResources().getColor(R.color.color_dd0b0b);
            helper.setVisible(R.id.tv_freight_price,true);
            TextView freightPriceTv = (TextView) helper.getView(R.id.tv_freight_price);
            // The "运费：+ " label is drawn in color_666666 and the amount in color_dd0b0b, both in
            // one TextView.
            freightPriceTv.setText(new SpanUtils()
                    .append(next).setForegroundColor(color1)
                    .append(text).setForegroundColor(color2)
                    .create());
        }
        //右起显示商品的数量
        helper.setText(R.id.tv_product_total, item.num_text);

        //商品图片列表
        if (item.sku_list != null && item.sku_list.size() > 0) {
            // A new non-scrolling horizontal layout manager and a new OrderSkuPicAdapter are
            // attached on every bind, so a reused row never keeps the previous merchant's images.
            // The strip is left untouched when sku_list is null or empty.
            RecyclerView skuPicRlv = helper.getView(R.id.rlv_product_pic);
            skuPicRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            OrderSkuPicAdapter adapter = new OrderSkuPicAdapter(R.layout.item_order_list_child, new ArrayList<>());
            skuPicRlv.setAdapter(adapter);
            adapter.setNewData(item.sku_list);
        }
        //支付方式选择
        if (item.pay_method_list != null && item.pay_method_list.size() == 2) {
            // The buttons are bound only when there are exactly two pay methods. With any other
            // count, pob1 and pob2 are hidden.
            helper.setVisible(R.id.pob1, true);
            helper.setVisible(R.id.pob2, true);
            bindPayButtons(helper, item);
        } else {
            helper.setVisible(R.id.pob1, false);
            helper.setVisible(R.id.pob2, false);
        }
        //商品右起箭头
        View productRightArrow = helper.getView(R.id.rl_product_right);
        // Clicks convert the merchant's SKUs to OrderListSkuInfoBean and pass them as a JSON
        // string, which is how the product list page receives its data.
        productRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OrderListSkuInfoBean> listSkuInfoBeans = buildSkuList(item);
                PageNavigator.openProductList(mContext, JSON.toJSONString(listSkuInfoBeans));
            }
        });

        //备注文本
        helper.getLayoutPosition();
        final EditText memoEdit = helper.getView(R.id.et_remark_text);
        //移除复用视图上的旧监听
        if (memoEdit.getTag() instanceof TextWatcher) {
            memoEdit.removeTextChangedListener((TextWatcher) memoEdit.getTag());
        }
        // The old watcher is removed before setText. Otherwise setting this row's memo would fire
        // the watcher of the row previously bound to this view and write the memo into the wrong
        // bean.
        memoEdit.setText(item.memo);

        // Added only after setText, so loading item.memo does not trigger a write-back. Later
        // edits keep item.memo in sync, and null or empty text is stored as "".
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    item.memo = s.toString();
                } else {
                    item.memo = "";
                }
            }
        };
        memoEdit.addTextChangedListener(mTextWatcher);
        // Keeping the watcher in the view's tag is what lets the next bind of this recycled view
        // find and remove it.
        memoEdit.setTag(mTextWatcher);

    }

    /**
     * Maps each place-order SKU to the order-list bean: name, spec and image come from sku_info,
     * price text from mcht_sku_info, and num is always copied. A null part leaves its fields
     * unset, and a null or empty sku_list yields an empty list.
     */
    private List<OrderListSkuInfoBean> buildSkuList(PlaceOrderMchtBean item) {
        List<OrderListSkuInfoBean> result = new ArrayList<>();
        if (item.sku_list != null && item.sku_list.size() > 0) {
            for (PlaceOrderSkuItemBean info: item.sku_list) {
                OrderListSkuInfoBean rb = new OrderListSkuInfoBean();
                if (info.sku_info != null) {
                    rb.setTitle(info.sku_info.getName());
                    rb.setSpec(info.sku_info.getSpec());
                    rb.setImg_url(info.sku_info.getImg_url());
                }
                if (info.mcht_sku_info != null) {
                    rb.setPrice_text(info.mcht_sku_info.price_text);
                }
                rb.setNum(info.num);
                result.add(rb);
            }
        }
        return result;
    }

    public void recycleHolder(BaseViewHolder helper) {
        super.onViewRecycled(helper);

    }

    /**
     * An enabled method shows as selected only if its own flag is "1". Background 2 is greyed, 1
     * is selected and 0 is plain.
     */
    private void bindPayButtons(BaseViewHolder helper, final PlaceOrderMchtBean item) {
        // The position is captured once at bind time. It serves as the payTypes key and is passed
        // to the callback on click.
        int position = helper.getLayoutPosition();
        final PlaceOrderPayTypeBean t1 = item.pay_method_list.get(0);
        PlaceOrderButton b1 = helper.getView(R.id.pob1);
        b1.setPayType(t1.text);
        if (StringUtils.isEmpty(t1.desc)) {
            b1.setPayTipVisable(false);
        } else {
            b1.setPayTipVisable(true);
            b1.setPayTip(t1.desc);
        }
        // A disabled method is greyed regardless of its selected flag and never updates
        // item.payType or the prices.
        if (t1.is_enabled.equals("0")) {
            b1.setButtonBackGround(2);//置灰
        } else if (t1.selected.equals("1")) {
            b1.setButtonBackGround(1);//选中
            // Selecting also copies the merchant amount into the price field for its type. For
            // example, type "online" with amount "12.50" sets onLinePrice to 12.5. amount must
            // parse as a float or this throws.
            item.payType = t1.type;
            if (t1.type.equals("onreceipt")) {
                item.onReceptPrice = Float.parseFloat(item.amount);
            } else if (t1.type.equals("online")) {
                item.onLinePrice = Float.parseFloat(item.amount);
            }
        } else {
            b1.setButtonBackGround(0);
        }
        if (t1.is_recommend.equals("1")) {
            b1.setRecommendVisable(true);
        } else {
            b1.setRecommendVisable(false);
        }
        // The second method follows the same rules as the first, with pay_method_list index 1.
        final PlaceOrderPayTypeBean t2 = item.pay_method_list.get(1);
        PlaceOrderButton b2 = helper.getView(R.id.pob2);
        b2.setPayType(t2.text);
        if (StringUtils.isEmpty(t2.desc)) {
            b2.setPayTipVisable(false);
        } else {
            b2.setPayTipVisable(true);
            b2.setPayTip(t2.desc);
        }
        if (t2.is_enabled.equals("0")) {
            b2.setButtonBackGround(2);
        } else {
            if (t2.selected.equals("1")) {
                b2.setButtonBackGround(1);
                item.payType = t2.type;
                if (t2.type.equals("onreceipt")) {
                    item.onReceptPrice = Float.parseFloat(item.amount);
                } else if (t2.type.equals("online")) {
                    item.onLinePrice = Float.parseFloat(item.amount);
                }
            } else {
                b2.setButtonBackGround(0);
            }
        }
        if (t2.is_recommend.equals("1")) {
            b2.setRecommendVisable(true);
        } else {
            b2.setRecommendVisable(false);
        }

        // If both flags are "1", t2 is written last and wins. These writes do not check
        // is_enabled.
        if (t1.selected.equals("1")) {
            payTypes.put(position, t1.type);
        }
        if (t2.selected.equals("1")) {
            payTypes.put(position, t2.type);
        }
        // Clicks on the selected or a disabled method are ignored. Otherwise the whole merchant
        // bean and captured position go to the callback.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!t1.selected.equals("1")) {
                    if (!t1.is_enabled.equals("0")) {
                        if (clickListener != null) {
                            clickListener.onMerchantOrderChanged(item, position);
                        }
                    }
                }
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!t2.selected.equals("1")) {
                    if (!t2.is_enabled.equals("0")) {
                        if (clickListener != null) {
                            clickListener.onMerchantOrderChanged(item, position);
                        }
                    }
                }
            }
        });


    }


}
