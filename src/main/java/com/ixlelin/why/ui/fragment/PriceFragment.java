package com.ixlelin.why.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.chat.MessageActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.EditOptionalActivity;
import com.ixlelin.why.ui.activity.main.SerachActivity;
import com.ixlelin.why.ui.adapter.MainFragmentPageAdapter;
import com.ixlelin.why.ui.fragment.price.HomePageFragment;
import com.ixlelin.why.ui.fragment.price.InformationFragment;
import com.ixlelin.why.ui.fragment.price.PeopleHouseFragment;
import com.ixlelin.why.ui.fragment.price.PreBuyFragment;
import com.ixlelin.why.ui.fragment.price.PriceListFragment;
import com.ixlelin.why.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情: the first of the main tabs. A bar with the optional-list, search and messages entries and
 * the unread-message mark, over tabs of pages (home with the hot lists, prices, presale, houses, news).
 * The chat service sends message 1 to {@link #handler} when a message arrives, which refreshes the
 * mark; while {@link #isRunning} the service leaves the badge alone.
 */
public class PriceFragment extends BaseFragment {

    public static Handler handler;
    public static boolean isRunning;

    TextView priceUnread;
    RadioGroup priceGroup;
    ViewPager priceViewpager;
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        priceUnread = (TextView) view.findViewById(R.id.price_unread);
        priceGroup = (RadioGroup) view.findViewById(R.id.price_group);
        priceViewpager = (ViewPager) view.findViewById(R.id.price_viewpager);
        view.findViewById(R.id.price_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
        view.findViewById(R.id.price_serach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SerachActivity.class);
                if (MyApplication.getInstance().isLogin()) {
                    intent.putExtra("isLogin", "1");
                }
                startActivity(intent);
            }
        });
        view.findViewById(R.id.price_edit_optional).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (MyApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), EditOptionalActivity.class);
                } else {
                    intent.putExtra("fromPager", EditOptionalActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        fragments.add(new HomePageFragment());
        fragments.add(new PriceListFragment());
        fragments.add(new PreBuyFragment());
        fragments.add(new PeopleHouseFragment());
        fragments.add(new InformationFragment());
        priceViewpager.setAdapter(new MainFragmentPageAdapter(getChildFragmentManager(), fragments));
        priceViewpager.setOffscreenPageLimit(fragments.size());
        priceViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) priceGroup.getChildAt(position)).setChecked(true);
            }
        });
        priceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (((RadioButton) group.getChildAt(i)).isChecked()) {
                        priceViewpager.setCurrentItem(i, false);
                    }
                }
            }
        });
        ((RadioButton) priceGroup.getChildAt(0)).setChecked(true);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    refreshUnread();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        refreshUnread();
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
    }

    /**
     * Shows the number of unread messages: the pushed notices, the unread customer-service messages
     * and the replies and likes of the user's comments, as the chat service counts them.
     */
    void refreshUnread() {
        if (priceUnread == null) {
            return;
        }
        String userId = PrefsUtils.INSTANCE.get("userId", "");
        int count = PrefsUtils.INSTANCE.getInt("JpushNum" + userId, 0)
                + PrefsUtils.INSTANCE.getInt("isComment" + userId, 0)
                + PrefsUtils.INSTANCE.getInt("isUpFavort" + userId, 0)
                + EMClient.getInstance().chatManager().getConversation("customer", EMConversation.EMConversationType.Chat, true).getUnreadMsgCount();
        if (count > 0) {
            priceUnread.setText(String.valueOf(count));
            priceUnread.setVisibility(View.VISIBLE);
        } else {
            priceUnread.setVisibility(View.GONE);
        }
    }
}
