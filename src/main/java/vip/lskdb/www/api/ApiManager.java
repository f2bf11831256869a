/*
 * Turns each server call into one signed JSON body and hands that body to HttpBridge, through a
 * single shared instance. Each request method follows the same path: some first run a network
 * check, then buildRequestJson adds a "_" timestamp to the params, builds a header from device
 * data, stored prefs and the analytics anonymous id, signs the params, and packs header, params
 * and signature into one object. When that object comes back null, the method sends nothing. The
 * api argument is written into the header and into GonaApplication.pendingValue, and no URL is
 * chosen in this class. Most methods differ only in the params they send and in the type argument
 * of the JsonCallback they pass along.
 */
package vip.lskdb.www.api;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.bean.BindOtherMer;
import vip.lskdb.www.bean.BindOtherMerBean;
import vip.lskdb.www.bean.CancelReason;
import vip.lskdb.www.bean.Carousel;
import vip.lskdb.www.bean.ComplaintBean;
import vip.lskdb.www.bean.ConfirmCancelBean;
import vip.lskdb.www.bean.FeedBackType;
import vip.lskdb.www.bean.HeaderReq;
import vip.lskdb.www.bean.InviteFriends;
import vip.lskdb.www.bean.MineCommentBean;
import vip.lskdb.www.bean.OrderTraceListBean;
import vip.lskdb.www.bean.PayPrepareBean;
import vip.lskdb.www.bean.RecommendBean;
import vip.lskdb.www.bean.SaveSuggestBean;
import vip.lskdb.www.bean.ShareQrcodeBean;
import vip.lskdb.www.bean.StoreCommentTip;
import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.bean.request.store.MineMerchantResp;
import vip.lskdb.www.bean.response.ApplicationRespBean;
import vip.lskdb.www.bean.response.category.CategoryTypeResp;
import vip.lskdb.www.bean.response.home.HomeCityResp;
import vip.lskdb.www.bean.response.home.HomeCompareSkuBean;
import vip.lskdb.www.bean.response.home.HomeNewResp;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.bean.response.message.MessageRespBean;
import vip.lskdb.www.bean.response.mine.AuthenticationResp;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.bean.response.mine.GpsToAddrResp;
import vip.lskdb.www.bean.response.mine.LaunchInfoResp;
import vip.lskdb.www.bean.response.mine.LoginOutResp;
import vip.lskdb.www.bean.response.mine.MineRedPacketResp;
import vip.lskdb.www.bean.response.mine.MineTabResp;
import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.bean.response.mine.StoreReportResp;
import vip.lskdb.www.bean.response.mine.UploadResp;
import vip.lskdb.www.bean.response.mine.UserAddressAddResp;
import vip.lskdb.www.bean.response.mine.UserRegisterResp;
import vip.lskdb.www.bean.response.order.CommentResp;
import vip.lskdb.www.bean.response.order.InvalidRedPacketResp;
import vip.lskdb.www.bean.response.order.OrderBuyAgain;
import vip.lskdb.www.bean.response.order.OrderCancleResp;
import vip.lskdb.www.bean.response.order.OrderDetailResp;
import vip.lskdb.www.bean.response.order.OrderListResp;
import vip.lskdb.www.bean.response.order.OrderPayResp;
import vip.lskdb.www.bean.response.order.OrderPrepayResp;
import vip.lskdb.www.bean.response.order.OrderReceiveResp;
import vip.lskdb.www.bean.response.order.RedPacketInfoBean;
import vip.lskdb.www.bean.response.order.RedPacketUseResp;
import vip.lskdb.www.bean.response.pay.PayReceiptInfoResp;
import vip.lskdb.www.bean.response.product.SkuSelectChangeResp;
import vip.lskdb.www.bean.response.search.SearchHotResp;
import vip.lskdb.www.bean.response.search.SearchResultResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.lskdb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.DeviceInfo;
import vip.lskdb.www.utils.NetworkUtils;
import vip.lskdb.www.utils.SignUtils;
import vip.lskdb.www.utils.StringUtils;

