/*
 * Installs itself as the process-wide uncaught exception handler and keeps the previous one. On a
 * crash it sends the stack trace and device details to Sensors Analytics as an androidException
 * event and flushes. It then schedules GonaActivity with a crash extra one second later through
 * AlarmManager and kills the process. init must be called with the application before any crash,
 * because both the report and the restart read it. getInstance lazily creates one shared instance.
 */
package vip.lskdb.www.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.utils.DeviceInfo;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;

    private GonaApplication application;

    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Saves the prior default handler before replacing it, so cases this class does not handle can
     * still reach it.
     */
    public void init(GonaApplication application) {
        this.application = application;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    @Override
    public void uncaughtException(Thread paramThread, Throwable paramThrowable) {
        // A null throwable is not handled and goes to the saved handler. Every non-null throwable
        // is reported and takes the restart branch, which also runs when no saved handler exists.
        if (!handleException(paramThrowable) && defaultHandler != null) {
            defaultHandler.uncaughtException(paramThread, paramThrowable);
        } else {
            AlarmManager localAlarmManager = (AlarmManager) this.application.getSystemService(Context.ALARM_SERVICE);
            Intent localIntent = new Intent(this.application, GonaActivity.class);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.putExtra("crash", true);
            // FLAG_ONE_SHOT lets the pending intent be used once; the alarm at now plus 1000 ms
            // relaunches GonaActivity, carrying crash=true, after this process has been killed.
            PendingIntent localPendingIntent = PendingIntent.getActivity(this.application, 0, localIntent, PendingIntent.FLAG_ONE_SHOT);
            localAlarmManager.set(AlarmManager.RTC, 1000L + System.currentTimeMillis(), localPendingIntent);

            Process.killProcess(Process.myPid());
            System.exit(0);
            System.gc();
        }
    }

    private boolean handleException(Throwable paramThrowable) {
        if (paramThrowable == null)
            return false;
        reportCrash(paramThrowable);
        return true;
    }

    /**
     * 上传android项目崩溃日志
     */
    private void reportCrash(Throwable paramThrowable) {
        // Printing into a StringWriter captures the whole trace, causes included, as one string
        // for the Content property.
        final Writer writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        paramThrowable.printStackTrace(printWriter);
        try {

            JSONObject properties = new JSONObject();
            properties.put("Package", this.application.getPackageName());
            properties.put("Model", Build.MODEL);
            properties.put("Device", Build.DEVICE);
            properties.put("Product", Build.PRODUCT);
            properties.put("Manufacturer", Build.MANUFACTURER);
            properties.put("OS_Version", Build.VERSION.RELEASE);
            properties.put("Version_Code", DeviceInfo.getVersionCode(this.application));
            properties.put("Version_Name", DeviceInfo.getAppVersion(this.application));
            properties.put("Content", writer.toString());
            SensorsDataAPI.sharedInstance(this.application).track("androidException",properties);
            // flush asks the SDK to send queued events now, before the caller kills the process.
            SensorsDataAPI.sharedInstance(this.application).flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
