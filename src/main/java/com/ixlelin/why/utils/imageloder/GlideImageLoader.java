/*
 * Loads images into views with Glide, driven by an ImageLoaderOptions object. showImage calls
 * init(options) to pick a source (url, then uri, then resource) and choose a bitmap or GIF
 * request. loadGenericParams then applies caching, size, placeholder, error image, animation and
 * transformation settings. Finally showImageLast chooses the destination: blur into the ImageView,
 * a GIF target, a custom target, or the plain ImageView. The context stored by init(Context) is
 * read only when blurring.
 */
package com.ixlelin.why.utils.imageloder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixlelin.why.widget.chat.BlurTransformation;

public class GlideImageLoader implements IImageLoder {

    /**
     * Set by init(Context) and read only by the blur branch of showImageLast.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void showImage(@NonNull ImageLoaderOptions options) {
        // The result is null when the options' container is not an ImageView, and then nothing is
        // loaded. Only showImageLast is inside the try.
        GenericRequestBuilder builder = init(options);
        if (builder != null) {
            try {
                showImageLast(builder, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 按 url、uri、资源的顺序创建加载请求
     */
    @SuppressWarnings("unchecked")
    public DrawableTypeRequest
    getGenericRequestBuilder(RequestManager context, ImageLoaderOptions options) {
        // Source priority is a non-empty url, then a non-null uri, then the resource id.
        DrawableTypeRequest builder;
        if (!TextUtils.isEmpty(options.getUrl())) {
            builder = context.load(options.getUrl());
        } else if (options.getUri() != null) {
            builder = context.load(options.getUri());
        } else {
            builder = context.load(options.getResource());
        }
        return builder;
    }


    public RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }

    @SuppressWarnings("unchecked")
    public GenericRequestBuilder init(ImageLoaderOptions options) {
        GenericRequestBuilder result = null;
        View viewContainer = options.getViewContainer();
        // The request manager is bound to the container view's context.
        RequestManager context = getRequestManager(viewContainer.getContext());
        DrawableTypeRequest request;

        if (viewContainer instanceof ImageView) {

            // The bitmap request is always built. For GIFs a second drawable request is built and
            // passed on instead, so GIF loads take the DrawableTypeRequest branch of
            // loadGenericParams.
            GenericRequestBuilder asBitmap = getGenericRequestBuilder(context, options).asBitmap();
            request = options.isAsGif() ? getGenericRequestBuilder(context, options) : null;
            result = loadGenericParams(options.isAsGif() ? request : asBitmap, options);
        }
        return result;
    }

    private GenericRequestBuilder loadGenericParams(GenericRequestBuilder builder, ImageLoaderOptions options) {
        View viewContainer = options.getViewContainer();
        // A request from asBitmap is not a DrawableTypeRequest, so centerCrop, crossFade and asGif
        // apply only to the drawable request passed for GIFs.
        if (builder instanceof DrawableTypeRequest) {
            ((DrawableTypeRequest) builder).centerCrop();
            if (options.isCrossFade()) {
                ((DrawableTypeRequest) builder).crossFade(1000);
            }
            if (options.isAsGif()) {
                // Converts the request to a GifRequestBuilder, the type that showImageLast casts
                // to on the GIF path.
                builder = ((DrawableTypeRequest) builder).asGif();
            }
        }
        builder.skipMemoryCache(options.isSkipMemoryCache());
        if (options.getImageSize() != null) {
            // Each dimension is resolved by getSize, either as a dimension resource or as a raw
            // pixel value.
            builder.override(
                    getSize(options.getImageSize().getWidth(), viewContainer),
                    getSize(options.getImageSize().getHeight(), viewContainer));
        }
        // A value of -1 means no placeholder was configured; the same rule applies to the error
        // drawable.
        if (options.getHolderDrawable() != -1) {
            builder.placeholder(options.getHolderDrawable());
        }
        if (options.getErrorDrawable() != -1) {
            builder.error(options.getErrorDrawable());
        }
        // Animations are disabled unless cross-fade was requested.
        if (!options.isCrossFade()) {
            builder.dontAnimate();
        }

        if (options.getTransformation() != null) {
            builder.transform(options.getTransformation());
        }

        // DEFAULT leaves Glide's own disk cache strategy in place; any other value maps one-to-one
        // to the Glide constant.
        if (options.getDiskCacheStrategy() != ImageLoaderOptions.DiskCacheStrategy.DEFAULT) {

            switch (options.getDiskCacheStrategy()) {

                case NONE:
                    builder.diskCacheStrategy(DiskCacheStrategy.NONE);
                    break;
                case All:
                    builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
                case SOURCE:
                    builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    break;
                case RESULT:
                    builder.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    break;
            }
        }
        return builder;
    }

    private void showImageLast(GenericRequestBuilder builder, ImageLoaderOptions options) {
        ImageView viewContainer = (ImageView) options.getViewContainer();
        // Blur is checked first, so it takes precedence over the GIF and custom-target branches.
        if (options.isBlurImage()) {
            builder.transform(new BlurTransformation(mContext));
            builder.into(viewContainer);
        } else if (options.isAsGif()) {
            ((GifRequestBuilder) builder).dontAnimate().into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                    viewContainer.setImageDrawable(resource);
                    resource.start();
                }
            });
        } else if (options.getTarget() != null) {
            builder.into(options.getTarget());
        } else {
            builder.into(viewContainer);
        }
    }

    /**
     * A positive value is first tried as a dimension resource and otherwise kept as pixels. For
     * example, 200 is not a resource id, so the lookup throws and 200 is returned. A value of 0 or
     * below returns Integer.MIN_VALUE, which Glide treats as the original size.
     */
    private int getSize(int resId, View view) {
        int targetSize = Integer.MIN_VALUE;
        if (resId > 0) {
            // 不是尺寸资源时按原值使用
            targetSize = resId;
            try {
                Context context = view.getContext();
                Resources resources = context.getResources();
                targetSize = resources.getDimensionPixelOffset(resId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
        return targetSize;
    }
}
