/*
 * Receives Xiaomi push callbacks. Pass-through messages that carry a topic or a user account are
 * reported to Sensors Data as an AppReceivedNotification event and then handed to the
 * application's push handler as an android.os.Message whose obj is the MiPushMessage. A clicked
 * notification has its content parsed as JSON, and its payload string goes to DeepLinkRouter.
 * Command results update instance fields only when the result code is 0, and a successful
 * registration also stores the registration id as the xmAndroidId profile property.
 */
package vip.lskdb.www.Mpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.utils.DeepLinkRouter;

/**
 * 接收推送服务
 */
public class MPushReceiver extends PushMessageReceiver {

    private static final String TAG = "MPush";
    /**
     * Values reported by the push SDK; each is written only from a callback, and topic and alias
     * are also written from pass-through messages.
     */
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;
    private String mAccount;
    private String mRegId;

    /**
     * Sends one analytics event with the message content as msg_title and the message id as
     * msg_id; any failure is printed and does not stop the caller.
     */
    private void trackNotificationReceived(Context context,MiPushMessage message){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg_title", message.getContent());
            jsonObject.put("msg_id", message.getMessageId());
            SensorsDataAPI.sharedInstance(context).track("AppReceivedNotification", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*透传消息到达的回调接口*/
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String content = message.getContent();
        // The checks run in the order topic, alias, account, so a message carrying both a topic
        // and an account is forwarded once, through the topic branch.
        if (!TextUtils.isEmpty(message.getTopic())) {//订阅标签
            mTopic = message.getTopic();
            trackNotificationReceived(context,message);
            message.getUserAccount();
            // The handler gets the whole MiPushMessage in obj and no distinguishing what code, so
            // it cannot tell the topic case from the account case by the Message alone.
            Message msg = Message.obtain();
            msg.obj = message;
            GonaApplication.getMiPushHandler().sendMessage(msg);
        } else if (!TextUtils.isEmpty(message.getAlias())) {//设置别名
            // A message with only an alias is remembered but is neither tracked nor forwarded.
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {//绑定账号
            trackNotificationReceived(context,message);
            message.getUserAccount();
            Message msg = Message.obtain();
            msg.obj = message;
            GonaApplication.getMiPushHandler().sendMessage(msg);
        }
    }

    /*通知消息被用户点击的回调接口*/
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        openNotification(context,message);
    }

    /*通知消息到达的回调接口*/
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /*命令发送结果返回接口(*注册、取消注册、订阅、取消订阅接口调用，异步返回结果*)，
     * 由于接口调用方式本身即为异步调用，因此回调结果中包含的很多参数
     * 只生效于特定的命令(可以通过MiPushCommandMessage的getCommand
     * 方法来区分具体的命令)*/
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position with bounds checks, so a null or short list yields null
        // instead of an exception; for example, accept-time with one argument sets mEndTime to
        // null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each known command updates its field only on result code 0, so a failed command keeps
        // the previous value; unmatched commands reach the last branch.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else {
            message.getReason();
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // A failure while setting the profile is printed, and mRegId still keeps the new
                // id.
                try {
                    JSONObject profile = new JSONObject();
                    profile.put("xmAndroidId", mRegId);
                    SensorsDataAPI.sharedInstance(context).profileSet(profile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            message.getReason();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // Two-digit month and day, then hours on a 12-hour clock with no AM/PM marker.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    private void openNotification(Context context,MiPushMessage message){
        String content = message.getContent();
        // Content must be a JSON object with a string payload field; otherwise the exception is
        // caught and nothing is routed.
        try {
            JSONObject jsonObject = new JSONObject(content);
            String payload = jsonObject.getString("payload");
            DeepLinkRouter.route(context, payload, true);
        }catch (Exception e){

        }
    }
}
