/*
 * A single enum instance that forwards image requests to a replaceable loader. init installs and
 * initialises a GlideImageLoader, replacing any loader set earlier through setImageLoaderStrategy.
 * showImage does nothing until a loader exists.
 */
package com.ixlelin.why.utils.imageloder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

public enum ImageLoaderManager implements IImageLoder{

    INSTANCE;

    private IImageLoder loader;


    /**
     * 设置加载策略
     */
    public void setImageLoaderStrategy(IImageLoder loader) {
        this.loader = loader;
    }

    /**
     * Builds default options for loading a url into the given view, with cross-fade enabled.
     */
    public static ImageLoaderOptions getDefaultOptions(@NonNull View view, @NonNull String url) {
        return new ImageLoaderOptions.Builder(view, url)
                .isCrossFade(true)
                .build();
    }

    @Override
    public void init(Context context) {
        loader = new GlideImageLoader();
        loader.init(context);
    }

    @Override
    public void showImage(@NonNull ImageLoaderOptions options) {
        if (loader != null) {
            loader.showImage(options);
        }
    }
}
