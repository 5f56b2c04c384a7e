/*
 * Backs one list row: the row layout is inflated once, the holder is stored as the root view's
 * tag, and child views are looked up by id on first use and cached. Every setter finds its view
 * through getView and returns this, so calls can be chained in an adapter's convert.
 */
package com.ixlelin.why.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

/**
 * 描述:    A row of CommonAdapter: finds its views once and sets them by id.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recovers this holder when the list hands the row back for reuse.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled convertView must have come from this class with the same layout, or the tag
        // cast fails; position is not used.
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup runs findViewById and caches the result, so later calls for the same id
        // skip the search. An id that isn't in the row caches null and is searched again on each
        // call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: if the caller expects a type the view isn't, a ClassCastException
        // is thrown where the result is used.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * Sets styled text, such as a SpannableStringBuilder with coloured parts.
     */
    public ViewHolder setTextStyle(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setTextSize(int viewId, float size) {
        ((TextView) getView(viewId)).setTextSize(size);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view also gives up its space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setBackgroundDw(int viewId, Drawable drawable) {
        getView(viewId).setBackgroundDrawable(drawable);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        // The default head image is shown both while loading and when loading fails.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(getView(viewId), url)
                .placeholder(R.mipmap.default_head_img)
                .error(R.mipmap.default_head_img)
                .build());
        return this;
    }

    /**
     * A notice's picture, with the notice placeholder.
     */
    public ViewHolder setImageByUrlNotifi(int viewId, String url) {
        // Same as setImageByUrl, but with the launcher icon as the placeholder and error image.
        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(getView(viewId), url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .build());
        return this;
    }
}
