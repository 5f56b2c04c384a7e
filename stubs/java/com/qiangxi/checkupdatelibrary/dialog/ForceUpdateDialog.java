package com.qiangxi.checkupdatelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the check-update library's ForceUpdateDialog: a plain dialog, laid out in code,
 * showing the new version's name and update text with one "update" button. A forced update
 * can't be cancelled with the back key. There is nothing to download here, so update only
 * closes the dialog; the download address and file are kept, not fetched.
 */
public class ForceUpdateDialog extends Dialog {

    private final TextView versionView;
    private final TextView descView;
    private String downloadUrl;
    private String filePath;
    private String fileName;

    public ForceUpdateDialog(Context context, boolean force) {
        super(context);
        setCancelable(!force);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        versionView = new TextView(context);
        versionView.setText("发现新版本");
        layout.addView(versionView);
        descView = new TextView(context);
        layout.addView(descView);
        Button updateButton = new Button(context);
        updateButton.setText("更新");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        layout.addView(updateButton);
        setContentView(layout);
    }

    public void setVersionName(String versionName) {
        versionView.setText("发现新版本 " + versionName);
    }

    public void setUpdateDesc(String updateDesc) {
        descView.setText(updateDesc);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Would fetch the new version; nothing is served here, so it only closes the dialog. */
    public void download() {
        dismiss();
    }
}
