package com.ixlelin.why.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;

/**
 * Asks before a red packet is sent into a group: the app's confirm dialog with a title, the
 * packet's note as the message, and a red send button.
 */
public class RedSendDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CustomDialog create() {
            CustomDialog dialog = super.create();
            // findViewById works here because super.create() has already set the content view.
            TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
            // The shared layout leaves the title to the caller, so it is made visible here.
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.widget_red_send_title);
            ((TextView) dialog.findViewById(R.id.dialog_positive)).setTextColor(dialog.getContext().getResources().getColor(R.color.red_text));
            return dialog;
        }
    }
}
