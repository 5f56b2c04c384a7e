/*
 * Shows one lodging listing fetched by its code and lets the user share it, open its details and
 * facilities, or start an order. initData reads the code and host name from the Intent, starts the
 * comment request and then the listing request; the listing's success callback fills the banner,
 * map marker, description, room fields, facility icons and booking-platform rows. The fields set
 * in that callback (description, minimum stay, facility string and first image) are what the click
 * handlers later pass to other screens and to the share sheet, so those actions carry real data
 * only after the response arrives. Back navigation returns to the main screen when isPush equals
 * "1".
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.onekeyshare.OnekeyShare;
import com.ixlelin.why.onekeyshare.ShareContentCustomizeCallback;
import com.ixlelin.why.ui.activity.House.BaiduMapContainer;
import com.ixlelin.why.ui.activity.House.HouseFacilitiesActivity;
import com.ixlelin.why.ui.activity.House.HouseMap;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.adapter.DetailsCommentListAdapter;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.FastBookingDataModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideImageLoader;
import com.ixlelin.why.widget.ListViewForScrollView;
import com.ixlelin.why.widget.PullableScrollView;
import com.ixlelin.why.widget.banner.Banner;
import com.ixlelin.why.widget.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class QuickBookingActivity extends BaseActivity {
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.house_address)
    TextView houseAddress;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.house_type)
    TextView house_type;
    @Bind(R.id.house_intro)
    TextView house_intro;
    @Bind(R.id.img_house_intro)
    ImageView img_house_intro;
    @Bind(R.id.img_house_intro2)
    ImageView img_house_intro2;
    @Bind(R.id.house_type2)
    TextView house_type2;
    @Bind(R.id.house_intro2)
    TextView house_intro2;
    @Bind(R.id.img_house_intro3)
    ImageView img_house_intro3;
    @Bind(R.id.house_type3)
    TextView house_type3;
    @Bind(R.id.house_intro3)
    TextView house_intro3;
    @Bind(R.id.house_intro4)
    TextView house_intro4;
    @Bind(R.id.house_description2)
    TextView house_description2;
    @Bind(R.id.leastBookDay)
    TextView leastBookDay;
    @Bind(R.id.linear_house_intro)
    LinearLayout linear_house_intro;
    @Bind(R.id.house_description)
    TextView houseDescription;
    @Bind(R.id.linear_down)
    LinearLayout linear_down;
    @Bind(R.id.linear_house_intro2)
    LinearLayout linear_house_intro2;
    @Bind(R.id.linear_up)
    LinearLayout linear_up;
    @Bind(R.id.facilities1)
    ImageView facilities1;
    @Bind(R.id.facilities2)
    ImageView facilities2;
    @Bind(R.id.facilities3)
    ImageView facilities3;
    @Bind(R.id.facilities4)
    ImageView facilities4;
    @Bind(R.id.facilities5)
    TextView facilities5;
    @Bind(R.id.baiduMapContainer)
    BaiduMapContainer baiduMapContainer;
    @Bind(R.id.comment_list)
    ListViewForScrollView comment_list;
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.scrollview)
    PullableScrollView scrollview;
    @Bind(R.id.pingtai_linear)
    LinearLayout pingtai_linear;
    /**
     * Kept from the listing response so that onClick can use it as the share text; it is null
     * until that response is handled.
     */
    String descroption_house;//房屋描述
    /**
     * Stays 0 unless the response carries a non-empty LeastBookDay string, which Integer.parseInt
     * converts, so a non-numeric value throws NumberFormatException there; it is passed on to
     * WriteOrderActivity.
     */
    int least_bookDay;//最少住宿天数，限制入住天数使用
    /**
     * Comma-separated facility entries, each used only when it splits on "-" into exactly two
     * parts; the raw string goes unchanged to HouseFacilitiesActivity.
     */
    String house_facilities;
    /**
     * On success this is replaced by the fixed-size list from Arrays.asList, so adding to it
     * afterwards would throw UnsupportedOperationException.
     */
    List<String> images = new ArrayList<>();
    // 是否是首次进页面
    boolean first_into = true;
    /**
     * Obtained from mMapView only during the first successful response, guarded by first_into; it
     * is null before that.
     */
    BaiduMap mBaiduMap;
    // 房屋图片
    String checkInImg = "";
    /**
     * Listing code read from the Intent; it keys the comment request, the listing request and the
     * share link, and it is the extra sent to the details and order screens.
     */
    private String code;
    private String curPrice;
    private String isPush;//是否是推送跳转

    //房东名字
    private String name;
    /**
     * Created and attached to comment_list at the start of initData; the comment callback hands it
     * commentList.
     */
    DetailsCommentListAdapter detailsCommentListAdapter;
    /**
     * Reused across responses: it is cleared and refilled rather than replaced, so the adapter can
     * keep holding the same list instance.
     */
    List<CommentModel.LISTBean> commentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quickbooking;
    }
 /**
  * On API 19 and later, each time the window gains focus this reapplies the layout-stable,
  * fullscreen and immersive-sticky flags, so the status bar is hidden again and content lays out
  * behind it; on older versions nothing changes.
  */
 @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus&& Build.VERSION.SDK_INT>=19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN //hide statusBar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    /**
     * Order matters here: the adapter is attached before the comment request so its callback has
     * something to feed, and the extras are read before either request uses code; if the Intent
     * lacks "code", both requests go out with null.
     */
    @Override
    protected void initData() {
        detailsCommentListAdapter = new DetailsCommentListAdapter(this);
        comment_list.setAdapter(detailsCommentListAdapter);
        if (getIntent() != null) {
            // 房源编号
            code = getIntent().getStringExtra("code");
            // 房东名字
            name = getIntent().getStringExtra("name");
        }
        sendCommentRequest(code);
        baiduMapContainer.setScrollView(scrollview);
        baiduMapContainer.setEnabled(false);
        // The listing request: onSuccess does all the rendering, while onFailure and onFinish do
        // nothing, so a failed request leaves every view as the layout declared it.
        addSubscription(RequestNormalService.normalApi.queryFastBookPublish(code), new RequestCallBack<FastBookingDataModel>() {
            @Override
            public void onSuccess(FastBookingDataModel model) {
                // STATUS "0" marks success; any other status only shows the server's MSG as a
                // toast, and a null OBJECT renders nothing.
                if ("0".equals(model.getSTATUS())) {
                    final FastBookingDataModel.OBJECTBean house = model.getOBJECT();
                    if (house != null) {
                        final double houseLat = house.getHouseLat();
                        final double houseLon = house.getHouseLon();
                        final String address = house.getHouseAddress();
                        if (!StringUtils.isEmpty(house.getInvestorsPcImg())) {
                            // InvestorsPcImg holds comma-separated image paths: for "a.jpg,b.jpg"
                            // the banner gets two slides and checkInImg becomes "a.jpg", which is
                            // later used for the share picture and the order. When the string is
                            // empty the banner keeps its layout visibility.
                            images = java.util.Arrays.asList(house.getInvestorsPcImg().split(","));
                            if (images != null && images.size() > 0) {
                                checkInImg = images.get(0);
                            }
                            banner.setVisibility(View.VISIBLE);
                            //设置banner样式
                            banner.setBannerStyle(2);
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());
                            //设置图片集合
                            banner.setImages(images);
                            //设置banner动画效果
                            banner.setBannerAnimation(Transformer.Accordion);
                            //设置自动轮播
                            banner.isAutoPlay(true);
                            //设置轮播时间
                            banner.setDelayTime(3000);
                            //设置指示器位置（当banner模式中有指示器时）
                            banner.setIndicatorGravity(6);
                            //banner设置方法全部调用完毕时最后调用
                            banner.start();
                        }
                        // first_into makes the map setup run once per activity instance, so a
                        // repeated success would not stack markers, info windows or click
                        // listeners; the text fields below are refreshed on every success.
                        if (first_into) {
                            first_into = false;
                            mBaiduMap = mMapView.getMap();
                            // 不显示地图上比例尺
                            mMapView.showScaleControl(false);
                            // 不显示地图缩放控件（按钮控制栏）
                            mMapView.showZoomControls(false);
                            // 移除logo
                            mMapView.removeViewAt(1);
                            // 清除所有图层
                            mBaiduMap.clear();
                            // 创建maker经纬度
                            LatLng point = new LatLng(houseLat, houseLon);
                            // 创建maker图片
                            BitmapDescriptor bitmap = BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_marka);
                            // 创建maker
                            OverlayOptions option = new MarkerOptions().position(
                                    point).icon(bitmap);
                            // 在地图上添加marker，并显示
                            mBaiduMap.addOverlay(option);

                            //设置缩放
                            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(14).build());
                            // Centers the camera on the house point at zoom level 14.
                            mBaiduMap.setMapStatus(u);

                            final TextView textView = new TextView(getApplicationContext());
                            textView.setGravity(Gravity.CENTER);
                            textView.setBackgroundResource(R.drawable.map_address);
                            textView.setText(address);
                            textView.setTextColor(getResources().getColor(R.color.normal_text));
                            textView.setClickable(false);
                            // The address label is shown as an info window anchored at the marker
                            // point, shifted by -48 on the y axis.
                            InfoWindow infoWindow = new InfoWindow(textView, point, -48);
                            mBaiduMap.showInfoWindow(infoWindow);
                            // 点击地图打开房屋地图页面
                            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

                                // Returning false leaves taps on points of interest unhandled;
                                // only plain map taps open the map page.
                                public boolean onMapPoiClick(MapPoi arg0) {
                                    return false;
                                }

                                @Override
                                public void onMapClick(LatLng point) {
                                    // Passes the coordinates and address captured as final locals
                                    // from this response, so the map page shows this listing's
                                    // location.
                                    startActivity(new Intent(QuickBookingActivity.this,
                                            HouseMap.class).putExtra("lat", houseLat)
                                            .putExtra("lon", houseLon).putExtra("address", address));
                                }
                            });
                        }

                        // 房源名字
                        houseAddress.setText(house.getInvestorsName());

                        // 每晚价格
                        price.setText(house.getBookPrice() + "");
                        // 房屋描述内容
                        descroption_house = house.getHouseDescription();
                        // 描述
                        houseDescription.setText(descroption_house);
                        // 描述
                        if (houseDescription.getLineCount() > 4) {
                            // A description longer than four lines is clipped to four and the
                            // expand row is shown; at four lines or fewer the expand row is
                            // hidden.
                            houseDescription.setMaxLines(4);
                            linear_down.setVisibility(View.VISIBLE);
                        } else {
                            linear_down.setVisibility(View.GONE);
                        }
                        // Expanding hides the clipped block, shows the second block and fills it
                        // from house, which the listener captures, so it always shows the
                        // description from the response that attached it.
                        linear_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                linear_house_intro.setVisibility(View.GONE);
                                linear_house_intro2.setVisibility(View.VISIBLE);
                                house_description2.setText(house.getHouseDescription());
                            }
                        });
                        // Collapsing reverses the swap and rewrites the short text view, whose
                        // four-line limit, if set above, still applies.
                        linear_up.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                linear_house_intro.setVisibility(View.VISIBLE);
                                linear_house_intro2.setVisibility(View.GONE);
                                houseDescription.setText(house.getHouseDescription());
                            }
                        });
                        house_type.setText(house.getHouserTitle());

                        house_intro.setText(house.getHouserSubTitle());
                        house_type2.setText(house.getPeopleTitle());
                        house_intro2.setText(house.getPeopleSubTitle());
                        house_type3.setText(house.getBedTitle());
                        house_intro3.setText(house.getBedSubTitle());
                        leastBookDay.setText(house.getLeastBookDay_Str());
                        if (!StringUtils.isEmpty(house.getLeastBookDay())) {
                            least_bookDay = Integer.parseInt(house.getLeastBookDay());
                        }
                        house_facilities = house.getHouseDevice();
                        if (!StringUtils.isEmpty(house_facilities)) {
                            // For "a-x,b-y,c-z,d-w,e-v" the count label reads "+5", taken from the
                            // full count before clamping, and only the first four entries can get
                            // icons.
                            String[] device = house_facilities.split(",");
                            int length = device.length;
                            facilities5.setText("+" + length);
                            if (length > 4) {
                                length = 4;
                            }
                            // Each entry is split on "-" and used only if it gives exactly two
                            // parts; item[0] names the icon file, so "a-x" loads NetConst.img_url
                            // + "a.png" into the slot matching its index. A malformed entry leaves
                            // its slot as it was and does not move later entries into that slot.
                            for (int i = 0; i < length; i++) {
                                if (!StringUtils.isEmpty(device[i])) {
                                    String[] item = device[i].split("-");
                                    if (item.length == 2) {
                                        if (i == 0) {
                                            facilities1.setVisibility(View.VISIBLE);
                                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(facilities1,
                                                    NetConst.img_url + item[0] + ".png")
                                                    .placeholder(R.mipmap.default_head_img)
                                                    .error(R.mipmap.default_head_img)
                                                    .build());
                                        } else if (i == 1) {
                                            facilities2.setVisibility(View.VISIBLE);
                                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(facilities2,
                                                    NetConst.img_url + item[0] + ".png")
                                                    .placeholder(R.mipmap.default_head_img)
                                                    .error(R.mipmap.default_head_img)
                                                    .build());
                                        } else if (i == 2) {
                                            facilities3.setVisibility(View.VISIBLE);
                                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(facilities3,
                                                    NetConst.img_url + item[0] + ".png")
                                                    .placeholder(R.mipmap.default_head_img)
                                                    .error(R.mipmap.default_head_img)
                                                    .build());
                                        } else if (i == 3) {
                                            facilities4.setVisibility(View.VISIBLE);
                                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(facilities4,
                                                    NetConst.img_url + item[0] + ".png")
                                                    .placeholder(R.mipmap.default_head_img)
                                                    .error(R.mipmap.default_head_img)
                                                    .build());
                                        }
                                    }
                                }
                            }
                        }

                        // Inflates one row per booking platform and appends it to pingtai_linear;
                        // with three platforms, rows 0 and 1 show their divider view and row 2
                        // hides it, so no line trails the last row. Rows are added rather than
                        // replaced, so a second successful response would append a second set.
                        List<FastBookingDataModel.OBJECTBean.BookPlatformBean> platformList = house.getBookPlatform();
                        if (platformList != null && platformList.size() > 0) {
                            for (int i = 0; i < platformList.size(); i++) {
                                FastBookingDataModel.OBJECTBean.BookPlatformBean platform = platformList.get(i);
                                // The row is inflated with a null parent, so its root's layout
                                // params are not applied and addView gives it default ones.
                                View linear = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.activity_house_platfrom, null);
                                View view = linear.findViewById(R.id.view);
                                if (i == (platformList.size() - 1)) {
                                    view.setVisibility(View.GONE);
                                } else {
                                    view.setVisibility(View.VISIBLE);
                                }
                                TextView platfrom = (TextView) linear.findViewById(R.id.platfrom);
                                TextView price_per_night = (TextView) linear.findViewById(R.id.price_per_night);
                                platfrom.setText(platform.getBookPlatformName());
                                price_per_night.setText(platform.getBookPlatformPrice());
                                pingtai_linear.addView(linear);
                            }
                        }

                    }

                } else {
                    ToastUtils.showShort(QuickBookingActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * Returns no presenter; this screen sends its requests directly through RequestNormalService.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * One handler for all six bound click targets, switching on the view id.
     */
    @OnClick({R.id.ll_backimg, R.id.ll_share, R.id.look_details, R.id.ll_close, R.id.facilities5, R.id.checkin})
    public void onClick(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.ll_backimg:
            case R.id.ll_close:
                // 通知栏打开
                if ("1".equals(isPush)) {
                    // When isPush is "1", the main screen is started first and this activity is
                    // removed 300 ms later on the UI thread, so it is still present while the new
                    // screen starts; otherwise it is removed at once.
                    startActivity(new Intent(QuickBookingActivity.this, MainActivity.class));
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeActivity(QuickBookingActivity.this);
                        }
                    }, 300);
                } else {
                    ActivityManager.removeActivity(QuickBookingActivity.this);
                }
                break;
            case R.id.look_details://详细信息
                in = new Intent();
                // Forwards the same name and code extras that this screen received.
                in.putExtra("name", name);
                in.putExtra("code", code);
                in.setClass(this, DetailsActivity.class);
                startActivity(in);
                break;
            case R.id.facilities5:
                // Passes the raw facility string, which is null until the listing response sets
                // it.
                startActivity(new Intent(QuickBookingActivity.this, HouseFacilitiesActivity.class).putExtra("house_facilities", house_facilities));
                break;
            case R.id.ll_share:
                String head = "";
                // head stays empty unless a user is logged in and both the login model and its
                // OBJECT are non-null; in that case it holds the broker number.
                if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
                    head = MyApplication.getInstance().getLoginModel().getOBJECT().getBrokerNo();
                }
                // With code "H1" and no login, the link ends in "homestayDetails?code=H1&hcode=".
                // The host name becomes the title, the description the text and the first banner
                // image the picture.
                showShare(NetConst.http_html + "homestayDetails" + "?" + "code=" + code + "&" + "hcode=" + head, name, descroption_house, checkInImg);
                break;
            case R.id.checkin://下单流程

                in = new Intent();
            // A logged-in user goes to WriteOrderActivity with the listing code, current price,
            // first image, host name, order type "0" and minimum stay; anyone else goes to
            // LoginActivity with this class's name in "fromPager".
            if (MyApplication.getInstance().isLogin()) {
                in.putExtra("investorsCode", code);
                in.putExtra("mCurrentPrice", curPrice);
                in.putExtra("checkInImg", checkInImg);
                in.putExtra("investorsName", name);
                //0为余额支付，只有房源专属使用
                in.putExtra("orderType","0");
                in.putExtra("least_bookDay", least_bookDay);
                in.setClass(this, WriteOrderActivity.class);
                startActivity(in);
            } else {
                in.putExtra("fromPager", QuickBookingActivity.class.getName());
                in.setClass(this, LoginActivity.class);
                startActivity(in);
            }
            break;
        default:
            break;
    }
}
    /**
     * Only the back key with isPush "1" is intercepted: it runs the same return-to-main sequence
     * as the back button and returns true to consume the key, and every other case falls to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 通知栏打开
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(isPush)) {
            startActivity(new Intent(QuickBookingActivity.this, MainActivity.class));
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.removeActivity(QuickBookingActivity.this);
                }
            }, 300);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a OnekeyShare sheet: the title and text are set for all platforms, with the title
     * reused as text when the description is empty, and the per-platform callback then sets the
     * image, link and share type once the user picks a target.
     */
    private void showShare(final String urlshare, final String title, String descrption, final String house_img) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // text是分享文本，所有平台都需要这个字段
        if (!StringUtils.isEmpty(descrption)) {
            oks.setText(descrption);
        } else {
            oks.setText(title);
        }
        oks.setSilent(false);
        // 重写分享回调的ShareContentCustomizeCallback类，再通过setShareContentCustomizeCallback方法将对象设置给OnekeyShare对象
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //通过重写这个方法定制用户点击不同平台分享时所需要分享的内容.
                //通过参数<code>platform</code>判断用户选择要分享的平台.
                BitmapDrawable sharebmp = new BitmapDrawable(getResources().openRawResource(R.mipmap.ic_launcher));
                // In each branch the launcher-icon bitmap is the fallback picture when house_img
                // is empty; otherwise NetConst.img_url + house_img is sent as an image URL.
                if ("Wechat".equals(platform.getName()) || "WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    if (!StringUtils.isEmpty(house_img)) {
                        paramsToShare.setImageUrl(NetConst.img_url + house_img);
                    } else {
                        paramsToShare.setImageData(sharebmp.getBitmap());
                    }
                    // The two WeChat names share a webpage card whose link goes into setUrl; the
                    // QQ branch puts the link into setTitleUrl instead.
                    paramsToShare.setUrl(urlshare);
                } else if ("QQ".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    if (!StringUtils.isEmpty(house_img)) {
                        paramsToShare.setImageUrl(NetConst.img_url + house_img);
                    } else {
                        paramsToShare.setImageData(sharebmp.getBitmap());
                    }
                    paramsToShare.setTitleUrl(urlshare);
                } else if ("SinaWeibo".equals(platform.getName())) {
                    //新浪微博
                    paramsToShare.setText(title + urlshare);
                    // The Weibo text becomes the title followed directly by the link with no
                    // separator, so the post itself carries the URL; any other platform name keeps
                    // only the title and text set above.
                    paramsToShare.setUrl(urlshare);
                    if (!StringUtils.isEmpty(house_img)) {
                        paramsToShare.setImageUrl(NetConst.img_url + house_img);
                    } else {
                        paramsToShare.setImageData(sharebmp.getBitmap());
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Fetches the comments for code with the fixed arguments "1" and "100" and loads them into the
     * adapter; a non-"0" status or a failure leaves the list as it was.
     */
    public void sendCommentRequest(String code) {
        addSubscription(RequestNormalService.normalApi.commentList(code, "1", "100"), new RequestCallBack<CommentModel>() {
            @Override
            public void onSuccess(CommentModel model) {
                if ("0".equals(model.getSTATUS())) {
                    // The shared list is cleared before refilling so that repeated responses do
                    // not duplicate comments; the adapter is handed the list and notified only
                    // when the new response has at least one comment.
                    if (commentList != null && commentList.size() > 0) {
                        commentList.clear();
                    }
                    if (model.getLIST().size() > 0) {
                        commentList.addAll(model.getLIST());
                        if (detailsCommentListAdapter != null) {
                            detailsCommentListAdapter.setData(commentList);
                            detailsCommentListAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
