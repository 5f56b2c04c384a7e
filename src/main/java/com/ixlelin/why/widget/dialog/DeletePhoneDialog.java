/*
 * Builds a rename dialog. The EditText starts with the name from the Builder, cancel closes the
 * dialog, and confirm refuses an empty name with a toast. Otherwise confirm sends remarkDevice(id,
 * newName) on an IO thread and handles the answer on the main thread. Only a reply with STATUS "0"
 * closes the dialog; another status shows the server's MSG, and a failure shows a fixed message,
 * both leaving the dialog open to try again. Every dismiss, whether from cancel, a successful save
 * or the back key, fires the DismissListener.
 */
package com.ixlelin.why.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixlelin.why.R;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opened from a row of the login-device lists: edits that device's name (the device id and the
 * current name come through the Builder) and saves it on the server; once the dialog closes the
 * DismissListener lets the screen reload its list.
 */
public class DeletePhoneDialog extends Dialog {

    /**
     * Told when the dialog has closed.
     */
    public interface DismissListener {
        void dismissListener();
    }

    public DeletePhoneDialog(Context context) {
        super(context, R.style.widget_dialog);
    }

    public static class Builder {
        private final Context context;
        private String name;
        private String id;
        private DismissListener mListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setmListener(DismissListener mListener) {
            this.mListener = mListener;
            return this;
        }

        public DeletePhoneDialog create() {
            final DeletePhoneDialog dialog = new DeletePhoneDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_delete_phone, null);
            final EditText nameEdit = (EditText) layout.findViewById(R.id.dialog_device_name);
            nameEdit.setText(name);
            layout.findViewById(R.id.dialog_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.findViewById(R.id.dialog_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming first means a name of only spaces counts as empty and is refused
                    // before any request is sent.
                    String newName = nameEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(newName)) {
                        ToastUtils.showShort(context, context.getString(R.string.widget_delete_phone_hint));
                        return;
                    }
                    // The request runs on an IO thread and the callback on the main thread, where
                    // the dialog and the toasts can be touched.
                    RequestNormalService.normalApi.remarkDevice(id, newName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RequestCallBack<BaseModel>() {
                                @Override
                                public void onSuccess(BaseModel model) {
                                    // STATUS "0" is success. Dismissing here triggers the dismiss
                                    // listener set below, which tells the screen to reload.
                                    if ("0".equals(model.getSTATUS())) {
                                        dialog.dismiss();
                                    } else {
                                        ToastUtils.showShort(context, model.getMSG());
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    ToastUtils.showShort(context, "网络拥堵,请稍后重试");
                                }

                                // Nothing happens when the request ends; the dialog stays as
                                // success or failure left it.
                                @Override
                                public void onFinish() {
                                }
                            });
                }
            });
            dialog.setContentView(layout);
            // mListener is read when the dialog closes, so a Builder without a listener gives a
            // dialog that closes with no callback.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (mListener != null) {
                        mListener.dismissListener();
                    }
                }
            });
            return dialog;
        }
    }
}
