/*
 * Builds a dialog from the shared dialog_custom layout, filling its title and message from string
 * resources and showing only the positive button. That button's sole effect is to dismiss the
 * dialog.
 */
package com.ixlelin.why.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;

/**
 * The notice ("须知") shown from the chat and distribution screens: what sending and reading paid
 * messages costs, closed with its one button.
 */
public class ChatDetailDialog extends Dialog {

    public ChatDetailDialog(Context context) {
        super(context, R.style.widget_dialog);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ChatDetailDialog create() {
            // The dialog is final so that the button's click listener can dismiss this same
            // instance.
            final ChatDetailDialog dialog = new ChatDetailDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView title = (TextView) layout.findViewById(R.id.dialog_title);
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.widget_chat_detail_title);
            TextView message = (TextView) layout.findViewById(R.id.dialog_message);
            // Start gravity aligns the notice text to the start edge, whatever gravity the layout
            // gives the message view.
            message.setGravity(Gravity.START);
            message.setText(R.string.widget_chat_detail_message);
            TextView known = (TextView) layout.findViewById(R.id.dialog_positive);
            known.setVisibility(View.VISIBLE);
            known.setText(R.string.widget_chat_detail_known);
            known.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // create() only builds the dialog; the caller shows it.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
