/*
 * Receives the BaseFragment list to build its views from, and an AppVersionCheck result through
 * checkVersion.
 */
package com.ixlelin.why.ui.view.activity;

import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.ui.model.AppVersionCheck;

import java.util.List;

public interface MainView {

    void initializeViews(List<BaseFragment> fragmentList);

    void checkVersion(AppVersionCheck data);
}
