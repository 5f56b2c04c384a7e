/*
 * Starts the system's content picker at once and has no layout of its own. When the picker
 * answers, it copies each chosen picture into the app's cache directory, since the returned
 * content URIs may be readable only for a short time. It returns the paths of the copies. It
 * finishes in every case, with RESULT_OK only when at least one copy succeeded.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选择图片: lets the user pick up to "intent_max_num" pictures with the system's picker and hands
 * their local copies back as "intent_selected_picture", a list of file paths.
 */
public class SelectPictureActivity extends Activity {
    /**
     * Request code; onActivityResult does not check it because this is the only request started.
     */
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated the picker is already open, so it is not started again;
        // its answer still reaches onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Multiple choice is offered only when more than one picture is allowed; without the extra
        // the limit is 1.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("intent_max_num", 1) > 1);
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            // Several picked items come as ClipData; a single one may come only as getData.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            int max = getIntent().getIntExtra("intent_max_num", 1);
            // Picks beyond the limit are dropped: with a limit of 3 and 5 picked, only the first 3
            // are copied.
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                // The time plus the count of copies so far keeps the names of one batch apart.
                File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // The copy ends when read returns 0 or -1.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    paths.add(file.getPath());
                } catch (IOException e) {
                    // A picture that fails to copy is left out and the rest are still copied.
                    e.printStackTrace();
                }
            }
            // With no copy made, the result keeps the activity's default RESULT_CANCELED.
            if (!paths.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra("intent_selected_picture", paths));
            }
        }
        // Reached on cancel too, so the caller always gets control back.
        finish();
    }
}
