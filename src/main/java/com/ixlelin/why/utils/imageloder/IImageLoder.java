/*
 * Contract for image loaders: init receives a Context, then showImage loads whatever the options
 * describe.
 */
package com.ixlelin.why.utils.imageloder;

import android.content.Context;
import android.support.annotation.NonNull;

public interface IImageLoder {

    void init(Context context);

    /**
     * 加载图片
     */
    void showImage(@NonNull ImageLoaderOptions options);

}
