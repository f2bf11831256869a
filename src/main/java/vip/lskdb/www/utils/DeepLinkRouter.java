/*
 * Parses a link string and opens the matching screen: "hqq" links are dispatched by host and then
 * by path or query parameters, http and https links open an in-app browser, and tel links show a
 * call confirmation dialog. Every route takes a nativeUrl flag that picks between
 * ActivityNavigator and PageNavigator for the same destination, except tel links, which are
 * dropped when the flag is true. Unknown schemes, hosts and paths, and links missing a required
 * query parameter, fall through without opening anything. The call dialog lives in one static
 * field so its button listeners can dismiss it.
 */
package vip.lskdb.www.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

import vip.lskdb.www.bean.local.BrowserBean;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;

/**
 * 原生态工具类，按 url 的 scheme、host 和 path 分发跳转
 */

public class DeepLinkRouter {
    /**
     * Holds the most recently created call dialog; the click listeners read this field when
     * tapped, not when they are created.
     */
    private static CustomDialog dialog;

    /**
     * {@link Boolean} nativeUrl是否认为是原生态的url
     */
    public static void route(final Context context, String url, boolean nativeUrl) {
        Uri uri = Uri.parse(url);
        Logger2.d("routerUri","scheme==="+uri.getScheme()+" SchemeSpecificPart==="
                +uri.getSchemeSpecificPart()+" author==="+uri.getAuthority()+" host==="
                +uri.getHost()+" path==="+uri.getPath()+" query==="+uri.getQuery()
                +" fragment==="+uri.getFragment());
        // The switch compares strings exactly and case-sensitively, so a scheme such as "HTTP" or
        // "Hqq" matches no case and nothing opens.
        if (!StringUtils.isEmpty(uri.getScheme())) {
            switch (uri.getScheme()) {
                case "hqq":
                    routeHost(context, uri, nativeUrl);
                    break;
                case "http":
                case "https":
                    // The original url string is passed rather than the parsed Uri, so query and
                    // fragment reach the browser as written.
                    openWebUrl(context, url, nativeUrl);
                    break;
                case "tel":
                    // For "tel:123456" the scheme-specific part is "123456", which is both shown
                    // in the dialog and dialled.
                    showCallDialog(context, uri.getSchemeSpecificPart(), nativeUrl);
                    break;
            }
        }
    }

