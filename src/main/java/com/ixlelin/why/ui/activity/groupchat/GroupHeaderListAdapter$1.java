/*
 * Feeds the nine-grid group avatar: each item is a String image path, which is loaded from the
 * server with a default head image shown while loading and on error. onDisplayImage casts each
 * item to String and hands it to loadImage. generateImageView keeps the base class's image view.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.Context;
import android.widget.ImageView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.groupimageview.NineGridImageViewAdapter;

class GroupHeaderListAdapter$1 extends NineGridImageViewAdapter {
    final GroupHeaderListAdapter adapter;

    GroupHeaderListAdapter$1(final GroupHeaderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onDisplayImage(final Context context, final ImageView imageView, final Object o) {
        this.loadImage(context, imageView, (String)o);
    }

    protected void loadImage(final Context context, final ImageView imageView, final String s) {
        // The URL is NetConst.img_url, then the path, then NetConst.HEAD_FIT.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(imageView, NetConst.img_url + s + NetConst.HEAD_FIT)
                .placeholder(R.mipmap.no_default_head_img)
                .error(R.mipmap.no_default_head_img)
                .build());
    }

    @Override
    protected ImageView generateImageView(final Context context) {
        return super.generateImageView(context);
    }
}
