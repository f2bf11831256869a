/*
 * The Builder creates the window full-size and focusable with outside touch on, and each setter
 * passes straight through to that window.
 */
package vip.lskdb.www.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen, focusable PopupWindow set up through its Builder; a touch outside or back closes
 * it.
 */
public class PopupWindowBuilder extends PopupWindow {

    /**
     * Private, so windows are made only through Builder.
     */
    private PopupWindowBuilder(Context context) {
        super(context);
    }

    public static class Builder {
        private final PopupWindowBuilder window;

        /**
         * MATCH_PARENT in both directions, so the content view fills the window's area.
         */
        public Builder(Context context) {
            window = new PopupWindowBuilder(context);
            window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
        }

        public Builder setView(View view) {
            window.setContentView(view);
            return this;
        }

        public Builder setAnimationStyle(int style) {
            window.setAnimationStyle(style);
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            window.setBackgroundDrawable(background);
            return this;
        }

        /**
         * Returns the same window every time, so setter calls after build still change it.
         */
        public PopupWindowBuilder build() {
            return window;
        }
    }
}
