/*
 * Fills one row of an order list: merchant name, total price, status label, item count and a
 * horizontal strip of the order's goods. It also picks which action buttons show for the order's
 * detail status code and what the status button does. bindItem is the entry point from convert. It
 * calls bindStatusText to colour the status label and bindStatusButtons to show, hide and wire the
 * three buttons: status action, buy again and contact merchant. Clicks go to the
 * OrderActionListener passed to the constructor. Rows are recycled, so any view a branch does not
 * touch keeps whatever the holder showed for its previous order.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.order.OrderInfoBean;
import vip.lskdb.www.bean.response.order.OrderListItemBean;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;

/**
 * desc: 订单列表子项adapter
 */
public class OrderListItemAdapter extends BaseQuickAdapter<OrderListItemBean, BaseViewHolder> {

    /**
     * Receives every button action from the rows; only the buy-again click checks it for null
     * before calling it.
     */
    private OrderActionListener actionListener;
    /**
     * Used for colours and the tracking event, while strings, the dialog and the goods layout
     * manager use the base adapter's mContext.
     */
    private Context context;
    /**
     * One dialog field shared by all rows: each contact click replaces it, and the dialog's
     * buttons dismiss whatever dialog the field holds when they are pressed.
     */
    private CustomDialog contactDialog;

