/*
 * Shows a red packet's total in a small centered window and lets the user share it to WeChat,
 * WeChat Moments, Sina Weibo or QQ, or send it to a group through the group list. initData reads
 * the packet id, note and head from the intent and builds one share URL per channel from
 * NetConst.RED_SHARE, the id and a channel number. showShare then fills each platform's parameters
 * from those URLs and the image fields. Closing, pressing back, or resuming with the shared static
 * flag NetConst.RED_STATE set opens another red-packet screen and, after a short delay, removes
 * this activity and SetRedActivity through ActivityManager.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.groupchat.GroupListActivity;
import com.ixlelin.why.onekeyshare.OnekeyShare;
import com.ixlelin.why.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.widget.chat.FileUtils;

public class SendRedActivity extends BaseActivity{
    @Bind(R.id.red_total)
    TextView redTotal;
    @Bind(R.id.red_sned_btn)
    ImageView redSnedBtn;
    @Bind(R.id.red_close)
    FrameLayout redClose;
    /**
     * Image path appended to NetConst.img_url as a fallback share image; when it is empty, WeChat
     * and QQ use the bundled red_logo instead.
     */
    String mImg = "";
    private String mRedTotal = "";
    String mRedId = "";
    /**
     * Share text, and for WeChat and Moments also the switch between a URL image and the bundled
     * logo.
     */
    String mTitle;
    private String mRedNote = "";
    private String mRedHead = "";
    /**
     * Per-channel share URLs, filled in initData only when a packet id arrived; the matching image
     * fields, when empty, fall back to mImg and then to the logo.
     */
    String mRedWXUrl="";
    String mRedWXImg="";
    String mRedWBUrl="";
    String mRedWBImg="";
    String mRedWXCUrl="";
    String mRedWXCImg="";
    String mRedQQUrl="";
    String mRedQQImg="";
    /**
     * Used as the title on every platform; assigned from the grab_red_envelope string in initData.
     */
    String mRedTitle="";

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendred;
    }

    @Override
    protected void initData() {
        initView();
        mRedTitle=getString(R.string.grab_red_envelope);
        // getStringExtra returns null for a missing key, so these fields can turn from "" into
        // null, which the later checks allow for.
        if (getIntent() != null) {
            mRedTotal = getIntent().getStringExtra("red_total");
            mRedId = getIntent().getStringExtra("red_id");
            mRedNote = getIntent().getStringExtra("red_note");
            // The note is read a second time into mTitle, so the note is what showShare shares as
            // text.
            mTitle = getIntent().getStringExtra("red_note");
            mRedHead = getIntent().getStringExtra("red_head");
        }

        // Only a non-empty total replaces the text the layout already shows.
        if (mRedTotal != null && !"".equals(mRedTotal)) {
            redTotal.setText(mRedTotal);
        }

        // With id "42" the WeChat URL becomes RED_SHARE + "42&channel=2"; channel 2 is WeChat, 3
        // Weibo, 4 Moments and 5 QQ. Without an id these stay "" and showShare rebuilds them from
        // mRedId.
        if(mRedId!=null) {
            mRedWXUrl= NetConst.RED_SHARE+mRedId+"&channel=2";
            mRedWBUrl= NetConst.RED_SHARE+mRedId+"&channel=3";
            mRedWXCUrl= NetConst.RED_SHARE+mRedId+"&channel=4";
            mRedQQUrl= NetConst.RED_SHARE+mRedId+"&channel=5";
        }
        // Sending into one of the user's groups goes through the group list.
        findViewById(R.id.red_send_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id, note and head on to the group list; this screen is not closed
                // here.
                startActivity(new Intent(SendRedActivity.this, GroupListActivity.class).putExtra("red_id", mRedId).putExtra("red_note", mRedNote).putExtra("red_head", mRedHead));
            }
        });


    }
    private void initView() {
        Window window = getWindow();
        // Adds 50 pixels of bottom padding to the decor view.
        window.getDecorView().setPadding(0, 0, 0, 50);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Wrapping content and centering makes the activity appear as a floating box over whatever
        // lies behind it.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        //设置对话框背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }
    @OnClick({R.id.red_close, R.id.red_sned_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.red_close:
                // Close starts RedReturnActivity first, then removes this activity and
                // SetRedActivity 300 ms later.
                Intent intent= new Intent();
                intent.setClass(this,RedReturnActivity.class);
                startActivity(intent);
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeActivity(SendRedActivity.this);
                        // SetRedActivity is matched by its fully qualified name as a string, so
                        // renaming or moving that class means changing this literal and the two
                        // like it below.
                        ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.redpacket.SetRedActivity");
                    }
                }, 300);
                break;
            case R.id.red_sned_btn:
                // Shares the note held in mTitle.
                showShare(mTitle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //RED_STATE为true时跳转到红包详情
        if (NetConst.RED_STATE){
            // The flag is cleared before the details screen starts, so a later resume of this
            // activity does not open the details again.
            NetConst.RED_STATE=false;
            Intent intent=new Intent();
            // RedDetailActivity gets the same packet id this screen was started with.
            intent.putExtra("red_id",mRedId);
            intent.setClass(SendRedActivity.this, RedDetailActivity.class);
            startActivity(intent);
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.removeActivity(SendRedActivity.this);
                    ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.redpacket.SetRedActivity");
                }
            }, 300);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if(keyCode == KeyEvent.KEYCODE_BACK && event
                .getAction() == KeyEvent.ACTION_DOWN){
            Intent intent = new Intent();
            intent.setClass(this, RedReturnActivity.class);
            startActivity(intent);
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.removeActivity(SendRedActivity.this);
                    ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.redpacket.SetRedActivity");
                }
            }, 400);
            return true;
        }else{
            // Other keys keep their default behaviour.
            return super.onKeyDown( keyCode, event );
        }
    }
    /**
     * Builds a one-key share with SSO disabled for authorization, the note as text and the
     * grab_red_envelope string as site. The callback runs for the chosen platform and overrides
     * its parameters by platform name.
     */
    private void showShare(final String shareText) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setText(shareText);
        oks.setSilent(true);
        oks.setSite(getString(R.string.grab_red_envelope));

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The bundled logo is decoded anew on each share and serves as the fallback image.
                BitmapDrawable bmp= new BitmapDrawable(getResources().openRawResource(R.mipmap.red_logo));
                // Platform names are compared as exact strings; any other platform keeps only what
                // was set on oks above.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setText(shareText);
                    paramsToShare.setTitle(mRedTitle);
                    if(mRedWXUrl!=null&&!"".equals(mRedWXUrl)) {
                        // A timestamp is appended, e.g. url + "&random=1700000000000", so each
                        // shared link differs from the last.
                        paramsToShare.setUrl(mRedWXUrl+"&random="+System.currentTimeMillis());
                    }else{
                        // Used when initData built no URL; it builds the same channel-2 link from
                        // mRedId directly.
                        paramsToShare.setUrl(NetConst.RED_SHARE+mRedId+"&channel=2&random="+System.currentTimeMillis());
                    }
                    // With a non-empty title the image is the channel image, else mImg, else the
                    // logo bitmap; with no title it is always the logo.
                    if(mTitle!=null&&!"".equals(mTitle)){
                        if(mRedWXImg!=null&&!"".equals(mRedWXImg)) {
                            paramsToShare.setImageUrl(NetConst.img_url+mRedWXImg);
                        }else {
                            if (mImg == null || "".equals(mImg)) {
                                paramsToShare.setImageData(bmp.getBitmap());
                            } else {
                                paramsToShare.setImageUrl(NetConst.img_url+mImg);
                            }
                        }
                    }else {
                        paramsToShare.setImageData(bmp.getBitmap());
                    }
                    // Shared as a web page link rather than plain text or an image.
                    paramsToShare.setShareType( Platform.SHARE_WEBPAGE);
                }
                // Same rules as WeChat, but with the channel-4 URL and image fields.
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setText(shareText);
                    paramsToShare.setTitle(mRedTitle);
                    if(mRedWXCUrl!=null&&!"".equals(mRedWXCUrl)) {
                        paramsToShare.setUrl(mRedWXCUrl+"&random="+System.currentTimeMillis());
                    }else{
                        paramsToShare.setUrl(NetConst.RED_SHARE+mRedId+"&channel=4&random="+System.currentTimeMillis());
                    }
                    if(mTitle!=null&&!"".equals(mTitle)){
                        if(mRedWXCImg!=null&&!"".equals(mRedWXCImg)) {
                            paramsToShare.setImageUrl(NetConst.img_url+mRedWXCImg);
                        }else {

                            if (mImg == null || "".equals(mImg)) {
                                paramsToShare.setImageData(bmp.getBitmap());
                            } else {
                                paramsToShare.setImageUrl(NetConst.img_url+mImg);
                            }
                        }
                    }else {
                        paramsToShare.setImageData(bmp.getBitmap());
                    }
                    paramsToShare.setShareType( Platform.SHARE_WEBPAGE);
                }
                // Weibo gets the link appended to its text as well as set as url and title url;
                // each currentTimeMillis call is separate, so the three random values can differ
                // by a millisecond.
                if ("SinaWeibo".equals(platform.getName())) {

                    paramsToShare.setTitle(mRedTitle);
                    if(mRedWBUrl!=null&&!"".equals(mRedWBUrl)) {
                        paramsToShare.setUrl(mRedWBUrl+"&random="+System.currentTimeMillis());
                        paramsToShare.setText(shareText+mRedWBUrl+"&random="+System.currentTimeMillis());
                        paramsToShare.setTitleUrl(mRedWBUrl+"&random="+System.currentTimeMillis());
                    }else{
                        paramsToShare.setText(shareText+NetConst.RED_SHARE+mRedId+"&channel=3&random="+System.currentTimeMillis());
                        paramsToShare.setUrl(NetConst.RED_SHARE+mRedId+"&channel=3&random="+System.currentTimeMillis());
                        paramsToShare.setTitleUrl(NetConst.RED_SHARE+mRedId+"&channel=3&random="+System.currentTimeMillis());
                    }
                    // Unlike WeChat, Weibo falls back only to mImg and sets no image when both are
                    // empty.
                    if(mRedWBImg!=null&&!"".equals(mRedWBImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url+mRedWBImg);
                    }else {
                        if (mImg != null && !"".equals(mImg)) {
                            paramsToShare.setImageUrl(NetConst.img_url+mImg);
                        }
                    }
                    paramsToShare.setShareType( Platform.SHARE_WEBPAGE);
                }
                // QQ sets no share type here and falls back from the channel image to mImg to a
                // logo file.
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(mRedTitle);
                    paramsToShare.setText(shareText);
                    if(mRedQQImg!=null&&!"".equals(mRedQQImg)) {
                        paramsToShare.setImageUrl(NetConst.img_url+mRedQQImg);
                    }else {
                        if (mImg != null && !"".equals(mImg)) {
                            paramsToShare.setImageUrl(NetConst.img_url+mImg);
                        } else {
                            new FileUtils();
                            // The logo is written to "red_logo.png" and the saved path is used; if
                            // saveImage returns an empty path, the raw bitmap is passed instead.
                            if (!StringUtils.isEmpty(FileUtils.saveImage(bmp.getBitmap(), "red_logo.png"))) {
                                new FileUtils();
                                paramsToShare.setImagePath(FileUtils.saveImage(bmp.getBitmap(), "red_logo.png"));
                            } else {
                                paramsToShare.setImageData(bmp.getBitmap());
                            }
                        }
                    }
                    // QQ needs both the url and the title url; both get the channel-5 link with a
                    // timestamp.
                    if(mRedQQUrl!=null&&!"".equals(mRedQQUrl)) {
                        paramsToShare.setUrl(mRedQQUrl+"&random="+System.currentTimeMillis());
                        paramsToShare.setTitleUrl(mRedQQUrl+"&random="+System.currentTimeMillis());
                    }else{
                        paramsToShare.setTitleUrl(NetConst.RED_SHARE+mRedId+"&channel=5&random="+System.currentTimeMillis());
                        paramsToShare.setUrl(NetConst.RED_SHARE+mRedId+"&channel=5&random="+System.currentTimeMillis());
                    }
                }


            }
        });
        // Opens the platform picker over this activity; the callback above runs only after a
        // platform is picked.
        oks.show(SendRedActivity.this);
    }

}
