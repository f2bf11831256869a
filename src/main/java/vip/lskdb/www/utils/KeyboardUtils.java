/*
 * Shows and hides the soft keyboard for a given view. Each call looks up the InputMethodManager
 * through the view's own context.
 */
package vip.lskdb.www.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtils {

    public static boolean hasFocus(View view) {
        return view.hasFocus();
    }

    public static void showKeyboard(View view) {
        // The view is focused first so that the input method has a target to show the keyboard
        // for.
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        // Flag 0 means no extra hide conditions. The window token ties the request to the window
        // this view is attached to.
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
