/* Stand-in for the Hyphenate chat SDK's EMFileMessageBody (the SDK is not served by any registry). */
package com.hyphenate.chat;

import java.io.File;

/**
 * A body that carries a file: its local path, its name and the address it is kept at. Nothing is
 * uploaded or downloaded here, so a file body's download status is always SUCCESSED.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, PENDING
    }

    private final String localUrl;
    private final String fileName;
    private String remoteUrl = "";

    EMFileMessageBody(File file) {
        localUrl = file.getPath();
        fileName = file.getName();
    }

    /** The path of the file on this device. */
    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return fileName;
    }

    /** The name shown for the file: its file name. */
    public String displayName() {
        return fileName;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public EMDownloadStatus downloadStatus() {
        return EMDownloadStatus.SUCCESSED;
    }
}
