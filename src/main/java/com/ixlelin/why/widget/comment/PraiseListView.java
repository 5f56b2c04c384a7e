/*
 * Shows a like icon at the start of the text, followed by the given names joined with a full-width
 * comma.
 */
package com.ixlelin.why.widget.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlelin.why.R;

import java.util.List;

/**
 * The names of those who liked a comment, after a like icon, separated by commas.
 */
public class PraiseListView extends TextView {

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> datas) {
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its own minimum size. An empty list leaves only the icon.
        Drawable icon = getResources().getDrawable(R.mipmap.comment_up_click);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        setCompoundDrawables(icon, null, null, null);
        setText(TextUtils.join("，", datas));
    }
}
