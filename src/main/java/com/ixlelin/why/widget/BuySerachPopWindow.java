/*
 * The constructor turns the given holdings into search rows once and keeps them in mHoldings.
 * mRows is the one list the adapter draws and the click handler indexes, and showRows is where it
 * is replaced. Typing drives it: blank text restores the holdings, and other text sends a lookup
 * through the activity's subscriptions, whose success reply replaces the rows. setmType and
 * setmCallBack should be called before the user types or taps, since the type goes into each
 * request and taps without a callback only close the popup.
 */
package com.ixlelin.why.widget;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.ui.model.SerachModel;
import com.ixlelin.why.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The trade screens' product lookup: a field for a code or name over a list. With the field empty
 * the list holds the user's holdings; typing searches productSearch.do (the type set by setmType,
 * "1" buy, "2" sell) and lists the matches. A tap on a row hands the product to the CallBack and
 * closes the popup: name, code, price, the held quantity, and then for the sell screen the red
 * envelope quantity, for the buy screen the row's position.
 */
public class BuySerachPopWindow extends PopupWindow {
    /**
     * Used for inflating, for adding the request subscription and for toasts.
     */
    private final BaseActivity mActivity;
    private final boolean mIsSell;
    private final List<SerachModel.LISTBean> mHoldings = new ArrayList<>();
    /**
     * Must change only through showRows, which follows each change with notifyDataSetChanged so
     * the list never asks for a position past its end.
     */
    private final List<SerachModel.LISTBean> mRows = new ArrayList<>();
    private final RowAdapter mAdapter = new RowAdapter();
    private String mType;
    private CallBack mCallBack;

    public BuySerachPopWindow(BaseActivity activity, boolean isSell, List<DepositoryModel.LISTBean> holdings) {
        super(activity);
        this.mActivity = activity;
        this.mIsSell = isSell;
        // holdings must not be null, or the loop throws a NullPointerException; an empty list
        // gives an empty first list.
        for (DepositoryModel.LISTBean holding : holdings) {
            SerachModel.LISTBean row = new SerachModel.LISTBean();
            row.setInvestorsName(holding.getInvestorsName());
            row.setInvestorsCode(holding.getInvestorsCode());
            // A holding's latest order price becomes the row price, its buyer order quantity the
            // held quantity, and its redNum the red envelope quantity.
            row.setPrice(holding.getNewOrderPrice());
            row.setNum(holding.getBuyerOrderNum());
            row.setRed_num(holding.getRedNum());
            mHoldings.add(row);
        }
        mRows.addAll(mHoldings);

        View content = LayoutInflater.from(activity).inflate(R.layout.popwindow_buy_serach, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the field take typing; with outside touches on and a background set, a touch
        // outside the popup closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        ListView list = (ListView) content.findViewById(R.id.serach_pop_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header rows, so the tapped position indexes mRows directly.
                SerachModel.LISTBean row = mRows.get(position);
                // A row with no quantity is reported as "0".
                String num = row.getNum() == null ? "0" : row.getNum();
                if (mCallBack != null) {
                    // The last argument differs by screen: on the sell screen it is the row's red
                    // envelope quantity, on the buy screen the position, e.g. 2 for the third row.
                    mCallBack.searchResult(row.getInvestorsName(), row.getInvestorsCode(), row.getPrice(), num,
                            mIsSell ? row.getRed_num() : position);
                }
                // Closes even when no callback is set.
                dismiss();
            }
        });
        EditText edit = (EditText) content.findViewById(R.id.serach_pop_edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces counts as empty and brings the holdings back.
                String text = s.toString().trim();
                if (text.length() == 0) {
                    showRows(mHoldings);
                } else {
                    search(text);
                }
            }
        });
    }

    private void search(String text) {
        String param;
        try {
            // URL-encoded as UTF-8, e.g. "a b" becomes "a+b"; the raw text is sent only if that
            // charset were unsupported.
            param = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            param = text;
        }
        // mType is null here if setmType was never called.
        mActivity.addSubscription(RequestNormalService.normalApi.serachList(param, mType), new RequestCallBack<SerachModel>() {
            @Override
            public void onSuccess(SerachModel model) {
                // STATUS "0" is the only reply that replaces the rows; any other shows the
                // server's MSG and leaves the list as it was.
                if ("0".equals(model.getSTATUS())) {
                    showRows(model.getLIST());
                } else {
                    ToastUtils.showShort(mActivity, model.getMSG());
                }
            }

            // A failed request leaves the list unchanged and shows nothing.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * A null list empties the rows rather than failing.
     */
    private void showRows(List<SerachModel.LISTBean> rows) {
        mRows.clear();
        if (rows != null) {
            mRows.addAll(rows);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The search type sent with each lookup: "1" from the buy screen, "2" from the sell screen.
     */
    public void setmType(String type) {
        this.mType = type;
    }

    /**
     * Optional; without it a tap still closes the popup.
     */
    public void setmCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Gets the product picked: name, code, latest price, held quantity, and the red envelope
     * quantity (sell screen) or the row's position (buy screen).
     */
    public interface CallBack {
        void searchResult(String name, String code, String price, String num, int extra);
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused; inflating with the parent but not attaching keeps the item layout's
            // own size settings.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_item_buy_serach, parent, false);
            }
            // All three texts are set on every call because a reused row still shows the previous
            // row's values.
            SerachModel.LISTBean row = mRows.get(position);
            ((TextView) convertView.findViewById(R.id.serach_pop_code)).setText(row.getInvestorsCode());
            ((TextView) convertView.findViewById(R.id.serach_pop_name)).setText(row.getInvestorsName());
            ((TextView) convertView.findViewById(R.id.serach_pop_price)).setText(row.getPrice());
            return convertView;
        }
    }
}
