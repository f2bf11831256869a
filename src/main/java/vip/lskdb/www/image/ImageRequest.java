/*
 * Read-only description of one image load, built through ImageRequestBuilder. The builder starts
 * with an empty URL, a default placeholder and no target. Its setters return the builder for
 * chaining, and build copies its fields into a new ImageRequest.
 */
package vip.lskdb.www.image;

import android.widget.ImageView;

import vip.lskdb.www.R;

/**
 * 封装图片加载请求
 */

public class ImageRequest {
    private int loadMode;
    private String url;
    private int placeholderRes;
    private int fitMode;
    private ImageView target;

    /**
     * Private, so instances come only from build; the values are copied at that moment, so later
     * builder changes do not affect a built request.
     */
    private ImageRequest(ImageRequestBuilder imageRequestBuilder) {
        loadMode = imageRequestBuilder.loadMode;
        url = imageRequestBuilder.url;
        placeholderRes = imageRequestBuilder.placeholderRes;
        target = imageRequestBuilder.target;
        fitMode = imageRequestBuilder.fitMode;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    /**
     * Returns null when setTarget was never called on the builder.
     */
    public ImageView getTarget() {
        return target;
    }

    public static class ImageRequestBuilder {
        private int loadMode = 2;
        private String url = "";
        /**
         * Used whenever setPlaceholderRes is not called, as in ImageUtils.load.
         */
        private int placeholderRes = R.mipmap.ic_default_pic;
        private int fitMode = 0;
        private ImageView target = null;

        public ImageRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageRequestBuilder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public ImageRequestBuilder setTarget(ImageView target) {
            this.target = target;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
