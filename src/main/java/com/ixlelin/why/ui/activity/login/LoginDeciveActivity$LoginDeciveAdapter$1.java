/*
 * Click handler for a row's delete icon. It builds a CustomDialog asking for confirmation, with a
 * positive button that sends the delete and a negative button that only closes the dialog. It
 * keeps the adapter and row position so both buttons can reach them through parentListener.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import com.ixlelin.why.widget.dialog.CustomDialog;

class LoginDeciveActivity$LoginDeciveAdapter$1 implements View.OnClickListener {
    final LoginDeciveActivity.LoginDeciveAdapter adapter;
    final int position;

    LoginDeciveActivity$LoginDeciveAdapter$1(LoginDeciveActivity.LoginDeciveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CustomDialog.Builder builder = new CustomDialog.Builder(adapter.context);
        builder.setMessage("\u786e\u5b9a\u5220\u9664\u8be5\u8bbe\u5907");
        builder.setPositiveButton("\u786e\u5b9a", new LoginDeciveActivity$LoginDeciveAdapter$1$1(this));
        builder.setNegativeButton("\u53d6\u6d88", new LoginDeciveActivity$LoginDeciveAdapter$1$2(this));
        builder.create().show();
    }
}
