package com.ixlelin.why.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;

/**
 * The app's confirm dialog: a message with a negative and/or a positive button, built with
 * Builder. Each button only calls its listener, which dismisses the dialog itself.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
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
         * true binds the user to answer: the back key and touches outside do not close the
         * dialog, only its buttons do. false lets both close it.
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

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            bindButtons(dialog, layout, positiveText, positiveListener, negativeText, negativeListener);
            dialog.setContentView(layout);
            // Both flags come from relationShip: true leaves the buttons as the only way to close
            // the dialog.
            dialog.setCancelable(!relationShip);
            dialog.setCanceledOnTouchOutside(!relationShip);
            return dialog;
        }
    }

    /**
     * Shows each button that was given a label and sends its clicks to its listener; the line
     * between them shows only when both are there. Shared with DesCancleDialog.
     */
    static void bindButtons(final Dialog dialog, View layout,
                            String positiveText, final DialogInterface.OnClickListener positiveListener,
                            String negativeText, final DialogInterface.OnClickListener negativeListener) {
        TextView positive = (TextView) layout.findViewById(R.id.dialog_positive);
        TextView negative = (TextView) layout.findViewById(R.id.dialog_negative);
        // A null label leaves that button as the layout has it, and its listener unset.
        if (positiveText != null) {
            positive.setVisibility(View.VISIBLE);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open unless the listener dismisses it.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
        if (negativeText != null) {
            negative.setVisibility(View.VISIBLE);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
        // The divider between the buttons is shown only when both buttons are.
        if (positiveText != null && negativeText != null) {
            layout.findViewById(R.id.dialog_button_line).setVisibility(View.VISIBLE);
        }
    }
}
