/*
 * Opens the full-screen image pager when a thumbnail in a comment's image grid is tapped.
 */
package com.ixlelin.why.ui.activity.hudong.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.widget.photoview.ImagePagerActivity;

import java.util.ArrayList;

class CommentDetailAdapter$6 implements AdapterView.OnItemClickListener {
    final CommentDetailAdapter adapter;
    /**
     * This is the row's own image list, captured when the row was bound, so each grid opens only
     * its own images.
     */
    final ArrayList imageUrls;

    CommentDetailAdapter$6(CommentDetailAdapter adapter, ArrayList imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        Intent intent = new Intent(this.adapter.context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        // The tapped grid cell's position becomes the starting index into image_urls.
        intent.putExtra("image_index", postion);
        intent.putExtra("flag", "0");
        this.adapter.context.startActivity(intent);
    }
}
