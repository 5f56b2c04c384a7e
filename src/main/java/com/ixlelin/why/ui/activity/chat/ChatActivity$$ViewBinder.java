/*
 * Connects ChatActivity's layout to the activity. bind looks up each view by resource id under
 * source, casts it to the widget type its field declares, and stores twenty-one of them in target
 * fields. It also attaches eleven ChatActivity$$ViewBinder$N listeners, each of which forwards to
 * target.onClick. Four clickable views (ll_backimg, xuzhi, btn_take_picture, btn_picture) get a
 * listener but no field. bind must run once those views exist under source and before any bound
 * field is read; unbind clears the fields afterwards.
 */
package com.ixlelin.why.ui.activity.chat;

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

import com.ixlelin.why.R;
import com.ixlelin.why.widget.keyboard.KeyboardListenLayout;

/**
 * T is bounded by ChatActivity so the binder can assign the activity's non-private view fields
 * directly and hand the target to listeners that call its onClick.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each findRequiredView call fails with its description string if the id is absent under source,
   * and each castView call fails the same way if the view is of another class. A failure stops
   * bind partway, so the fields assigned before it stay set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The description argument names the field, so a failed lookup or cast points straight at the
    // binding that broke.
    target.mName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'"));
    target.list = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'"));
    target.chatSwipeLayout = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.chat_swipe_layout, "field 'chatSwipeLayout'"), R.id.chat_swipe_layout, "field 'chatSwipeLayout'"));
    // chatRelativeLayout has the app's KeyboardListenLayout type, so the view with id
    // chat_relative_layout must be that widget or a subclass, otherwise castView fails.
    target.chatRelativeLayout = ((KeyboardListenLayout)finder.castView((View)finder.findRequiredView(source, R.id.chat_relative_layout, "field 'chatRelativeLayout'"), R.id.chat_relative_layout, "field 'chatRelativeLayout'"));
    // A view that is both a field and a click target is looked up once into a local. The same
    // instance is then cast into the field and given the listener, and its description names both
    // uses.
    View voiceModeView = (View)finder.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onClick'");
    target.btnSetModeVoice = ((ImageView)finder.castView(voiceModeView, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'"));
    // Each clickable view gets its own listener instance holding this binder and the target,
    // although every one of them forwards to the same onClick.
    voiceModeView.setOnClickListener(new ChatActivity$$ViewBinder$1(this, target));
    View keyboardModeView = (View)finder.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onClick'");
    target.btnSetModeKeyboard = ((ImageView)finder.castView(keyboardModeView, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'"));
    keyboardModeView.setOnClickListener(new ChatActivity$$ViewBinder$2(this, target));
    View moreView = (View)finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = ((ImageView)finder.castView(moreView, R.id.btn_more, "field 'btnMore'"));
    moreView.setOnClickListener(new ChatActivity$$ViewBinder$3(this, target));
    View sendView = (View)finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    // btn_send must be a Button, whereas the other mode and more buttons are cast to ImageView.
    target.btnSend = ((Button)finder.castView(sendView, R.id.btn_send, "field 'btnSend'"));
    sendView.setOnClickListener(new ChatActivity$$ViewBinder$4(this, target));
    target.vPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vPager, "field 'vPager'"), R.id.vPager, "field 'vPager'"));
    target.llFaceContainer = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_face_container, "field 'llFaceContainer'"), R.id.ll_face_container, "field 'llFaceContainer'"));
    target.llBtnContainer = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'"), R.id.ll_btn_container, "field 'llBtnContainer'"));
    target.other = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.other, "field 'other'"), R.id.other, "field 'other'"));
    target.chatBottomLin = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.chat_bottom_lin, "field 'chatBottomLin'"), R.id.chat_bottom_lin, "field 'chatBottomLin'"));
    // micImage is the view whose drawable ChatActivity$1 replaces with entries from micImages
    // while recording.
    target.micImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.mic_image, "field 'micImage'"), R.id.mic_image, "field 'micImage'"));
    target.recordingHint = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'"), R.id.recording_hint, "field 'recordingHint'"));
    target.recordingContainer = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'"), R.id.recording_container, "field 'recordingContainer'"));
    View emoticonsView = (View)finder.findRequiredView(source, R.id.emoticons, "field 'emoticons' and method 'onClick'");
    target.emoticons = ((ImageView)finder.castView(emoticonsView, R.id.emoticons, "field 'emoticons'"));
    emoticonsView.setOnClickListener(new ChatActivity$$ViewBinder$5(this, target));
    View setModeKeyboardView = (View)finder.findRequiredView(source, R.id.set_mode_keyboard, "field 'setModeKeyboard' and method 'onClick'");
    target.setModeKeyboard = ((ImageView)finder.castView(setModeKeyboardView, R.id.set_mode_keyboard, "field 'setModeKeyboard'"));
    setModeKeyboardView.setOnClickListener(new ChatActivity$$ViewBinder$6(this, target));
    target.chatEditInput = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.chat_edit_input, "field 'chatEditInput'"), R.id.chat_edit_input, "field 'chatEditInput'"));
    target.edittextLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout'"), R.id.edittext_layout, "field 'edittextLayout'"));
    // btn_press_to_speak is cast to LinearLayout rather than an image widget, but it still routes
    // clicks to onClick.
    View pressToSpeakView = (View)finder.findRequiredView(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak' and method 'onClick'");
    target.btnPressToSpeak = ((LinearLayout)finder.castView(pressToSpeakView, R.id.btn_press_to_speak, "field 'btnPressToSpeak'"));
    // This is the last listener tied to a field. The four lookups after it attach click handlers
    // only, so their views cannot be reached through target fields.
    pressToSpeakView.setOnClickListener(new ChatActivity$$ViewBinder$7(this, target));
    ((View)finder.findRequiredView(source, R.id.ll_backimg, "method 'onClick'")).setOnClickListener(new ChatActivity$$ViewBinder$8(this, target));
    ((View)finder.findRequiredView(source, R.id.xuzhi, "method 'onClick'")).setOnClickListener(new ChatActivity$$ViewBinder$9(this, target));
    ((View)finder.findRequiredView(source, R.id.btn_take_picture, "method 'onClick'")).setOnClickListener(new ChatActivity$$ViewBinder$10(this, target));
    ((View)finder.findRequiredView(source, R.id.btn_picture, "method 'onClick'")).setOnClickListener(new ChatActivity$$ViewBinder$11(this, target));
  }

  /**
   * unbind sets all twenty-one fields assigned in bind to null, so any bound field read after
   * unbind is null and later code must not rely on it.
   */
  @Override
  public void unbind(T target)
  {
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
  }
}
