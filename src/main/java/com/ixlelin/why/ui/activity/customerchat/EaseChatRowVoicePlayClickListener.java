package com.ixlelin.why.ui.activity.customerchat;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixlelin.why.R;

/**
 * Plays the voice message of a chat row when the row is tapped, with android.media.MediaPlayer.
 * One message plays at a time: playMsgId, isPlaying and currentPlayListener tell the adapters and
 * screens which one, and a tap on the playing message stops it. A received message is marked
 * listened when it is first played. The activity the row is on is not needed here.
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {
    public static EaseChatRowVoicePlayClickListener currentPlayListener = null;
    public static boolean isPlaying = false;
    public static String playMsgId;

    private final EMMessage message;
    private final EMVoiceMessageBody voiceBody;
    private final ImageView voiceIconView;
    private final ImageView iv_read_status;
    private final BaseAdapter adapter;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;

    public EaseChatRowVoicePlayClickListener(EMMessage message, ImageView v, ImageView iv_read_status, BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.voiceBody = (EMVoiceMessageBody) message.getBody();
        this.voiceIconView = v;
        this.iv_read_status = iv_read_status;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            boolean same = playMsgId != null && playMsgId.equals(message.getMsgId());
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        playVoice(voiceBody.getLocalUrl());
    }

    /**
     * Stops the clip and shows the still voice icon again.
     */
    public void stopPlayVoice() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.mipmap.chatfrom_voice_playing);
        } else {
            voiceIconView.setImageResource(R.mipmap.chatto_voice_playing);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = null;
        currentPlayListener = null;
        adapter.notifyDataSetChanged();
    }

    private void playVoice(String filePath) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            playMsgId = message.getMsgId();
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            showAnimation();
            if (message.direct() == EMMessage.Direct.RECEIVE && !message.isListened()) {
                message.setListened(true);
                iv_read_status.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shows the voice icon's animation while the clip plays.
     */
    private void showAnimation() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_to_icon);
        }
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }
}
