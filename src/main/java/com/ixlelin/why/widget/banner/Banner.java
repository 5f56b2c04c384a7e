/*
 * Shows a list of images in a ViewPager, with an optional "current/total" label and timed page
 * turns. The setters only store settings; start() applies them by building a fresh adapter,
 * placing and resetting the label, and posting the first turn on a main-thread handler. Each turn
 * moves to the next page, wraps at the end, and posts itself again while auto-play is on and there
 * are at least two images. The page-change listener keeps the label in step, and detaching removes
 * the pending turn.
 */
package com.ixlelin.why.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of ImageViews that the ImageLoader fills from the image list, with a
 * "1/3" page indicator, turning to the next page every delay time while auto-play is on.
 * Configure with the setters, then call start().
 */
public class Banner extends FrameLayout {

    /** Banner style that shows the page number indicator ("current/total"). */
    public static final int NUM_INDICATOR = 2;
    /** Indicator gravities taken by setIndicatorGravity. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /**
     * Puts one image (an entry of the list given to setImages) into an ImageView of the banner.
     */
    public interface ImageLoader {
        void displayImage(Context context, Object path, ImageView imageView);
    }

    private final ViewPager viewPager;
    private final TextView indicator;
    /**
     * Bound to the main looper so turnPage, which changes views, runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Filled by setImages and read live by the adapter and the label, so after new images start()
     * must run again for the ViewPager to see the new count.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int bannerStyle;
    private int indicatorGravity = CENTER;
    private boolean autoPlay;
    private int delayTime = 3000;

    /**
     * With 3 images on index 2, (2 + 1) % 3 = 0 wraps to the first page. delayTime is read on each
     * turn, and clearing autoPlay ends the chain at the next turn because nothing is posted again.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (autoPlay && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added before the label, so the FrameLayout draws the label on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x66000000);
        indicator.setPadding(16, 4, 16, 4);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Null just empties the list.
     */
    public void setImages(List<?> imageList) {
        images.clear();
        if (imageList != null) {
            images.addAll(imageList);
        }
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    /**
     * Takes effect at the next start(); set to false, it also stops a running chain at its next
     * turn.
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Milliseconds, as postDelayed takes them.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Only LEFT and RIGHT change the side; any other value, CENTER included, centres the label
     * horizontally.
     */
    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    /**
     * Builds the pages from the settings made so far and starts auto-play; called last, and again
     * after the images change.
     */
    public void start() {
        // Removing the pending turn first keeps repeated start() calls from running two chains,
        // which would turn pages twice as often.
        handler.removeCallbacks(turnPage);
        viewPager.setAdapter(new BannerPagerAdapter());
        // The label always stays at the bottom; only its horizontal side comes from
        // indicatorGravity.
        int horizontal = indicatorGravity == LEFT ? Gravity.LEFT
                : indicatorGravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        // With an empty list the label would read "1/0", but it is hidden then.
        indicator.setVisibility(bannerStyle == NUM_INDICATOR && images.size() > 0 ? VISIBLE : GONE);
        showIndicator(0);
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    private void showIndicator(int position) {
        // position is zero-based and shown one-based: index 0 of 3 reads "1/3".
        indicator.setText((position + 1) + "/" + images.size());
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending page turn would keep the screen alive after it has gone.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for every page that comes into view; destroyItem removes it
            // again.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a loader the pages stay blank.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
