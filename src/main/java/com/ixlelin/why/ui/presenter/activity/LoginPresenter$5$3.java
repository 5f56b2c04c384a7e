/*
 * Runnable that LoginPresenter$5 posts to the UI thread after starting the next screen; it asks
 * ActivityManager to remove the login activity by its fully qualified class name.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.ActivityManager;

class LoginPresenter$5$3
  implements Runnable
{
  final LoginPresenter$5 loginCallback;

  LoginPresenter$5$3(LoginPresenter$5 paramCallback)
  {
    this.loginCallback = paramCallback;
  }

  @Override
  public void run()
  {
    ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.login.LoginActivity");
  }
}