/**
 * Besides the static instance the class has no fields, so the shared object carries no per-request
 * state; each request reads its data from the arguments, DeviceInfo, AppPrefs and the analytics
 * SDK at call time.
 */
public class ApiManager {

    /**
     * volatile makes a thread that sees a non-null value on the unlocked first check in
     * getInstance also see the fully constructed object, which the double-checked locking below
     * depends on.
     */
    static volatile ApiManager instance;

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    private ApiManager() {
    }

    public static ApiManager getInstance() {
        // Once the instance exists, this unlocked check returns it without taking any lock.
        if (instance == null) {
            // The monitor is the class object of org.greenrobot.eventbus.EventBus, so any other code
            // synchronizing on that class contends for the same lock.
            synchronized (org.greenrobot.eventbus.EventBus.class) {
                // Checked again under the lock, so two threads that both passed the first check
                // create only one instance; the second thread finds it already set.
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        // Every caller gets the same object for the life of the process.
        return instance;
    }

    /**
     * A fresh HeaderReq is filled on every call and nothing is cached, so a changed token or zone
     * is picked up by the next request that is built.
     */
    private HeaderReq buildHeader(Context context, String api) {
        HeaderReq header = new HeaderReq();
        // The int version code is joined with an empty string to make a String field; a code of 42
        // becomes "42".
        header.build = DeviceInfo.getVersionCode(context) + "";
        header.uuid = DeviceInfo.getUuid(context);
        header.os = DeviceInfo.getOsName();
        header.version = DeviceInfo.getAppVersion(context);
        // The token comes from the global device prefs rather than from the context, so whatever
        // value is stored when the header is built is what goes out.
        header.token = AppPrefs.getGlobalDeviceToken();
        header.packageId = "lskdb";
        // The api argument is written only here; buildRequestJson places it nowhere else in the
        // body, although it also stores it in a static field.
        header.api = api;
        // distinct_id is the anonymous id of the Sensors Analytics shared instance for this
        // context, read again on every request.
        header.distinct_id = SensorsDataAPI.sharedInstance(context).getAnonymousId();
        // zone_id is assigned only when the stored value is non-empty; otherwise the field keeps
        // whatever HeaderReq sets by default.
        if (!StringUtils.isEmpty(AppPrefs.getZoneId(context)))
            header.zone_id = AppPrefs.getZoneId(context);
        // zone_name is tested apart from zone_id, so a header can carry one of the two without the
        // other.
        if (!StringUtils.isEmpty(AppPrefs.getZoneName(context)))
            header.zone_name = AppPrefs.getZoneName(context);
        return header;
    }

    /**
     * The "_" key is put into the caller's own map, and that same map is returned, not a copy. The
     * caller's map therefore keeps the entry after the request, and reusing the map for a second
     * request overwrites it with the newer time. The map must accept put, and an unmodifiable map
     * throws UnsupportedOperationException, which buildRequestJson does not catch. The value is
     * the current epoch time in milliseconds as a decimal string.
     */
    private Map<String, Object> addTimestamp(Map<String, Object> params) {
        params.put("_", System.currentTimeMillis() + "");
        return params;
    }

    /**
     * 生成最终的请求报文体，Json结构
     */
    private JSONObject buildRequestJson(Context context, String api, Map<String, Object> params) {
        // The timestamp is added first so that both the sent params and the signature cover the
        // "_" key; signing before this step would sign a map that differs from the one sent.
        params = addTimestamp(params);
        JSONObject json = new JSONObject();
        try {
            // The static field is written before anything here can throw, so it holds this api
            // even when the method then returns null; with concurrent requests the last one to
            // reach this line wins.
            GonaApplication.pendingValue = api;
            // Whatever HeaderReq.serialize returns is stored under "header"; a new header is built
            // for each body.
            json.put("header", buildHeader(context, api).serialize());
            // The JSONObject is made from the map's entries as they are now, including the "_"
            // just added.
            JSONObject paramsJson = new JSONObject(params);
            json.put("params", paramsJson);

            // The signature is computed over the same map that fills "params", so the finished
            // body has exactly three keys: header, params and signed.
            String sign = SignUtils.signParams(context, params);
            json.put("signed", sign);
        } catch (JSONException e) {
            // On JSONException the trace is printed and null is returned. Each request method in
            // this class checks for null and then sends nothing, so its callback gets no call at
            // all for that request.
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * This method and the eight request methods that follow it run the network check before
     * building anything.
     */
    public void requestApplication(Context context, String api, Map<String, Object> params, JsonCallback<ApplicationRespBean> cb) {
        // When the check returns true, the method returns before buildRequestJson runs, so no
        // timestamp is added to params and pendingValue keeps its previous api.
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;
        JSONObject object = buildRequestJson(context, api, params);
        // Only a body that was built is posted; a null from buildRequestJson leaves the callback
        // uncalled.
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * A new empty TreeMap is used as params, so the body's params hold only the "_" key added
     * during the build.
     */
    public void requestLaunchInfo(Context context, String api, JsonCallback<LaunchInfoResp> cb) {
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;
        JSONObject object = buildRequestJson(context, api, new TreeMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The caller's map is sent as params and comes back holding the "_" entry.
     */
    public void requestSmsSend(Context context, String api, Map<String, Object> params, JsonCallback<SmsSendResp> cb) {
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;

        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The same check, build and post sequence as requestSmsSend, with the callback typed for
     * UserRegisterResp.
     */
    public void requestUserRegister(Context context, String api, Map<String, Object> params, JsonCallback<UserRegisterResp> cb) {
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;

        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Empty params again, this time a HashMap, so the request carries only the header, the
     * timestamp and the signature.
     */
    public void requestCarousel(Context context, String api, JsonCallback<Carousel> cb) {
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;

        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Builds params field by field from the bean, which must be non-null; numeric fields use -1 or
     * lower to mean "leave out", and string fields are left out when null or empty.
     */
    public void bindOtherMer(Context context, String api, BindOtherMer bindOtherMer, JsonCallback<BindOtherMerBean> cb) {
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;

        Map<String, Object> params = new HashMap<>();
        // id is sent only when it is 0 or more; with id -1 the body has no "id" key at all.
        if (bindOtherMer.id > -1L)
            params.put("id", bindOtherMer.id);
        // uid is always read from prefs for this context, never from the bean.
        params.put("uid", AppPrefs.getUserUid(context));
        // TextUtils.isEmpty treats null and "" alike, so either value leaves out mcht_name;
        // username and password below follow the same rule.
        if (!TextUtils.isEmpty(bindOtherMer.name))
            params.put("mcht_name", bindOtherMer.name);
        if (!TextUtils.isEmpty(bindOtherMer.username))
            params.put("username", bindOtherMer.username);
        if (!TextUtils.isEmpty(bindOtherMer.password))
            params.put("password", bindOtherMer.password);
        // is_bind is always sent, whatever isBound holds.
        params.put("is_bind", bindOtherMer.isBound);

        // type follows the same sentinel rule: a type of 0 is sent and a type of -1 is left out.
        if (bindOtherMer.type > -1L)
            params.put("type", bindOtherMer.type);

        // businessId is checked the same way, so with id -1, type 2 and businessId -1 the params
        // hold uid, is_bind, type and, after the build, "_".
        if (bindOtherMer.businessId > -1L)
            params.put("businessId", bindOtherMer.businessId);

        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Both keys are put unconditionally, even when a value is null or empty. businessId is a
     * String here, whereas bindOtherMer sends the bean's numeric businessId under the same key.
     */
    public void bindOtherMerByBusiness(Context context, String api, String businessId,
                                       String mchtName, JsonCallback<BindOtherMerBean> cb) {
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;

        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("mcht_name", mchtName);

        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The id comes before api in this signature, unlike the other methods; both are Strings, so
     * swapping them still compiles.
     */
    public void queryOtherMer(Context context, String id, String api, JsonCallback<BindOtherMer> cb) {
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * is_bind is sent as the String given, not as the bean value that bindOtherMer uses.
     */
    public void requestBindList(Context context, String api, String isBind, JsonCallback<BindList> cb) {
        if (NetworkUtils.checkNetworkWithCallback(context, cb)) return;

        Map<String, Object> params = new HashMap<>();
        params.put("is_bind", isBind);

        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * From this method to the end of the class no method runs the network check; the body is built
     * and handed to HttpBridge whatever the connection state.
     */
    public void requestCategoryType(Context context, String api, Map<String, Object> params, JsonCallback<CategoryTypeResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The callback's type argument is String rather than a response bean; the request itself is
     * built exactly like the others.
     */
    public void requestStringResult(Context context, String api, Map<String, Object> params, JsonCallback<String> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The caller's map is sent as is, plus the "_" key.
     */
    public void requestSkuSelectChange(Context context, String api, Map<String, Object> params, JsonCallback<SkuSelectChangeResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Fire-and-forget request. Every callback hook is empty, so the result, errors and onAfter are
     * ignored and the caller cannot tell whether the request arrived.
     */
    public void postWithoutResult(Context context, String api) {
        // Params hold only "_", and a new anonymous callback is made for each call.
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null) {
            HttpBridge.getInstance().post(context, object.toString(), new JsonCallback<String>() {
                @Override
                protected void onSuccess(String s) {

                }

                @Override
                public void onError(Call call, Exception e, int respCode, String respMessage, int id) {

                }

                @Override
                public void onBefore(Request request, int id) {

                }

                @Override
                public void onAfter(int id) {

                }
            });
        }
    }

    /**
     * The only method here that hands its body to HttpBridge.get instead of post; the body is
     * built from params the same way as everywhere else.
     */
    public void uploadFile(Context context, String api, String filePath, Map<String, Object> params, JsonCallback<UploadResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().get(context, object.toString(), cb);
    }

    /**
     * The map passed in is used for the body and signature, and it keeps the "_" entry afterwards.
     */
    public void requestGpsToAddr(Context context, String api, Map<String, Object> params, JsonCallback<GpsToAddrResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Follows the same build-then-post path as requestGpsToAddr, with the callback typed for
     * UserAddressAddResp.
     */
    public void requestUserAddressAdd(Context context, String api, Map<String, Object> params, JsonCallback<UserAddressAddResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * No params are taken; an empty map means the body's params hold only the timestamp.
     */
    public void requestAuthentication(Context context, String api, JsonCallback<AuthenticationResp> cb) {
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestStoreReport(Context context, String api, Map<String, Object> params, JsonCallback<StoreReportResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Empty params as well; the header built at this moment still carries the stored token.
     */
    public void requestLoginOut(Context context, String api, JsonCallback<LoginOutResp> cb) {
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Same body as requestSearchSuggestWithParams further down; only the api supplied by the
     * caller tells the two apart.
     */
    public void requestSearchSuggest(Context context, String api, Map<String, Object> params, JsonCallback<SearchSuggestResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Sends empty params, so the api in the header is the only thing that sets this request apart.
     */
    public void requestSearchHot(Context context, String api, JsonCallback<SearchHotResp> cb) {
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestSearchResult(Context context, String api, Map<String, Object> params, JsonCallback<SearchResultResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Empty params, callback typed for MineTabResp.
     */
    public void requestMineTab(Context context, String api, JsonCallback<MineTabResp> cb) {
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Sends empty params; requestHomeNumWithParams uses the same callback type but sends the
     * caller's map.
     */
    public void requestHomeNum(Context context, String api, JsonCallback<HomeNumBean> cb) {
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Any paging or filter keys come only from the caller's map; this method adds nothing but "_".
     */
    public void requestOrderList(Context context, String api, Map<String, Object> params, JsonCallback<OrderListResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestOrderDetail(Context context, String api, Map<String, Object> params, JsonCallback<OrderDetailResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The callback type is OrderCancleResp, spelled as the class is named.
     */
    public void requestOrderCancel(Context context, String api, Map<String, Object> params, JsonCallback<OrderCancleResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestPayPrepare(Context context, String api, Map<String, Object> params, JsonCallback<PayPrepareBean> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestComment(Context context, String api, Map<String, Object> params, JsonCallback<CommentResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestOrderReceive(Context context, String api, Map<String, Object> params, JsonCallback<OrderReceiveResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestOrderBuyAgain(Context context, String api, Map<String, Object> params, JsonCallback<OrderBuyAgain> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestConfirmCancel(Context context, String api, Map<String, Object> params, JsonCallback<ConfirmCancelBean> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestComplaint(Context context, String api, Map<String, Object> params, JsonCallback<ComplaintBean> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestShoppingCart(Context context, String api, Map<String, Object> params, JsonCallback<ShoppingCartInfoResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestShopCartAddOrDelete(Context context, String api, Map<String, Object> params, JsonCallback<ShopCartAddOrDeleteResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The only method that posts through HttpBridge.postWithTag, passing uniqueTag along with the
     * body; the body itself is built the same way as in the others.
     */
    public void requestShopCartWithTag(Context context, String api, String uniqueTag, Map<String, Object> params, JsonCallback<ShopCartAddOrDeleteResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().postWithTag(context, object.toString(), uniqueTag, cb);
    }

    /**
     * Same body as requestSpcRemove, with the same SpcDelResp callback type; the caller's api
     * decides the operation.
     */
    public void requestSpcDel(Context context, String api, Map<String, Object> params, JsonCallback<SpcDelResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestShopCartEnsureOrder(Context context, String api, Map<String, Object> params, JsonCallback<ShopCartEnsureOrderResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestSpcRemove(Context context, String api, Map<String, Object> params, JsonCallback<SpcDelResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestPlaceOrderReport(Context context, String api, Map<String, Object> params, JsonCallback<PlaceOrderReportResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestMineMerchant(Context context, String api, Map<String, Object> params, JsonCallback<MineMerchantResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Empty params, callback typed for HomeCityResp.
     */
    public void requestHomeCity(Context context, String api, JsonCallback<HomeCityResp> cb) {
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestHomeNew(Context context, String api, Map<String, Object> params, JsonCallback<HomeNewResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Differs from requestHomeNum only in sending the caller's map instead of an empty one.
     */
    public void requestHomeNumWithParams(Context context, String api, Map<String, Object> params, JsonCallback<HomeNumBean> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestHomeCompareSku(Context context, String api, Map<String, Object> params, JsonCallback<HomeCompareSkuBean> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestMerchantInfo(Context context, String api, Map<String, Object> params, JsonCallback<MerchantInfoResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestMerchantCart(Context context, String api, Map<String, Object> params, JsonCallback<MerchantCartResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Same body and callback type as requestMchtOnlyRightList; only the api passed in separates
     * them.
     */
    public void requestMchtOnlyRight(Context context, String api, Map<String, Object> params, JsonCallback<MchtOnlyRightResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestSearchSuggestWithParams(Context context, String api, Map<String, Object> params, JsonCallback<SearchSuggestResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestMchtTwoInfo(Context context, String api, Map<String, Object> params, JsonCallback<MchtTwoInfoResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestMchtOnlyRightList(Context context, String api, Map<String, Object> params, JsonCallback<MchtOnlyRightResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestMchtEvaluate(Context context, String api, Map<String, Object> params, JsonCallback<MchtEvaluateResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestRedPacketUse(Context context, String api, Map<String, Object> params, JsonCallback<RedPacketUseResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestRedPacketInfo(Context context, String api, Map<String, Object> params, JsonCallback<RedPacketInfoBean> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestInvalidRedPacket(Context context, String api, Map<String, Object> params, JsonCallback<InvalidRedPacketResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Empty params, callback typed for MineRedPacketResp.
     */
    public void requestMineRedPacket(Context context, String api, JsonCallback<MineRedPacketResp> cb) {
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestMessage(Context context, String api, Map<String, Object> params, JsonCallback<MessageRespBean> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Empty params, callback typed for RecommendBean.
     */
    public void requestRecommend(Context context, String api, JsonCallback<RecommendBean> cb) {
        JSONObject object = buildRequestJson(context, api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * There is no Context parameter; the application context is used both to build the header and
     * for the post. The page is sent as the String given.
     */
    public void requestInviteFriends(String api, String page, JsonCallback<InviteFriends> cb) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        JSONObject object = buildRequestJson(GonaApplication.getAppContext(), api, map);
        if (object != null)
            HttpBridge.getInstance().post(GonaApplication.getAppContext(), object.toString(), cb);
    }

    /**
     * Empty params, with the application context used for both the build and the post.
     */
    public void requestShareQrcode(String api, JsonCallback<ShareQrcodeBean> cb) {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject object = buildRequestJson(GonaApplication.getAppContext(), api, map);
        if (object != null)
            HttpBridge.getInstance().post(GonaApplication.getAppContext(), object.toString(), cb);
    }

    /**
     * The api comes before context here; the header and signature use the application context,
     * while the post uses the caller's context.
     */
    public void requestStoreCommentTip(String api, Context context, JsonCallback<StoreCommentTip> cb) {
        JSONObject object = buildRequestJson(GonaApplication.getAppContext(), api, new HashMap<>());
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * As in requestStoreCommentTip, the body is built with the application context but posted with
     * the context passed in.
     */
    public void requestFeedBackType(Context context, String api, JsonCallback<FeedBackType> cb) {
        JSONObject object = buildRequestJson(GonaApplication.getAppContext(), api, new HashMap<>());
        if (object != null) {
            HttpBridge.getInstance().post(context, object.toString(), cb);
        }
    }

    /**
     * Both keys are always put, even when a value is null or empty; the body is built with the
     * application context and posted with the caller's.
     */
    public void saveSuggest(Context context, String api, String suggestId, String content, JsonCallback<SaveSuggestBean> cb) {
        Map<String, Object> map = new HashMap<>();
        map.put("suggestId", suggestId);
        map.put("content", content);
        JSONObject object = buildRequestJson(GonaApplication.getAppContext(), api, map);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * page, size and uid are all sent as the Strings given, and uid here comes from the caller,
     * not from prefs.
     */
    public void requestMineComment(Context context, String api, String page, String size, String uid, JsonCallback<MineCommentBean> cb) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("uid", uid);
        JSONObject object = buildRequestJson(context, api, map);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The caller's map is sent as is, plus the "_" key.
     */
    public void requestOrderTraceList(Context context, String api, Map<String, Object> params, JsonCallback<OrderTraceListBean> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestCancelReason(Context context, String api, Map<String, Object> params, JsonCallback<CancelReason> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * Follows the same path as the order methods above; any order or payment keys come only from
     * the caller's map.
     */
    public void requestOrderPrepay(Context context, String api, Map<String, Object> params, JsonCallback<OrderPrepayResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    public void requestOrderPay(Context context, String api, Map<String, Object> params, JsonCallback<OrderPayResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

    /**
     * The last request method, built and posted like the others, with the callback typed for
     * PayReceiptInfoResp.
     */
    public void requestPayReceipt(Context context, String api, Map<String, Object> params, JsonCallback<PayReceiptInfoResp> cb) {
        JSONObject object = buildRequestJson(context, api, params);
        if (object != null)
            HttpBridge.getInstance().post(context, object.toString(), cb);
    }

}
