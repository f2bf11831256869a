/*
 * Static entry points that start each screen of the app, mostly by passing their arguments
 * straight to the target activity's start or launch method. Many of them first check
 * AppPrefs.isLogin and open the login screen instead when nobody is logged in, so a caller cannot
 * tell from the call whether the requested page opened. openHomeBanner records an analytics event
 * and hands its link to DeepLinkRouter, which in turn calls back into these methods for links
 * routed with nativeUrl false.
 */
package vip.lskdb.www.utils;

import android.app.Activity;
import android.content.Context;

import com.zbar.lib.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.bean.local.BrowserBean;
import vip.lskdb.www.bean.local.ShareBean;
import vip.lskdb.www.bean.local.SourceSearchBean;
import vip.lskdb.www.bean.request.order.RedPacketUseReq;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.request.shopcart.GoPayReq;
import vip.lskdb.www.bean.response.home.RedPacketData;
import vip.lskdb.www.bean.response.home.ShowCaseBean;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.bean.response.order.OrderInfoBean;
import vip.lskdb.www.bean.response.order.RedPacketItemBean;
import vip.lskdb.www.ui.activity.BindMerchantAccountActivity;
import vip.lskdb.www.ui.activity.BrowserActivity;
import vip.lskdb.www.ui.activity.ComplaintMerDialogActivity;
import vip.lskdb.www.ui.activity.FeedbackActivity;
import vip.lskdb.www.ui.activity.IInviteFriendListActivity;
import vip.lskdb.www.ui.activity.MineMerchantListActivity;
import vip.lskdb.www.ui.activity.OrderTraceListActivity;
import vip.lskdb.www.ui.activity.ReceiveRedPackageActivity;
import vip.lskdb.www.ui.activity.RecommendRewardActivity;
import vip.lskdb.www.ui.activity.RegisterActivity;
import vip.lskdb.www.ui.activity.ShareTableActivity2;
import vip.lskdb.www.ui.activity.ShareTableActivity3;
import vip.lskdb.www.ui.activity.StoreCommentDialogActivity;
import vip.lskdb.www.ui.activity.WebViewActivity;
import vip.lskdb.www.ui.activity.category.CategoryActivity;
import vip.lskdb.www.ui.activity.category.SearchActivity;
import vip.lskdb.www.ui.activity.home.RedDispActivity;
import vip.lskdb.www.ui.activity.merchant.MchtSearchActivity;
import vip.lskdb.www.ui.activity.merchant.MerchantDetailActivity;
import vip.lskdb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.lskdb.www.ui.activity.mine.AuthenticationActivity;
import vip.lskdb.www.ui.activity.mine.CodeIdentifyActivity;
import vip.lskdb.www.ui.activity.mine.CommentActivity;
import vip.lskdb.www.ui.activity.mine.LoginActivity;
import vip.lskdb.www.ui.activity.mine.MessageActivity;
import vip.lskdb.www.ui.activity.mine.MineCommentListActivity;
import vip.lskdb.www.ui.activity.mine.MineRedPacketListActivity;
import vip.lskdb.www.ui.activity.mine.OrderDetailActivity;
import vip.lskdb.www.ui.activity.mine.SettingActivity;
import vip.lskdb.www.ui.activity.order.InvalidRedPacketListActivity;
import vip.lskdb.www.ui.activity.order.MineOrderListActivity2;
import vip.lskdb.www.ui.activity.order.PayPrepareActivity;
import vip.lskdb.www.ui.activity.order.PlaceOrderActivity;
import vip.lskdb.www.ui.activity.order.ProductListActivity;
import vip.lskdb.www.ui.activity.order.RedPacketUseListActivity;
import vip.lskdb.www.ui.activity.product.ProductDetailActivity2;
import vip.lskdb.www.ui.activity.shopcart.ShopCartActivity;

public class PageNavigator {
    public static void noOp(Context ctx, String uri) {
    }

