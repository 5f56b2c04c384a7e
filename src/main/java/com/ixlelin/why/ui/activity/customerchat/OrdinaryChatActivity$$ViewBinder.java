/*
 * Connects OrdinaryChatActivity's view fields and its single onClick handler to the inflated
 * layout. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on target. Eleven of the views also get a debounced listener that
 * forwards to target.onClick, which tells clicks apart by view id. unbind clears the twenty-two
 * fields that bind set, so it only makes sense after bind has run on the same target.
 */
package com.ixlelin.why.ui.activity.customerchat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

/**
 * The type parameter lets the same binder fill any subclass of OrdinaryChatActivity, since it only
 * touches fields declared there.
 */
public class OrdinaryChatActivity$$ViewBinder<T extends OrdinaryChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the id is absent, so a layout missing
   * any of these ids stops binding at that view. The quoted strings only name the field and method
   * in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each listener captures target rather
    // than view, so reassigning view later does not change what earlier listeners call.
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    // xuzhi gets a click listener here, but the activity's onClick switch has no case for its id,
    // so its clicks fall through without effect.
    view = finder.findRequiredView(source, R.id.xuzhi, "field 'xuzhi' and method 'onClick'");
    target.xuzhi = finder.castView(view, R.id.xuzhi, "field 'xuzhi'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending on the main thread, then calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every listener calls the same target.onClick and passes the clicked view, so the
          // activity must switch on getId to tell the buttons apart.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.chat_swipe_layout, "field 'chatSwipeLayout'");
    target.chatSwipeLayout = finder.castView(view, R.id.chat_swipe_layout, "field 'chatSwipeLayout'");
    view = finder.findRequiredView(source, R.id.chat_relative_layout, "field 'chatRelativeLayout'");
    target.chatRelativeLayout = finder.castView(view, R.id.chat_relative_layout, "field 'chatRelativeLayout'");
    view = finder.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onClick'");
    target.btnSetModeVoice = finder.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onClick'");
    target.btnSetModeKeyboard = finder.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.set_mode_keyboard, "field 'setModeKeyboard' and method 'onClick'");
    target.setModeKeyboard = finder.castView(view, R.id.set_mode_keyboard, "field 'setModeKeyboard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.chat_edit_input, "field 'chatEditInput'");
    target.chatEditInput = finder.castView(view, R.id.chat_edit_input, "field 'chatEditInput'");
    view = finder.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout'");
    target.edittextLayout = finder.castView(view, R.id.edittext_layout, "field 'edittextLayout'");
    // Press-to-speak also gets this click listener. The activity later adds its own touch listener
    // to the same view, and that touch listener drives voice recording.
    view = finder.findRequiredView(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak' and method 'onClick'");
    target.btnPressToSpeak = finder.castView(view, R.id.btn_press_to_speak, "field 'btnPressToSpeak'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The back area and the two picture buttons have no field, only a listener. unbind therefore
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_take_picture, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls each bound field so the target stops holding the views. The click listeners set in bind
   * stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.xuzhi = null;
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
  }
}
