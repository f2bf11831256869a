/*
 * Boots the app process: onCreate sets up image loading, three push channels, analytics, location,
 * bridge and asset config, and crash reporting in a fixed order, and counts started activities to
 * detect foreground and background switches. Static fields (appContext, instance, locationClient,
 * miPushHandler, activities) are filled here and read from elsewhere, so they hold values only
 * after onCreate has run. Incoming MiPush messages go to MiPushMessageHandler, which drops a
 * repeat of the last stored content and posts a system notification whose tap is sent to
 * NotificationClickReceiver. A one-shot LocationReceiver turns the first location result into a
 * LocationBean, saves it as JSON and announces success or failure over the event bus.
 */
package vip.lskdb.www;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mob.MobApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.Upush.UPushService;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.LocationBean;
import vip.lskdb.www.bridge.BridgeGroup;
import vip.lskdb.www.bridge.BridgeRegistry;
import vip.lskdb.www.api.HttpClientConfig;
import vip.lskdb.www.bridge.file.FileStorageBridge;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.crash.CrashHandler;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.event.SensorsConfig;
import vip.lskdb.www.jpush.NotificationClickReceiver;
import vip.lskdb.www.location.LocationHelper;
import vip.lskdb.www.mvp.AppInfoPresenter;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.DeviceInfo;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringPair;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.config.ConfigLoader;

/**
 * Application类 主类
 */
public class GonaApplication extends MobApplication {

    /**
     * Assigned at the start of onCreate and null before it, so static callers must not run
     * earlier.
     */
    public static Context appContext;

    // 全局
    public static GonaApplication instance = null;
    private AssetManager assetManager;
    private StringPair assetConfig;

    /**
     * Count of activities between onStart and onStop; 0 to 1 marks a switch to foreground and 1 to
     * 0 a switch to background.
     */
    private int startedActivityCount = 0;
    /**
     * True until the first non-null location result is handled; copied into each LocationBean as
     * isFirstLocation.
     */
    private boolean firstLocation = true;

    /**
     * Static list of activities added through addActivity, oldest first, with no duplicate check;
     * every finish helper below works on it.
     */
    public static List<Activity> activities = new ArrayList<>();

    private AppInfoPresenter sessionTracker;

    /** 定位服务 */
    public static LocationHelper locationClient;

    public static LocationReceiver locationReceiver;

    public static String pendingTag = "";
    public static String pendingValue = "";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        // appContext is set before any init step so helpers that call getAppContext during startup
        // see it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));

        // sessionTracker must exist before the lifecycle callbacks are registered and before
        // initAssetConfig, because the foreground and background hooks and reportRegistrationId
        // all call it.
        sessionTracker = new AppInfoPresenter(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // initJPush and initSensorsData must run before initAssetConfig, since
        // reportRegistrationId reads the JPush registration ID and writes a profile through the
        // shared SensorsDataAPI instance.
        initJPush();
        initUmengPush();
        initPush();
        initSensorsData();
        // Zone id and name are wiped on every cold start, so no zone choice survives a process
        // restart.
        resetPreferences();
        initModules();
        initAssetConfig();
        initCrashReport();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void initPush() {
        //为了避免进程的重复初始化，在这里要判断一下进程是哪个进程。只有在主进程里，才注册推送服务。
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            // The device id becomes the user account and the alias is left null, so pushes are
            // tied to this device.
            String userAccount = DeviceInfo.getDeviceId(this);
            String alias = null;
            MiPushClient.setUserAccount(this, userAccount, alias);
        }
        // 设置空实现的 MiPush 日志
        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
            }

