/*
 * Takes an AppVersionCheck result through checkVersion, with the same signature MainView declares.
 */
package com.ixlelin.why.ui.view.activity;

import com.ixlelin.why.ui.model.AppVersionCheck;

public interface SettingView {

    void checkVersion(AppVersionCheck data);
}
