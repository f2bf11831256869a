/*
 * Shows one merchant's offer for a product SKU in a dialog and lets the user change how many units
 * are in the cart. The constructor does all the work. It inflates the layout and fills name, spec,
 * delivery rules, payment methods, price and sales figures from the SKU and provider beans. It
 * then wires a NumberChooseView whose callbacks go to MerchantDetailListener along with the
 * provider and the list row's layout position. The provider's num field is shared state: chooser
 * callbacks and dismissal write the current count back into it, and onDismissed hands that updated
 * provider to the caller.
 */
package vip.lskdb.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.MchtInfoBean;
import vip.lskdb.www.bean.response.product.ProductDetailResp;
import vip.lskdb.www.bean.response.product.ProductProviderBean;
import vip.lskdb.www.bean.response.product.ProviderTagBean;
import vip.lskdb.www.bean.response.product.SkuMapItemValueBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.bean.response.store.RuleTextBean;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.SuperTextView;

/**
 * The anonymous listeners below capture the caller's provider bean and view holder, so row
 * positions are read when each event fires, not when the dialog is built.
 */
public class MerchantDetailDialog extends Dialog {

    /**
     * Only its sundry_verify_status is used, as the store status given to the number chooser.
     */
    private ProductDetailResp productDetail;

    private MerchantDetailListener listener;

    /**
     * Source of the name and spec lines; when null, both views keep their layout text.
     */
    private SkuMapItemValueBean skuItem;

    /**
     * Its layout position is the key into numbersByPosition and is also passed back through
     * onNumberChanged.
     */
    private BaseViewHolder viewHolder;

    private Context context;

    // 更改的商品数量
    public SparseArray<String> numbersByPosition = new SparseArray<>();

    private TextView spuNameView;

    // 规格名称
    private TextView standardNameView;

    // 商家名字
    private TextView merchantNameView;

    // 30天销量
    private TextView monthSellNumView;

    // 好评率
    private TextView goodCommentRateView;

    /**
     * Shows the delivery success rate with a percent sign appended.
     */
    private TextView deliveryRateView;

    /**
     * Made visible only when a cash-on-delivery payment entry is present.
     */
    private LinearLayout payRuleLayout;
    /**
     * Made visible whenever the SKU tag list has at least one entry.
     */
    private LinearLayout sellRuleLayout;
    /**
     * Made visible whenever the merchant rule list is non-empty.
     */
    private LinearLayout deliveryRulerLayout;
    // 配送时长
    private TextView deliveryTimeView;
    // 起送金额
    private TextView deliveryMinView;
    // 配送费
    private TextView deliveryFreeView;
    // 限购规则
    private TextView sellRowView;
    // 混购多件
    private TextView sellMixNumView;
    // 在线支付
    private TextView payOnlineView;
    // 货到付款
    private TextView payOnDeliveryView;
    // 红包使用
    private TextView redpackUsingView;

    /**
     * Shows the price with its digits enlarged and bold; see setPrice.
     */
    private TextView moneyView;
    private NumberChooseView numberChooser;

    /**
     * A tap only forwards to MerchantDetailListener.onGotoStore.
     */
    private SuperTextView gotoStoreView;

