/*
 * Interface for a pluggable image loader that receives a Context and an ImageRequest.
 */
package vip.lskdb.www.image;

import android.content.Context;

/**
 * 图片加载策略接口
 */
public interface ImageLoadStrategy {
    void load(Context context, ImageRequest imageRequest);
}
