// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly, not served by a registry). It reports nothing and
// installs no exception handler, so the app's own CrashHandler stays in place.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }
    }
}
