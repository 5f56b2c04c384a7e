/*
 * Click handler for a row's edit area. It reads the device at the captured position and opens a
 * DeletePhoneDialog filled in with that device's name and infoId. The activity is set as the
 * dialog's listener, so when the dialog calls dismissListener the device list is queried again.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import com.ixlelin.why.ui.model.MoreDeviceModel;
import com.ixlelin.why.widget.dialog.DeletePhoneDialog;

class LoginDeciveActivity$LoginDeciveAdapter$2 implements View.OnClickListener {
    final LoginDeciveActivity.LoginDeciveAdapter adapter;
    final int position;

    LoginDeciveActivity$LoginDeciveAdapter$2(LoginDeciveActivity.LoginDeciveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MoreDeviceModel.LISTBean device = adapter.getItem(position);
        DeletePhoneDialog.Builder builder = new DeletePhoneDialog.Builder(adapter.context);
        builder.setName(device.getDeviceName());
        builder.setId(device.getInfoId());
        // the adapter's context is the hosting activity
        builder.setmListener((LoginDeciveActivity) adapter.context);
        builder.create().show();
    }
}
