package com.ixlelin.why.widget;

import android.content.Context;
import android.widget.ImageView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.banner.Banner;

/**
 * The banner's image loader: each banner entry is an image path relative to the image server,
 * loaded through the app's ImageLoaderManager.
 */
public class GlideImageLoader implements Banner.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is joined as a string, so a null path appends "null". Placeholder and error use
        // the same image.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(imageView, NetConst.img_url + path)
                .placeholder(R.mipmap.fail_image)
                .error(R.mipmap.fail_image)
                .build());
    }
}
