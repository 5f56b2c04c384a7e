package com.ixlelin.why.ui.activity.chat;

import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.HeadImgModel;
import com.ixlelin.why.utils.ToastUtils;

/**
 * Reply to a picture or voice upload: the file's full address (the server answers its name under
 * img_url) is sent as the message's content, which the chat rows load and play as it stands.
 */
class UploadSubscriber extends RequestCallBack<HeadImgModel> {
    final ChatActivity activity;
    final String fileType;
    final int voiceTime;

    UploadSubscriber(ChatActivity activity, String fileType, int voiceTime) {
        this.activity = activity;
        this.fileType = fileType;
        this.voiceTime = voiceTime;
    }

    @Override
    public void onSuccess(HeadImgModel model) {
        if ("0".equals(model.getSTATUS())) {
            // The returned name is appended to img_url, and voiceTime passes through for voice
            // messages. There is no login retry on status 3 here; it shows MSG like any other
            // status.
            activity.sendFile(NetConst.img_url + model.getOBJECT().getImageURL(), fileType, voiceTime);
        } else {
            ToastUtils.showShort(activity, model.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed upload sends no message; the picture or recording has to be sent again.
        ToastUtils.showShort(activity, "网络拥堵,请稍后重试");
    }

    @Override
    public void onFinish() {
    }
}
