/*
 * Handles the send button of the red packet dialog for the group tapped in the list. It reads the
 * tapped group from the adapter and opens GroupChatActivity with the group's nickname, its group
 * id under the key "userId", and the red packet id, note and head taken from the activity. It then
 * schedules the delayed cleanup of the list and red packet screens. The dialog is dismissed
 * whether or not an item was found.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;

import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.AppUtils;

class GroupListActivity$1$1 implements DialogInterface.OnClickListener {
    final GroupListActivity$1 itemClickListener;
    final AdapterView parentView;
    final int position;

    GroupListActivity$1$1(final GroupListActivity$1 itemClickListener, final AdapterView adapterView, final int position) {
        this.itemClickListener = itemClickListener;
        this.parentView = adapterView;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final Intent intent = new Intent();
        final LoginModel.LISTBean listBean = (LoginModel.LISTBean) this.parentView.getItemAtPosition(this.position);
        // A null item at the position only dismisses the dialog; no chat is opened and nothing is
        // removed.
        if (null != listBean) {
            intent.setClass(this.itemClickListener.activity, GroupChatActivity.class).putExtra("group_nickName", listBean.getNickName()).putExtra("userId", listBean.getGroupId()).putExtra("red_id", this.itemClickListener.activity.mRedId).putExtra("red_note", this.itemClickListener.activity.mRedNote).putExtra("red_head", this.itemClickListener.activity.mRedHead);
            this.itemClickListener.activity.startActivity(intent);
            // The delay lets the chat screen start before the screens behind it are removed.
            AppUtils.runOnUIDelayed(new GroupListActivity$1$1$1(this), 400L);
        }
        dialogInterface.dismiss();
    }
}