    /**
     * Starts LoginActivity directly; each login-guarded method below calls this when
     * AppPrefs.isLogin is false.
     */
    public static void openLogin(Context context) {
        LoginActivity.start(context);
    }

    public static void openLoginWithFlag(Context context  ,boolean needResturnLoginActivity) {
        LoginActivity.start(context,needResturnLoginActivity);
    }
    /**
     * tab is a name and index a position on the main screen; DeepLinkRouter passes an empty name
     * with index 0 for home links and 3 for the "/me" link.
     */
    public static void openMainTab(Context context, String tab,int index) {
        GonaActivity.start(context, tab,index);
    }

    public static void openRegister(Activity context, int code) {
        RegisterActivity.start(context, code);
    }

    public static void openAddAddress(Context context) {
        AddAddressInfoActivity.start(context);
    }

    public static void openBindMerchant(Context context) {
        BindMerchantAccountActivity.start(context);
    }

    public static void openCodeIdentify(Context context, String phone, int type, int permission, String where) {
        CodeIdentifyActivity.start(context, phone, type, permission, where);
    }

    /**
     * source may be null; DeepLinkRouter passes null for product links.
     */
    public static void openProductDetail(Context ctx, String spuId, String skuId, SourceSearchBean source) {
        ProductDetailActivity2.start(ctx, spuId, skuId, source);
    }

    public static void openCategory(Context context) {
        CategoryActivity.start(context);
    }

    /**
     * source is a plain tag string; links pass "link".
     */
    public static void openSearch(Context context, SearchConditionBean bean, String source) {
        SearchActivity.start(context, bean,source);
    }
    
    public static void openSettings(Context context) {
        SettingActivity.start(context);
    }

    public static void openMineOrderList(Context context,String tab) {
    	// A logged-out user is sent to login and the order list is not opened.
    	if (!AppPrefs.isLogin(context)) {
            PageNavigator.openLogin(context);
            return;
        }
    	MineOrderListActivity2.start(context,tab);
    }

    public static void openPay(Context ctx, String orderId) {
        PayPrepareActivity.start(ctx, orderId);
    }

    /**
     * isInitial is forwarded unchanged; DeepLinkRouter passes false.
     */
    public static void openOrderDetail(Context context, String orderId, boolean isInitial) {
        if(!AppPrefs.isLogin(context)){
            PageNavigator.openLogin(context);
            return;
        }
        OrderDetailActivity.start(context, orderId, isInitial);
    }
    public static void openAuthentication(Context context,String from) {
        if(!AppPrefs.isLogin(context)){
            PageNavigator.openLogin(context);
            return;
        }
        // Uses launch rather than start; from is a tag such as "auth_from_mine", which
        // DeepLinkRouter passes for the identity link.
        AuthenticationActivity.launch(context,from);
    }
    public static void openWebView(Context context, String  title,String url) {
        WebViewActivity.start(context, title,url);
    }
    /**
     * Target of http and https links routed non-natively; the bean carries the full link.
     */
    public static void openBrowser(Context context, BrowserBean bean) {
        BrowserActivity.start(context, bean);
    }
    public static void openComment(Activity context, String mchtId, OrderInfoBean orderInfoBean, String orderItemId, int position) {
        CommentActivity.start(context,mchtId,orderInfoBean,orderItemId,position);
    }

    public static void openProductList(Context ctx, String merchantId) {
        ProductListActivity.start(ctx, merchantId);
    }

