/*
 * Loads one page of push notification messages, skipping the request when the network check
 * returns true.
 */
package vip.lskdb.www.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.response.message.MessageRespBean;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.utils.NetworkUtils;

/**
 * 消息接口
 */
public class MessageApi {
    public void getMessages(Context context, String page, JsonCallback<MessageRespBean> callback) {
        // The callback is not given to this check, so on that early return the caller receives
        // neither a result nor an error from here.
        if (NetworkUtils.showNoNetworkToast(context)) return;
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        ApiManager.getInstance().requestMessage(context, "push.notification.messagelist", param, callback);
    }
}
