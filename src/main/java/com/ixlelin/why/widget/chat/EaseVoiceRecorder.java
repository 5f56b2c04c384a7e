package com.ixlelin.why.widget.chat;

import android.os.Handler;

import com.hyphenate.util.VoiceRecorder;

import java.io.File;
import java.io.IOException;

/**
 * ChatActivity's press-to-talk recorder. It records through the chat SDK's VoiceRecorder, which
 * tells micImageHandler the sound level, and keeps the finished clip as FileUtils.filePath plus
 * the name given to startRecording, where ChatActivity uploads it from.
 */
public class EaseVoiceRecorder {
    private final VoiceRecorder recorder;
    private String fileName;

    public EaseVoiceRecorder(Handler micImageHandler) {
        recorder = new VoiceRecorder(micImageHandler);
    }

    /**
     * Starts a clip that will be named fileName.
     */
    public void startRecording(String fileName) throws IOException {
        // Kept so that stopRecoding can name the moved file.
        this.fileName = fileName;
        recorder.startRecording(fileName, null, null);
    }

    /**
     * Ends the clip, moves it to FileUtils.filePath + its name and returns its length in seconds.
     */
    public int stopRecoding() {
        int length = recorder.stopRecoding();
        // Built only for its side effect: the constructor sets the static FileUtils.filePath,
        // which is null until some FileUtils has been constructed.
        new FileUtils();
        File target = new File(FileUtils.filePath + fileName);
        // The voice folder may not exist yet, and renameTo needs the target folder to exist.
        target.getParentFile().mkdirs();
        new File(recorder.getVoiceFilePath()).renameTo(target);
        return length;
    }

    /**
     * Ends the clip and deletes it.
     */
    public void discardRecording() {
        recorder.discardRecording();
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }
}
