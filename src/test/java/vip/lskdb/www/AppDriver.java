package vip.lskdb.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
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
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vip.lskdb.www.appupdate.DownloadService;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.core.http.HttpManager;
import vip.lskdb.www.ui.activity.home.LogoActivity;
import vip.lskdb.www.ui.factory.FragmentFactory;
import vip.lskdb.www.view.VerificationCodeInput;

/**
 * Runs the app under Robolectric as Android and a user would: starts screens from the intents the
 * app fires, hands results back to the caller, answers permission requests, runs the services the
 * app starts or binds, and lets the main looper run until the stand-in backend's answers have arrived.
 */
public final class AppDriver {

    /** The request code each screen started for a result was started with. */
    private static final Map<Activity, Integer> REQUESTS = new HashMap<>();
    /** The screens started so far, to close them at the end as the system would. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppDriver() {
    }

    /** Lets the app work: runs the main looper until no request is in flight (sent by the app or taken by the backend) for a while. */
    public static void settle() {
        int seen = -1;
        long quietSince = 0;
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            idle();
            int now = StubBackend.requests();
            if (now != seen || StubBackend.busy() > 0 || callsInFlight() > 0) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 150) {
                idle();
                return;
            }
            sleep(10);
        }
    }

    /** The app's OkHttp calls not yet answered. */
    private static int callsInFlight() {
        try {
            Field client = HttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, and each service the app started as Android would (created, then handed the intent). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Android creates a bound service on the first bind: the app's download service is ready to be bound. */
    private static void bindableServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                Robolectric.buildService(DownloadService.class, intent).create().get().onBind(intent));
    }

    /** Lets time pass on the main looper (timers, countdowns), then settles. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** The launcher run through its splash as a user starts the app; what it opens then is left for next(home). */
    public static GonaActivity home() {
        GonaActivity home = launch();
        splash(home);
        return home;
    }

    /** Runs the splash the launcher started for a result: permissions granted, its 3 s, the result handed back. */
    public static void splash(GonaActivity home) {
        Activity splash = next(home);
        if (!(splash instanceof LogoActivity)) throw new AssertionError("no splash but " + splash);
        answerPermissions(splash, true);
        advance(3500);
        returnResult(splash, home);
    }

    /**
     * Starts the launcher as Android does when the user taps the app icon, as a new run of the app:
     * its home tabs are made anew (FragmentFactory keeps them for the process).
     */
    public static GonaActivity launch() {
        freshTabs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GonaActivity.class);
        bindableServices();
        GonaActivity activity = track(Robolectric.buildActivity(GonaActivity.class, intent).setup()).get();
        settle();
        return activity;
    }

    /** A new run of the app makes its home tabs anew: FragmentFactory keeps them for the process. */
    public static void freshTabs() {
        try {
            Field cache = FragmentFactory.class.getDeclaredField("fragmentCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a screen with the given intent, as Android would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        bindableServices();
        T activity = track(Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup()).get();
        settle();
        return activity;
    }

    /** The screen the app started last from this activity (or from the application), now running; null if none. */
    public static Activity next(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        // Robolectric logs every start (the application's too) in both lists: take it off both.
        Intent intent = shadow.getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = track(Robolectric.buildActivity(type, intent).setup());
            if (forResult != null) REQUESTS.put(controller.get(), forResult.requestCode);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last screen of this type the app started, now running (screens started after it are passed over); null if none. */
    public static <T extends Activity> T next(Class<T> type) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return start(type, intent);
        }
        return null;
    }

    private static <T extends ActivityController<?>> T track(T controller) {
        STARTED.add(0, (ActivityController<? extends Activity>) controller);
        return controller;
    }

    /**
     * Closes every screen started so far, newest first, as the system does when the user leaves
     * the app; the app keeps some screens' parts in static fields for the next start.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> c : STARTED) c.pause().stop().destroy();
        STARTED.clear();
        REQUESTS.clear();
    }

    /** What the app started last when it is no screen of the app (a market link…); null if nothing. */
    public static Intent nextIntent(Activity from) {
        shadowOf(from).getNextStartedActivityForResult();
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screens the app asked Android to start since the last look, newest first (class names); the list is emptied. */
    public static List<String> started() {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            out.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return out;
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity child, Activity caller) {
        // The caller is on top of the launcher's task again, as ActivityManager.getRunningTasks tells the app.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(caller, GonaActivity.class);
        task.topActivity = caller.getComponentName();
        shadowOf((ActivityManager) caller.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf(caller).callOnActivityResult(REQUESTS.remove(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Leaves a screen as the user does with back: the screen under it comes to the front again. */
    public static void back(Activity screen, Activity under) {
        screen.finish();
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(under);
        in.callActivityOnStop(under);
        in.callActivityOnRestart(under);
        in.callActivityOnStart(under);
        in.callActivityOnResume(under);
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

    /** Whether a toast with this text was shown (the app's icon toasts are shown again with new text). */
    public static boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) return true;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString())) return true;
        return false;
    }

    /** The row at this adapter position of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = null;
        // A change the adapter reports meanwhile (the home ticker's, say) holds the rows until the
        // next layout pass.
        for (int i = 0; holder == null && i < 10; i++) {
            advance(20);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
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

    /** The text of the toast shown last, also of a toast that shows its own text view (null if none). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialog on top (empty when none is showing). */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Taps the text in the dialog on top. */
    public static void clickInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps a text under root as a finger would: the tap goes to the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** The first visible view under root that shows this text (null if none). */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return out;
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
        // The user reads the SMS while the code screen brings up the keyboard, 0.5 s on from a timer
        // that would find the screen's views gone if the screen were closed before.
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

    /** Lets real time pass, for app code that reads the wall clock. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
