/*
 * Builds a booking for one investor's house. loadInvestor fetches the name, price and avatar by
 * investorsCode, and the user adds a phone number, an optional uploaded code image, stay dates and
 * guests. Submitting checks the remaining count on the server before handing everything to
 * ConfimOrderActivity. The date and guest pickers report back through onActivityResult under 1002
 * and 1003. A photo first passes an AndPermission request, whose onSucceed starts the camera
 * (PAIZHAO) or SelectPictureActivity (XIANGCE); the result is compressed, uploaded and its server
 * URL stored. Submitting only works once loadInvestor has set price.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.permission.AndPermission;
import com.ixlelin.why.permission.PermissionListener;
import com.ixlelin.why.ui.model.ChechInHouseModel;
import com.ixlelin.why.ui.model.HeadImgModel;
import com.ixlelin.why.ui.model.SetSinaModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.CacheFileUtil;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.compressor.Compressor;
import com.ixlelin.why.widget.dialog.ActionSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WriteOrderActivity extends BaseActivity implements PermissionListener {

    @Bind(R.id.weixin_img)
    ImageView weixin_img;

    @Bind(R.id.weixin_intro)
    TextView weixin_intro;

    @Bind(R.id.weixin_create)
    TextView weixin_create;

    @Bind(R.id.order_phone)
    EditText order_phone;

    @Bind(R.id.weixinHao)
    EditText weixinHao;

    @Bind(R.id.weixinCode)
    ImageView weixinCode;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Directory prefix for camera shots; startCamera appends the file name directly, so it must
     * end with a separator for the shot to land inside the created directory.
     */
    private String picPath = CacheFileUtil.carmePaht;

    /**
     * Set by startCamera just before the camera launches and read back when request 1000 returns,
     * because the camera writes to this path rather than returning data.
     */
    private String capturePath = null;

    /**
     * Same value as the literal 1000 matched in onActivityResult.
     */
    private final static int PAIZHAO = 1000;

    private final static int XIANGCE = 1001;

    /**
     * Read from the launching intent; used for every request and forwarded to both the calendar
     * and the confirmation screen.
     */
    String investorsCode;

    String phone;

    String positionPrice;

    /**
     * Filled only by a successful loadInvestor; checkData turns it into positionPrice.
     */
    String price;

    /**
     * Server URL of the uploaded image, forwarded as wxImg; stays null if nothing was uploaded.
     */
    String weixinPath;

    String investorsName;

    String bookingDate;

    /**
     * Defaults to "1" so a submission without a date pick still books one; replaced by the
     * calendar's dateNum.
     */
    String dateNum = "1";

    /**
     * Sent to QueryChechInActivity as the current selection and replaced wholesale by its result;
     * it is not forwarded with the order.
     */
    HashMap<String, String> guests = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_write;
    }

    @Override
    protected void initData() {
        investorsCode = this.getIntent().getStringExtra("investorsCode");
        loadInvestor(investorsCode);

        // Prefills the saved phone number and puts the cursor after it, e.g. at position 11 for an
        // 11-digit number.
        if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("userTel", ""))) {
            order_phone.setText(PrefsUtils.INSTANCE.get("userTel", ""));
            order_phone.setSelection(PrefsUtils.INSTANCE.get("userTel", "").length());
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests go straight through addSubscription.
        return null;
    }

    @OnClick({R.id.ll_backimg, R.id.weixinCode, R.id.order_submit, R.id.select_date, R.id.select_guest})
    public void onClick(View view) {
        // Created on each click but filled only inside the submit callback; it is final so that
        // anonymous callback can capture it.
        final Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(WriteOrderActivity.this);
                break;
            case R.id.weixinCode:
                new ActionSheetDialog(this).builder().setTitle("您希望如何设置照片?")
                        .setCancelable(false).setCanceledOnTouchOutside(true)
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
                break;
            case R.id.select_date:
                // Forwards this screen's own orderType extra; the chosen range comes back under
                // 1002.
                startActivityForResult(new Intent(this, SelectCalendarActivity.class).putExtra("code", investorsCode).putExtra("orderType", getIntent().getStringExtra("orderType")), 1002);
                break;
            case R.id.select_guest:
                // Passes the current selection so the picker can show earlier choices.
                startActivityForResult(new Intent(this, QueryChechInActivity.class).putExtra("selectmap", guests), 1003);
                break;
            case R.id.order_submit:
                // checkData also sets phone and positionPrice, which the callback below reads.
                if (checkData()) {
                    // Asks the server how many units remain for this investor; only STATUS "0"
                    // with a Seconds value of 1 or more opens confirmation.
                    addSubscription(RequestNormalService.normalApi.queryHaveNum(investorsCode), new RequestCallBack<SetSinaModel>() {
                        @Override
                        public void onSuccess(SetSinaModel model) {
                            if ("0".equals(model.getSTATUS())) {
                                // A null or empty Seconds ends here silently, with no toast.
                                if(model.getOBJECT().getSeconds()!=null&&!"".equals(model.getOBJECT().getSeconds())){
                                    // For example, Seconds "3" proceeds, while "0" shows the
                                    // not-enough toast.
                                    if(Integer.parseInt(model.getOBJECT().getSeconds())>=1){
                                        intent.putExtra("investorsCode", investorsCode);
                                        intent.putExtra("positionPrice", positionPrice);
                                        //多少场
                                        intent.putExtra("bookingTimesSecondsLong", dateNum);
                                        // 微信号
                                        intent.putExtra("wxNum", weixinHao.getText().toString().trim());
                                        // 微信二维码号
                                        intent.putExtra("wxImg", weixinPath);
                                        intent.putExtra("userTel", phone);
                                        // The booking date is the check-in day chosen on the
                                        // calendar, else today, formatted as yyyy-MM-dd. The
                                        // booking count is the nights chosen, else "1".
                                        intent.putExtra("bookingCalendarDate", bookingDate != null ? bookingDate : sdf.format(System.currentTimeMillis()));
                                        intent.putExtra("house_details", investorsName);
                                        intent.putExtra("pay_from_which", 3);
                                        intent.setClass(WriteOrderActivity.this, ConfimOrderActivity.class);
                                        startActivity(intent);
                                    }else {
                                        ToastUtils.showShort(mBaseContext,"你持有的个数不足");
                                    }
                                }
                            } else {
                                ToastUtils.showShort(WriteOrderActivity.this, model.getMSG());
                            }
                        }

                        // Network failures are ignored, so the user gets no message.
                        @Override
                        public void onFailure(int code, String message) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
                break;
        }
    }

    private boolean checkData() {
        // Trimmed, so a phone of only spaces counts as empty.
        phone = order_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(getApplicationContext(), "必须填写手机号");
            return false;
        }
        // price is null until loadInvestor succeeds, so booking is refused while loading or after
        // a failed load.
        if (!StringUtils.isEmpty(price)) {
            // Multiplying by 1 keeps the value but reformats it through Double: "200" becomes
            // "200.0".
            positionPrice = String.valueOf(Double.valueOf(price) * 1);
        } else {
            ToastUtils.showShort(getApplicationContext(), "当前不能预约");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier selections and capturePath stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The intent data is unused here because the camera wrote to capturePath.
                case 1000:
                    setFilePath(capturePath);
                    break;
                case XIANGCE:
                    // Only the first entry is used; the picker was limited to one image through
                    // intent_max_num.
                    ArrayList<String> photos = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                    setFilePath(photos.get(0));
                    break;
                case 1002:
                    bookingDate = data.getStringExtra("mStartDate");
                    // Falls back to 1 if the calendar sends no count; the label then reads "start
                    // - end".
                    dateNum = String.valueOf(data.getIntExtra("dateNum", 1));
                    ((TextView) findViewById(R.id.select_date)).setText(bookingDate + " - " + data.getStringExtra("mEndDate"));
                    break;
                case 1003:
                    // The returned map replaces the old one, and the label shows its values in the
                    // map's iteration order, e.g. "[A, B]".
                    guests = (HashMap<String, String>) data.getSerializableExtra("selectmap");
                    ((TextView) findViewById(R.id.select_guest)).setText(guests.values().toString());
                    break;
            }
        }
    }

    void loadInvestor(String investorsCode) {
        // On STATUS "0" stores name and price for submission and fills the header. Any other
        // status or failure leaves price null, which blocks checkData.
        addSubscription(RequestNormalService.normalApi.checkInHouse(investorsCode), new RequestCallBack<ChechInHouseModel>() {
            @Override
            public void onSuccess(ChechInHouseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    investorsName = model.getOBJECT().getInvestorsName();
                    price = model.getOBJECT().getPrice();

                    // The avatar URL is NetConst.img_url plus the returned path; the house_type
                    // image shows while loading and on error.
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(weixin_img, NetConst.img_url + model.getOBJECT().getInvestorsAvatar())
                            .placeholder(R.mipmap.house_type)
                            .error(R.mipmap.house_type)
                            .build());
                    weixin_intro.setText(investorsName);
                    weixin_create.setText(model.getOBJECT().getCreateUserName());
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    void setFilePath(String path) {
        // Copied into a final local so both callbacks can use the original path.
        final String fPath = path;
        if (!StringUtils.isEmpty(path)) {
            // Compresses on the io scheduler and delivers on the main thread. If compression
            // fails, the original file is uploaded instead, so an upload is attempted either way.
            Compressor.getDefault(this)
                    .compressToFileAsObservable(new File(path))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            uploadFile(file, fPath);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            uploadFile(new File(fPath), fPath);
                        }
                    });
        }
    }

    public void uploadFile(final File file, final String path) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // The file goes as the multipart field "userFile" under its own file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("userFile", file.getName(), requestFile);
        addSubscription(RequestNormalService.normalImg.headImgRequest("14", body), new RequestCallBack<HeadImgModel>() {
            @Override
            public void onSuccess(HeadImgModel model) {
                // The preview loads from the local path, while weixinPath keeps the server URL
                // that is forwarded at submit.
                if ("0".equals(model.getSTATUS())) {
                    ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(weixinCode, Uri.parse("file://" + path))
                            .build());
                    weixinPath = model.getOBJECT().getImageURL();
                } else if ("3".equals(model.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                uploadFile(file, path);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(WriteOrderActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showShort(WriteOrderActivity.this, "文件上传异常");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Request code 100 makes onSucceed start the camera.
     */
    final void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();
    }


    /**
     * 获取存储权限
     */
    final void requestSdPermission() {
        // Request code 101 makes onSucceed open the single-image picker.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // AndPermission turns the raw result into an onSucceed or onFailed call on this listener.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        if (requestCode == 100) {
            startCamera();
        } else if (requestCode == 101) {
            Intent intent = new Intent(this, SelectPictureActivity.class);
            intent.putExtra("intent_max_num", 1);
            startActivityForResult(intent, XIANGCE);
        }
    }

    protected void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(picPath);
        // Creates the directory first so the camera has somewhere to write the file.
        if (!dir.exists()) {
            // 如果不存在，那就先创建一个目录
            dir.mkdirs();
        }
        // Name is a yyyyMMddHHmmss timestamp plus a six-digit number, stored so request 1000 can
        // find the file.
        capturePath = picPath + getFileName() + ".png";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, PAIZHAO);
    }

    public static String getFileName() {
        // Math.random is in [0,1), so 9r+1 is in [1,10) and the product truncates to
        // 100000–999999, always six digits; for example, r=0.5 gives 550000.
        int j = (int) ((9 * Math.random() + 1) * 100000);
        return DateUtils.dateFormat(new Date(), "yyyyMMddHHmmss") + j;
    }

    @Override
    public void onFailed(int requestCode) {
        // If the system would still show a rationale, only a toast appears; otherwise a dialog
        // tells the user to grant the permission in settings.
        if (AndPermission.getShouldShowRationalePermissions(WriteOrderActivity.this, Manifest.permission.CAMERA)) {
            ToastUtils.showShort(WriteOrderActivity.this, "获取相机权限失败");
        } else {
            new AlertDialog.Builder(WriteOrderActivity.this)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝了相机权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权相机权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        }
    }
}
