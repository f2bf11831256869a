/*
 * Forwards every load to one GlideImageStrategy held by a single shared instance; the strategy is
 * fixed at construction and cannot be swapped.
 */
package vip.lskdb.www.image;

import android.content.Context;

import vip.lskdb.www.image.glide.GlideImageStrategy;

/**
 * 图片加载入口，交给 ImageLoadStrategy（Glide）执行
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    private final ImageLoadStrategy strategy = new GlideImageStrategy();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(Context context, ImageRequest imageRequest) {
        strategy.load(context, imageRequest);
    }
}
