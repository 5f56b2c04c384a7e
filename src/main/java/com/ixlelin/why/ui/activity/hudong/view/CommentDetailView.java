/*
 * Exposes a screen's list view, status view and text input, and lets callers set the input area's
 * visibility together with a CommentConfig.
 */
package com.ixlelin.why.ui.activity.hudong.view;

import android.widget.EditText;
import android.widget.ListView;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.comment.CommentConfig;

public interface CommentDetailView {

    ListView getListView();

    CommonStatusView getStatusView();

    EditText getEditText();

    void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);
}
