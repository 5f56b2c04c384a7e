/*
 * Holds the settings for one image load, with no setters, so everything is fixed once built. The
 * Builder takes the target view and one image source through one of its three constructors, then
 * optional placeholder, error, transformation and cross-fade calls. build copies those values into
 * a new options object, and the loaders read them back through the getters.
 */
package com.ixlelin.why.utils.imageloder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.Target;

/**
 * What to load into which view and how (placeholder, error image, transformation, cross-fade),
 * made with its Builder and read by the image loaders.
 */
public class ImageLoaderOptions {

    /**
     * Disk cache choice; DEFAULT leaves the loader's own strategy.
     */
    public enum DiskCacheStrategy {
        DEFAULT, NONE, All, SOURCE, RESULT
    }

    /**
     * A requested width and height, each a dimension resource id or pixels.
     */
    public static class ImageSize {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private View viewContainer;
    private String url;
    private Uri uri;
    private int resource;
    /**
     * -1 is the value when Builder.placeholder was never called; errorDrawable below works the
     * same way with Builder.error.
     */
    private int holderDrawable = -1;
    private int errorDrawable = -1;
    private boolean isCrossFade;
    private boolean isSkipMemoryCache;
    private boolean asGif;
    private boolean blurImage;
    private ImageSize imageSize;
    private Transformation<Bitmap> transformation;
    private Target target;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;

    /**
     * Only the eight values the Builder can hold are copied. The other fields keep their initial
     * values, so isSkipMemoryCache, asGif and blurImage stay false, imageSize, target stay null
     * and diskCacheStrategy stays DEFAULT.
     */
    private ImageLoaderOptions(Builder builder) {
        this.viewContainer = builder.viewContainer;
        this.url = builder.url;
        this.uri = builder.uri;
        this.resource = builder.resource;
        this.holderDrawable = builder.holderDrawable;
        this.errorDrawable = builder.errorDrawable;
        this.isCrossFade = builder.isCrossFade;
        this.transformation = builder.transformation;
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public String getUrl() {
        return url;
    }

    public Uri getUri() {
        return uri;
    }

    public int getResource() {
        return resource;
    }

    /**
     * Returns -1 when no placeholder was set on the Builder.
     */
    public int getHolderDrawable() {
        return holderDrawable;
    }

    public int getErrorDrawable() {
        return errorDrawable;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public boolean isSkipMemoryCache() {
        return isSkipMemoryCache;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isBlurImage() {
        return blurImage;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    /**
     * Null unless Builder.transformation was called, for example with a rounded-corner
     * transformation.
     */
    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    public Target getTarget() {
        return target;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    /**
     * Starts from the view and the image: a web address, a content/file Uri or a resource id.
     */
    public static class Builder {
        /**
         * Final because every constructor sets it; the image source fields beside it are set by
         * only one constructor each.
         */
        private final View viewContainer;
        private String url;
        private Uri uri;
        private int resource;
        private int holderDrawable = -1;
        private int errorDrawable = -1;
        private boolean isCrossFade;
        private Transformation<Bitmap> transformation;

        /**
         * The other two sources stay unset here: uri is null and resource is 0.
         */
        public Builder(View viewContainer, String url) {
            this.viewContainer = viewContainer;
            this.url = url;
        }

        public Builder(View viewContainer, Uri uri) {
            this.viewContainer = viewContainer;
            this.uri = uri;
        }

        /**
         * With this constructor url and uri stay null, so a loader can tell the source by which of
         * the three is set.
         */
        public Builder(View viewContainer, int resource) {
            this.viewContainer = viewContainer;
            this.resource = resource;
        }

        /**
         * Shown while the image loads.
         */
        public Builder placeholder(int holderDrawable) {
            // Each setter returns the same Builder so calls chain, e.g. new Builder(view,
            // url).placeholder(id).error(id).build().
            this.holderDrawable = holderDrawable;
            return this;
        }

        /**
         * Shown when the image fails to load.
         */
        public Builder error(int errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder transformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        /**
         * May be called more than once; each call makes a new options object from the Builder's
         * current values.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
