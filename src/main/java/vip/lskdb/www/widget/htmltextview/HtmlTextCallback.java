/*
 * Html.fromHtml calls getDrawable for each img source; it returns a holder at once, and Glide
 * fills that holder later.
 */
package vip.lskdb.www.widget.htmltextview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the &lt;img&gt; pictures of an HtmlTextView with Glide. Each one starts empty and the text is
 * set again once its picture is in.
 */
public class HtmlTextCallback implements Html.ImageGetter {
    private final HtmlTextView view;

    public HtmlTextCallback(HtmlTextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Starts with no levels and empty bounds, so the image takes no space until it is loaded.
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(view.getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                holder.addLevel(1, 1, new BitmapDrawable(view.getResources(), bitmap));
                // Sized to the bitmap's pixel dimensions, with no scaling.
                holder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                holder.setLevel(1);
                // Setting the same text again makes the TextView measure and draw again with the
                // holder's new bounds.
                view.setText(view.getText());
            }
        });
        return holder;
    }
}
