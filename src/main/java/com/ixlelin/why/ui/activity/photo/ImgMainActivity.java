/*
 * Takes the list of image strings passed under the "ss" extra and shows them in order inside the
 * LinearLayout. Each entry gets its own new ImageView, filled through ImageLoader.
 */
package com.ixlelin.why.ui.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlelin.why.R;

import java.util.List;

/**
 * 描述:大图展示
 */
public class ImgMainActivity extends Activity{
    private LinearLayout viwe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);

        viwe= (LinearLayout) findViewById(R.id.viwe);

        Intent intent=getIntent();
        List<String> list= (List<String>) intent.getSerializableExtra("ss");

        // Every iteration adds exactly one view, so the layout ends up with as many ImageViews as
        // the list has entries.
        for (int i = 0; i < list.size(); i++) {
            ImageView image=new ImageView(ImgMainActivity.this);
            ImageLoader il=ImageLoader.getInstance(3,ImageLoader.Type.LIFO);
            il.loadImage(list.get(i), image);
            viwe.addView(image);
        }

    }
}
