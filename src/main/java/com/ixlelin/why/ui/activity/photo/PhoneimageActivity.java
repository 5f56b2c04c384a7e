/*
 * Reads the paths of the phone's pictures from MediaStore once, newest first, into mPaths. They
 * are shown as square cells whose thumbnails load through the shared ImageLoader. A tap passes the
 * chosen path, with the caller's "topageFrom" and "shape", on to the cropper and closes this
 * screen. A long press opens a one-picture viewer and keeps this screen. The grid's adapter, click
 * handler and long-press handler all index the same mPaths by position.
 */
package com.ixlelin.why.ui.activity.photo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;

import java.util.ArrayList;

/**
 * 选择图片: the phone's pictures, newest first. A tap hands the picture to CutPicturceActivity
 * for cropping, with the caller's "topageFrom" and "shape"; a long press shows it large
 * (ImgMainActivity).
 */
public class PhoneimageActivity extends BaseActivity {

    /**
     * Filled once in initData and read by the adapter and both click handlers by position.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phoneimage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        LinearLayout back = (LinearLayout) findViewById(R.id.ll_backimg);
        GridView grid = (GridView) findViewById(R.id.phone_image_grid);
        TextView empty = (TextView) findViewById(R.id.phone_image_empty);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(PhoneimageActivity.this);
            }
        });

        // Only the file path column is asked for, so it is column 0 below. The order is by
        // modification time, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // ContentResolver.query can return null; the grid then just stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // The empty hint also shows when the query returned nothing at all.
        empty.setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);

        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public String getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell keeps its size and scale type, so these are set only for new
                // cells: on a 1080-pixel-wide screen each cell is 360 by 360.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(PhoneimageActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    int side = getResources().getDisplayMetrics().widthPixels / 3;
                    image.setLayoutParams(new AbsListView.LayoutParams(side, side));
                }
                // The thread count and order only take effect on the first call in the process.
                // With LIFO the cells bound last, usually those just scrolled into view, load
                // first. The path tag stops a recycled cell from showing an older picture.
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(mPaths.get(position), image);
                return image;
            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "topageFrom" and "shape" pass through unchanged; the cropper opens "topageFrom"
                // with its result.
                Intent intent = new Intent(PhoneimageActivity.this, CutPicturceActivity.class);
                intent.putExtra("picPath", mPaths.get(position));
                intent.putExtra("topageFrom", getIntent().getStringExtra("topageFrom"));
                intent.putExtra("shape", getIntent().getStringExtra("shape"));
                startActivity(intent);
                // Closed so that back from the cropper does not return to the grid.
                ActivityManager.removeActivity(PhoneimageActivity.this);
            }
        });

        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer takes a list, here of one path, under "ss".
                ArrayList<String> shown = new ArrayList<>();
                shown.add(mPaths.get(position));
                startActivity(new Intent(PhoneimageActivity.this, ImgMainActivity.class).putExtra("ss", shown));
                // Returning true consumes the long press, so the tap handler does not also fire.
                return true;
            }
        });
    }
}
