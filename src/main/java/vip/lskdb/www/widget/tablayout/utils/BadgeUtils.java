package vip.lskdb.www.widget.tablayout.utils;

import android.view.View;

import vip.lskdb.www.widget.tablayout.widget.MsgView;

/**
 * Shows counts and dots on MsgView badges.
 */
public class BadgeUtils {

    /**
     * Shows count on the badge; a count of 0 or less hides it.
     */
    public static void setBadgeCount(MsgView view, int count) {
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the badge as a small dot without text.
     */
    public static void showRedDot(MsgView view) {
        int size = (int) (8 * view.getResources().getDisplayMetrics().density);
        view.setText("");
        view.setMinWidth(size);
        view.setMinHeight(size);
        view.setPadding(0, 0, 0, 0);
        view.setVisibility(View.VISIBLE);
    }
}
