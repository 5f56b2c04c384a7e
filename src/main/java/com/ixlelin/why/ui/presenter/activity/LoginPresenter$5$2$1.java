package com.ixlelin.why.ui.presenter.activity;

import com.hyphenate.chat.EMClient;

/**
 * Loads the account's groups and conversations off the main thread once the chat login is done.
 */
class LoginPresenter$5$2$1
  implements Runnable
{
  final LoginPresenter$5$2 chatCallback;

  LoginPresenter$5$2$1(LoginPresenter$5$2 paramCallback)
  {
    this.chatCallback = paramCallback;
  }

  @Override
  public void run()
  {
    // Both loads need the finished chat login, so run this only from a successful login callback.
    EMClient.getInstance().groupManager().loadAllGroups();
    EMClient.getInstance().chatManager().loadAllConversations();
  }
}
