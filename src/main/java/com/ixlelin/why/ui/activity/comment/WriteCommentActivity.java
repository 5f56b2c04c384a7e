/*
 * Works in steps. initData reads the name and code extras and sets up the grid. A tap on the add
 * tile asks for storage permission, onSucceed opens the gallery, and onActivityResult turns the
 * picked address into a file path. setFilePath compresses the picture on an io thread and
 * uploadFile sends it; only a successful upload adds to mLocalList and mFinalList, which the grid
 * and commit both read. A status "3" reply from either request logs in again and repeats the same
 * call.
 */
package com.ixlelin.why.ui.activity.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import android.widget.TextView;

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
import com.ixlelin.why.ui.model.HeadImgModel;
import com.ixlelin.why.ui.model.SinaModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.compressor.Compressor;
import com.ixlelin.why.widget.photoview.ImagePagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 写评论: a comment on the house named by the "name" and "code" extras, with up to six pictures
 * chosen through the system picker, each uploaded as soon as it is chosen. Once the comment is
 * taken, the house's comment list opens afresh with it.
 */
public class WriteCommentActivity extends BaseActivity implements PermissionListener {
    /**
     * Request code of the gallery pick; onActivityResult acts only on this code.
     */
    private final static int XIANGCE = 1001;
    /**
     * The cap on pictures: GridAdapter drops the add tile once six are held, so the picker cannot
     * be reached for a seventh.
     */
    private final static int MAX_PICTURES = 6;

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.write_comment_title)
    TextView writeCommentTitle;
    @Bind(R.id.write_comment_note)
    EditText writeCommentNote;
    @Bind(R.id.write_comment_grid)
    GridView writeCommentGrid;
    @Bind(R.id.write_comment_commit)
    Button writeCommentCommit;

    /** Local paths of the uploaded pictures, shown in the grid. */
    List<String> mLocalList = new ArrayList<>();
    /** Server paths of the uploaded pictures, in the same order. */
    List<String> mFinalList = new ArrayList<>();
    GridAdapter mAdapter;
    /**
     * mName and mCode stay null when the intent lacks the extras; mCode is the code sent with the
     * comment, and both are passed on to the fresh CommentActivity.
     */
    private String mName;
    private String mCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_comment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");
            // The title reads name and code together, e.g. name "A" and code "B" give "A(B)".
            writeCommentTitle.setText(mName + "(" + mCode + ")");
        }
        mAdapter = new GridAdapter(this);
        writeCommentGrid.setAdapter(mAdapter);
        writeCommentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the pictures is the add tile.
                if (position >= mLocalList.size()) {
                    AndPermission.with(WriteCommentActivity.this)
                            .requestCode(101)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send();
                } else {
                    // Copying into an ArrayList gives putExtra a Serializable value, which the
                    // List-typed field is not declared as; the tapped position opens the pager on
                    // that picture.
                    Intent intent = new Intent(WriteCommentActivity.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", new ArrayList<>(mLocalList));
                    intent.putExtra("image_index", position);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to AndPermission, which reports back to this activity through
        // onSucceed or onFailed.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode) {
        // ACTION_PICK on the external images table; the chosen picture's address comes back
        // through data.getData.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, XIANGCE);
    }

    @Override
    public void onFailed(int requestCode) {
        // A refusal only shows a toast; the next tap on the add tile asks again.
        ToastUtils.showShort(this, "获取存储权限失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a reply without an address is ignored.
        if (requestCode == XIANGCE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            setFilePath(pathOf(data.getData()));
        }
    }

    /**
     * The file behind a picked picture: a file address as it is, a media address through its
     * DATA column.
     */
    private String pathOf(Uri uri) {
        // For any other scheme, the DATA value of the first row of the query is used; no cursor or
        // no row gives null, which setFilePath then drops.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /**
     * Compresses the picture off the main thread and uploads it; when it cannot be compressed the
     * original is uploaded.
     */
    void setFilePath(final String imagePath) {
        // A null or empty path stops here without any message to the user.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Compression runs on the io scheduler, and both callbacks come back on the main thread,
        // where the upload starts.
        Compressor.getDefault(this)
                .compressToFileAsObservable(new File(imagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The compressed file is what gets uploaded, but imagePath, the original,
                        // is what the grid keeps and shows.
                        uploadFile(file, imagePath);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a compression error the original file is uploaded and the error
                        // itself is not reported.
                        uploadFile(new File(imagePath), imagePath);
                    }
                });
    }

    /**
     * Uploads one picture as the "userFile" part, of the evaluation pictures' type "5".
     */
    public void uploadFile(final File file, final String imagePath) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // The part carries the name of the file actually sent, which is the compressed copy when
        // compression worked.
        MultipartBody.Part body = MultipartBody.Part.createFormData("userFile", file.getName(), requestFile);
        addSubscription(RequestNormalService.normalImg.headImgRequest("5", body), new RequestCallBack<HeadImgModel>() {
            @Override
            public void onSuccess(HeadImgModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // Both lists grow only here and together, so index i in mLocalList and index i
                    // in mFinalList name the same picture; a failed upload adds to neither.
                    mLocalList.add(imagePath);
                    mFinalList.add(model.getOBJECT().getImageURL());
                    // Redrawing the grid moves the add tile one cell on, and the tile disappears
                    // when the sixth picture arrives.
                    mAdapter.notifyDataSetChanged();
                } else if ("3".equals(model.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                // The same file and path are uploaded again once the auto-login
                                // calls back.
                                uploadFile(file, imagePath);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(WriteCommentActivity.this, "文件上传异常");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showShort(WriteCommentActivity.this, "文件上传异常");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @OnClick({R.id.ll_backimg, R.id.write_comment_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.write_comment_commit:
                // The text is trimmed, so text that is only spaces counts as empty and is refused.
                String content = writeCommentNote.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(this, "评论内容不能为空");
                } else {
                    commit(content);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the comment with the uploaded pictures' server paths joined by commas.
     */
    private void commit(final String content) {
        // Only mCode, the text and the joined server paths are filled in, and the other arguments
        // go as empty strings; e.g. paths "a.jpg" and "b.jpg" give "a.jpg,b.jpg", and no pictures
        // give "".
        addSubscription(RequestNormalService.normalApi.writeComment("", "", "", mCode, content, TextUtils.join(",", mFinalList), ""), new RequestCallBack<SinaModel>() {
            @Override
            public void onSuccess(SinaModel data) {
                if ("0".equals(data.getSTATUS())) {
                    ToastUtils.showShort(WriteCommentActivity.this, "评论成功");
                    // The list the comment was written from is replaced by a fresh one that shows it.
                    ActivityManager.removeSpecifiedActivity(CommentActivity.class.getName());
                    Intent intent = new Intent(WriteCommentActivity.this, CommentActivity.class);
                    intent.putExtra("name", mName);
                    intent.putExtra("code", mCode);
                    startActivity(intent);
                    // This screen is removed last, after the fresh list has been started with the
                    // same name and code.
                    ActivityManager.removeActivity(WriteCommentActivity.this);
                } else if ("3".equals(data.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                // The same content is committed again once the auto-login calls
                                // back.
                                commit(content);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(WriteCommentActivity.this, data.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only a toast is shown; the typed text and the uploaded pictures stay, so commit
                // can be tapped again.
                ToastUtils.showShort(WriteCommentActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * One cell per uploaded picture, then the add tile while fewer than six are there.
     */
    class GridAdapter extends BaseAdapter {
        private final Context context;

        GridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // With 0 pictures there is 1 cell, the add tile; with 5 there are 6 cells, five
            // pictures and the tile; with 6 there are 6 cells and no tile.
            return mLocalList.size() == MAX_PICTURES ? MAX_PICTURES : mLocalList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The add tile has no item and returns null.
            return position < mLocalList.size() ? mLocalList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Cells are reused, so both branches set the image every time; otherwise a reused
                // cell would keep the picture it showed before.
                convertView = LayoutInflater.from(context).inflate(R.layout.write_comment_grid_item, parent, false);
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.write_comment_img);
            if (position < mLocalList.size()) {
                // Each picture is loaded from its local file rather than from the server path in
                // mFinalList.
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(img,
                        Uri.fromFile(new File(mLocalList.get(position)))).build());
            } else {
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(img, R.mipmap.evaluate_add).build());
            }
            return convertView;
        }
    }
}
