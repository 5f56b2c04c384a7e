/*
 * Lists a group's members. Members whose isOwner is 1, 2 or 3 are pinned as list header rows, and
 * everyone else is sorted by pinyin initial in a SortAdapter below them. initData reads the intent
 * extras and starts queryGroupMember, whose success callback splits the members, assigns sort
 * letters, adds the headers and sets the adapter, and only then installs the scroll, side-bar and
 * item-click listeners. Those listeners share headerCount to translate ListView positions, which
 * include the headers, into adapter positions. When started with atMessage true, tapping a member
 * returns that member's nickname and id as the result and closes the screen.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.GroupMemberModel;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;
import com.ixlelin.why.widget.chatcontact.CharacterParser;
import com.ixlelin.why.widget.chatcontact.PinyinComparator;
import com.ixlelin.why.widget.chatcontact.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatGropContactActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.group_title)
    TextView groupTitle;
    @Bind(R.id.country_lvcountry)
    ListView mListView;
    @Bind(R.id.top_char)
    TextView topChar;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    // 好友汉字转拼音
    CharacterParser characterParser;
    SortAdapter adapter;
    /**
     * When true, a tap selects a member and returns it to the caller; otherwise taps do nothing.
     */
    boolean atMessage;
    /**
     * 源数据
     */
    List<GroupMemberModel.LISTBean> SourceDateList = new ArrayList<>();
    /**
     * 管理层数据
     */
    List<GroupMemberModel.LISTBean> managerDateList = new ArrayList<>();
    /**
     * 普通成员数据
     */
    List<GroupMemberModel.LISTBean> ordinaryDateList = new ArrayList<>();
    // 根据拼音排列
    PinyinComparator pinyinComparator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_grop_contact;
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent, which makes item taps inert.
        atMessage = getIntent().getBooleanExtra("atMessage", false);
        characterParser = CharacterParser.getInstance();
        // 根据a-z进行排序
        pinyinComparator = new PinyinComparator();
        // The side bar writes the letter currently being touched into the dialog text view.
        sidrbar.setTextView(dialog);
        // The dialog is hidden in the request callback's onFinish, whether the request succeeds or
        // fails.
        showLoadingDialog();
        queryGroupMember(getIntent().getStringExtra("groupId"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }


    public void queryGroupMember(String groupId) {
        // The second query argument is an empty string. Only status "0" with at least one member
        // builds the list; any other status, an empty list or a failure leaves the list
        // unpopulated.
        addSubscription(RequestNormalService.normalApi.queryGroupMember(groupId, ""), new RequestCallBack<GroupMemberModel>() {
            @Override
            public void onSuccess(GroupMemberModel result) {
                if ("0".equals(result.getSTATUS())) {
                    // The response list replaces SourceDateList, while managerDateList and
                    // ordinaryDateList are appended to. They hold exactly one response's members
                    // because this runs once, from initData.
                    SourceDateList = result.getLIST();
                    if (SourceDateList.size() > 0) {
                        // 将数据分为管理层和普通成员
                        for (int i = 0; i < SourceDateList.size(); i++) {
                            GroupMemberModel.LISTBean listBean = SourceDateList.get(i);
                            if (listBean != null) {
                                // Null entries are skipped entirely and appear in neither list.
                                if (listBean.getIsOwner() == 1 || listBean.getIsOwner() == 2 || listBean.getIsOwner() == 3) {
                                    managerDateList.add(listBean);
                                } else {
                                    ordinaryDateList.add(listBean);
                                }
                            }
                        }

                        for (int i = 0; i < ordinaryDateList.size(); i++) {
                            GroupMemberModel.LISTBean listBean = ordinaryDateList.get(i);
                            if (listBean != null) {
                                // The sort letter is the first pinyin letter in upper case; for
                                // example, a nickname whose pinyin begins "zhang" gets "Z". A
                                // non-letter first character such as a digit, or a null or empty
                                // nickname, gets "#". PinyinComparator later orders members by
                                // these letters.
                                if (listBean.getNickName() != null && !"".equals(listBean.getNickName())) {
                                    String pinyin = characterParser.getSelling(listBean.getNickName());
                                    String sortString = pinyin.substring(0, 1).toUpperCase();
                                    // 正则表达式，判断首字母是否是英文字母
                                    if (sortString.matches("[A-Z]")) {
                                        listBean.setSortLetters(sortString.toUpperCase());
                                    } else {
                                        listBean.setSortLetters("#");
                                    }
                                } else {
                                    listBean.setSortLetters("#");
                                }
                            }
                        }
                        // Captured as final so the anonymous listeners below can read it. It
                        // equals the number of header views, since exactly one header is added per
                        // manager.
                        final int headerCount = managerDateList.size();
                        for (int i = 0; i < headerCount; i++) {
                            GroupMemberModel.LISTBean listBean = managerDateList.get(i);
                            // Each manager gets its own inflated row, added as a ListView header
                            // in managerDateList order. onItemClick relies on that order when it
                            // indexes managerDateList by header position.
                            View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_chatgroupcontact, null);
                            TextView tvItemName = (TextView) view1.findViewById(R.id.tv_user_item_name);
                            ImageView personHead = (ImageView) view1.findViewById(R.id.group_person_head);
                            ImageView iv_managliver = (ImageView) view1.findViewById(R.id.iv_user_type);
                            View catalog_linear = view1.findViewById(R.id.catalog_linear);
                            // Header rows hide their letter section bar, since managers are not
                            // grouped by letter.
                            catalog_linear.setVisibility(View.GONE);
                            mListView.addHeaderView(view1);
                            tvItemName.setText(listBean.getNickName());
                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(personHead, NetConst.img_url + listBean.getGroupMemberAvatar())
                                    .placeholder(R.mipmap.no_default_head_img)
                                    .error(R.mipmap.no_default_head_img)
                                    .transformation(new GlideRoundTransform(ChatGropContactActivity.this, 1))
                                    .build());
                            // The role badge loads one fixed image name appended to
                            // NetConst.img_url, the same image for every manager.
                            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(iv_managliver, NetConst.img_url + "管理员.png")
                                    .placeholder(R.mipmap.no_default_head_img)
                                    .error(R.mipmap.no_default_head_img)
                                    .transformation(new GlideRoundTransform(ChatGropContactActivity.this, 1))
                                    .build());
                        }
                        // With managers present the list opens on header rows, so the floating
                        // letter bar starts hidden; onScroll shows it once the headers scroll out
                        // of view.
                        if (managerDateList.size() > 0) {
                            topLayout.setVisibility(View.GONE);
                        }

                        // 根据a-z进行排序
                        Collections.sort(ordinaryDateList, pinyinComparator);
                        adapter = new SortAdapter(ChatGropContactActivity.this, ordinaryDateList);
                        mListView.setAdapter(adapter);
                        // 设置滚动监听
                        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // The floating letter bar stays hidden while any header row is the
                                // first visible row.
                                if (firstVisibleItem < headerCount) {
                                    topLayout.setVisibility(View.GONE);
                                } else {
                                    topLayout.setVisibility(View.VISIBLE);
                                }
                                // Converts a ListView position to an adapter position by removing
                                // the headers: with headerCount 3 and firstVisibleItem 5, the
                                // adapter position is 2.
                                firstVisibleItem = firstVisibleItem >= headerCount ? firstVisibleItem - headerCount : firstVisibleItem;
                                if (ordinaryDateList.size() > 0) {
                                    // The section is the sort letter as a char code; for example,
                                    // 66 is shown as "B".
                                    int section = adapter.getSectionForPosition(firstVisibleItem);
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
                                    // The top margin is reset to 0 on each scroll so the bar stays
                                    // pinned at the top.
                                    layoutParams.topMargin = 0;
                                    topLayout.setLayoutParams(layoutParams);
                                    topChar.setText(String.valueOf((char) section));
                                }
                            }
                        });
                        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                            @Override
                            public void onTouchingLetterChanged(String s) {
                                // 该字母首次出现的位置
                                if (ordinaryDateList.size() > 0) {
                                    // Looks up the first adapter position for the touched letter.
                                    // A result of -1 means no member has that letter, and the list
                                    // is not moved.
                                    int position = adapter.getPositionForSection(s.charAt(0));
                                    if (position != -1) {
                                        mListView.setSelection(position);
                                    }
                                }
                            }
                        });
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (atMessage) {
                                    // Positions include the headers. With headerCount 2, tapping
                                    // position 4 returns adapter item 2, while positions 0 and 1
                                    // index managerDateList directly.
                                    if (position >= headerCount) {
                                        GroupMemberModel.LISTBean listBean = (GroupMemberModel.LISTBean) adapter.getItem((position - headerCount));
                                        setResult(RESULT_OK, new Intent().putExtra("nickname", listBean.getNickName()).putExtra("hxId", listBean.getUserEasemobId()));
                                    } else {
                                        if (managerDateList.get(position) != null) {
                                            setResult(RESULT_OK, new Intent().putExtra("nickname", managerDateList.get(position).getNickName()).putExtra("hxId", managerDateList.get(position).getUserEasemobId()));
                                        }
                                    }
                                    // Whenever atMessage is true, the screen finishes after any
                                    // tap.
                                    finish();
                                }
                            }
                        });
                    }
                }
            }

            // Nothing happens here on failure; onFinish still hides the loading dialog.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
            }
        });
    }
}
