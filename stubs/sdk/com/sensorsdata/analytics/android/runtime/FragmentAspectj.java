// Stand-in for the Sensors Analytics runtime aspect (com.sensorsdata.analytics.android, not served by a registry)
// that the app calls by hand after a fragment resumes; the page view it would record is dropped.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

public class FragmentAspectj {
    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public void onResumeMethod(JoinPoint joinPoint) {
    }
}
