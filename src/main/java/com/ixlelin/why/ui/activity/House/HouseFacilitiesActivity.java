/*
 * Screen listing a house's facilities, each drawn as one inflated row with an icon and a name. The
 * list comes from the "house_facilities" intent extra as comma-separated "id-name" entries.
 * Nothing is added when the extra is empty or absent. The back button finishes the activity.
 */
package com.ixlelin.why.ui.activity.House;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;

/**
 * 查看房源设施页面
 */
public class HouseFacilitiesActivity extends BaseActivity {
    @Bind(R.id.facilities_linear)
    LinearLayout facilities_linear;
    private String house_facilities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_facilities;
    }

    @Override
    protected void initData() {
        house_facilities = getIntent().getStringExtra("house_facilities");
        if (!StringUtils.isEmpty(house_facilities)) {
            // E.g. "1-Wifi,2-Washer" gives two rows: the icon from NetConst.img_url + "1.png" with
            // text Wifi, then "2.png" with Washer.
            String[] mString = house_facilities.split(",");
            for (int i = 0, length = mString.length; i < length; i++) {
                // Rows are inflated with no parent, so the row root's layout attributes are not
                // applied as layout params before addView.
                View view = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.activity_house_facilities_info, null);
                TextView fac_name = (TextView) view.findViewById(R.id.fac_name);
                ImageView fac_img = (ImageView) view.findViewById(R.id.fac_img);
                if (!StringUtils.isEmpty(mString[i])) {
                    String[] mString1 = mString[i].split("-");
                    // An entry with no dash or with extra dashes, such as "3-A-B", is not split
                    // into exactly two parts and fills nothing.
                    if (mString1.length == 2) {
                        ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(fac_img,
                                NetConst.img_url + mString1[0] + ".png")
                                .placeholder(R.mipmap.default_decive)
                                .error(R.mipmap.default_decive)
                                .build());
                        fac_name.setText(mString1[1]);
                    }
                }
                // A row is added for every entry, even an empty or malformed one, which keeps the
                // row layout's default icon and text.
                facilities_linear.addView(view);
            }
        }
    }

    @OnClick({R.id.ll_backimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