    private static void showCallDialog(final Context context, final String phone, boolean native_url) {
        // Native callers get no dialog at all; the tel link is simply ignored.
        if (native_url) {
            return;
        }
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever dialog the static field points to at click time.
                dialog.dismiss();
            }
        };

        View.OnClickListener callListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.dialPhone(context,phone);
                dialog.dismiss();
            }
        };

        // The field is assigned before show() so that either listener can reach the dialog once
        // the user taps.
        dialog = DialogFactory.createPhoneDialog(context, phone, dismissListener, callListener);
        dialog.show();
    }


    /**
     * The host picks the section; host "user" hands only the path to routePath, while the other
     * handlers receive the whole Uri to read query parameters.
     */
    private static void routeHost(Context context, Uri url, Boolean native_url) {
        if (!StringUtils.isEmpty(url.getHost())) {
            switch (url.getHost()) {
                case "home":
                    routeHome(context, url, native_url);
                    break;
                case "product":
                    routeProduct(context, url, native_url);
                    break;
                case "user":
                    routePath(context, url.getPath(), native_url);
                    break;
                case "shoppingcart":
                    routeShoppingCart(context, url, native_url);
                    break;
                case "order":
                    routeOrder(context, url, native_url);
                    break;
                case "store":
                    routeStore(context, url, native_url);
                    break;
            }
        }
    }

    /**
     * Opens the merchant page with source "own"; a link without mcht_id does nothing.
     */
    private static void routeStore(Context context, Uri url, Boolean native_url) {
        //mcht_id
        String mcht_id = url.getQueryParameter("mcht_id");
        if (!StringUtils.isEmpty(mcht_id)) {
            if (native_url) {
                ActivityNavigator.openMerchantDetail(context, mcht_id, "own");
            } else {
                PageNavigator.openMerchantDetail(context, mcht_id, "own");
            }
        }
    }

    /**
     * Called only from routePath for the "/comments" path.
     */
    private static void routeComments(Context context, Boolean native_url  ) {
        if (native_url) {
            ActivityNavigator.openMineCommentList(context);
        } else {
            PageNavigator.openMineCommentList(context);

        }
    }

    /**
     * The Uri is not read. Native mode opens main tab index 0 with an empty tab name; otherwise it
     * goes home with tab 0 and a refresh request, but only when the context is an Activity, so a
     * non-Activity context opens nothing.
     */
    private static void routeHome(Context context, Uri url, Boolean native_url) {
        GoHomeBean bean = new GoHomeBean();
        bean.tab = 0;
        bean.needRefresh = true;
        if (native_url) {
            String page = "";
            PageNavigator.openMainTab(context, page, 0);
        } else if(context instanceof Activity){
            AppUtils.goHome((Activity) context, bean);
        }
    }

    /**
     * The tab query parameter is required and becomes the location type handed to the shopping
     * cart screen.
     */
    private static void routeShoppingCart(Context context, Uri url, Boolean native_url) {
        String tab = url.getQueryParameter("tab");
        if (!StringUtils.isEmpty(tab)) {
            if (native_url) {
                ActivityNavigator.openShopCart(context, tab);
            } else {
                PageNavigator.openShopCart(context, tab);
            }
        }
    }


    /**
     * Paths must match exactly: "/detail" needs both spu_id and sku_id, "/search" needs keyword;
     * any other path or a missing parameter does nothing.
     */
    private static void routeProduct(Context context, Uri url, Boolean native_url) {
        if (!StringUtils.isEmpty(url.getPath())) {
            switch (url.getPath()) {
                case "/detail":
                    String spuId = url.getQueryParameter("spu_id");
                    String skuId = url.getQueryParameter("sku_id");
                    if (!StringUtils.isEmpty(spuId) && !StringUtils.isEmpty(skuId)) {
                        if (native_url) {
                            ActivityNavigator.openProductDetail(context, spuId, skuId, null);
                        } else {
                            PageNavigator.openProductDetail(context, spuId, skuId, null);
                        }
                    }
                    break;
                case "/search":
                    String keyword = url.getQueryParameter("keyword");
                    if (!StringUtils.isEmpty(keyword)) {
                        // A link search always starts at page "1" and passes "link" as the source
                        // string.
                        SearchConditionBean conditionBean = new SearchConditionBean();
                        conditionBean.page = "1";
                        conditionBean.keyword = keyword;
                        if (native_url) {
                            ActivityNavigator.openSearch(context, conditionBean, "link");
                        } else {
                            PageNavigator.openSearch(context, conditionBean, "link");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The detail test is a substring match, so a path such as "/v2/detail" also opens order
     * detail, whereas "/pagination" must match exactly and additionally needs a tab parameter.
     */
    private static void routeOrder(Context context, Uri url, Boolean native_url) {
        if (!StringUtils.isEmpty(url.getPath())) {
            if (url.getPath().contains("/detail")) {
                String orderId = url.getQueryParameter("order_id");
                if (!StringUtils.isEmpty(orderId)) {
                    if (native_url) {
                        ActivityNavigator.openOrderDetail(context, orderId, false);
                    } else {
                        PageNavigator.openOrderDetail(context, orderId, false);
                    }
                }
            }
            switch (url.getPath()) {
                case "/pagination":
                    String tab = url.getQueryParameter("tab");
                    if (!StringUtils.isEmpty(tab)) {
                        if (native_url) {
                            ActivityNavigator.openOrderListDetail(context, tab);
                        } else {
                            PageNavigator.openMineOrderList(context, tab);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Handles host "user"; each path must match exactly, and "/recommendstore" and "/score"
     * additionally post MINE_RED_DOT_DISMISS through EventBusUtils after opening their page.
     */
    private static void routePath(Context context, String path, Boolean native_url) {
        if (!StringUtils.isEmpty(path)) {
            switch (path) {
                case "/comments":
                    routeComments(context, native_url);
                    break;
                case "/recommendstore":
                    if (native_url) {
                        ActivityNavigator.openRecommendReward(context);
                    } else {
                        PageNavigator.openRecommendReward(context);
                    }
                    // Posted even when PageNavigator redirected to login instead, since the
                    // navigator methods return nothing that says which page opened.
                    EventBusUtils.postEvent(new EventObj(EventType.MINE_RED_DOT_DISMISS,""));
                    break;
                case "/redpacket":
                    if (native_url) {
                        ActivityNavigator.openRedPacketList(context);
                    } else {
                        PageNavigator.openMineRedPacketList(context);
                    }
                    break;
                case "/score":
                    // It always tracks "mine_click_score".
                    trackEvent(context, "mine_click_score");
                    if (native_url) {
                        ActivityNavigator.openStoreComment(context);
                    } else {
                        PageNavigator.openStoreComment(context);
                    }
                    EventBusUtils.postEvent(new EventObj(EventType.MINE_RED_DOT_DISMISS,""));
                    break;
                case "/me":
                    // Same handling as routeHome, but for tab index 3.
                    GoHomeBean bean = new GoHomeBean();
                    bean.tab = 3;
                    bean.needRefresh = true;
                    if (native_url) {
                        PageNavigator.openMainTab(context, "",3);
                    } else if(context instanceof Activity){
                        AppUtils.goHome((Activity) context, bean);
                    }
                    break;
                case "/setting":
                    if (native_url) {
                        ActivityNavigator.openSettings(context);
                    } else {
                        PageNavigator.openSettings(context);
                    }
                    break;
                case "/sundry/identity":
                    if (native_url) {
                        ActivityNavigator.openAuthentication(context, "auth_from_mine");
                    } else {
                        PageNavigator.openAuthentication(context, "auth_from_mine");
                    }
                    break;
                // Non-native mode passes "1" as the fromOrder argument of the merchant list.
                case "/merchant/pagination":
                    if (native_url) {
                        ActivityNavigator.openMineMerchant(context);
                    } else {
                        PageNavigator.openMineMerchantList(context,"1");
                    }
                    break;
                case "/messagecenter":
                    if (native_url) {
                        ActivityNavigator.openMessages(context);
                    } else {
                        PageNavigator.openMessageCenter(context);
                    }
                    break;
                case "/prefect":
                    if (native_url) {
                        ActivityNavigator.openAddAddressInfo(context);
                    } else {
                        PageNavigator.openAddAddress(context);
                    }
                    break;
            }
        }
    }

    /**
     * Sends the named event to SensorsTracker with an empty properties object.
     */
    private static void trackEvent(Context context, String eventName) {
        SensorsTracker.trackEvent(context, eventName, new JSONObject());
    }

    /**
     * Only the url field of the BrowserBean is set.
     */
    private static void openWebUrl(Context context, String url, boolean native_url) {

        BrowserBean bean = new BrowserBean();
        bean.url = url;
        if (native_url) {
            ActivityNavigator.openBrowser(context, bean);
        } else {
            PageNavigator.openBrowser(context, bean);
        }
    }
}
