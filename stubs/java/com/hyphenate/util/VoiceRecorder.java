/* Stand-in for the Hyphenate chat SDK's VoiceRecorder (the SDK is not served by any registry). */
package com.hyphenate.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records a voice clip while the talk button is held. No sound is taken from a device here: the
 * clip is an empty file in PathUtil's voice folder, and its length is the time the button was
 * held. The sound level shown is always the lowest.
 */
public class VoiceRecorder {
    private final Handler micImageHandler;
    private File voiceFile;
    private long startTime;
    private boolean recording;

    public VoiceRecorder(Handler micImageHandler) {
        this.micImageHandler = micImageHandler;
    }

    /**
     * Starts a clip for a chat with toChatUsername, named after it and the time. fileName would
     * name the file; with null the recorder names it. Returns the clip's path.
     */
    public String startRecording(String fileName, String toChatUsername, Context context) throws IOException {
        File folder = PathUtil.getInstance().getVoicePath();
        folder.mkdirs();
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        voiceFile = new File(folder, fileName != null ? fileName : toChatUsername + time + ".amr");
        voiceFile.createNewFile();
        startTime = System.currentTimeMillis();
        recording = true;
        micImageHandler.sendEmptyMessage(0);
        return voiceFile.getPath();
    }

    /** Ends the clip and returns its length in whole seconds. */
    public int stopRecoding() {
        recording = false;
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /** Ends the clip and deletes it. */
    public void discardRecording() {
        recording = false;
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return voiceFile.getPath();
    }
}
