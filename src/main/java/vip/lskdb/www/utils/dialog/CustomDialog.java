/*
 * The Builder collects a layout, pixel sizes, an optional theme and the touch-outside setting, and
 * build picks the themed or plain constructor depending on whether a theme was set. The dialog
 * copies those values, and onCreate installs the prepared view and applies centered gravity and
 * the sizes to its window. Sizes therefore take effect when the dialog is first shown, not at
 * build time.
 */
package vip.lskdb.www.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A dialog whose view, width, height and theme come from Builder. The view is inflated inside the
 * builder, so its children can be filled in before the dialog exists.
 */
public class CustomDialog extends Dialog {

    private Context context;
    private View contentView;
    private int height;
    private int width;
    /**
     * Only feeds setCanceledOnTouchOutside; cancelling with the back key keeps Dialog's own
     * default.
     */
    private boolean cancelable;

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelable = builder.cancelable;
        this.contentView = builder.contentView;
    }

    private CustomDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelable = builder.cancelable;
        this.contentView = builder.contentView;
    }

    /**
     * Searches the inflated layout; throws NullPointerException if the Builder never called
     * setLayout.
     */
    public View findView(int viewID) {
        return contentView.findViewById(viewID);
    }

    /**
     * width is written to the window even when it is 0, while a height of 0 means setHeight was
     * never called, so the window keeps its theme's height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = width;
        if (height != 0) {
            layoutParams.height = height;
        }
        window.setAttributes(layoutParams);
    }

    public static final class Builder {

        private Context context;
        private View contentView;
        private boolean cancelable;
        private int height;
        private int width;
        /**
         * -1 means no theme, and build then uses the single-argument Dialog constructor.
         */
        private int themeRes = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomDialog build() {
            if (themeRes != -1) {
                return new CustomDialog(this, themeRes);
            } else {
                return new CustomDialog(this);
            }
        }

        /**
         * Must be called before setText, setImage, setClickListener and hideView, which all look
         * up views in this layout.
         */
        public Builder setLayout(int layout) {
            // With a null root, the layout's own root layout_ attributes are not applied; the
            // window size comes from setWidth and setHeight instead.
            contentView = LayoutInflater.from(context).inflate(layout, null);
            return this;
        }


        /**
         * Takes a dimension resource id, not pixels; getDimensionPixelOffset converts it and drops
         * any fraction.
         */
        public Builder setHeight(int dimenResid) {
            this.height = context.getResources().getDimensionPixelOffset(dimenResid);;
            return this;
        }

        /**
         * Same resource-to-pixel conversion as setHeight.
         */
        public Builder setWidth(int dimenResid) {
            this.width = context.getResources().getDimensionPixelOffset(dimenResid);;
            return this;
        }

        //设置theme
        public Builder setTheme(int theme) {
            this.themeRes = theme;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        //设置文本内容
        public Builder setText(int viewId, String textContent) {
            // Does nothing when the id is missing or the view is not a TextView; subclasses such
            // as buttons also qualify.
            if (this.contentView.findViewById(viewId) instanceof TextView) {
                ((TextView) this.contentView.findViewById(viewId)).setText(textContent);
            }
            return this;
        }

        //设置图片资源
        public Builder setImage(int viewId, int imgRes) {
            // Same rule as setText, for ImageView.
            if (this.contentView.findViewById(viewId) instanceof ImageView) {
                ((ImageView) this.contentView.findViewById(viewId)).setImageResource(imgRes);
            }
            return this;
        }

        //设置界面监听
        public Builder setClickListener(int viewId, View.OnClickListener clickListener) {
            // Works on any View type; a missing id is ignored.
            if (this.contentView.findViewById(viewId) != null) {
                this.contentView.findViewById(viewId).setOnClickListener(clickListener);
            }
            return this;
        }

        public Builder hideView (int viewId) {
            if (this.contentView.findViewById(viewId) != null) {
                // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
                this.contentView.findViewById(viewId).setVisibility(View.GONE);
            }
            return this;
        }

    }
}
