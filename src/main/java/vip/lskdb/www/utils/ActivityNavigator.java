/*
 * Starts the app's screens from any Context through static helpers. Each method builds an explicit
 * Intent for one activity class, puts its arguments under fixed string keys, adds
 * FLAG_ACTIVITY_NEW_TASK and calls startActivity at once, so the calls share no state and need no
 * order. The receiving activities read their arguments back by the same keys, so a key changed
 * here must be changed on the receiving side too. Bean arguments travel as Serializable or
 * Parcelable extras, because only those putExtra overloads accept such objects.
 */
package vip.lskdb.www.utils;

import android.content.Context;
import android.content.Intent;

import vip.lskdb.www.bean.local.BrowserBean;
import vip.lskdb.www.bean.local.SourceSearchBean;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.ui.activity.BrowserActivity;
import vip.lskdb.www.ui.activity.RecommendRewardActivity;
import vip.lskdb.www.ui.activity.category.SearchActivity;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.lskdb.www.ui.activity.mine.AuthenticationActivity;
import vip.lskdb.www.ui.activity.mine.MessageActivity;
import vip.lskdb.www.ui.activity.mine.MineCommentListActivity;
import vip.lskdb.www.ui.activity.mine.MineMerchantActivity;
import vip.lskdb.www.ui.activity.mine.MineRedPacketListActivity;
import vip.lskdb.www.ui.activity.mine.OrderDetailActivity;
import vip.lskdb.www.ui.activity.mine.SettingActivity;
import vip.lskdb.www.ui.activity.order.MineOrderListActivity2;
import vip.lskdb.www.ui.activity.product.ProductDetailActivity2;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;
import vip.lskdb.www.ui.activity.StoreCommentDialogActivity;

public class ActivityNavigator {
    /**
     * @param orderId        订单号
     * @param isOrderPayment 是否是待支付订单进入
     */

    /**
     * 订单详情
     */
    public static void openOrderDetail(Context context, String orderId, boolean isOrderPayment) {
        // Passes the order id and the pending-payment flag to the detail screen; a null orderId is
        // put in as a null extra and is not rejected here.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_is_order_pay", isOrderPayment);
        // FLAG_ACTIVITY_NEW_TASK is what lets startActivity work when context is not an Activity,
        // such as the application context; every method in this class sets it for that reason.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 订单列表
     */
    public static void openOrderListDetail(Context context, String type) {
        Intent intent = new Intent(context, MineOrderListActivity2.class);
        // type is passed through unchanged under extra_order_list_detail; the list screen decides
        // which values it accepts.
        intent.putExtra("extra_order_list_detail", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 新增地址
     */
    public static void openAddAddressInfo(Context context) {
        Intent intent = new Intent(context, AddAddressInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 认证
     */
    public static void openAuthentication(Context context, String authFrom) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        // authFrom is forwarded as auth_from, so the authentication screen receives exactly the
        // caller's value.
        intent.putExtra("auth_from", authFrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 商家管理
     */
    public static void openMineMerchant(Context context ){
        Intent intent = new Intent(context, MineMerchantActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开红包列表
     */
    public static void openRedPacketList(Context context){
        Intent intent = new Intent(context, MineRedPacketListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 消息列表
     */
    public static void openMessages(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 推荐返现列表
     */
    public static void openRecommendReward(Context context) {
        Intent intent = new Intent(context, RecommendRewardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 浏览器页面
     */
    public static void openBrowser(Context context, BrowserBean browserBean) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The BrowserBean travels as a single extra under extra_data; its type must stay
        // Serializable or Parcelable for this putExtra call to compile.
        intent.putExtra("extra_data",browserBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSearch(Context context,SearchConditionBean condition, String source) {
        Intent intent = new Intent(context, SearchActivity.class);
        // extra_source holds a String here, while openProductDetail puts a SourceSearchBean under
        // the same key, so each receiving screen must read it with the matching type.
        intent.putExtra("extra_search_condition",condition);
        intent.putExtra("extra_source", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openProductDetail(Context context, String spuId, String skuId, SourceSearchBean source) {
        Intent intent = new Intent(context, ProductDetailActivity2.class);
        // spuId and skuId are sent side by side under spu_id and sku_id, and the caller may supply
        // either one.
        intent.putExtra("spu_id", spuId);
        intent.putExtra("sku_id", skuId);
        intent.putExtra("extra_source", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 购物车
     */
    public static void openShopCart(Context context, String selectType) {
        Intent intent = new Intent(context, ShopCartActivity.class);
        // selectType is forwarded unchanged under extra_shop_cart_select_type.
        intent.putExtra("extra_shop_cart_select_type", selectType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 商家详情
     */
    public static void openMerchantDetail(Context context, String merchantId,String tab) {
        Intent intent = new Intent(context, MerchantDetailActivity.class);
        // merchantId and tab are sent as Strings under extra_mcht_id and extra_tab, so the
        // merchant screen decides which tab values it accepts.
        intent.putExtra("extra_mcht_id", merchantId);
        intent.putExtra("extra_tab",tab);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void openMineCommentList(Context context) {
        Intent intent = new Intent(context, MineCommentListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openStoreComment(Context context) {
        // Starts StoreCommentDialogActivity with no extras, so it receives no order or merchant id
        // from this call.
        Intent intent = new Intent(context, StoreCommentDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
