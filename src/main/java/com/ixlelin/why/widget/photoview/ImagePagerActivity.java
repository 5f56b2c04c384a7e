/*
 * initData turns the extras into the urls list once, sets up the pager over it and keeps the
 * counter text in step with the selected page. The adapter builds one ImageView per page when the
 * pager asks for it and removes it when the pager drops it. createPresenter returns null, so this
 * screen runs with no presenter.
 */
package com.ixlelin.why.widget.photoview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one per page, starting at the given one; a tap closes it.
 * Extras: "image_urls" the list of pictures, "image_index" the first page shown, "flag" "0" when
 * the entries are paths on the image server (comment pictures), else full addresses or local files.
 */
public class ImagePagerActivity extends BaseActivity {

    private final List<String> urls = new ArrayList<>();
    private TextView indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        List<String> given = (List<String>) getIntent().getSerializableExtra("image_urls");
        // With flag "0" an entry "a/b.jpg" becomes NetConst.img_url + "a/b.jpg"; any other flag,
        // or none, keeps each entry as given.
        String prefix = "0".equals(getIntent().getStringExtra("flag")) ? NetConst.img_url : "";
        // A missing list leaves urls empty, giving zero pages and a blank counter.
        if (given != null) {
            for (String url : given) {
                urls.add(prefix + url);
            }
        }
        int index = getIntent().getIntExtra("image_index", 0);

        indicator = (TextView) findViewById(R.id.image_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(index);
        // The counter reads the pager's current item back instead of using index, so it shows the
        // page the pager actually settled on.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // The counter is 1-based: position 2 of 5 shows "3/5"; with no pictures it is blank rather
        // than "1/0".
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows urls, which initData fills before setting the adapter.
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // finds the page's view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made on every call; views are not reused between pages.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // fail_image shows while the picture loads and stays if loading fails.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(imageView, urls.get(position))
                    .placeholder(R.mipmap.fail_image)
                    .error(R.mipmap.fail_image)
                    .build());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.removeActivity(ImagePagerActivity.this);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view instantiateItem added, so the container holds only the pages the
            // pager keeps.
            container.removeView((View) object);
        }
    }
}
