/*
 * On a group tap, shows a RedSendDialog with the activity's red note as its message. The send
 * button gets the tapped list and position so it can open that group's chat, and the cancel button
 * only closes the dialog.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.widget.dialog.RedSendDialog;

class GroupListActivity$1 implements AdapterView.OnItemClickListener {
  final GroupListActivity activity;

  GroupListActivity$1(final GroupListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
    RedSendDialog.Builder builder = new RedSendDialog.Builder(this.activity);
    builder.setMessage(this.activity.mRedNote);
    builder.setRelationShip(false);
    builder.setPositiveButton("\u53d1\u9001", new GroupListActivity$1$1(this, adapterView, n));
    builder.setNegativeButton("\u53d6\u6d88", new GroupListActivity$1$2(this));
    builder.create().show();
  }
}
