/*
 * Shows the picture named by the "picPath" extra, decoded through BitmapUtil.resizeImage2. Confirm
 * cuts the largest centred square and scales it down to at most SIDE pixels. When "shape" is
 * "circle", the cut is masked to a circle. The result is written as a PNG under
 * CacheFileUtil.carmePaht. It is handed on by starting the activity named by "topageFrom", not
 * through setResult. A missing or undecodable picture leaves mPicture null, so confirm does
 * nothing and only cancel leaves.
 */
package com.ixlelin.why.ui.activity.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.utils.BitmapUtil;
import com.ixlelin.why.utils.CacheFileUtil;
import com.ixlelin.why.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片: shows the picture at "picPath" and, on confirm, cuts its centre square (a circle when
 * "shape" is "circle"), saves it, and opens the "topageFrom" screen with the file as "resultPic".
 */
public class CutPicturceActivity extends BaseActivity {

    /** Side of the cut picture, in pixels. */
    private static final int SIDE = 400;

    /**
     * Null when the path is missing or decoding failed; cut() runs only when it is set.
     */
    private Bitmap mPicture;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut_picture;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        ImageView image = (ImageView) findViewById(R.id.cut_picture_image);
        Button cancel = (Button) findViewById(R.id.cut_picture_cancel);
        Button sure = (Button) findViewById(R.id.cut_picture_sure);
        String picPath = getIntent().getStringExtra("picPath");
        // A missing path or file skips decoding and leaves mPicture null.
        if (picPath != null && new File(picPath).exists()) {
            mPicture = BitmapUtil.resizeImage2(picPath);
        }
        if (mPicture == null) {
            ToastUtils.showShort(this, "图片生成错误,请重试");
        } else {
            image.setImageBitmap(mPicture);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(CutPicturceActivity.this);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPicture != null) {
                    cut();
                }
            }
        });
    }

    private void cut() {
        // For 1200x800: side 800, left 200, top 0, outSide 400, so the source square
        // (200,0)-(1000,800) is scaled into 400x400. For 300x500: side 300, top 100, outSide 300,
        // so small pictures are never scaled up.
        int side = Math.min(mPicture.getWidth(), mPicture.getHeight());
        int left = (mPicture.getWidth() - side) / 2;
        int top = (mPicture.getHeight() - side) / 2;
        int outSide = Math.min(side, SIDE);
        Bitmap cut = Bitmap.createBitmap(outSide, outSide, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Rect target = new Rect(0, 0, outSide, outSide);
        // The opaque circle is drawn first. SRC_IN then keeps the picture's pixels only inside it,
        // so the corners stay transparent, which ARGB_8888 and PNG preserve.
        if ("circle".equals(getIntent().getStringExtra("shape"))) {
            canvas.drawCircle(outSide / 2f, outSide / 2f, outSide / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(mPicture, new Rect(left, top, left + side, top + side), target, paint);

        // The directory is created on first use.
        File dir = new File(CacheFileUtil.carmePaht);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "cut_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The screen stays open, so the user can confirm again.
            ToastUtils.showShort(this, "图片保存失败,请重试");
            return;
        }
        Intent intent = new Intent();
        // "topageFrom" must hold the full class name of an activity of this app; the cut picture's
        // path goes to it as "resultPic".
        intent.setClassName(this, getIntent().getStringExtra("topageFrom"));
        intent.putExtra("resultPic", file.getPath());
        startActivity(intent);
        // The cropper closes, so back from the next screen does not return here.
        ActivityManager.removeActivity(this);
    }
}
