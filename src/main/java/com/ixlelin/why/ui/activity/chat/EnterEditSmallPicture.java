/*
 * Lets the user pick up to a limited number of local JPEG/PNG images from a grid and returns the
 * picks to the caller. onCreate installs a main-thread Handler and then starts getImages, which
 * queries MediaStore on a worker thread, fills list with file paths and posts SCAN_OK. The Handler
 * then closes the progress dialog and binds ShowImageAdapter over that same list. Checkbox clicks
 * keep two position-keyed maps in step: mSelectMap drives checkbox state, and selectMaps holds the
 * chosen paths. The send button returns selectMaps as the "selectmap" extra. A result with code 1
 * from a started activity can replace both maps.
 */
package com.ixlelin.why.ui.activity.chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnterEditSmallPicture extends Activity {
    /**
     * Paths in query order, filled by the scan thread; ShowImageAdapter keeps a reference to this
     * same list rather than a copy.
     */
    List<String> list = new ArrayList<>();
    /**
     * Static and reassigned on every onCreate; getImages captures the current instance before the
     * worker thread starts.
     */
    public static Handler handler;
    /**
     * Only results whose resultCode equals this value (1) are applied in onActivityResult.
     */
    private int result = 1;// 返回码

    ProgressDialog mProgressDialog;

    ShowImageAdapter adapter;

    TextView finishButton;
    LinearLayout sendButton;
    LinearLayout llBackimg;
    boolean fromPage;
    //图片最多可选择图片数量
    int total;

    //已选择条目
    // 存放已选中图片的位置与路径
    HashMap<Integer, String> selectMaps = new HashMap<Integer, String>();
    // 用来控制CheckBox的选中状况
    HashMap<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();


    GridView childGrid;
    /**
     * what-code the scan thread posts when it finishes, whether or not the query succeeded.
     */
    public static final int SCAN_OK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image_activity);
        childGrid = (GridView) findViewById(R.id.child_grid);
        llBackimg = (LinearLayout) findViewById(R.id.ll_backimg);
        finishButton = (TextView) findViewById(R.id.finish);
        sendButton = (LinearLayout) findViewById(R.id.send);


        // total defaults to 0 when the extra is missing; then the first checkbox click already
        // finds selectMaps.size() == total and is refused.
        total = getIntent().getIntExtra("total", 0);
        fromPage = getIntent().getBooleanExtra("fromPage",false);

        // Built in onCreate, so messages are handled on the main thread, where the grid and dialog
        // may be touched.
        handler = new Handler() {

            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == SCAN_OK) {
                    // 关闭进度条
                    mProgressDialog.dismiss();

                    // With no images found, no adapter is set and the grid stays empty after the
                    // dialog closes.
                    if (list.size() > 0) {
                        adapter = new ShowImageAdapter(getApplicationContext(),
                                list);
                        childGrid.setAdapter(adapter);
                        // The query sorts by DATE_MODIFIED ascending, so scrolling to the last
                        // cell shows the most recently modified images.
                        childGrid.setSelection(childGrid.getCount() - 1);
                    }
                }
            }

        };
        // Must run after handler is assigned, because getImages captures handler for the worker
        // thread.
        getImages();

        //返回
        llBackimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(EnterEditSmallPicture.this);
            }
        });

        //发送
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // HashMap is Serializable, so the map travels as an extra with grid positions as
                // keys and file paths as values.
                intent.putExtra("selectmap", selectMaps);
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProgressDialog.dismiss();
    }


    private void getImages() {
        // 显示进度条
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        // The local copy makes the worker post to this activity's handler even if another instance
        // later replaces the static field.
        final Handler scanHandler = handler;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor mCursor = null;
                try {
                    //查询图片
                    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver mContentResolver = EnterEditSmallPicture.this.getContentResolver();
                    // 只查询jpeg和png的图片
                    mCursor = mContentResolver.query(mImageUri, null,
                            MediaStore.Images.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png"},
                            MediaStore.Images.Media.DATE_MODIFIED);

                    while (mCursor.moveToNext()) {
                        // 获取图片的路径
                        String path = mCursor.getString(mCursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                        //添加进列表
                        list.add(path);
                    }
                } catch (Exception e) {
                    // A failure stops the scan but keeps the paths already added, and SCAN_OK is
                    // still sent so the progress dialog is closed.
                    e.printStackTrace();
                } finally {
                    if (mCursor != null) {
                        // The cursor is closed in finally, whether the loop finished or threw.
                        mCursor.close();
                    }
                }
                // 告诉Handler扫描图片完成
                scanHandler.sendEmptyMessage(SCAN_OK);
            }
        }).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is replaced only when data, its extras and resultCode == result (1) are
        // all present.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (resultCode == result) {
                    if (mSelectMap != null && mSelectMap.size() > 0) {
                        mSelectMap.clear();
                    }
                    if (selectMaps != null && selectMaps.size() > 0) {
                        selectMaps.clear();
                    }
                    // The returned map becomes the checkbox state, and selectMaps is rebuilt by
                    // looking up each key's path in list.
                    mSelectMap = (HashMap<Integer, Boolean>) bundle.getSerializable("mSelectMap");
                    Set<Map.Entry<Integer, Boolean>> entries = mSelectMap.entrySet();
                    for (Map.Entry<Integer, Boolean> map : entries) {
                        Integer key = map.getKey();
                        try {
                            // A key outside list throws IndexOutOfBoundsException; the catch skips
                            // that entry, so its checkbox can be checked without a path being
                            // selected.
                            selectMaps.put(key, list.get(key));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Redraws the grid so every checkbox rereads mSelectMap.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    class ShowImageAdapter extends BaseAdapter {
        private List<String> list = new ArrayList<>();
        private Context context;
        private Point mPoint = new Point(0, 0);

        public ShowImageAdapter(Context context, List<String> list) {
            super();
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled; a fresh view is inflated only when none is offered, and its
            // holder is stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.grid_child_item, null);
                holder = new ViewHolder();
                holder.mImageView = (ImageView) convertView
                        .findViewById(R.id.child_image);
                holder.mCheckBox = (CheckBox) convertView
                        .findViewById(R.id.child_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (list.size() > 0) {
                final String path = list.get(position);
                ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(holder.mImageView, Uri.parse("file://" + path)).build());
                /**
                 * 多选框监听
                 */
                holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click toggles the selection: an unselected position is added if the
                        // cap allows, and a selected one is removed from both maps.
                        if (!mSelectMap.containsKey(position)) {
                            //可选数量超过6张时，一次最多选六张
                            if (total > 6) {
                                if (selectMaps.size() == 6) {
                                    // The click has already ticked the box, so it is unticked to
                                    // match the refusal.
                                    holder.mCheckBox.setChecked(false);
                                    ToastUtils.showLong(getApplicationContext(), "一次最多只能选6张照片");
                                } else {
                                    if (!mSelectMap.containsKey(position)) {
                                        mSelectMap.put(position, true);
                                    }
                                    selectMaps.put(position, path);
                                }
                            } else {
                                if (selectMaps.size() == total) {
                                    holder.mCheckBox.setChecked(false);
                                    ToastUtils.showLong(getApplicationContext(), "你最多只能选择" + total + "张照片");
                                } else {
                                    if (!mSelectMap.containsKey(position)) {
                                        mSelectMap.put(position, true);
                                    }
                                    selectMaps.put(position, path);
                                }
                            }
                        } else {
                            mSelectMap.remove(position);
                            selectMaps.remove(position);
                        }

                        if (selectMaps.size() > 0) {
                            // The label shows count over total, e.g. 2 picks with total 9 gives
                            // "完成(2/9)".
                            finishButton.setText("完成" + "(" + selectMaps.size() + "/" + total + ")");
                        }

                    }
                });
                // Set after the listener, since setChecked does not fire an OnClickListener and so
                // does not toggle the maps.
                holder.mCheckBox.setChecked(mSelectMap.containsKey(position) ? mSelectMap
                        .get(position) : false);
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView mImageView;
            public CheckBox mCheckBox;

            private ViewHolder() {
            }
        }
    }
}