    /**
     * The GoPayReq is passed on as given, but only after the login check succeeds.
     */
    public static void openPlaceOrder(Context ctx, String mchtId, GoPayReq req) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        PlaceOrderActivity.start(ctx, mchtId, req);
    }

    /**
     * When reached from a link, locType is the link's tab parameter.
     */
    public static void openShopCart(Context ctx, String locType) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        ShopCartActivity.launch(ctx, locType);
    }

    /**
     * fromOrder is a string flag; DeepLinkRouter passes "1" for the "/merchant/pagination" link.
     */
    public static void openMineMerchantList(Context ctx, String fromOrder) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        MineMerchantListActivity.start(ctx, fromOrder);
    }

    public static void openCapture(Context ctx) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        CaptureActivity.a(ctx);
    }

    /**
     * Reached from "/comments" links when routed non-natively.
     */
    public static void openMineCommentList(Context ctx) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        MineCommentListActivity.start(ctx);
    }

    /**
     * from is "own" when reached through a store link.
     */
    public static void openMerchantDetail(Context ctx, String mchtId, String from) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        MerchantDetailActivity.start(ctx, mchtId, from);
    }
    public static void openShareTable2(Context ctx,ShareBean bean) {
        ShareTableActivity2.start(ctx,bean);
    }

    public static void openShareTable3(final Context ctx,ShareBean bean) {
        ShareTableActivity3.start( ctx,bean);
    }

    public static void openMchtSearch(Context ctx, SearchConditionBean bean, MerchantInfoResp resp, String shopCartType, MerchantCartResp cartResp) {
        MchtSearchActivity.start(ctx, bean, resp, shopCartType, cartResp);
    }

    public static void openRedPacketUse(Activity ctx, RedPacketItemBean bean, RedPacketUseReq req, int position) {
        RedPacketUseListActivity.start(ctx, bean, req, position);
    }

    public static void openInvalidRedPacketList(Context ctx) {
        InvalidRedPacketListActivity.start(ctx);
    }

    /**
     * Opened by the "/redpacket" link in non-native mode; login is required.
     */
    public static void openMineRedPacketList(Context ctx) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        MineRedPacketListActivity.start(ctx);
    }

    public static void openMessageCenter(Context ctx) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        MessageActivity.start(ctx);
    }

    /**
     * Unlike the other guarded methods, a logged-out user gets neither the login screen nor the
     * page: the call just returns.
     */
    public static void openRedDisp(Context ctx, RedPacketData item) {
        if (!AppPrefs.isLogin(ctx)) {
            return;
        }
        RedDispActivity.start(ctx, item);
    }

    /**
     * Records a "home_banner" event whose banner_id is the href and whose banner_index is a
     * 1-based string, so position 0 gives "1"; a JSONException while building the properties is
     * only printed and routing still goes ahead.
     */
    public static void openHomeBanner(Context ctx, ShowCaseBean bean, int position) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("banner_id", bean.getHref());
            properties.put("banner_index", (position + 1) + "");
            SensorsTracker.trackEvent(ctx, "home_banner", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both branches route with nativeUrl false, so a resolved link opens through this class's
        // own methods and their login checks; an href StringUtils reports as empty is replaced by
        // an empty string.
        if (StringUtils.isEmpty(bean.getHref())) {
            DeepLinkRouter.route(ctx, "", false);
        } else {
            DeepLinkRouter.route(ctx, bean.getHref(), false);
        }
    }

    public static void openInviteFriendList(Context ctx) {
        IInviteFriendListActivity.start(ctx);
    }

    public static void openReceiveRedPacket(Context ctx) {
        ReceiveRedPackageActivity.start(ctx);
    }

    /**
     * Target of the "/recommendstore" link; DeepLinkRouter posts its red-dot event even when this
     * redirects to login.
     */
    public static void openRecommendReward(Context ctx) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        RecommendRewardActivity.start(ctx);
    }

    /**
     * Reached from the "/score" link; logged-out users land on the login screen.
     */
    public static void openStoreComment(Context ctx) {
        if (!AppPrefs.isLogin(ctx)) {
            PageNavigator.openLogin(ctx);
            return;
        }
        StoreCommentDialogActivity.start(ctx);
    }

    public static void openFeedback(Context ctx) {
        FeedbackActivity.start(ctx);
    }

    public static void openOrderTrace(Context ctx, String orderId) {
        OrderTraceListActivity.start(ctx, orderId);
    }

    public static void openComplaintMer(Context ctx, String orderId, String mchtName) {
        ComplaintMerDialogActivity.start(ctx, orderId, mchtName);
    }
}
