package com.ixlelin.why.ui.activity.start;

import android.content.Intent;
import android.widget.ImageView;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.chat.HXChatService;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.presenter.activity.SplashPresenter;
import com.ixlelin.why.ui.view.activity.SplashView;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;

/**
 * 启动页: the launcher. Starts the chat service, logs this device into the chat server, shows the
 * start image from the server, then leads on: to the guide on the first run, else to the main
 * screen.
 */
public class SplashActivity extends BaseActivity implements SplashView {
    /** How long the start image stays before the app leads on, in ms. */
    public static final long SPLASH_DELAY = 2000;

    private ImageView splashImg;

    @Override
    protected BasePresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        splashImg = (ImageView) findViewById(R.id.splash_img);
        // the service listens for the messages that reach this device once it is logged in
        startService(new Intent(this, HXChatService.class));
        ((SplashPresenter) mPresenter).LoginDevHX();
        ((SplashPresenter) mPresenter).getBackImg();
    }

    /**
     * Called once whatever the server answered ("" when there is no image or no answer), so the
     * splash always leads on after its delay.
     */
    @Override
    public void setBackGroundImg(String img) {
        // With an empty name the layout's own image stays.
        if (!StringUtils.isEmpty(img)) {
            ImageLoaderManager.INSTANCE.showImage(ImageLoaderManager.getDefaultOptions(splashImg, NetConst.img_url + img));
        }
        // The delay counts from the server's answer, not from launch, so a slow answer lengthens
        // the splash.
        splashImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                leadOn();
            }
        }, SPLASH_DELAY);
    }

    /**
     * The first run goes through the guide, whose last page opens the main screen; later runs go
     * straight to the main screen.
     */
    private void leadOn() {
        // The flag is cleared before the guide starts, so the guide shows only once even if the
        // user leaves it early.
        if (PrefsUtils.INSTANCE.get("isFirst", true)) {
            PrefsUtils.INSTANCE.put("isFirst", false);
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing here means back from the next screen does not return to the splash.
        finish();
    }
}
