/*
 * Shows a user's saved payout accounts in a ListView. Each row is drawn either as an alipay row
 * (type "8") or as a bank-card row, whose type number chooseBankName turns into a display name.
 * Tapping a row opens the matching edit screen with the account's id, number, owner and, for bank
 * cards, its type. The default selector and the delete button call the server through
 * addSubscription, which runs requests on the io scheduler and delivers results on the main
 * thread. Success ends in updateList, which redraws the list.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.money.AddAliacountActivity;
import com.ixlelin.why.ui.activity.money.AddBankActivity;
import com.ixlelin.why.ui.model.BankCardModel;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.dialog.CustomDialog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Descrb:BankCardAdapter
 */
public class BankCardAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports 0. updateList replaces this reference, while a delete
     * removes an element from it in place.
     */
    List<BankCardModel.LISTBean> cardList;
    Context context;
    /**
     * Reassigned on each getView call to the holder of the row being bound, and read later by the
     * set-default success callback.
     */
    ViewHolder holder;

    public BankCardAdapter(List<BankCardModel.LISTBean> cardList, Context context) {
        this.cardList = cardList;
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself and redraws every visible row.
     */
    public void updateList(List<BankCardModel.LISTBean> cardList) {
        this.cardList = cardList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardList != null ? cardList.size() : 0;
    }

    @Override
    public BankCardModel.LISTBean getItem(int position) {
        // Has no bounds or null check; the ListView asks only for positions below getCount.
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views are cached in a ViewHolder stored as the tag.
        // A recycled row reuses that tag and skips the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_bankcard, null);

            holder.alipayLayout = (LinearLayout) convertView.findViewById(R.id.wallet_alipay_linear);
            holder.bankCardLayout = (LinearLayout) convertView.findViewById(R.id.wallet_bankcard_linear);
            holder.selectDefaultLayout = (LinearLayout) convertView.findViewById(R.id.wallet_select_default);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.wallet_account_delete);

            holder.bankName = (TextView) convertView.findViewById(R.id.wallet_bank_name);
            holder.bankAccount = (TextView) convertView.findViewById(R.id.wallet_bank_account);
            holder.bankCardType = (TextView) convertView.findViewById(R.id.wallet_bankcard_type);

            holder.alipayName = (TextView) convertView.findViewById(R.id.wallet_alipay_name);
            holder.alipayAccount = (TextView) convertView.findViewById(R.id.wallet_alipay_account);

            holder.selectImage = (ImageView) convertView.findViewById(R.id.wallet_select_imageview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only type "8" shows the alipay layout; every other type shows the bank layout. Both
        // branches set both visibilities because a recycled row may last have shown the other
        // kind.
        if ("8".equals(cardList.get(position).getBankCardType())) {
            holder.alipayLayout.setVisibility(View.VISIBLE);
            holder.bankCardLayout.setVisibility(View.GONE);

            holder.alipayAccount.setText(cardList.get(position).getBankCard());
            holder.alipayName.setText(cardList.get(position).getBankOwner());

            holder.alipayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Extras carry the row's id, card number and owner name; the bank-card branch
                    // below also adds the type.
                    intent.putExtra("bankId", cardList.get(position).getBankId());
                    intent.putExtra("bankCard", cardList.get(position).getBankCard());
                    intent.putExtra("bankName", cardList.get(position).getBankOwner());
                    intent.setClass(context, AddAliacountActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.alipayLayout.setVisibility(View.GONE);
            holder.bankCardLayout.setVisibility(View.VISIBLE);

            holder.bankAccount.setText(cardList.get(position).getBankCard());
            holder.bankName.setText(cardList.get(position).getBankOwner());
            // The type string is parsed for chooseBankName, so "3" gives case 3's name. A
            // non-numeric type makes Integer.valueOf throw NumberFormatException, and a number
            // outside 1 to 13 shows an empty label.
            holder.bankCardType.setText(chooseBankName(Integer.valueOf(cardList.get(position).getBankCardType())));

            holder.bankCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("bankId", cardList.get(position).getBankId());
                    intent.putExtra("bankCard", cardList.get(position).getBankCard());
                    intent.putExtra("bankName", cardList.get(position).getBankOwner());
                    intent.putExtra("bankType", cardList.get(position).getBankCardType());
                    intent.setClass(context, AddBankActivity.class);
                    context.startActivity(intent);
                }
            });
        }

        // Only the exact string "1" marks the default row; getBankIsDefault must not return null
        // here.
        if (cardList.get(position).getBankIsDefault().equals("1")) {
            holder.selectImage.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.pay_click));
        } else {
            holder.selectImage.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.pay_noclick));
        }

        holder.selectDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the server's returned list becomes the adapter's list, so every row
                // is redrawn with the new default. An empty returned list shows the server's
                // message instead.
                addSubscription(RequestNormalService.normalApi.updateIsDefault(cardList.get(position).getBankId()), new RequestCallBack<BankCardModel>() {
                    @Override
                    public void onSuccess(BankCardModel bankCardModel) {
                        if (bankCardModel.getLIST().size() > 0) {
                            holder.selectImage.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.pay_click));
                            updateList(bankCardModel.getLIST());
                            ToastUtils.showShort(context, "设置成功");
                        } else {
                            ToastUtils.showShort(context, bankCardModel.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int type, String errorMessage) {
                        // Every failure shows the same network-busy toast, whatever its type or
                        // message.
                        ToastUtils.showShort(context, "网络拥堵,请稍后重试");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("确定删除银行卡");
                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed first. The delete then uses the id of
                                // the element at this row's position when the button is pressed.
                                addSubscription(RequestNormalService.normalApi.deleteBankCard(cardList.get(position).getBankId()), new RequestCallBack<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel baseModel) {
                                        // On STATUS "0" the element at that index is removed from
                                        // the shared list and the rows are redrawn; any other
                                        // status shows the server's message.
                                        if ("0".equals(baseModel.getSTATUS())) {
                                            cardList.remove(position);
                                            updateList(cardList);
                                            ToastUtils.showShort(context, "删除成功");
                                        } else {
                                            ToastUtils.showShort(context, baseModel.getMSG());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int type, String errorMessage) {
                                        // As with set-default, every failure shows the same
                                        // network-busy toast.
                                        ToastUtils.showShort(context, "网络拥堵,请稍后重试");
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                            }
                        });

                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        });

        return convertView;
    }

    /**
     * Maps type numbers 1 to 13 to fixed display names and returns an empty string for any other
     * number, such as 0 or 14. Number 8 has a label here, but getView draws type "8" rows without
     * calling this method.
     */
    public String chooseBankName(int bankCardType) {
        String bankName = "";
        switch (bankCardType) {
            case 1:
                bankName = "中国银行";
                break;

            case 2:
                bankName = "中国农业银行";

                break;

            case 3:
                bankName = "中国工商银行";
                break;

            case 4:
                bankName = "中国建设银行";

                break;
            case 5:
                bankName = "中国交通银行";

                break;
            case 6:
                bankName = "中国招商银行";

                break;
            case 7:
                bankName = "中国光大银行";

                break;

            case 8:
                bankName = "支付宝";

                break;

            case 9:
                bankName = "中国邮政储蓄银行";

                break;
            case 10:
                bankName = "平安银行";

                break;
            case 11:
                bankName = "兴业银行";

                break;
            case 12:
                bankName = "中信银行";

                break;
            case 13:
                bankName = "广发银行";

                break;
            default:
                bankName = "";
                break;
        }
        return bankName;
    }

    /**
     * Collects every subscription made through addSubscription; the first call creates it.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Uses raw Observable and Subscriber types, so the subscriber's type is not checked against
     * the observable's items. Network work runs on the io scheduler, and callbacks run on the
     * Android main thread, as their view and toast updates need.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Caches one row's child views so that both layouts, the selector and the delete button are
     * looked up once per inflated view.
     */
    static class ViewHolder {
        LinearLayout alipayLayout;
        LinearLayout bankCardLayout;
        LinearLayout selectDefaultLayout;
        LinearLayout deleteLayout;

        TextView bankName;
        TextView bankAccount;
        TextView bankCardType;

        TextView alipayName;
        TextView alipayAccount;

        ImageView selectImage;

        /**
         * The private constructor is still reachable from the enclosing adapter, which creates
         * every holder.
         */
        private ViewHolder() {
        }
    }
}
