package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * Stand-in for ShareSDK's Platform, one place a share can go to (WeChat, QQ, Weibo...). No
 * sharing service is reached here: share reports through the listener that it failed, never
 * that it reached anybody.
 */
public abstract class Platform {

    /** Share type for a web page link. */
    public static final int SHARE_WEBPAGE = 4;
    /** Action code given to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            // Always fails, unlike ShareSDK, which shares and calls onComplete on success.
            listener.onError(this, ACTION_SHARE,
                    new IllegalStateException(getName() + " sharing is not available here"));
        }
    }

    /**
     * Stand-in for ShareSDK's Platform.ShareParams: keeps what is to be shared.
     */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
