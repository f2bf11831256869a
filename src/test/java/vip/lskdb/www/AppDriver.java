package vip.lskdb.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.OkHttpClient;

import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.core.http.HttpManager;
import vip.lskdb.www.view.VerificationCodeInput;

/**
 * Runs the app under Robolectric as Android and a user would: starts screens from the intents the
 * app fires, hands results back to the caller, answers permission requests, and lets the main
 * looper run until the stand-in backend's answers have arrived.
 */
public final class AppDriver {

    /** The request code each screen started for a result was started with. */
    private static final Map<Activity, Integer> REQUESTS = new HashMap<>();
    /** The screens started so far, oldest first. */
    private static final List<ActivityController<? extends Activity>> RUNNING = new ArrayList<>();

    private AppDriver() {
    }

    /** Lets the app work: runs the main looper until no request is in flight for a while. */
    public static void settle() {
        int seen = -1;
        long quietSince = 0;
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = StubBackend.requests();
            if (now != seen || StubBackend.busy() > 0 || appCalls() > 0) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 150) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            sleep(10);
        }
    }

    /** The app's requests sent and not yet answered (the server may not have them yet). */
    private static int appCalls() {
        try {
            Field client = HttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass on the main looper (timers, countdowns), then settles. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Starts the launcher as Android does when the user taps the app icon, after the screens left open were closed. */
    public static GonaActivity launch() {
        closeAll();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GonaActivity.class);
        return start(GonaActivity.class, intent);
    }

    /** Starts a screen with the given intent, as Android would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        RUNNING.add(controller);
        controller.setup();
        settle();
        return controller.get();
    }

    /** Closes every screen still open, newest first, as Android does when the user leaves the app. */
    public static void closeAll() {
        settle();
        for (int i = RUNNING.size() - 1; i >= 0; i--) RUNNING.get(i).pause().stop().destroy();
        settle();
        RUNNING.clear();
        REQUESTS.clear();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The screen the app started next (from any screen or the application), now running; null if none. */
    public static Activity next(Activity from) {
        // Robolectric logs every start twice, in the list of all starts and with its request code (-1 for none).
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        try {
            Activity activity = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            if (forResult.requestCode >= 0) REQUESTS.put(activity, forResult.requestCode);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity child, Activity caller) {
        shadowOf(caller).callOnActivityResult(REQUESTS.remove(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Answers the screen's last permission request as the user would in the system dialog. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** Clicks a view as the user would, then lets the app work. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The row at this adapter position of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pulls a SwipeRefreshLayout down as a user does to refresh it. Robolectric runs no view
     * animations, so the end of the spinner's is called here.
     */
    public static void pull(ViewGroup layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 1000; y += 50) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++)
                if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) end.invoke(layout.getChildAt(i));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** The texts a user sees on the screen, in layout order. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText && ((EditText) view).length() == 0 ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Logs in from the login screen as a user does: types the phone, asks for the code, types the
     * code the phone received. Returns the screen the app went on to.
     */
    public static Activity logIn(Activity loginScreen, String phone) {
        InputMethodManager keyboard = (InputMethodManager) loginScreen.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(null, 0);
        ((EditText) loginScreen.findViewById(R.id.et_phone)).setText(phone);
        click(loginScreen, R.id.stv_next);
        Activity codeScreen = next(loginScreen);
        // the user reads the SMS while the code screen brings up the keyboard (after 0.5 s, from a timer)
        advance(600);
        for (long end = System.currentTimeMillis() + 10000; !shadowOf(keyboard).isSoftInputVisible() && System.currentTimeMillis() < end; ) sleep(10);
        typeCode(codeScreen, StubBackend.lastSmsCode(phone));
        return next(codeScreen);
    }

    /** Types a code into the code screen's boxes, one digit a box. */
    public static void typeCode(Activity codeScreen, String code) {
        VerificationCodeInput input = codeScreen.findViewById(R.id.vfc_code);
        for (int i = 0; i < code.length(); i++) ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        settle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