    public OrderListItemAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<OrderListItemBean> items, OrderActionListener actionListener) {
        super(layoutResId, items);
        this.actionListener = actionListener;
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItemBean item) {
        // All binding goes through bindItem, so every row is bound the same way.
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final OrderListItemBean item) {
        // Each text is set only when its value is non-empty; otherwise the recycled view keeps the
        // text from the order it showed before.
        if (item.mcht_info != null && !StringUtils.isEmpty(item.mcht_info.getName())) {
            //商家名称
            holder.setText(R.id.tv_provider_name, item.mcht_info.getName());
        }
        // Buttons and their click listeners are bound only when order_info is present, so without
        // it a recycled row keeps its previous buttons and listeners.
        if (item.order_info != null) {
            if (!StringUtils.isEmpty(item.order_info.getAmount_text())) {
                //商品总价
                holder.setText(R.id.tv_price_value, item.order_info.getAmount_text());
            }
            if (!StringUtils.isEmpty(item.order_info.getStatus_text())) {
                //状态文本
                holder.setText(R.id.tv_statue_text, item.order_info.getStatus_text());
                // The status label is coloured only when there is status text, so the colour
                // always goes with a freshly set label.
                bindStatusText(holder, item.order_info);
            }
            if (!StringUtils.isEmpty(item.order_info.getTotal_num_text())) {
                //总数量
                holder.setText(R.id.tv_total_disp, item.order_info.getTotal_num_text());
            }
            //按钮显示
            bindStatusButtons(holder, item);
            //联系商家
            holder.getView(R.id.stv_button_provider).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a new phone dialog on each click from the merchant mobile; the first
                    // listener only closes it, the second tracks, dials and closes.
                    contactDialog = DialogFactory.createPhoneDialog(mContext, item.mcht_info.getMobile(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contactDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tracking event is sent before the dialer opens, tagged with this
                            // order's status.
                            contactMerchant(item.order_info);
                            AppUtils.dialPhone(mContext, item.mcht_info.getMobile());
                            contactDialog.dismiss();
                        }
                    });
                    contactDialog.show();
                }
            });
            holder.getView(R.id.stv_button_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onBuyAgain(item);
                    }
                }
            });
        }
        // Goods are shown only for a non-empty list; each bind makes a fresh layout manager and
        // adapter, so no goods state carries over between orders.
        if (item.sku_list != null && item.sku_list.size() > 0) {
            //显示商品列表
            RecyclerView skuRecyclerView = holder.getView(R.id.rlv_sku_contain);
            // Horizontal layout with scrolling turned off, so the goods sit in one fixed row and
            // do not scroll sideways inside the list.
            skuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // The adapter starts empty and gets the order's goods through setNewData right after
            // it is attached.
            OrderSkuAdapter orderSkuAdapter = new OrderSkuAdapter(R.layout.item_order_list_child, new ArrayList<>());
            skuRecyclerView.setAdapter(orderSkuAdapter);
            orderSkuAdapter.setNewData(item.sku_list);
        }
    }

    /**
     * desc: 处理状态按钮显示
     */
    private void bindStatusButtons(final BaseViewHolder holder, final OrderListItemBean item) {
        Logger2.d("zhangsan", "item.order_info.getDetail_status()--->" + item.order_info.getDetail_status());
        // A switch on a String throws NullPointerException when the status is null. Codes with no
        // case here, such as "912" or "54", change no buttons.
        switch (item.order_info.getDetail_status()) {
            // Unpaid: the status button shows the pay label and calls onPay, buy again is shown,
            // and contact is hidden.
            case "10":
                //未支付
                holder.setVisible(R.id.stv_button_again, true);
                holder.setVisible(R.id.stv_button_statue, true);
                holder.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_payable_button));
                holder.setVisible(R.id.stv_button_provider, false);
                holder.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionListener.onPay(item);
                    }
                });
                break;
            // Both buy again and contact show here; the status button is hidden, so no pay or
            // receipt action is offered.
            case "20":
                holder.setVisible(R.id.stv_button_again, true);
                holder.setVisible(R.id.stv_button_provider, true);
                holder.setVisible(R.id.stv_button_statue, false);
                break;
            // These five codes share one layout: the status button shows the receipt label and
            // calls onConfirmReceipt.
            case "22":
            case "24":
            case "26":
            case "30":
            case "36":
                holder.setVisible(R.id.stv_button_statue, true);
                holder.setVisible(R.id.stv_button_again, true);
                holder.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_receipt_button));
                holder.setVisible(R.id.stv_button_provider, false);
                holder.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionListener.onConfirmReceipt(item);
                    }
                });
                break;
            // The cancel button shows when is_user_revoke is "0" and hides for any other non-empty
            // value. An empty value leaves its visibility as the recycled row had it.
            case "92":
                holder.setVisible(R.id.stv_button_again, true);
                if (!TextUtils.isEmpty(item.order_info.getIs_user_revoke())) {
                    if (item.order_info.getIs_user_revoke().equals("0")) {
                        holder.setVisible(R.id.stv_button_statue, true);
                    } else {
                        holder.setVisible(R.id.stv_button_statue, false);
                    }
                }
                holder.setText(R.id.stv_button_statue, mContext.getString(R.string.cancel_confirm));
                holder.setVisible(R.id.stv_button_provider, false);
                holder.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not at bind time, so it reflects
                        // where the row currently sits.
                        actionListener.onCancel(item, holder.getLayoutPosition());
                    }
                });
                break;
            // Awaiting review: the status button shows the comment label and calls onComment.
            case "40":
                //待评价
                holder.setVisible(R.id.stv_button_statue, true);
                holder.setVisible(R.id.stv_button_again, true);
                holder.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_comment_button));
                holder.setVisible(R.id.stv_button_provider, false);
                holder.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionListener.onComment(item);
                    }
                });
                break;
            // Same visibility as "20": contact and buy again are shown and the status action is
            // hidden.
            case "82":
                holder.setVisible(R.id.stv_button_provider, true);
                holder.setVisible(R.id.stv_button_again, true);
                holder.setVisible(R.id.stv_button_statue, false);
                break;
            // Only buy again stays visible for these codes; no status action or contact is
            // offered.
            case "920":
            case "922":
            case "820":
            case "821":
            case "41":
            case "910":
            case "911":
                holder.setVisible(R.id.stv_button_again, true);
                holder.setVisible(R.id.stv_button_statue, false);
                holder.setVisible(R.id.stv_button_provider, false);
                break;
            // Only hides the status button; buy again and contact keep whatever visibility the
            // recycled row had.
            case "50":
                holder.setVisible(R.id.stv_button_statue, false);
                break;
        }
    }

    /**
     * desc: 绑定状态
     */
    private void bindStatusText(BaseViewHolder holder, OrderInfoBean order_info) {
        // Three styles, each setting both colour and bold: red bold, dark bold, or grey regular.
        // The grey group also forces buy again visible, and it covers "912" and "54", which the
        // button switch has no case for. Unknown codes leave the previous style.
        switch (order_info.getDetail_status()) {
            case "10":
            case "20":
            case "40":
            case "92":
            case "82":
                ((TextView) holder.getView(R.id.tv_statue_text)).setTextColor(context.getResources().getColor(R.color.color_ca2727));
                ((TextView) holder.getView(R.id.tv_statue_text)).getPaint().setFakeBoldText(true);
                break;
            case "22":
            case "24":
            case "26":
            case "30":
            case "36":
                ((TextView) holder.getView(R.id.tv_statue_text)).setTextColor(context.getResources().getColor(R.color.color_333333));
                ((TextView) holder.getView(R.id.tv_statue_text)).getPaint().setFakeBoldText(true);
                break;
            case "920":
            case "922":
            case "820":
            case "821":
            case "41":
            case "910":
            case "911":
            case "912":
            case "54":
            case "50":
                ((TextView) holder.getView(R.id.tv_statue_text)).setTextColor(context.getResources().getColor(R.color.color_999999));
                ((TextView) holder.getView(R.id.tv_statue_text)).getPaint().setFakeBoldText(false);
                holder.setVisible(R.id.stv_button_again, true);
                break;

        }
    }

    /**
     * desc: 变更订单状态回调接口
     */
    public interface OrderActionListener {
        void onPay(OrderListItemBean item);

        void onCancel(OrderListItemBean item, int position);

        void onConfirmReceipt(OrderListItemBean item);

        void onComment(OrderListItemBean item);

        void onBuyAgain(OrderListItemBean item);
    }

    /**
     * Sends a "click_contact_merchant" event tagged with the list page and the order status. A
     * JSONException is only printed, so a failed build just skips the event.
     */
    private void contactMerchant(OrderInfoBean order_info) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from_page", "list");
            jsonObject.put("order_status", order_info.getDetail_status());
            SensorsTracker.trackEvent(context, "click_contact_merchant", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
