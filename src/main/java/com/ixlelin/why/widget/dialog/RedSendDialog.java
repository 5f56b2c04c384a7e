package com.ixlelin.why.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;

/**
 * Asks before a red packet is sent into a group: a title, the packet's note as the message, and
 * the send / cancel buttons given to the Builder, each calling its listener.
 */
public class RedSendDialog extends Dialog {

    public RedSendDialog(Context context) {
        super(context, R.style.widget_dialog);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean relationShip;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * true: only the buttons close the dialog; false: the back key and outside touches do too.
         */
        public Builder setRelationShip(boolean relationShip) {
            this.relationShip = relationShip;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public RedSendDialog create() {
            RedSendDialog dialog = new RedSendDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView title = (TextView) layout.findViewById(R.id.dialog_title);
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.widget_red_send_title);
            ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            ((TextView) layout.findViewById(R.id.dialog_positive)).setTextColor(context.getResources().getColor(R.color.red_text));
            CustomDialog.bindButtons(dialog, layout, positiveText, positiveListener, negativeText, negativeListener);
            dialog.setContentView(layout);
            dialog.setCancelable(!relationShip);
            dialog.setCanceledOnTouchOutside(!relationShip);
            return dialog;
        }
    }
}
