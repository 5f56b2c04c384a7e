/*
 * Lets the user write a text evaluation for a booking, attach up to six photos and submit it.
 * Photos come from the camera or a picker once a runtime permission is granted. Each one is
 * compressed off the main thread and uploaded; on success its local path and the returned URL go
 * onto two parallel lists that the grid reads. Long-pressing toggles delete icons, and a delete
 * removes the same index from both lists. Submitting joins the uploaded URLs with commas, sends
 * them with the note, and opens a finish screen whose OK result closes this one.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.permission.AndPermission;
import com.ixlelin.why.permission.PermissionListener;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.HeadImgModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.CacheFileUtil;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.compressor.Compressor;
import com.ixlelin.why.widget.dialog.ActionSheetDialog;
import com.ixlelin.why.widget.photoview.ImagePagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 评价
 */

public class OrderEvaluateActivity extends BaseActivity implements PermissionListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.write_evaluate_note)
    EditText writeEvaluateNote;
    @Bind(R.id.enaluate_grid)
    GridView enaluateGrid;
    @Bind(R.id.evaluate_commit_btn)
    Button evaluateCommitBtn;
    boolean isShowDelete;//判断删除按钮有没有出现
    /**
     * Local file paths of uploaded photos; index i matches index i of mFinalList, because both are
     * only appended together after a successful upload.
     */
    List<String> mLocalList = new ArrayList<>();

    /**
     * Server image URLs from uploads; these, not the local paths, are what the submit sends.
     */
    List<String> mFinalList = new ArrayList<>();

    /**
     * Static, so one list is shared by every instance of this screen; onDestroy clears it.
     */
    static List<String> mRatioList=new ArrayList<>();
    private String ratio = "";//上传进度

    private String mHeadImg;//头像
    private String mName;//留言人名字
    private String mPersonNum;//会员号
    private String mTime;//时间
    private String mWork;//职位
    private String finalImageUrl="";
    GridAdapter mAdapter;
    String investorsCode;
    String mBookId;
    String houseName;
    private String picPath = CacheFileUtil.carmePaht;
    /**
     * Set by takePhoto and read back when the camera result arrives, because a capture written to
     * EXTRA_OUTPUT returns no path in its result intent.
     */
    private String capturePath =null;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a picker selection.
     */
    private final static int PAIZHAO = 1000;
    private final static int XIANGCE = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void initData() {
        // The three extras are later sent with the submit and passed on to the finish screen.
        if (getIntent() != null) {
            mBookId = getIntent().getStringExtra("orderId");
            investorsCode = getIntent().getStringExtra("investorsCode");
            houseName = getIntent().getStringExtra("houseName");
        }
        // The adapter holds a reference to mLocalList itself, so later appends and removals show
        // up once the grid is notified.
        mAdapter = new GridAdapter(OrderEvaluateActivity.this, mLocalList);
        enaluateGrid.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {

        //长按删除图片
        enaluateGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the list size are the add tile, which cannot be deleted, so
                // a long press there only consumes the event.
                if (mLocalList == null||i >= mLocalList.size()) return true;
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                // Toggles one flag for the whole grid; notifyDataSetChanged redraws every tile so
                // all delete icons show or hide together.
                if (isShowDelete) {
                    isShowDelete = false;
                } else {
                    isShowDelete = true;
                }
                mAdapter.notifyDataSetChanged();
                return true;
            }
        });
        //宫格照片
        enaluateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap on the add tile (position equal to the list size) offers camera or
                // gallery; a tap on a photo opens the full-screen pager at that index.
                if (mLocalList == null||i >= mLocalList.size()) {
                    new ActionSheetDialog(OrderEvaluateActivity.this)
                            .builder()
                            .setTitle("您希望如何设置照片?")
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
                }else {
                    // The pager gets local file paths, not the uploaded URLs.
                    startImagePager(i, (ArrayList<String>) mLocalList);
                };
            }
        });
    }

    protected void startImagePager(int position, ArrayList<String> images) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("image_index", position);
        intent.putExtra("flag","1");
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Request code 100 routes the grant to takePhoto in onSucceed.
     */
    final void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .send();
    }

    /**
     * Request code 101 routes the grant to the picture picker in onSucceed.
     */
    final void requestSdPermission() {

        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to AndPermission, which calls back onSucceed or onFailed on
        // this listener.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        if (requestCode == 100) {
            takePhoto();
        } else if (requestCode == 101) {
            Intent intent = new Intent(OrderEvaluateActivity.this, SelectPictureActivity.class);
            // The picker may return only as many photos as are still free; with 2 uploaded, it
            // allows 4.
            intent.putExtra("intent_max_num", 6 - mFinalList.size());
            startActivityForResult(intent, XIANGCE);
        }
    }
    protected void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file= new File(picPath);
        // mkdirs creates the cache folder and any missing parents so the camera app can write the
        // file.
        if (!file.exists()){
            file.mkdirs();
        }
        // The name is a timestamp plus a random number, so two captures in the same second still
        // get different files.
        capturePath = picPath +getFileName()+ ".png";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, PAIZHAO);
    }

    /**
     * Math.random() lies in [0,1), so (1 + r*9) lies in [1,10) and the cast gives 100000 to
     * 999999. For example, r = 0.5 gives 5.5 * 100000 = 550000, and the result is the 14-digit
     * timestamp followed by those six digits.
     */
    public static String getFileName() {
        int Min=1, Max=9;
        int number = (int) ((Min + Math.random() * (Max - Min + 1)) * 100000);
        Date date=new Date();
        String str = DateUtils.dateFormat(date, "yyyyMMddHHmmss");
        return str + number;
    }

    @Override
    public void onFailed(int requestCode) {

        // The rationale check only looks at the camera permission, whichever request failed; if
        // the system would ask again, a short toast is enough, otherwise a dialog points the user
        // to settings.
        if (AndPermission.getShouldShowRationalePermissions(this, Manifest.permission.CAMERA)) {
            ToastUtils.showShort( this, "获取相机权限失败");
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("友好提醒")
                    .setMessage("您已拒绝了相机权限，并且下次不再提示，如果你要继续使用此功能，请在设置中为我们授权相机权限。！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shows one tile per photo plus a trailing add tile; once six photos are held, the add tile is
     * dropped and the count stays at six.
     */
    class GridAdapter extends BaseAdapter {
        private Context context;

        private List<String> items = new ArrayList<>();

        public GridAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return (items.size() == 6) ? items.size() : (items == null ? 1 : items.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            // Only valid below items.size(); the add tile's position has no item.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses recycled tile views through the holder, so visibility and listeners must be
            // set again on every call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.evaluate_grid_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.evaluate_item_img);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.evaluate_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Set before the branch so that the add tile below can hide the icon again whatever
            // the delete flag says.
            holder.deleteView.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);

            if (items!=null&&position < items.size()) {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.img,
                        Uri.parse("file://" +items.get(position))).build());
            } else {

                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.img,
                        R.mipmap.evaluate_add).build());
                holder.deleteView.setVisibility(View.GONE);
            }

            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the same index from the parallel lists so local paths and uploaded
                    // URLs stay matched; the ratio list may be shorter, hence the bounds check.
                    mLocalList.remove(position);
                    if (position < mRatioList.size()) {
                        mRatioList.remove(position);
                    }
                    mFinalList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            });
            // When the last photo is gone, delete mode is turned off so the next added photo does
            // not appear with its delete icon shown.
            if (mLocalList==null||mLocalList.size()<1) {
                isShowDelete=false;
            }
            return convertView;
        }

        class ViewHolder {
            ImageView img;
            ImageView deleteView;
        }

    }

    @OnClick({R.id.ll_backimg, R.id.evaluate_commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg://返回
                ActivityManager.removeActivity(this);
                break;
            case R.id.evaluate_commit_btn:
                // An empty note blocks the submit with a toast; photos are optional.
                if (writeEvaluateNote.getText().toString().length() > 0) {
                    finalImageUrl = "";
                    // Joins the URLs with commas and no trailing separator: ["a","b","c"] gives
                    // "a,b,c", and no photos gives an empty string.
                    if (mLocalList!=null&&mFinalList.size()>0) {
                        for(int i=0;i<mFinalList.size();i++) {
                            if(i==mFinalList.size()-1){
                                finalImageUrl=finalImageUrl+mFinalList.get(i);
                            }else {
                                finalImageUrl = finalImageUrl + mFinalList.get(i) + ",";
                            }
                        }
                    }
                    // Any character in these ranges anywhere in the note rejects the whole submit
                    // with a toast, and nothing is sent.
                    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                    Matcher emojiMatcher = emoji.matcher(writeEvaluateNote.getText().toString()
                            .toString());
                    boolean find = emojiMatcher.find();
                    if (find) {
                        ToastUtils.showShort(mBaseContext, "暂不支持表情");
                    } else {
                    addSubscription(RequestNormalService.normalApi.commitBooking(mBookId, investorsCode, writeEvaluateNote.getText().toString(), finalImageUrl), new RequestCallBack<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel model) {
                            // Status "0" means accepted; the finish screen is started for a result
                            // with code 1002, and any other status shows the server message.
                            if ("0".equals(model.getSTATUS())) {
                                ToastUtils.showShort(OrderEvaluateActivity.this, "评价成功");
                                startActivityForResult(new Intent(OrderEvaluateActivity.this, OrderEvaluateFinishActivity.class).putExtra("investorsCode", investorsCode)
                                        .putExtra("mBookId", mBookId).putExtra("houseName", houseName), 1002);
                            } else {
                                ToastUtils.showShort(OrderEvaluateActivity.this, model.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int errorcode, String errorMessage) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    }
                } else {
                    ToastUtils.showShort(this, "评论内容不能为空");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mRatioList is static, so clearing it here also empties it for any other open instance of
        // this screen.
        mLocalList.clear();
        mRatioList.clear();
        mFinalList.clear();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled capture or selection adds
        // nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PAIZHAO:
                    setFilePath(capturePath);
                    break;
                case XIANGCE:
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                    // Each selected path is compressed and uploaded on its own, so photos join the
                    // lists in the order their uploads finish, not the order chosen.
                    for (int i = 0; i < images.size(); i++) {
                        setFilePath(images.get(i));
                    }
                    break;
                // The finish screen returned OK, so this screen passes OK on to its own caller and
                // closes.
                case 1002:
                    setResult(RESULT_OK);
                    ActivityManager.removeActivity(this);
                    break;
            }
        }
    }

    /**
     * Compression runs on an IO thread and the result comes back on the main thread. If
     * compression fails, the original file is uploaded instead, and an empty path is skipped.
     */
    void setFilePath(final String imagePath) {
        if (!StringUtils.isEmpty(imagePath)) {
            Compressor.getDefault(this)
                    .compressToFileAsObservable(new File(imagePath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            uploadFile(file, imagePath);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            uploadFile(new File(imagePath), imagePath);
                        }
                    });

        }
    }

    public  void uploadFile(final File file, final String imagePath) {
        final RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        // The file goes up as a multipart form part named "userFile", under its own file name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("userFile", file.getName(), requestFile);


        addSubscription(RequestNormalService.normalImg.headImgRequest("5",body), new RequestCallBack<HeadImgModel>() {
            @Override
            public void onSuccess(HeadImgModel model) {
                // Only a successful upload adds the photo, appending the local path and the
                // returned URL together so their indices stay matched.
                if ("0".equals(model.getSTATUS())) {
                    mLocalList.add(imagePath);
                    mFinalList.add(model.getOBJECT().getImageURL());
                    handler.sendMessage(handler.obtainMessage(2));
                } else if ("3".equals(model.getSTATUS())) {
                    // Status "3" triggers an automatic login when the user is logged in and auto
                    // login is possible, then retries the same file; otherwise the photo is
                    // dropped without a message.
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                uploadFile(file, imagePath);
                            }
                        });
                    }
                } else {
                    // Any other status, like a network failure, drops the last mRatioList entry
                    // if there is one and shows the upload error toast.
                    if (!mRatioList.isEmpty()) {
                        mRatioList.remove(mRatioList.size() - 1);
                    }
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }

            @Override
            public void onFailure(int errorcode, String errorMessage) {
                // A transport failure gets the same cleanup and error toast as a failure status.
                if (!mRatioList.isEmpty()) {
                    mRatioList.remove(mRatioList.size() - 1);
                }
                handler.sendMessage(handler.obtainMessage(1));
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Created on the main thread, so its messages run there: 1 shows the upload error toast, and 2
     * rebuilds the adapter over mLocalList so the new photo appears.
     */
    Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showShort(mBaseContext, "文件上传异常");
                    break;
                case 2:
                    mAdapter = new GridAdapter(OrderEvaluateActivity.this, mLocalList);
                    enaluateGrid.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
