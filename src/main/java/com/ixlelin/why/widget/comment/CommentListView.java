package com.ixlelin.why.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.ui.model.CommentModel;

import java.util.List;

/**
 * The replies under a comment, one line each ("name：text"), each a child of this layout in list
 * order. A tap or long press on a line tells the listeners its position; in a detail row
 * (setIsDetail("1")) the lines take no taps.
 */
public class CommentListView extends LinearLayout {
    private static final int NAME_COLOR = Color.rgb(0x57, 0x6B, 0x95);

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private String isDetail;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * "1" marks the list as part of a detail row, whose lines take no taps.
     */
    public void setIsDetail(String isDetail) {
        this.isDetail = isDetail;
    }

    /**
     * Shows these replies in place of the ones shown before.
     */
    public void setDatas(List<CommentModel.LISTBean.UserCommentListBean> datas) {
        // The lines are rebuilt on each call, so the positions given to listeners always match the
        // current list.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            addView(itemView(i, datas.get(i)));
        }
    }

    private View itemView(final int position, CommentModel.LISTBean.UserCommentListBean bean) {
        TextView textView = new TextView(getContext());
        // Padding here is in pixels, not dp.
        textView.setPadding(0, 4, 0, 4);
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A missing name or content shows as empty, leaving just "：" when both are missing.
        String name = bean.getUserName() != null ? bean.getUserName() : "";
        text.append(name);
        // The colour covers only the name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended
        // after it uncoloured.
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("：");
        text.append(bean.getContent() != null ? bean.getContent() : "");
        textView.setText(text);
        // Lines of a detail row get no listeners, so they are not clickable and taps go to the
        // parent.
        if (!"1".equals(isDetail)) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                        // The long press is consumed only when a listener exists. With none,
                        // returning false lets the normal click fire on release.
                        return true;
                    }
                    return false;
                }
            });
        }
        return textView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
