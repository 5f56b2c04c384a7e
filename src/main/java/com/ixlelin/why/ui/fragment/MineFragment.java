/*
 * Drives the profile screen. onResume switches between the logged-in and logged-out layouts and
 * asks the presenter for profile data. If the host activity's intent carries a "resultPic" path,
 * onResume also compresses and uploads that image. setPersonData, the MineFgView callback, fills
 * the assets, avatar and name and builds the two-page pager with its dots; retrunPiatch passes a
 * returned path to uploadHeadImg. An avatar change runs through an action sheet, a permission
 * request, and then the camera or the picker. Nickname edits flip the shared type flag and go
 * through setName, and both update requests retry after auto-login when the status is "3".
 */
package com.ixlelin.why.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.permission.AndPermission;
import com.ixlelin.why.permission.PermissionListener;
import com.ixlelin.why.ui.activity.customerchat.OrdinaryChatActivity;
import com.ixlelin.why.ui.activity.distribution.DistributionRewardActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.activity.main.SettingActivity;
import com.ixlelin.why.ui.activity.money.BillRecordActivity;
import com.ixlelin.why.ui.activity.money.RechargeActivity;
import com.ixlelin.why.ui.activity.money.WithDrawToCardActivity;
import com.ixlelin.why.ui.activity.offlinebooking.BookingOrderActivity;
import com.ixlelin.why.ui.activity.photo.CutPicturceActivity;
import com.ixlelin.why.ui.activity.photo.PhoneimageActivity;
import com.ixlelin.why.ui.adapter.TradeFgInnerFgAdapter;
import com.ixlelin.why.ui.fragment.mine.MineFirstFragment;
import com.ixlelin.why.ui.fragment.mine.MineSecondFragment;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.MineFgModel;
import com.ixlelin.why.ui.presenter.fragment.MineFgPresenter;
import com.ixlelin.why.ui.view.fragment.MineFgView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.BitmapUtil;
import com.ixlelin.why.utils.CacheFileUtil;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.approve.GlideCircleTransform;
import com.ixlelin.why.widget.compressor.Compressor;
import com.ixlelin.why.widget.dialog.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, PermissionListener, MineFgView {

    /**
     * Package-private, as are mName, vPager, button_layout, mNameEd, type and mAdapter, because
     * the listener classes in this package read and change them directly.
     */
    ImageView mHeadImg;
    TextView mName;
    private TextView mAccountRechare;
    private TextView mAccountWithDraw;
    private ImageView notLoginTv;
    private LinearLayout mLoginLinear;
    private RelativeLayout mNoLoginRelative;
    /**
     * Request code for the camera capture; onActivityResult acts on it only when the result is
     * RESULT_OK.
     */
    private static final int PAIZHAO = 108;
    private RelativeLayout mSetting;
    /**
     * Directory for camera output; openCamera creates it if it is missing and appends a
     * timestamped file name to it.
     */
    private String picPath = CacheFileUtil.carmePaht;
    /**
     * Full path of the latest camera capture. openCamera sets it before launching the camera and
     * onActivityResult reads it. It is null until a capture starts.
     */
    private String capturePath = null;
    private TextView mTotalAssets;
    ViewPager vPager;
    /**
     * 底部指示点布局
     */
    LinearLayout button_layout;
    private LinearLayout mAccount_details;
    private LinearLayout mCheckin_order;
    private LinearLayout mDistributionReward;
    private LinearLayout mContact;

    //修改昵称
    EditText mNameEd;
    private RelativeLayout mNameEdImg;//编辑按钮
    /**
     * The edit button reads this flag: 0 switches into editing and any other value submits.
     * setPersonData sets it according to whether the server returned a name.
     */
    int type;//0 为不编辑，1为编辑

    @Bind(R.id.fake_status_bar)
    View fakeStatusBar;
    /**
     * Pages for vPager; getLayout clears this list and rebuilds it each time profile data arrives.
     */
    private List<BaseFragment> mContents = new ArrayList<>();

    /**
     * Adapter over mContents. getLayout replaces it, and the page-change listener reads it to
     * fetch the page fragment for a position.
     */
    TradeFgInnerFgAdapter mAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createMinePresenter, whose MineFgPresenter return type is what lets this
        // class cast mPresenter to MineFgPresenter everywhere.
        return createMinePresenter();
    }

    /**
     * Overridable hook that builds the presenter with this fragment's context.
     */
    protected MineFgPresenter createMinePresenter() {
        return new MineFgPresenter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View v) {
        // initGui must run first, because the listeners attached below need mNameEdImg and mNameEd
        // to be set.
        initGui(v);

        // From type 0 it swaps the label for the editor, prefilled with the current name.
        // Otherwise it swaps back and submits the non-empty trimmed text. The label shows the old
        // text until setName's request answers "0".
        mNameEdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 0) {
                    type = 1;
                    mName.setVisibility(View.GONE);
                    mNameEd.setVisibility(View.VISIBLE);
                    mNameEd.setText(mName.getText().toString().trim());
                    try {
                        // Places the cursor at the end of the copied name; a failure is only
                        // logged.
                        mNameEd.setSelection(mName.getText().toString().trim().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    type = 0;
                    mName.setVisibility(View.VISIBLE);
                    mNameEd.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(mNameEd.getText().toString().trim())) {
                        setName(mNameEd.getText().toString().trim());
                    } else {
                        ToastUtils.showShort(getActivity(), "名字不能为空");
                    }
                }

            }
        });

        // Done on the keyboard ends editing the same way as the edit button's second click. Other
        // actions are ignored, and returning false lets the default handling continue.
        mNameEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    type = 0;
                    mName.setVisibility(View.VISIBLE);
                    mNameEd.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(mNameEd.getText().toString().trim())) {
                        setName(mNameEd.getText().toString().trim());
                    } else {
                        ToastUtils.showShort(getActivity(), "名字不能为空");
                    }
                }
                return false;
            }
        });


    }

    /**
     * 修改昵称
     */
    final void setName(final String name) {
        ((MineFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.modifyPersonMessage("0", name), new RequestCallBack<BaseModel>() {
            // Sends modifyPersonMessage with "0" and the name through the presenter's
            // addSubscription; the label changes only once the server answers "0".
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    mName.setText(name);
                    PrefsUtils.INSTANCE.put("nickname", name);
                    ToastUtils.showShort(getActivity(), "设置成功");
                } else if ("3".equals(baseModel.getSTATUS())) {
                    // For status "3": if the app is still logged in and auto-login is allowed, it
                    // logs in again and calls setName with the same name, which sends a fresh
                    // request.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    setName(name);
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showShort(getContext(), baseModel.getMSG());
                }
            }

            // Transport failures are ignored, so the user gets no message and the label keeps its
            // old text.
            @Override
            public void onFailure(int errorNo, String strMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initGui(View view) {
        // Each lookup assumes fragment_mine contains the id. A missing id yields null, and the
        // setOnClickListener calls below would then throw.
        notLoginTv = (ImageView) view.findViewById(R.id.iv_nologin);

        mHeadImg = (ImageView) view.findViewById(R.id.person_avatar);
        mName = (TextView) view.findViewById(R.id.tv_person_name);
        mAccountRechare = (TextView) view.findViewById(R.id.account_recharge);
        mAccountWithDraw = (TextView) view.findViewById(R.id.account_withdraw);

        mNameEd = (EditText) view.findViewById(R.id.ed_name);
        mNameEdImg = (RelativeLayout) view.findViewById(R.id.login_relative);//编辑按钮

        mLoginLinear = (LinearLayout) view.findViewById(R.id.linear_login);//登录布局
        mNoLoginRelative = (RelativeLayout) view.findViewById(R.id.relative_nologin);//未登录布局
        mSetting = (RelativeLayout) view.findViewById(R.id.main_setting);


        vPager = (ViewPager) view.findViewById(R.id.vPager);

        button_layout = (LinearLayout) view.findViewById(R.id.button_layout);

        mTotalAssets = (TextView) view.findViewById(R.id.person_totalvalue);

        mAccount_details = (LinearLayout) view.findViewById(R.id.mine_account_details);
        mCheckin_order = (LinearLayout) view.findViewById(R.id.mine_chechin_order);
        mDistributionReward = (LinearLayout) view.findViewById(R.id.mine_distribution_reward);
        mContact = (LinearLayout) view.findViewById(R.id.mine_contact);

        // onClick handles all of these views by switching on the view id; mNameEdImg is the one
        // view here that gets its own listener, in initView.
        notLoginTv.setOnClickListener(this);

        mHeadImg.setOnClickListener(this);

        mAccountRechare.setOnClickListener(this);

        mAccountWithDraw.setOnClickListener(this);

        mSetting.setOnClickListener(this);

        mAccount_details.setOnClickListener(this);
        mCheckin_order.setOnClickListener(this);
        mDistributionReward.setOnClickListener(this);

        mContact.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so returning from login shows the logged-in layout and
        // fetches the profile data again.
        if (MyApplication.getInstance().isLogin()) {

            mLoginLinear.setVisibility(View.VISIBLE);
            mNoLoginRelative.setVisibility(View.GONE);
            ((MineFgPresenter) mPresenter).sendRequest();//进入界面加载界面数据
        } else {

            mLoginLinear.setVisibility(View.GONE);
            mNoLoginRelative.setVisibility(View.VISIBLE);
        }

        // The picked image path arrives as the "resultPic" extra on the host activity's intent.
        // This method does not remove the extra, so every resume while it is present repeats the
        // steps below.
        if (getActivity().getIntent().getStringExtra("resultPic") != null) {
            final String filePath = getActivity().getIntent().getStringExtra("resultPic");
            if (!StringUtils.isEmpty(filePath)) {
                if (!StringUtils.isEmpty(filePath)) {
                    ((MineFgPresenter) mPresenter).showLoadingDialog();
                    if (filePath != null && !"".equals(filePath)) {
                        // This resize-and-save step runs synchronously on the calling thread,
                        // before compression starts on the same path.
                        Bitmap bitmap = BitmapUtil.resizeImage2(filePath);
                        BitmapUtil.saveMyBitmap(filePath, bitmap);
                    }
                    // Compresses on the io scheduler and delivers on the main thread. Success
                    // uploads the compressed file, and an error falls back to uploading the file
                    // at filePath unchanged.
                    Compressor.getDefault(getActivity())
                            .compressToFileAsObservable(new File(filePath))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    ((MineFgPresenter) mPresenter).uploadFile(file);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ((MineFgPresenter) mPresenter).uploadFile(new File(filePath));
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        intent = new Intent();
        // Only a successful camera capture under PAIZHAO is handled; cancelled results and other
        // codes fall through and do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PAIZHAO:
                    // openCamera set capturePath before launching the camera; if it is null or
                    // empty the photo cannot be found, so a toast asks the user to retry.
                    if (capturePath != null && !"".equals(capturePath)) {
                        // The crop screen receives the photo path, MainActivity's class name as
                        // the return target, and the circle shape.
                        intent.putExtra("picPath", capturePath);
                        intent.putExtra("topageFrom", MainActivity.class.getName());
                        intent.putExtra("shape", "circle");
                        intent.setClass(getActivity(), CutPicturceActivity.class);
                        startActivity(intent);

                    } else {
                        ToastUtils.showShort(getActivity(), "图片生成错误,请重试");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for each click and filled by the matching case; an unknown id leaves
        // it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.person_avatar:
                // When logged in, an action sheet offers the camera or the gallery, and each
                // option requests its permission first. When logged out, the login screen opens
                // with MainActivity's class name as fromPager.
                if (MyApplication.getInstance().isLogin()) {//登录状态下才可以进行操作
                    new ActionSheetDialog(getActivity())
                            .builder()
                            .setTitle("您希望如何设置头像?")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("拍摄新照片", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            requestCameraPermission();
                                        }
                                    })
                            .addSheetItem("从照片库选取", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            requestSdPermission();
                                        }
                                    }).show();

                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
                break;

            case R.id.iv_nologin://登录
                intent.putExtra("fromPager", MainActivity.class.getName());
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.main_setting://设置界面
                // Settings opens without a login check, unlike the other entries.
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.account_recharge://充值
                // Each entry below follows the same rule: it opens its screen when logged in, and
                // otherwise opens login with fromPager set to MainActivity's class name.
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), RechargeActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.account_withdraw://提现
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), WithDrawToCardActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.mine_account_details://账户明细
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), BillRecordActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.mine_chechin_order://订单
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), BookingOrderActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.mine_distribution_reward://推广奖励
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), DistributionRewardActivity.class);
                    startActivity(intent);

                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    startActivity(intent);
                }
                break;
            case R.id.mine_contact://联系客服
                if (MyApplication.getInstance().isLogin()) {
                    // Customer chat opens with userId "customer" and a display name extra.
                    intent.setClass(getActivity(), OrdinaryChatActivity.class).putExtra("userId", "customer").putExtra("name", "客服");
                    startActivity(intent);

                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    public void setPersonData(MineFgModel bean) {
        // Rebuilds the dots and the pager pages from the OBJECT part of the response before the
        // rest of the screen is filled in.
        getLayout(bean.getOBJECT());
        mTotalAssets.setText(bean.getOBJECT().getGeneralAssets());

        // Shows the logged-in layout whenever data arrives, whatever state onResume chose.
        mLoginLinear.setVisibility(View.VISIBLE);
        mNoLoginRelative.setVisibility(View.GONE);
        // A non-empty avatar path is loaded from NetConst.img_url plus the path, rounded, with the
        // default head image as placeholder and error image. An empty path shows the default head
        // image with a circle transform.
        if (!StringUtils.isEmpty(bean.getOBJECT().getUserAvatar())) {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(mHeadImg, NetConst.img_url + bean.getOBJECT().getUserAvatar())
                    .placeholder(R.mipmap.no_default_head_img)
                    .error(R.mipmap.no_default_head_img)
                    .transformation(new GlideRoundTransform(getContext(), 1))
                    .build());
        } else {
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(mHeadImg, R.mipmap.no_default_head_img)
                    .transformation(new GlideCircleTransform(getContext()))
                    .build());
        }
        //名字存在说明登录过，直接显示，否则显示编辑控件
        if (!StringUtils.isEmpty(bean.getOBJECT().getUserName())) {
            mName.setText(bean.getOBJECT().getUserName());
            mNameEd.setVisibility(View.GONE);
            mName.setVisibility(View.VISIBLE);
            // With type 0, the edit button's next click opens the editor. With no name, the editor
            // is already shown and type is 1, so the next click submits.
            type = 0;
        } else {
            mNameEd.setVisibility(View.VISIBLE);
            mName.setVisibility(View.GONE);
            type = 1;
        }
    }

    @Override
    public void retrunPiatch(String path) {
        // Empty paths are ignored. Otherwise the path is sent as the new avatar and written into
        // the cached login model at once, before the server confirms it.
        if (!StringUtils.isEmpty(path)) {
            Logger.i("user10:" + path);
            uploadHeadImg(path);
            MyApplication.getInstance().getLoginModel().getOBJECT().setUserAvatar(path);
        }
    }

    //上传头像
    final void uploadHeadImg(final String avatarPath) {
        ((MineFgPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.modifyPersonMessage("22", avatarPath), new RequestCallBack<BaseModel>() {
            // Sends modifyPersonMessage with "22" and the path. Status "0" reloads the head image
            // from NetConst.img_url plus the path and caches the path under "headImg".
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    Logger.i("修改头像成功");
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(mHeadImg, NetConst.img_url + avatarPath)
                            .placeholder(R.mipmap.no_default_head_img)
                            .error(R.mipmap.no_default_head_img)
                            .transformation(new GlideRoundTransform(getContext(), 1))
                            .build());
                    PrefsUtils.INSTANCE.put("headImg", avatarPath);
                } else if ("3".equals(baseModel.getSTATUS())) {
                    // For status "3": after a permitted auto-login, the same path is uploaded
                    // again through a new request.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    uploadHeadImg(avatarPath);
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showShort(getContext(), baseModel.getMSG());
                }
            }

            // Failures show the error text that the callback received.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToastUtils.showShort(getContext(), strMsg);
            }

            @Override
            public void onFinish() {
                ((MineFgPresenter) mPresenter).hideLoadingDialog();
            }
        });
    }

    /**
     * 打开相机
     */
    protected void openCamera() {
        // Standard image capture intent; the camera writes the full-size photo to the file given
        // as EXTRA_OUTPUT.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(picPath);
        // Creates the capture directory, including any missing parents, so the camera has
        // somewhere to write.
        if (!file.exists()) {
            file.mkdirs();
        }
        // picPath is joined directly to the name, so it must end with a separator. The timestamp
        // has one-second resolution, so two captures in the same second share a file name.
        capturePath = picPath + getFileName() + ".png";
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(capturePath)));
        // An EXTRA_VIDEO_QUALITY of 1 is the high setting on MediaStore's 0 to 1 scale.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The result returns to onActivityResult under PAIZHAO.
        startActivityForResult(intent, PAIZHAO);
    }

    public static String getFileName() {
        // Formats the current time to the second, which gives a 14-digit name used for camera
        // capture files.
        return DateUtils.dateFormat(new Date(), "yyyyMMddHHmmss");
    }


    /**
     * 请求相机权限
     */
    final void requestCameraPermission() {
        // Request code 100 sends a grant to openCamera in onSucceed.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();
    }

    /**
     * 请求SD卡权限
     */
    final void requestSdPermission() {
        // Request code 101 asks for both storage permissions together; a grant opens the gallery
        // picker in onSucceed.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }


    /**
     * 请求拨打电话权限
     */
    private void requestCallPermission() {
        AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.CALL_PHONE)
                .send();
    }

    /**
     * Receive permission authorization results.
     *
     * @param requestCode  single authorization code identification.
     * @param permissions  what permissions do you have to apply for.
     * @param grantResults authorized results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the system result to AndPermission, which reports back through onSucceed or
        // onFailed on this fragment, given here as the listener.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                this);
    }

    /**
     * Succeed authorization.
     *
     * @param requestCode request unique identifier.
     */
    @Override
    public void onSucceed(int requestCode) {
        // Only codes 100 and 101 act. Code 101 opens the picker with MainActivity as the return
        // target and a circle crop shape.
        if (requestCode == 100) {
            openCamera();
        } else if (requestCode == 101) {
            Intent intent = new Intent(getActivity(), PhoneimageActivity.class);
            intent.putExtra("topageFrom", MainActivity.class.getName());
            intent.putExtra("shape", "circle");
            startActivity(intent);

        }
    }

    /**
     * Failed authorization.
     *
     * @param requestCode request unique identifier.
     */
    @Override
    public void onFailed(int requestCode) {
        // 是否有不再提示并拒绝的权限。
        if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CAMERA)) {
            // The request code is not checked, so both checks in this method run for every failed
            // request. Each check shows a toast if the system would still show a rationale, and
            // otherwise a dialog that points the user to settings.
            ToastUtils.showShort(getActivity(), "获取相机权限失败");
        } else {
            new AlertDialog.Builder(getActivity()).setTitle("友好提醒")
                    .setMessage("您已拒绝了相机权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权相机权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        }
        // 是否有不再提示并拒绝的权限。
        if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CALL_PHONE)) {
            // This check runs for any failed request code, not only 102.
            ToastUtils.showShort(getActivity(), "获取拨打电话失败");
        } else {
            new AlertDialog.Builder(getActivity()).setTitle("友好提醒")
                    .setMessage("您已拒绝了拨打电话权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权拨打电话权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        }
    }

    private void getLayout(MineFgModel.OBJECTBean bean) {

        // Clears the old dots so that repeated data loads do not stack indicators.
        if (button_layout != null) {
            button_layout.removeAllViews();
        }

        // Always two dots, matching the two pages added below. Dot 0 starts focused because the
        // pager opens on page 0.
        for (int i = 0; i < 2; i++) {

            View v = LayoutInflater.from(getContext()).inflate(R.layout.button, null);
            ImageView button = (ImageView) v.findViewById(R.id.imageButton);

            // 设置图片的填充模式
            button.setScaleType(ImageView.ScaleType.FIT_XY);

            if (i == 0) {// 第一个设置成选中
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(button, R.mipmap.indicator_foucs)
                        .build());
            } else {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(button, R.mipmap.indicator_nomal)
                        .build());
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

            // 设置按钮的长宽
            int buttonWidth = getResources().getDimensionPixelOffset(R.dimen.banner_point_size);

            params.height = buttonWidth;
            params.width = buttonWidth;

            params.setMargins(8, 0, 8, 0);

            // 小圆点之间间隔开
            button.setLayoutParams(params);
            button_layout.addView(v);
        }

        // 设置ViewPager
        mContents.clear();
        MineFirstFragment firstFragment = new MineFirstFragment();
        MineSecondFragment secondFragment = new MineSecondFragment();

        // Both pages share one Bundle, which holds the same Serializable OBJECTBean under "data".
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        firstFragment.setArguments(bundle);
        secondFragment.setArguments(bundle);

        mContents.add(firstFragment);
        mContents.add(secondFragment);

        // A limit of 2 keeps both pages alive, so switching between them does not recreate either
        // one.
        vPager.setOffscreenPageLimit(2);
        // A new adapter on the child fragment manager replaces any previous one each time data
        // arrives.
        mAdapter = new TradeFgInnerFgAdapter(getChildFragmentManager(), mContents);
        vPager.setAdapter(mAdapter);
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the page becoming visible through isShow. The casts rely on the order
                // firstFragment then secondFragment in mContents.
                if (position == 1) {
                    MineSecondFragment pagerFragment = (MineSecondFragment) mAdapter.getItem(position);
                    pagerFragment.isShow();
                } else if (position == 0) {
                    MineFirstFragment pagerFragment = (MineFirstFragment) mAdapter.getItem(position);
                    pagerFragment.isShow();
                }

                // 滑动ViewPager选择小圆点
                if (vPager != null) {
                    if (button_layout.getChildCount() > 0) {
                        // The selected index gets the focused image and the rest get the normal
                        // one; for example, position 1 with two dots repaints dot 0 normal and dot
                        // 1 focused.
                        for (int i = 0; i < button_layout.getChildCount(); i++) {

                            if (i == position) {
                                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(button_layout.getChildAt
                                        (position), R.mipmap.indicator_foucs)
                                        .build());
                            } else {
                                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(button_layout.getChildAt
                                        (i), R.mipmap.indicator_nomal)
                                        .build());
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setStatusBackgroundColor() {
        try {
            // fakeStatusBar is set only after ButterKnife binding, so a call before binding throws
            // here and is only logged.
            fakeStatusBar.setBackgroundColor(getResources().getColor(R.color.colorWindowBg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
