/* Stand-in for the Hyphenate chat SDK's EMImageMessageBody (the SDK is not served by any registry). */
package com.hyphenate.chat;

import java.io.File;

/**
 * The image of an image message. The image file serves as its own thumbnail.
 */
public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return downloadStatus();
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }
}
