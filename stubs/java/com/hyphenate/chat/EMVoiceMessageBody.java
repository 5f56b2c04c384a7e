/* Stand-in for the Hyphenate chat SDK's EMVoiceMessageBody (the SDK is not served by any registry). */
package com.hyphenate.chat;

import java.io.File;

/**
 * The voice clip of a voice message and its length in seconds.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