            @Override
            public void log(String content) {
            }
        });
        // The handler is static and built once with the application context, so later calls reuse
        // it and it holds no activity.
        if (miPushHandler == null)
            miPushHandler = new MiPushMessageHandler(getApplicationContext());
    }

    private static MiPushMessageHandler miPushHandler = null;

    public static MiPushMessageHandler getMiPushHandler() {
        return miPushHandler;
    }

    /**
     * Looks for the running process with this pid whose name equals the package name; a secondary
     * process such as "pkg:push" has another name and gives false.
     */
    private boolean isMainProcess() {
        boolean isMain = false;
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfo) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isMain = true;
            }
        }
        return isMain;
    }

    public static class MiPushMessageHandler extends Handler {

        private Context context;

        public MiPushMessageHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            MiPushMessage message = (MiPushMessage) msg.obj;
            HashMap<String, String> extras = (HashMap<String, String>) message.getExtra();
            String intent_uri = extras.get("intent_uri");
            // msg_title holds the message content and msg_alert its title; the content is what
            // gets stored, compared and shown as the body.
            String msg_title = message.getContent();
            String msg_alert = message.getTitle();

            // Empty content is dropped. Otherwise it is shown only if it differs from the last
            // stored content: stored "A" and incoming "A" shows nothing, incoming "B" stores "B"
            // and shows it; with nothing stored it always shows.
            if(!StringUtils.isEmpty(msg_title)){
                String latestMsgContent = AppPrefs.getPushContent(context);
                if(!StringUtils.isEmpty(latestMsgContent)){
                    if(!latestMsgContent.equals(msg_title)){
                        AppPrefs.setPushContent(context, msg_title);
                        showNotification(getAppContext(), msg_alert, intent_uri, msg_title, message);
                    }
                }else{
                    AppPrefs.setPushContent(context, msg_title);
                    showNotification(getAppContext(), msg_alert, intent_uri, msg_title, message);
                }
            }
        }
    }

    private void initUmengPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting to the main looper runs trackMsgClick on the UI thread whatever thread
                // delivered the custom message.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 对自定义消息上报点击
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                    }
                });
            }
        });
        // 注册推送服务 每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger2.d("deviceToken", deviceToken);
                // Only a non-empty token overwrites the saved one, so an empty success keeps the
                // previous value.
                if(!StringUtils.isEmpty(deviceToken)){
                    AppPrefs.setDeviceToken(getApplicationContext(), deviceToken);
                }
            }

            // Failures are ignored; the saved token stays as it was.
            @Override
            public void onFailure(String s, String s1) {
            }
        });
        // Push intents are delivered to UPushService.
        mPushAgent.setPushIntentServiceClass(UPushService.class);
    }

    /**
     * 初始化崩溃信息
     */
    private void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads only from the main process, or when the name can't be read (null); package "a.b"
        // with process "a.b:remote" gives false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 获取进程名称
     *
     * @param pid
     * @return
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-terminated arguments with no newline, so readLine returns the
            // whole content and trim strips the trailing NULs, since String.trim removes every
            // char up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // Null comes back when the file is empty (readLine returns null at end of stream) or
            // any error is caught below.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed in finally so it is released on both the return and the error
            // path.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    // 清空区域信息
    private void resetPreferences() {
        AppPrefs.setZoneId(this, "");
        AppPrefs.setZoneName(this, "");
    }

    // 初始化神策SDK
    private void initSensorsData() {
        // 配置神策数据统计
        // 数据接收的 URL
        final String SA_SERVER_URL = "http://203.0.113.10:8006/sa?project=production";
        // Debug 模式选项
        final SensorsDataAPI.DebugMode SA_DEBUG_MODE = SensorsConfig.sensorsDebugMode;
        // 配置分发 Debug 数据接收地址
        final String SA_CONFIGURE_URL = "http://203.0.113.10:8006/config/?project=production";

        // Creates the shared instance; the later sharedInstance(this) and sharedInstance() calls
        // return this one, so this call must come first.
        SensorsDataAPI.sharedInstance(
                this,                               // 传入 Context
                SA_SERVER_URL,                      // 数据接收的 URL
                SA_CONFIGURE_URL,
                SA_DEBUG_MODE);                     // Debug 模式选项
        // platform_type is registered as a super property and attached to every later event.
        registerPlatformProperty();

        // App start, end, screen views and clicks are tracked automatically from here on.
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        SensorsDataAPI.sharedInstance(this).enableAutoTrack(eventTypeList);

        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

        // 已登录时关联用户 ID
        if (AppPrefs.isLogin(this) && !StringUtils.isEmpty(AppPrefs.getUserUid(this))) {
            // Links later events to the stored uid; skipped when logged out or the uid is empty.
            SensorsTracker.login(GonaApplication.this, AppPrefs.getUserUid(GonaApplication.this));
        }

        // Runs on every launch, not only the first.
        trackInstall();

        // 开启点击热力图
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    // App 安装时调用
    private void trackInstall() {
        // FirstUseTime is the Date of this launch and DownloadChannel comes from
        // AppUtils.getChannel; a JSONException is only logged, so the install event is then
        // skipped.
        try {
            JSONObject properties = new JSONObject();
            properties.put("FirstUseTime", new Date());
            properties.put("DownloadChannel", AppUtils.getChannel(this));
            SensorsDataAPI.sharedInstance(this).trackInstallation("AppInstall", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 注册公共属性
    private void registerPlatformProperty() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("platform_type", "Android");
            SensorsDataAPI.sharedInstance(this).registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initJPush() {
        // Debug logging is turned off before init so it applies from the start.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initModules() {
        locationClient = new LocationHelper(this.getApplicationContext());
        locationReceiver = new LocationReceiver();
        // The listener is registered before startLocation so the first result is not missed;
        // LocationReceiver unregisters itself and stops the client after one callback.
        locationClient.registerListener(locationReceiver);
        locationClient.startLocation();
    }

	private void initAssetConfig(){
		// instance must be set before CrashHandler.init, which receives it through getInstance().
		instance = this;
		// 初始化崩溃处理
		CrashHandler.getInstance().init(GonaApplication.getInstance());
		// 加载Bridge桥接文件
		BridgeRegistry.init(this);
		// 初始化bridge组
		BridgeGroup.getInstance().init(this);
		FileStorageBridge fileSb = (FileStorageBridge) BridgeRegistry.getBridge("vip.lskdb.www.LOCAL_FILE_STORAGE");
		//初始化assets文件
		initAssets();
		HttpClientConfig.configure();
        // Runs last, after the bridges, assets and HTTP client are set up.
        reportRegistrationId();
	}

    /**
     * Started activities are counted: A starts (1, foreground), B starts (2), A stops (1), B stops
     * (0, background).
     */
    private ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            Logger2.d("activityLog", activity + "onActivityStarted");
            if (startedActivityCount == 1) {
				Logger2.d("activityLog",">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                onActivityForeground(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {
            // Each stop undoes one start, so the count returns to 0 only when no activity is
            // visible.
            startedActivityCount--;
            if (startedActivityCount == 0) {
				Logger2.d("activityLog",">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                onAppBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    };

    /**
     * On each return to foreground the app config is fetched with the activity now starting.
     */
    private void onActivityForeground(Activity activity) {
        sessionTracker.fetchAppConfig(activity);
    }

    /**
     * On each move to background the app settings are fetched with the application context.
     */
    private void onAppBackground() { // 切到后台
        sessionTracker.fetchAppSettings(this);
    }

    private void reportRegistrationId() {
        String registrationId = AppPrefs.getRegistrationId(this);
        // A cached ID wins; otherwise JPush is asked and its answer cached even if empty, so an
        // empty answer is asked for again on the next launch.
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = JPushInterface.getRegistrationID(this);
            AppPrefs.setRegistrationId(this, registrationId);
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("jgAndroidId", registrationId);
            // The ID is stored as the jgAndroidId user profile property.
            SensorsDataAPI.sharedInstance(appContext).profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Device info is uploaded on every launch whether or not the profile step failed.
        sessionTracker.uploadDeviceInfo(this);
    }

    private static void showNotification(Context context, String alert, String action, String msg_body, MiPushMessage message) {
        // A non-empty action is saved as the href before anything is shown.
        if (!StringUtils.isEmpty(action))
            AppPrefs.setHref(context, action);
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager nothing is shown, but the href above is already saved.
        if (null == nm) {
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(alert);
        builder.setContentText(msg_body);
        builder.setSmallIcon(R.mipmap.ic_hqq_logo);

        builder.setTicker(msg_body); //系统状态栏消息来到时会一闪一闪的显示的消息
        // 设置通知时间，默认为系统发出通知的时间，通常不用设置
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true); //点击后 消息自动取消

        // 点击通知时发送广播
        Intent mi = new Intent(context, NotificationClickReceiver.class);
        // The receiver gets the message content and id as msg_title and msg_id.
        mi.putExtra("msg_title", message.getContent());
        mi.putExtra("msg_id",  message.getMessageId());

        // The id is the time in whole seconds, e.g. 5,999 ms gives 5; two messages in the same
        // second share it and its PendingIntent request code, so the later one replaces the
        // earlier and FLAG_UPDATE_CURRENT refreshes the extras.
        int notifID = (int) (System.currentTimeMillis() / 1000);
        PendingIntent mDilIntent = PendingIntent.getBroadcast(context, notifID, mi, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(mDilIntent);

        Notification noti = builder.build();

        // The same id posted again replaces that notification instead of adding one.
        nm.notify(notifID, noti); // 每次都新起通知栏
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the bridge group set up in initAssetConfig.
        shutdownServices();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes from secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    /** 关闭Service */
    private void shutdownServices() {
        BridgeGroup.getInstance().release();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Null is ignored; otherwise the first matching entry is removed and the activity finished.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivities() {
        // Finishes from newest to oldest, then empties the list.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        activities.clear();
    }

    /**
     * Keeps only GonaActivity instances; walking from the end lets remove(i) work without skipping
     * entries, because removing shifts only indexes already visited.
     */
    public void finishOtherActivities() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!(activity instanceof GonaActivity)) {
                activities.get(i).finish();
                activities.remove(i);
            }
        }
    }

    /**
     * Returns the live static list, so callers' changes affect it directly.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * 获取全局的Application
     *
     * @return Application
     */
    public static GonaApplication getInstance() {
        // Null until initAssetConfig has run during onCreate.
        return instance;
    }

    /**
     * 初始化assets文件
     */
    private void initAssets(){
        assetManager = getAssets();
        // The config is read from the assets through ConfigLoader and kept in assetConfig.
        assetConfig = ConfigLoader.loadConfig(getApplicationContext(), assetManager);
	}

    /**
     * An inner class, so it can read and clear firstLocation and use the application context.
     */
    public class LocationReceiver implements BDLocationListener {
        LocationReceiver() {}

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
				Logger2.d("addressLoglocType",""+bdLocation.getLocType());
                // Both coordinates equal to Double.MIN_VALUE count as a failed fix, and the
                // failure event carries only isFirstLocation.
                if (bdLocation.getLatitude() == Double.MIN_VALUE && bdLocation.getLongitude() == Double.MIN_VALUE) {
                    LocationBean bean = new LocationBean();
                    bean.isFirstLocation = firstLocation;
                    EventBusUtils.postEvent(new EventObj(EventType.LOCATION_FAIL, bean));
                } else {
                    LocationBean bean = new LocationBean();
                    bean.Latitude = bdLocation.getLatitude();
                    bean.Longitude = bdLocation.getLongitude();
                    bean.province = bdLocation.getProvince();
                    bean.city = bdLocation.getCity();
                    bean.district = bdLocation.getDistrict();
                    bean.street = bdLocation.getStreet();
                    bean.streetNumber = bdLocation.getStreetNumber();
                    bean.address = bdLocation.getAddress();
                    bean.isFirstLocation = firstLocation;

                    // The address is saved as JSON so it can be read back later without a new fix.
                    String addressJson = JsonUtil.toJson(bean);
                    Logger2.d("addressLog",addressJson);
                    AppPrefs.setLocationAddress(getApplicationContext(), addressJson);
                    EventBusUtils.postEvent(new EventObj(EventType.LOCATION_SUCCESS, bean));
                }
                // Cleared after the first non-null result, so any later result is marked as not
                // first.
                firstLocation = false;
            }
            // Runs even for a null result, so each registration handles exactly one callback
            // before location stops.
            GonaApplication.locationClient.unregisterListener(locationReceiver);
            GonaApplication.locationClient.stopLocation();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {}
    }
}
