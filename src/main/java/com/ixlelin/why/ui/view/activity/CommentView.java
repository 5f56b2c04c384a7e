/*
 * Exposes a list view, a status view and an EditText, and lets a caller change an edit body's
 * visibility, passing a CommentConfig along with the int value.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.EditText;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.comment.CommentConfig;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public interface CommentView {

    public GruySmoothListView getListView();

    public CommonStatusView getStatusView();

    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);

    public EditText getEditText();
}
