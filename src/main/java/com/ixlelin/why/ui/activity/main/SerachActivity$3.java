/*
 * Text watcher on the search box; only afterTextChanged acts. Non-empty text without emoji or
 * symbol characters is sent to the presenter as a search. Empty text brings back the stored
 * history and clears the current results.
 */
package com.ixlelin.why.ui.activity.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixlelin.why.ui.presenter.activity.BuySerachPresenter;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.regex.Pattern;

class SerachActivity$3
  implements TextWatcher
{
  final SerachActivity activity;

  SerachActivity$3(SerachActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    if (!StringUtils.isEmpty(editable.toString()))
    {
      // Reject emoji and symbol characters
      if (Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", 66).matcher(editable.toString()).find())
      {
        // Flags 66 are CASE_INSENSITIVE (2) plus UNICODE_CASE (64). On a match only the toast is
        // shown and no request is sent, so the earlier results stay on screen.
        ToastUtils.showShort(this.activity.mBaseContext, "输入格式不正确");
        return;
      }
      this.activity.commonstatusview.setVisibility(0);
      this.activity.serachHistoryLinear.setVisibility(8);
      this.activity.mAdapter.setSerachStr(editable.toString());
      // isLogin is "1" only when the intent said so; a null or any other value falls through to
      // sendRequest.
      if ("1".equals(this.activity.isLogin))
      {
        ((BuySerachPresenter)this.activity.mPresenter).sendLoginRequest(editable.toString());
        return;
      }
      ((BuySerachPresenter)this.activity.mPresenter).sendRequest(editable.toString());
      return;
    }
    this.activity.initHistory();
    if (this.activity.mData.size() > 0) {
      this.activity.mData.clear();
    }
    this.activity.mAdapter.notifyDataSetChanged();
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
