/*
 * Implements ImageLoadStrategy with Glide, always loading through the application instance rather
 * than the Context it is given.
 */
package vip.lskdb.www.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.image.ImageLoadStrategy;
import vip.lskdb.www.image.ImageRequest;

/**
 * 基于glide实现的ImageLoadStrategy
 *
 */

public class GlideImageStrategy implements ImageLoadStrategy {
    @Override
    public void load(Context context, ImageRequest imageRequest) {
        loadWithGlide(GonaApplication.getInstance(),imageRequest);
    }

    private void loadWithGlide(Context context, ImageRequest imageRequest) {
        // With the application context, Glide ties the request to the app's lifetime instead of an
        // Activity's. DiskCacheStrategy.SOURCE keeps the original downloaded data in the disk
        // cache, and the placeholder shows until the image arrives.
        Glide.with(context).load(imageRequest.getUrl()).placeholder(imageRequest.getPlaceholderRes()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageRequest.getTarget());
    }
}
