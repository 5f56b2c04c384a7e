package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the JiaoZi video player's JCVideoPlayerStandard: a plain, empty FrameLayout. The
 * project only binds it from a layout and gives it no video, so it plays nothing.
 */
public class JCVideoPlayerStandard extends FrameLayout {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
