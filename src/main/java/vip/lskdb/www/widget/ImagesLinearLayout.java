/*
 * Shows up to three image URLs as a row of small circular images loaded with Glide, and adds a
 * "..." text after them when the list holds more than three. setData replaces the list and
 * updateViews rebuilds every child at once, so the children always match the latest list.
 */
package vip.lskdb.www.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.view.CircleImageView;

public class ImagesLinearLayout extends LinearLayout {

    /**
     * Starts empty; setData may replace it with null, which updateViews treats like an empty list,
     * leaving no children.
     */
    private List<String> imageUrls = new ArrayList<>();

    public ImagesLinearLayout(Context context) {
        super(context);
    }

    public ImagesLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagesLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<String> res){
        imageUrls = res;
        updateViews();
    }

    private void updateViews() {
        // Clearing all children first keeps repeated setData calls from stacking old images in
        // front of the new ones.
        removeAllViews();
        if (imageUrls != null && imageUrls.size() > 0) {
            if (imageUrls.size() <= 3) {
                for (int i = 0; i < imageUrls.size(); i++) {
                    CircleImageView imageView = new CircleImageView(getContext());
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Width and height are raw pixel values, 60 px each, with no density scaling.
                    params.width = 60;
                    params.height = 60;
                    // The -10 right margin pulls each following image 10 px over the one before,
                    // so three images span about 150 px instead of 180.
                    params.setMargins(0, 0, -10, 0);
                    imageView.setLayoutParams(params);
                    Glide.with(getContext()).load(imageUrls.get(i)).into(imageView);
                    addView(imageView);
                }
            }else if(imageUrls.size()>3){
                // Only the first three URLs are drawn; for example five URLs give three images
                // followed by the "..." text.
                for (int i = 0; i <3 ; i++) {
                    CircleImageView imageView = new CircleImageView(getContext());
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = 60;
                    params.height = 60;
                    params.setMargins(0, 0, -10, 0);
                    imageView.setLayoutParams(params);
                    Glide.with(getContext()).load(imageUrls.get(i)).into(imageView);
                    addView(imageView);
                }
                TextView textView = new TextView(getContext());
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                // The 22 px left margin sits after the last image's -10 margin, leaving a net gap
                // of about 12 px before the text.
                params.setMargins(22,0,0,0);
                textView.setLayoutParams(params);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff));
                textView.setText("...");
                addView(textView);
            }
        }
    }
}
