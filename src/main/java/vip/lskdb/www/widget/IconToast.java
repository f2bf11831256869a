package vip.lskdb.www.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast in the middle of the screen: white text under an icon on a dark rounded box.
 */
public class IconToast {
    private final Toast toast;
    private final TextView text;

    public IconToast(Context context, int iconRes) {
        Context app = context.getApplicationContext();
        int pad = (int) (16 * app.getResources().getDisplayMetrics().density);
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xCC000000);
        box.setCornerRadius(pad / 2f);
        text = new TextView(app);
        text.setBackgroundDrawable(box);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setCompoundDrawablePadding(pad / 2);
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        toast = new Toast(app);
        toast.setView(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * duration as for Toast.setDuration; values other than LENGTH_LONG show it briefly.
     */
    public void show(String msg, int duration) {
        text.setText(msg);
        toast.setDuration(duration);
        toast.show();
    }
}
