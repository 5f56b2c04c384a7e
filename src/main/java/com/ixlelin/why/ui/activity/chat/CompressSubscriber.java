package com.ixlelin.why.ui.activity.chat;

import java.io.File;

import rx.functions.Action1;

/**
 * Takes the compressed picture and uploads it as a chat picture (upload code "12").
 */
class CompressSubscriber implements Action1<File> {
    final ChatActivity activity;
    final String type;
    final int voiceTime;

    CompressSubscriber(ChatActivity activity, String type, int voiceTime) {
        this.activity = activity;
        this.type = type;
        this.voiceTime = voiceTime;
    }

    @Override
    public void call(File file) {
        // type and voiceTime pass unchanged to upFile.
        activity.upFile(type, voiceTime, "12", file);
    }
}
