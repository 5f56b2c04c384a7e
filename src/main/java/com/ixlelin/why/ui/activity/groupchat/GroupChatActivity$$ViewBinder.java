/*
 * Attaches the group chat screen's views to its target. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. For the views tied to a
 * click handler it also installs a DebouncingOnClickListener that forwards the click to
 * target.onClick, so one method receives every click and tells the buttons apart by view id.
 * unbind clears the same view fields so the target no longer holds on to them.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

public class GroupChatActivity$$ViewBinder<T extends GroupChatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here,
     * during binding, rather than later with a null field. The string passed with each call only
     * names the field or method in that failure message. The order of the lookups carries no
     * meaning, because each view is found on its own.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.chat_swipe_layout, "field 'chatSwipeLayout'");
        target.chatSwipeLayout = finder.castView(view, R.id.chat_swipe_layout, "field 'chatSwipeLayout'");
        view = finder.findRequiredView(source, R.id.chat_relative_layout, "field 'chatRelativeLayout'");
        target.chatRelativeLayout = finder.castView(view, R.id.chat_relative_layout, "field 'chatRelativeLayout'");
        // This view both fills a field and gets a click listener. The descriptive string therefore
        // names the field and the method, while the cast below names only the field.
        view = finder.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onClick'");
        target.btnSetModeVoice = finder.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'");
        // DebouncingOnClickListener drops a click that comes right after another one, so a quick
        // double tap reaches onClick once. The listener captures the final target, and that is why
        // target was made final in the signature.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onClick'");
        target.btnSetModeKeyboard = finder.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
        target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
        target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
        view = finder.findRequiredView(source, R.id.ll_face_container, "field 'llFaceContainer'");
        target.llFaceContainer = finder.castView(view, R.id.ll_face_container, "field 'llFaceContainer'");
        view = finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'");
        target.llBtnContainer = finder.castView(view, R.id.ll_btn_container, "field 'llBtnContainer'");
        view = finder.findRequiredView(source, R.id.other, "field 'other'");
        target.other = finder.castView(view, R.id.other, "field 'other'");
        view = finder.findRequiredView(source, R.id.chat_bottom_lin, "field 'chatBottomLin'");
        target.chatBottomLin = finder.castView(view, R.id.chat_bottom_lin, "field 'chatBottomLin'");
        view = finder.findRequiredView(source, R.id.mic_image, "field 'micImage'");
        target.micImage = finder.castView(view, R.id.mic_image, "field 'micImage'");
        view = finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'");
        target.recordingHint = finder.castView(view, R.id.recording_hint, "field 'recordingHint'");
        view = finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
        target.recordingContainer = finder.castView(view, R.id.recording_container, "field 'recordingContainer'");
        view = finder.findRequiredView(source, R.id.emoticons, "field 'emoticons' and method 'onClick'");
        target.emoticons = finder.castView(view, R.id.emoticons, "field 'emoticons'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.set_mode_keyboard, "field 'setModeKeyboard' and method 'onClick'");
        target.setModeKeyboard = finder.castView(view, R.id.set_mode_keyboard, "field 'setModeKeyboard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.chat_edit_input, "field 'chatEditInput'");
        target.chatEditInput = finder.castView(view, R.id.chat_edit_input, "field 'chatEditInput'");
        view = finder.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout'");
        target.edittextLayout = finder.castView(view, R.id.edittext_layout, "field 'edittextLayout'");
        view = finder.findRequiredView(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak' and method 'onClick'");
        target.btnPressToSpeak = finder.castView(view, R.id.btn_press_to_speak, "field 'btnPressToSpeak'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Every view before this point that has a click handler also had its field set; the views
        // that follow only get the click listener.
        view = finder.findRequiredView(source, R.id.red_bootom_linear, "field 'redBootomLinear'");
        target.redBootomLinear = finder.castView(view, R.id.red_bootom_linear, "field 'redBootomLinear'");
        // No field is assigned for this id. The view is looked up only so that it can be given the
        // click forwarder, and its descriptive string names just the method.
        view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xuzhi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_take_red, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_take_picture, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets to null every field that bind assigned, one for one, and nothing else. The click
     * listeners stay on the views themselves and still hold the target until those views are gone.
     */
    @Override public void unbind(T target) {
        target.mName = null;
        target.list = null;
        target.chatSwipeLayout = null;
        target.chatRelativeLayout = null;
        target.btnSetModeVoice = null;
        target.btnSetModeKeyboard = null;
        target.btnMore = null;
        target.btnSend = null;
        target.vPager = null;
        target.llFaceContainer = null;
        target.llBtnContainer = null;
        target.other = null;
        target.chatBottomLin = null;
        target.micImage = null;
        target.recordingHint = null;
        target.recordingContainer = null;
        target.emoticons = null;
        target.setModeKeyboard = null;
        target.chatEditInput = null;
        target.edittextLayout = null;
        target.btnPressToSpeak = null;
        target.redBootomLinear = null;
    }
}