    /**
     * 构造函数
     *
     * @param context
     */
    public MerchantDetailDialog(@NonNull
                                        Context context,
                                ProductDetailResp productDetail,
                                final ProductProviderBean provider,
                                SkuMapItemValueBean skuItem,
                                final BaseViewHolder viewHolder,
                                MerchantDetailListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.productDetail = productDetail;
        this.listener = listener;
        this.context = context;
        this.viewHolder = viewHolder;
        this.skuItem = skuItem;

        // The view is inflated without a parent and set as content, so every lookup below runs on
        // this view and not through the dialog.
        View view = View.inflate(context, R.layout.dialog_mer_detail_layout, null);
        //将布局设置给Dialog
        setContentView(view);

        spuNameView = (TextView) view.findViewById(R.id.spu_name);
        standardNameView = (TextView) view.findViewById(R.id.standard_name);
        merchantNameView = (TextView) view.findViewById(R.id.mer_name);
        monthSellNumView = (TextView) view.findViewById(R.id.month_sell_num);
        goodCommentRateView = (TextView) view.findViewById(R.id.good_comment_rate);
        deliveryRateView = (TextView) view.findViewById(R.id.delivery_rate);

        payRuleLayout = (LinearLayout) view.findViewById(R.id.pay_rule_layout);
        sellRuleLayout = (LinearLayout) view.findViewById(R.id.sell_rule_layout);
        deliveryRulerLayout = (LinearLayout) view.findViewById(R.id.delivery_ruler_layout);
        // 配送时长
        deliveryTimeView = (TextView) view.findViewById(R.id.delivery_time);
        // 起送金额
        deliveryMinView = (TextView) view.findViewById(R.id.delivery_min);
        // 配送费
        deliveryFreeView = (TextView) view.findViewById(R.id.delivery_free);
        // 限购规则
        sellRowView = (TextView) view.findViewById(R.id.sell_row);
        // 混购多件
        sellMixNumView = (TextView) view.findViewById(R.id.sell_mix_num);
        // 在线支付
        payOnlineView = (TextView) view.findViewById(R.id.pay_online);
        // 货到付款
        payOnDeliveryView = (TextView) view.findViewById(R.id.pay_on_delivery);
        // 红包使用
        redpackUsingView = (TextView) view.findViewById(R.id.redpack_using);


        moneyView = (TextView) view.findViewById(R.id.money_tv);
        numberChooser = (NumberChooseView) view.findViewById(R.id.view_ncv);
        numberChooser.setmIsShowLine(false);
        gotoStoreView = (SuperTextView) view.findViewById(R.id.goto_store);
        // Text fields are only overwritten when the value is non-empty, so missing data leaves
        // whatever the layout shows.
        if (skuItem != null && !TextUtils.isEmpty(skuItem.getName())) {
            spuNameView.setText(skuItem.getName());
        }
        if (skuItem != null && !TextUtils.isEmpty(skuItem.getSpec())) {
            standardNameView.setText(skuItem.getSpec());
        }

        // The provider must be non-null, because it is dereferenced here and throughout the rest
        // of the constructor.
        Logger2.d("zhangsan", "传到弹框的数据---->" + provider.num);
        if (provider.mcht_info != null) {
            if (!TextUtils.isEmpty(provider.mcht_info.getName())) {
                merchantNameView.setText(provider.mcht_info.getName());
            }

            if (provider.mcht_info.getRule_list() != null && provider.mcht_info.getRule_list().size() > 0) {
                deliveryRulerLayout.setVisibility(View.VISIBLE);
                // Rules are routed by icon key. Two known keys fill the time and minimum-order
                // views, and any other key fills the fee view, so with several unrecognised keys
                // the last one's text wins.
                for (RuleTextBean ruletextBean : provider.mcht_info.getRule_list()) {
                    if (ruletextBean.getIcon_key().equals("songda")) {
                        deliveryTimeView.setVisibility(View.VISIBLE);
                        deliveryTimeView.setText(ruletextBean.getText());
                    } else if (ruletextBean.getIcon_key().equals("qisong")) {
                        deliveryMinView.setVisibility(View.VISIBLE);
                        deliveryMinView.setText(ruletextBean.getText());
                    } else {
                        deliveryFreeView.setVisibility(View.VISIBLE);
                        deliveryFreeView.setText(ruletextBean.getText());
                    }
                }
            }

            if (provider.mcht_info.pay_method_list != null && provider.mcht_info.pay_method_list.size() > 0) {
                for (MchtInfoBean.PayMethod payMethod : provider.mcht_info.pay_method_list) {
                    // Only the cash-on-delivery entry changes visibility. The online and fallback
                    // branches set text alone, and any unrecognised key overwrites the red-packet
                    // view.
                    if (payMethod.icon_key.equals("zaixianzhifu")) {
                        payOnlineView.setText(payMethod.text);
                    } else if (payMethod.icon_key.equals("huodaofukuan")) {
                        payRuleLayout.setVisibility(View.VISIBLE);
                        payOnDeliveryView.setVisibility(View.VISIBLE);
                        payOnDeliveryView.setText(payMethod.text);
                    } else {
                        redpackUsingView.setText(payMethod.text);
                    }
                }
            }

        }
        if (provider.mcht_sku_info != null) {
            // Assumes a non-null price string, since setPrice measures its length.
            setPrice(moneyView, provider.mcht_sku_info.price);

            if (!TextUtils.isEmpty(provider.mcht_sku_info.order_num)) {
                monthSellNumView.setText(provider.mcht_sku_info.order_num);
            }

            if (!TextUtils.isEmpty(provider.mcht_sku_info.good_comment_rate)) {
                // The rate arrives as a bare number, so "98" is shown as "98%".
                goodCommentRateView.setText(provider.mcht_sku_info.good_comment_rate + "%");
            }


            if (!TextUtils.isEmpty(provider.mcht_sku_info.deliver_success_rate)) {
                deliveryRateView.setText(provider.mcht_sku_info.deliver_success_rate + "%");
            }

            if (provider.mcht_sku_info.tag_list != null) {
                if (provider.mcht_sku_info.tag_list.size() > 0) {
                    sellRuleLayout.setVisibility(View.VISIBLE);
                    if (provider.mcht_sku_info.tag_list.get(0) != null && !TextUtils.isEmpty(provider.mcht_sku_info.tag_list.get(0).getText())) {
                    }
                    if (provider.mcht_sku_info.tag_list.size() > 1) {
                        if (provider.mcht_sku_info.tag_list.get(1) != null && !TextUtils.isEmpty(provider.mcht_sku_info.tag_list.get(1).getText())) {
                        }
                    }
                    // Only two tag keys are mapped, to the row and mix-purchase views; other tags
                    // are skipped.
                    for (ProviderTagBean bean : provider.mcht_sku_info.tag_list) {
                        if (bean.getIcon_key().equals("shoumaizu")) {
                            sellRowView.setVisibility(View.VISIBLE);
                            sellRowView.setText(bean.getText());
                        } else if (bean.getIcon_key().equals("shoumaiqiding")) {
                            sellMixNumView.setVisibility(View.VISIBLE);
                            sellMixNumView.setText(bean.getText());
                        }
                    }
                }
            }


        }
        // Drops any number-click listener already on the chooser before this dialog binds its own
        // product and callbacks.
        numberChooser.clearNumberClickListener();
        numberChooser.setStoreStatus(productDetail.sundry_verify_status);
        numberChooser.setFromPosition("productDetail");
        // Seeds the count from provider.num only when the map has no entry for this row, so an
        // entry already recorded for the position takes precedence.
        if (numbersByPosition.indexOfKey(viewHolder.getLayoutPosition()) < 0) {
            numbersByPosition.put(viewHolder.getLayoutPosition(), provider.num);
        }
        // The stored string count is converted to an int here, for example "3" becomes 3, before
        // the chooser is bound to this merchant's SKU info.
        numberChooser.bindProduct(StringUtils.toInt(numbersByPosition.get(viewHolder.getLayoutPosition())),
                provider.mcht_sku_info, false, true);
        numberChooser.setNumberChooseListener(new NumberChooseView.NumberChooseListener() {
            @Override
            public void onNumberReduced(int adapterPosition, int count) {
                // The string "reduce" or "add" tells the listener which way the count moved. The
                // chooser's adapter position and the row's current layout position are both
                // passed.
                listener.onNumberChanged(numberChooser, adapterPosition, count, "reduce", provider, viewHolder.getLayoutPosition());
            }

            @Override
            public void onNumberIncreased(int adapterPosition, int count) {
                listener.onNumberChanged(numberChooser, adapterPosition, count, "add", provider, viewHolder.getLayoutPosition());
            }

            @Override
            public void onAddSuccess(ShopCartAddOrDeleteResp result, int merchantId, int skuId) {

                // After a successful cart update, the server's sku_total becomes the row's count
                // in both the map and the provider.
                int layoutPosition = viewHolder.getLayoutPosition();
                numbersByPosition.put(layoutPosition, result.sku_total);
                provider.num = result.sku_total;
            }

            @Override
            public void onDeleteSuccess(SpcDelResp entity) {
            }

            @Override
            public void onRequestFailed(String message, int res, int merchantId, int skuId) {
                // On failure, the map and provider take whatever number the chooser now displays.
                int layoutPosition = viewHolder.getLayoutPosition();
                numbersByPosition.put(layoutPosition, numberChooser.getNum());
                provider.num = numberChooser.getNum();
            }
        });

        gotoStoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGotoStore();
            }
        });

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // The final chooser value is written back before the callback, so the caller
                // receives the last count however the dialog was closed.
                provider.num = numberChooser.getNum();
                listener.onDismissed(provider);

            }
        });

    }

    /**
     * Prefixes the yen sign and styles only the characters after it. For "12.50" the text is
     * "¥12.50" and the span runs from 1 to 6, so the digits are 1.6 times larger and bold while
     * the symbol stays normal.
     */
    private void setPrice(TextView textPrice, String price) {
        SpannableString spannableString = new SpannableString("¥" + price);
        spannableString.setSpan(new RelativeSizeSpan(1.6f), 1, price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, price.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textPrice.setText(spannableString);
    }

    /**
     * Adds nothing beyond the base call; all setup happens in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface MerchantDetailListener {
        /**
         * The like argument carries "add" or "reduce". adapterPosition comes from the chooser and
         * position is the row's layout position.
         */
        void onNumberChanged(View view, int adapterPosition, int count, String like, ProductProviderBean providerBean, int position);

        void onDismissed(ProductProviderBean providerBean);

        void onGotoStore();
    }

}
