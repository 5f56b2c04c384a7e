/*
 * Builds a two-button confirm dialog through a Builder that holds the holding's code, count and a
 * dismiss listener. create inflates the shared custom layout, fills the title and message, and
 * wires both buttons through CustomDialog.bindButtons. Confirm sends the cancel request on an IO
 * thread and handles the reply on the main thread. A "0" status closes the dialog, and that
 * dismissal calls the listener. The setters must run before create, because the message text is
 * built there.
 */
package com.ixlelin.why.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Confirms cancelling ("注销") a holding online: the holding's code and count come through the
 * Builder, confirming sends the cancel request; once the dialog closes the DismissListener lets
 * the screen reload its list.
 */
public class DesCancleDialog extends Dialog {

    /**
     * Told when the dialog has closed.
     */
    public interface DismissListener {
        void dismissListener();
    }

    public DesCancleDialog(Context context) {
        super(context, R.style.widget_dialog);
    }

    public static class Builder {
        private final Context context;
        private String code;
        private String num;
        private DismissListener mListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setNum(String num) {
            this.num = num;
            return this;
        }

        public Builder setmListener(DismissListener mListener) {
            this.mListener = mListener;
            return this;
        }

        /**
         * The message is fixed here from num, so a num set after create changes the request but
         * not the text; a null num would show as "null".
         */
        public DesCancleDialog create() {
            final DesCancleDialog dialog = new DesCancleDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView title = (TextView) layout.findViewById(R.id.dialog_title);
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.widget_des_cancle_title);
            ((TextView) layout.findViewById(R.id.dialog_message)).setText("确定注销持有的" + num + "份?");
            CustomDialog.bindButtons(dialog, layout,
                    context.getString(R.string.widget_dialog_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // code and num are the Builder's fields, read when the button is
                            // tapped rather than copied at create. subscribeOn moves the call off
                            // the UI thread, and observeOn brings the result back to it, so the
                            // toasts and dismiss run on the main thread.
                            RequestNormalService.normalApi.cancleDeposition(code, num)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RequestCallBack<BaseModel>() {
                                        @Override
                                        public void onSuccess(BaseModel model) {
                                            // Only the status "0" counts as success. Comparing
                                            // from the literal keeps a null status from throwing,
                                            // and such a reply goes to the else branch.
                                            if ("0".equals(model.getSTATUS())) {
                                                ToastUtils.showShort(context, "注销成功");
                                                dialog.dismiss();
                                            } else {
                                                // The dialog stays open on a refused request, so the
                                                // user can confirm again or cancel.
                                                ToastUtils.showShort(context, model.getMSG());
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            // The code parameter here hides the Builder's code
                                            // field. The server's code and msg are not shown; a
                                            // fixed message is shown instead and the dialog stays
                                            // open.
                                            ToastUtils.showShort(context, "网络拥堵,请稍后重试");
                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    });
                        }
                    },
                    context.getString(R.string.widget_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // This dismissal also fires the OnDismissListener, so the listener
                            // runs the same way for cancel and for a successful request.
                            dialog.dismiss();
                        }
                    });
            dialog.setContentView(layout);
            // mListener is read from the Builder when the dialog closes, so a listener set after
            // create still gets called. A back press, or any other dismissal, also reaches it.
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
