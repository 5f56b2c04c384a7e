/*
 * Holds app-wide state for the process: the single application instance, a per-device id saved in
 * preferences, the version and channel read from the package, and the login and chat-device models
 * held in memory. onCreate must run before any of it is used, because it stores the instance and
 * starts the map SDK and the image loader that other screens rely on.
 */
package com.ixlelin.why.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.ui.model.RegistDexHxModel;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;

import java.util.UUID;

/**
 * 描述:    The application: the device's uuid, the app's version and channel, the login state with
 * its model, and the chat-device model.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private boolean isLogin;
    private LoginModel loginModel;
    private RegistDexHxModel hxDevModel;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls so getInstance works from here on; before onCreate it returns
        // null.
        instance = this;
        // the map screens reach their context through BMapManager.getContext()
        SDKInitializer.initialize(this);
        ImageLoaderManager.INSTANCE.init(this);
    }

    /**
     * Made once on this device and kept.
     */
    public String getUuid() {
        // An empty stored value means none was made yet, so a random UUID is created and saved,
        // and every later call returns that same value.
        String uuid = PrefsUtils.INSTANCE.get("uuid", "");
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsUtils.INSTANCE.put("uuid", uuid);
        }
        return uuid;
    }

    public String getVerison() {
        try {
            // Falls back to an empty string instead of failing if the package lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and a missing
            // UMENG_CHANNEL key also gives an empty string.
            return info.metaData != null ? info.metaData.getString("UMENG_CHANNEL", "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Only a field: nothing here saves it, so a new process starts with false.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }

    public void setLoginModel(LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    public void setHxDevModel(RegistDexHxModel hxDevModel) {
        this.hxDevModel = hxDevModel;
    }
}
