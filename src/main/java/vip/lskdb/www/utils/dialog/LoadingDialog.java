/*
 * Shows an animated GIF with an optional message. The view is inflated and bound in the
 * constructor, so setMessage works before show is called.
 */
package vip.lskdb.www.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vip.lskdb.www.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        setContentView(view);

        messageView = (TextView) view.findViewById(R.id.tv_msg);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_waiting);
        // Integer.valueOf selects Glide's resource-id overload, asGif plays the drawable as an
        // animation, and SOURCE keeps the original data in the disk cache.
        Glide.with(context)
                .load(Integer.valueOf(R.drawable.hqq_loading))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    public void setMessage(String message) {
        // A null or empty message leaves the view as it was, so a message already shown stays
        // visible with its old text.
        if(!TextUtils.isEmpty(message)){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }
}
