/*
 * Presenter for an instrument detail screen shown in portrait (DetailsActivity) or landscape
 * (LandSpaceDetailActivity). It loads full detail snapshots through queryStorkInformation and
 * hands each section to the view. It keeps the minute-price, buy/sell and K-line lists as shared
 * state, which secondUpdate then patches one entry at a time from incremental models. mCode and
 * chatRoomId act as gates: a snapshot or update whose investor code or chat room does not match
 * the current one is not applied. It also loads comments and submits buy and sell orders,
 * branching on the returned status to show toasts, a recharge dialog, a login flow or a password
 * view.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.LandSpaceDetailActivity;
import com.ixlelin.why.ui.activity.money.RechargeActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.ui.model.SetSinaModel;
import com.ixlelin.why.ui.model.SinaModel;
import com.ixlelin.why.ui.view.activity.DetailsView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.PullToRefreshLayout;
import com.ixlelin.why.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class DetailsPresenter extends BasePresenter<DetailsView> {
    /**
     * The constructor sets at most one of these two fields, based on the activity's runtime type,
     * and leaves the other null; the instanceof checks below use this to choose which activity
     * gets chart updates.
     */
    DetailsActivity mActivity;
    LandSpaceDetailActivity mLandActivity;
    /**
     * The same activity passed to the constructor, used as the Context for JPush lookups, toasts,
     * dialogs and starting activities.
     */
    Context mContext;
    /**
     * Holds the JPush registration ID once one is non-null and non-empty; it keeps its previous
     * value (initially "") otherwise.
     */
    private String jpushId = "";
    /**
     * Empty until joinChatRoom gets a "0" status; secondUpdate ignores every update while it is
     * empty or differs from the model's room ID, and exitChatRoom does nothing while it is empty.
     */
    String chatRoomId = "";
    /**
     * Code of the most recent detail request; a response whose investor code differs is not
     * applied.
     */
    String mCode = "";
    /**
     * Replaced by the response list in minuteRequest and sendRefreshRequest, then grown or
     * overwritten at its last index by secondUpdate; sendRequest does not touch it.
     */
    List<DetailModel.OBJECTBean.MinitePriceListBean> minitePriceList = new ArrayList<>();
    /**
     * Follows the same replace-then-patch rules as minitePriceList, but for buy/sell entries.
     */
    List<DetailModel.OBJECTBean.BuyAndSellerListBean> buyAndSellList = new ArrayList<>();
    /**
     * Set wholesale only while empty (in sendRefreshRequest) or when the last bar differs (in
     * sendRequest); its last index, size() - 1, is the bar index passed to updateKchart.
     */
    List<DetailModel.OBJECTBean.TInvestHisListBean> mKLineList = new ArrayList<>();
    /**
     * This list object is reused: it is cleared and refilled on each successful comment load.
     */
    List<CommentModel.LISTBean> commentList = new ArrayList<>();

    /**
     * An activity of neither type leaves both activity fields null; mContext is still set, and
     * chart updates then reach no activity.
     */
    public DetailsPresenter(Activity mActivity) {
        if (mActivity instanceof DetailsActivity) {
            this.mActivity = (DetailsActivity) mActivity;
        } else if (mActivity instanceof LandSpaceDetailActivity) {
            this.mLandActivity = (LandSpaceDetailActivity) mActivity;
        }
        mContext = mActivity;
    }

    /**
     * Full load of the detail page; pullToRefreshLayout decides the progress UI, so a null value
     * means the loading dialog is used and a non-null value means the pull-to-refresh header is
     * used.
     */
    public void sendRequest(String code, final PullToRefreshLayout pullToRefreshLayout) {
        mCode = code;
        if (pullToRefreshLayout == null) {
            getActivity().showLoadingDialog();
        }
        // The registration ID is read twice; an empty or null result leaves jpushId unchanged.
        if (JPushInterface.getRegistrationID(mContext) != null
                && !"".equals(JPushInterface.getRegistrationID(mContext))) {
            jpushId = JPushInterface.getRegistrationID(mContext);
        }
        addSubscription(normalApi.queryStorkInformation(code),
                new RequestCallBack<DetailModel>() {
                    @Override
                    public void onSuccess(DetailModel detailModel) {
                        // A non-"0" status or a code other than mCode (e.g. a late reply for a
                        // code the user has since left) falls to the else branch and shows the
                        // server's message.
                        if ("0".equals(detailModel.getSTATUS()) && mCode.equals(detailModel.getOBJECT().getInvestors().getInvestorsCode())) {
                            getView().setInvestorsBean(detailModel.getOBJECT().getInvestors());
                            getView().setBaseInformatioin(detailModel.getOBJECT().getBaseInformation());
                            getView().setBuyFiverList(detailModel.getOBJECT().getBuyFiverList());
                            getView().setSellFilverList(detailModel.getOBJECT().getSellFilverList());
                            getView().setByAndSellList(detailModel.getOBJECT().getBuyAndSellerList());
                            getView().setMiniterPriceList(detailModel.getOBJECT().getMinitePriceList());
                            // Short-circuit keeps the get(size() - 1) calls from running on an
                            // empty stored list. Example: stored last bar money "100", count "5";
                            // response last bar "100", "6" gives a count mismatch, so the whole
                            // list is replaced and redrawn.
                            if (mKLineList.size() == 0 ||
                                    !detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllMoney().equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllMoney())
                                    || !detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllNum().equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllNum())) {
                                // The field now refers to the response's own list object.
                                mKLineList = detailModel.getOBJECT().getTInvestHisList();
                                getView().setKlineData(mKLineList);
                            }
                        } else {
                            ToastUtils.showShort(mContext, detailModel.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {
                        // Mirrors the choice made at the start of sendRequest, so the UI that was
                        // opened is the one closed.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(0);
                        } else {
                            getActivity().hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Runs in two steps: the server maps the investor code to a room ID, then the chat SDK joins
     * that room.
     */
    public void joinChatRoom(String investorsCode) {
        addSubscription(normalApi.getChatRoomId(investorsCode), new RequestCallBack<SinaModel>() {
            @Override
            public void onSuccess(SinaModel sinaModel) {
                if ("0".equals(sinaModel.getSTATUS())) {
                    // chatRoomId is stored before the SDK join result is known, so secondUpdate
                    // accepts updates for this room even if the join later reaches onError.
                    chatRoomId = sinaModel.getOBJECT().getRoomId();
                    EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
                        @Override
                        public void onSuccess(EMChatRoom emChatRoom) {
                            // Logs the room name and ID concatenated with no separator.
                            Logger.i("聊天室ID : " + emChatRoom.getName() + emChatRoom.getId());
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Leaves the room in the chat SDK first, then tells the server; chatRoomId is not cleared
     * afterwards, so a second call repeats both steps.
     */
    public void exitChatRoom() {
        if (!StringUtils.isEmpty(chatRoomId)) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(chatRoomId);
            addSubscription(normalApi.exitChatRoom(chatRoomId), new RequestCallBack<BaseModel>() {
                @Override
                public void onSuccess(BaseModel baseModel) {
                    if ("0".equals(baseModel.getSTATUS())) {
                        Logger.i("退出聊天室 : " + chatRoomId);
                    }
                }

                @Override
                public void onFailure(int i, String s) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Silent reload with no loading dialog: it replaces the minute and buy/sell lists, but only
     * redraws the last stored K-line bar rather than replacing mKLineList.
     */
    public void minuteRequest(String investorsCode) {
        mCode = investorsCode;
        if (JPushInterface.getRegistrationID(mContext) != null
                && !"".equals(JPushInterface.getRegistrationID(mContext))) {
            jpushId = JPushInterface.getRegistrationID(mContext);
        }
        addSubscription(normalApi.queryStorkInformation(investorsCode),
                new RequestCallBack<DetailModel>() {
                    @Override
                    public void onSuccess(DetailModel detailModel) {
                        if ("0".equals(detailModel.getSTATUS()) && mCode.equals(detailModel.getOBJECT().getInvestors().getInvestorsCode())) {
                            getView().setBaseInformatioin(detailModel.getOBJECT().getBaseInformation());
                            // clear() empties the old list objects before the fields are pointed
                            // at the response's lists.
                            minitePriceList.clear();
                            buyAndSellList.clear();
                            minitePriceList = detailModel.getOBJECT().getMinitePriceList();
                            buyAndSellList = detailModel.getOBJECT().getBuyAndSellerList();
                            getView().setBuyFiverList(detailModel.getOBJECT().getBuyFiverList());
                            getView().setByAndSellList(buyAndSellList);
                            getView().setMiniterPriceList(minitePriceList);
                            getView().setSellFilverList(detailModel.getOBJECT().getSellFilverList());

                            // The stored K-line history must already hold at least one bar here,
                            // since its last element is read. Only the last bar is patched, using
                            // the last element of the response.
                            if (!detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllMoney().equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllMoney()) ||
                                    !detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllNum().equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllNum())) {
                                // With these field types, instanceof is true exactly when the
                                // field is non-null, so the branch follows the activity type given
                                // to the constructor.
                                if (mActivity instanceof DetailsActivity) {
                                    mActivity.updateKchart(mKLineList.size() - 1, detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1));
                                } else if (mLandActivity instanceof LandSpaceDetailActivity) {
                                    mLandActivity.updateKchart(mKLineList.size() - 1, detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1));
                                }
                            }

                        } else {
                            ToastUtils.showShort(mContext, detailModel.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Unlike sendRequest, failures here are passed to the inherited
                        // LogFailMsg.
                        LogFailMsg(code, msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /*增量更新详情数据*/
    public void secondUpdate(DetailModel detailModel) {
        // Applies an incremental model whose lists carry the newest entry at index 0. It does
        // nothing unless the status is "0", the code matches mCode, and the model's chat room
        // equals the joined chatRoomId, so it has no effect before joinChatRoom succeeds.
        if ("0".equals(detailModel.getSTATUS()) && mCode.equals(detailModel.getOBJECT().getInvestors().getInvestorsCode())) {
            if (chatRoomId == null || "".equals(chatRoomId) || !chatRoomId.equals(detailModel.getOBJECT().getInvestors().getChatRoomId())) {
                return;
            }
            getView().setBaseInformatioin(detailModel.getOBJECT().getBaseInformation());
            // 更新折线图
            if (minitePriceList.size() > 0 && minitePriceList.get(minitePriceList.size() - 1).getTime().
                    equals(detailModel.getOBJECT().getMinitePriceList().get(0).getTime())) {
                // Reached when the newest stored point has the same time as the incoming point.
                // Example: stored last "10:31", incoming "10:31" redraws index size() - 1 and then
                // replaces that entry; an incoming "10:32" goes to the else branch instead.
                if (mActivity instanceof DetailsActivity) {
                    mActivity.updateDetailChart(minitePriceList.size() - 1, detailModel.getOBJECT().getMinitePriceList().get(0));
                } else if (mLandActivity instanceof LandSpaceDetailActivity) {
                    mLandActivity.updateDetailChart(minitePriceList.size() - 1, detailModel.getOBJECT().getMinitePriceList().get(0));
                }
                // set() keeps the size, so the index handed to updateDetailChart above still names
                // this replaced entry.
                minitePriceList.set(minitePriceList.size() - 1, detailModel.getOBJECT().getMinitePriceList().get(0));
            } else {
                // A new time, or an empty stored list, appends the point, and the whole list is
                // sent to the view again.
                minitePriceList.add(detailModel.getOBJECT().getMinitePriceList().get(0));
                getView().setMiniterPriceList(minitePriceList);
            }
            // 更新买卖五档和买卖列表
            if (buyAndSellList.size() > 0 && buyAndSellList.get(buyAndSellList.size() - 1).getTime().
                    equals(detailModel.getOBJECT().getBuyAndSellerList().get(0).getTime())) {
                // Same time-match rule as the minute list: a matching time overwrites the last
                // buy/sell entry, otherwise the new entry is appended.
                buyAndSellList.set(buyAndSellList.size() - 1, detailModel.getOBJECT().getBuyAndSellerList().get(0));
            } else {
                buyAndSellList.add(detailModel.getOBJECT().getBuyAndSellerList().get(0));
            }
            // Unlike the minute chart, all three buy/sell sections are sent to the view on every
            // accepted update.
            getView().setBuyFiverList(detailModel.getOBJECT().getBuyFiverList());
            getView().setByAndSellList(buyAndSellList);
            getView().setSellFilverList(detailModel.getOBJECT().getSellFilverList());

            // 更新 K 线图
            if (mKLineList.size() > 0) {
                // The last stored bar is compared with the incoming bar at index 0 on count and
                // money; if either differs, that bar index is redrawn. mKLineList itself is not
                // changed here, so later updates compare against the same stored bar.
                if (!mKLineList.get(mKLineList.size() - 1).getInvestorsAllNum().equals
                        (detailModel.getOBJECT().getTInvestHisList().get(0).getInvestorsAllNum()) ||
                        !mKLineList.get(mKLineList.size() - 1).getInvestorsAllMoney().equals
                                (detailModel.getOBJECT().getTInvestHisList().get(0).getInvestorsAllMoney())) {
                    if (mActivity instanceof DetailsActivity) {
                        mActivity.updateKchart(mKLineList.size() - 1, detailModel.getOBJECT().getTInvestHisList().get(0));
                    } else if (mLandActivity instanceof LandSpaceDetailActivity) {
                        mLandActivity.updateKchart(mKLineList.size() - 1, detailModel.getOBJECT().getTInvestHisList().get(0));
                    }
                }
            }
        }
    }

    /**
     * Reload that always uses the loading dialog; onFinish hides it whether the request succeeds
     * or fails.
     */
    public void sendRefreshRequest(String investorsCode) {
        getActivity().showLoadingDialog();
        mCode = investorsCode;
        if (JPushInterface.getRegistrationID(mContext) != null
                && !"".equals(JPushInterface.getRegistrationID(mContext))) {
            jpushId = JPushInterface.getRegistrationID(mContext);
        }
        addSubscription(normalApi.queryStorkInformation(investorsCode),
                new RequestCallBack<DetailModel>() {
                    @Override
                    public void onSuccess(DetailModel detailModel) {
                        if ("0".equals(detailModel.getSTATUS()) && mCode.equals(detailModel.getOBJECT().getInvestors().getInvestorsCode())) {
                            // As in minuteRequest, the old lists are emptied and the fields then
                            // point at the response's lists.
                            minitePriceList.clear();
                            buyAndSellList.clear();
                            minitePriceList = detailModel.getOBJECT().getMinitePriceList();
                            buyAndSellList = detailModel.getOBJECT().getBuyAndSellerList();
                            getView().setBaseInformatioin(detailModel.getOBJECT().getBaseInformation());
                            getView().setBuyFiverList(detailModel.getOBJECT().getBuyFiverList());
                            getView().setByAndSellList(buyAndSellList);
                            getView().setMiniterPriceList(minitePriceList);
                            getView().setSellFilverList(detailModel.getOBJECT().getSellFilverList());

                            // The outer test passes when nothing is stored yet or when the last
                            // bars differ on money or count; the inner test then tells a first
                            // load from a last-bar patch.
                            if (mKLineList.size() == 0 ||
                                    !detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllMoney().equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllMoney())
                                    || !detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1).getInvestorsAllNum().equals(mKLineList.get(mKLineList.size() - 1).getInvestorsAllNum())) {
                                if (mKLineList.size() == 0) {
                                    // First load: the full history becomes mKLineList and is
                                    // drawn. Later calls reach the else branch and only redraw
                                    // index size() - 1.
                                    mKLineList = detailModel.getOBJECT().getTInvestHisList();
                                    getView().setKlineData(mKLineList);
                                } else {
                                    if (mActivity instanceof DetailsActivity) {
                                        mActivity.updateKchart(mKLineList.size() - 1, detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1));
                                    } else if (mLandActivity instanceof LandSpaceDetailActivity) {
                                        mLandActivity.updateKchart(mKLineList.size() - 1, detailModel.getOBJECT().getTInvestHisList().get(detailModel.getOBJECT().getTInvestHisList().size() - 1));
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showShort(mContext, detailModel.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogFailMsg(code, msg);
                    }

                    @Override
                    public void onFinish() {
                        getActivity().hideLoadingDialog();
                    }
                });
    }

    /**
     * 获取评论
     */
    public void sendCommentRequest(String investorsCode) {
        // The status must be "0" for anything to change; failures and onFinish are no-ops.
        addSubscription(normalApi.commentList(investorsCode, "1", "100"), new RequestCallBack<CommentModel>() {
            @Override
            public void onSuccess(CommentModel commentModel) {
                if ("0".equals(commentModel.getSTATUS())) {
                    // An empty result still clears the list, but setComment is not called, so the
                    // view is not told about the now-empty list.
                    if (commentList != null && commentList.size() > 0) {
                        commentList.clear();
                    }
                    if (commentModel.getLIST().size() > 0) {
                        commentList.addAll(commentModel.getLIST());
                        getView().setComment(commentList);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 买入
     */
    public void sendRequest(final String code, final String price, final String quantity, final String timeLimit) {
        // Places a buy order; the parameters are final so the auto-login callback can resend the
        // same order. The branches are checked in order: status "0", then a message containing
        // "充值", then status "3", then "7", then the default. So a message with that word takes the
        // recharge dialog for any status other than "0".
        getActivity().showLoadingDialog();
        addSubscription(normalApi.buyRequest(code, price, quantity, timeLimit), new RequestCallBack<SetSinaModel>() {
            @Override
            public void onSuccess(SetSinaModel buyRequestModel) {
                if ("0".equals(buyRequestModel.getSTATUS())) {
                    MobclickAgent.onEvent(mContext, "userBuy");
                    ToastUtils.showShort(mContext, "委托成功");
                    // With a timeLimit, the result string is parsed as a long and stored under
                    // "2hour"; Long.parseLong throws NumberFormatException if the result is not
                    // numeric. A null or empty timeLimit leaves the preference as it was.
                    if (timeLimit != null && !"".equals(timeLimit)) {
                        PrefsUtils.INSTANCE.put("2hour", Long.parseLong(buyRequestModel.getOBJECT().getResult()));
                    }
                } else if (buyRequestModel.getMSG().contains("充值")) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setMessage("您当前余额不足,请充值");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), RechargeActivity.class);
                                    // RechargeActivity is started on the UI thread 400 ms after
                                    // the dialog is dismissed.
                                    AppUtils.runOnUIDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mContext.startActivity(intent);
                                        }
                                    }, 400);
                                }
                            });

                    builder.setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else if ("3".equals(buyRequestModel.getSTATUS())) {
                    // Status "3" with the local login flag set tries an automatic login and
                    // resends the order from its callback. If autoLoginAlbe() is false, nothing
                    // else happens beyond onFinish hiding the dialog. Each resend goes through
                    // this same status handling again.
                    if (MyApplication.getInstance().isLogin()) {
                        //判断是否能够自动登录
                        if (AutoLogin.INSTANCE.autoLoginAlbe())
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(code, price, quantity, timeLimit);
                                }
                            });
                    } else {
                        // Without a local login, the login screen is opened with "fromPager" set
                        // to the DetailsActivity class name, even when the caller is the landscape
                        // activity.
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", DetailsActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if ("7".equals(buyRequestModel.getSTATUS())) {
                    // Status "7" resets "2hour" to 0 and asks the view for a password.
                    PrefsUtils.INSTANCE.put("2hour", (long) 0);
                    getView().showPwdView();
                } else {
                    // Any other status also resets "2hour" to 0 before showing the server's
                    // message.
                    PrefsUtils.INSTANCE.put("2hour", (long) 0);
                    ToastUtils.showShort(mContext, buyRequestModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {
                getActivity().hideLoadingDialog();
            }
        });
    }

    /**
     * 卖出
     */
    public void sellRequest(final String code, final String price, final String quantity, final String timeLimit) {
        // Places a sell order with the same status handling as the buy overload, minus the
        // recharge dialog branch; success logs the "userSell" analytics event instead of
        // "userBuy".
        getActivity().showLoadingDialog();
        addSubscription(normalApi.sellRequest(code, price, quantity, timeLimit), new RequestCallBack<SetSinaModel>() {
            @Override
            public void onSuccess(SetSinaModel buyRequestModel) {
                if ("0".equals(buyRequestModel.getSTATUS())) {
                    MobclickAgent.onEvent(mContext, "userSell");
                    ToastUtils.showShort(mContext, "委托成功");
                    if (timeLimit != null && !"".equals(timeLimit)) {
                        PrefsUtils.INSTANCE.put("2hour", Long.parseLong(buyRequestModel.getOBJECT().getResult()));
                    }
                } else if ("3".equals(buyRequestModel.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin()) {
                        //判断是否能够自动登录
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sellRequest(code, price, quantity, timeLimit);
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", DetailsActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if ("7".equals(buyRequestModel.getSTATUS())) {
                    PrefsUtils.INSTANCE.put("2hour", (long) 0);
                    getView().showPwdView();
                } else {
                    PrefsUtils.INSTANCE.put("2hour", (long) 0);
                    ToastUtils.showShort(mContext, buyRequestModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the dialog opened at the start of sellRequest
                // is always closed.
                getActivity().hideLoadingDialog();
            }
        });
    }
}
