// Stand-in for the MobSDK application base class (com.mob, not served by a registry); the share stand-in needs no
// set-up, so it is a plain Application.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
