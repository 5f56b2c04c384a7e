/*
 * Handles the comment list response for the detail screen. On a "0" status it swaps the activity's
 * commentList for the returned entries and pushes them into the list adapter; failure and finish
 * are ignored.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.CommentModel;

class PreDetailActivity$4 extends RequestCallBack<CommentModel> {
  final PreDetailActivity activity;

  PreDetailActivity$4(PreDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(CommentModel response) {
    if ("0".equals(response.getSTATUS())) {
      // The old entries are cleared first, so repeated requests replace the list instead of
      // appending to it.
      if (this.activity.commentList != null && this.activity.commentList.size() > 0) this.activity.commentList.clear();
      // The adapter is only refreshed when the response holds at least one entry.
      if (response.getLIST().size() > 0) {
        this.activity.commentList.addAll(response.getLIST());
        if (this.activity.detailsCommentListAdapter != null) {
          this.activity.detailsCommentListAdapter.setData(this.activity.commentList);
          this.activity.detailsCommentListAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  public void onFailure(int code, String msg) {
  }

  @Override
  public void onFinish() {
  }
}
