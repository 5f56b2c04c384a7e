/*
 * Shows a full-screen, transparent, title-less DialogFragment whose content is a ViewPager of
 * image resources. Callers chain getInstance, setImages and optionally setPageTransformer, then
 * call show(manager) with a fixed tag. Only the image array is kept across recreation: it is saved
 * in onSaveInstanceState and read back in onCreate. The pager, adapter and click handling are
 * built in onCreateView from the current mImages.
 */
package com.ixlelin.why.widget.dialogviewpager;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A dialog of tip pictures to page through, shown once on a screen's first visit: the images
 * given to setImages, one a page, changing with the given page transformer. A tap on a picture
 * goes to the next one, and on the last picture closes the dialog.
 */
public class StepDialog extends DialogFragment {
    /**
     * These are drawable resource ids, one per page. They must be set before the fragment creates
     * its view, since getCount and instantiateItem read the array directly.
     */
    private int[] mImages;
    private ViewPager.PageTransformer mPageTransformer;

    public static StepDialog getInstance() {
        return new StepDialog();
    }

    public StepDialog setImages(int[] images) {
        this.mImages = images;
        return this;
    }

    public StepDialog setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.mPageTransformer = pageTransformer;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "StepDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system has no images set, so it takes the saved array. A
        // freshly configured one keeps the array it was given.
        if (savedInstanceState != null && mImages == null) {
            mImages = savedInstanceState.getIntArray("mImages");
        }
        // The style has to be set before the dialog is created, which happens after onCreate. A
        // theme of 0 keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("mImages", mImages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewPager pager = new ViewPager(inflater.getContext());
        // Passing true makes the pager draw pages in reverse order. The transformer is not saved,
        // so after recreation this is null and pages change without an effect.
        pager.setPageTransformer(true, mPageTransformer);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // right match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageResource(mImages[position]);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < mImages.length - 1) {
                            pager.setCurrentItem(position + 1);
                        } else {
                            dismiss();
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This removes the view that instantiateItem added when the pager drops a page
                // outside its off-screen limit.
                container.removeView((View) object);
            }
        });
        return pager;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started, so its background and size are set
        // here. With a transparent background and full-screen size, only the centred pictures
        // show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
