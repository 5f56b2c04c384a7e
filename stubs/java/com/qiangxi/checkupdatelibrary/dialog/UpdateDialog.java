package com.qiangxi.checkupdatelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the check-update library's UpdateDialog: a plain dialog, laid out in code, that
 * offers a new version with an "update" and an "ignore" button. There is nothing to download
 * here, so update only closes the dialog, as ignore does.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText("发现新版本");
        layout.addView(titleView);
        Button updateButton = new Button(context);
        updateButton.setText("更新");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        layout.addView(updateButton);
        Button ignoreButton = new Button(context);
        ignoreButton.setText("忽略");
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ignoreButton);
        setContentView(layout);
    }

    /** Would fetch the new version; nothing is served here, so it only closes the dialog. */
    public void download() {
        dismiss();
    }
}
