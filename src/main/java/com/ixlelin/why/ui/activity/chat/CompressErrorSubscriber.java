/*
 * Handles the error path of the picture compression that CompressSubscriber's success path pairs
 * with. It prints the failure and uploads the uncompressed file with the same type, voice time and
 * upload code "12".
 */
package com.ixlelin.why.ui.activity.chat;

import java.io.File;

import rx.functions.Action1;

/**
 * When the picture can't be compressed, the original file is uploaded instead.
 */
class CompressErrorSubscriber implements Action1<Throwable> {
    final ChatActivity activity;
    final String type;
    final int voiceTime;
    final File file;

    CompressErrorSubscriber(ChatActivity activity, String type, int voiceTime, File file) {
        this.activity = activity;
        this.type = type;
        this.voiceTime = voiceTime;
        this.file = file;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
        activity.upFile(type, voiceTime, "12", file);
    }
}
