/*
 * Binds the user's bookings to list rows and lets a row cancel its booking. The owning screen
 * passes the rows with setData and a listener with setmListener. getView fills each row's house,
 * date and status text from a LISTBean. A tap on cancel sends cancleBook off the main thread, and
 * a server answer of STATUS "0" tells the listener so the owner can reload the list.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.BookingListModel;
import com.ixlelin.why.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * My bookings: a row a booking, with a cancel control while it is unpaid or booked; a change is
 * reported through OrderNotify.
 */
public class BookingListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to show toasts from the cancel callback.
     */
    private final Context mContext;
    /**
     * Starts as an empty list so getCount returns 0 before setData is called.
     */
    private List<BookingListModel.LISTBean> mDatas = new ArrayList<>();
    private OrderNotify mListener;

    public interface OrderNotify {
        void notifyListener();
    }

    public BookingListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Swaps in the list by reference. It must not be null, since getCount reads its size, and rows
     * redraw only when the owner next calls notifyDataSetChanged.
     */
    public void setData(List<BookingListModel.LISTBean> datas) {
        this.mDatas = datas;
    }

    /**
     * May stay unset: a successful cancel then only shows the server message.
     */
    public void setmListener(OrderNotify listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public BookingListModel.LISTBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so an id follows the position, not the booking, when the
        // data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one. Every field below is set on each bind,
        // so no value from the row's earlier booking survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_booking, parent, false);
        }
        final BookingListModel.LISTBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.booking_house)).setText(bean.getHouseName());
        ((TextView) convertView.findViewById(R.id.booking_date)).setText(bean.getBookingCalendarDate());
        ((TextView) convertView.findViewById(R.id.booking_status)).setText(statusText(bean.getBookingStatus()));
        View cancel = convertView.findViewById(R.id.booking_cancel);
        // GONE is set explicitly so a recycled row from a cancellable booking does not keep its
        // button; for example, status "3" hides it and status "1" shows it.
        cancel.setVisibility("0".equals(bean.getBookingStatus()) || "1".equals(bean.getBookingStatus()) ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so it cancels the booking now in this row,
        // captured as the final bean.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the booking id with a fixed "1". The request runs on an IO thread and the
                // callbacks run on the main thread, where toasts and the listener may touch views.
                RequestNormalService.normalApi.cancleBook(bean.getBookingId(), "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RequestCallBack<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel model) {
                                // Shows the server's message whatever the outcome.
                                ToastUtils.showShort(mContext, model.getMSG());
                                // Only STATUS "0" counts as cancelled; any other status leaves the
                                // list as it is.
                                if ("0".equals(model.getSTATUS()) && mListener != null) {
                                    mListener.notifyListener();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
            }
        });
        return convertView;
    }

    /**
     * The words for a booking's state: "0" unpaid, "1" booked, "2" stayed, "3" cancelled, "4" evaluated.
     */
    public static String statusText(String status) {
        // Mapped to an empty string first because a switch on a null String throws
        // NullPointerException; null and any unknown code both give empty text.
        switch (status == null ? "" : status) {
            case "0":
                return "待支付";
            case "1":
                return "已预订";
            case "2":
                return "已入住";
            case "3":
                return "已取消";
            case "4":
                return "已评价";
            default:
                return "";
        }
    }
}
