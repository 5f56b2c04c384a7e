/*
 * Shows search results, highlighting the typed keyword inside each entry's name or code, and for a
 * logged-in user offers a one-tap add to the optional list. setSerachStr must be called before
 * binding, because convert calls contains on mSerachStr and a null keyword throws
 * NullPointerException. A tap posts optionalCommit through addSubscription. A successful reply
 * flips the bean's favor state, so later binds show the entry as already added.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.SerachModel;
import com.ixlelin.why.utils.ToastUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

//搜索适配器
public class SerachAdapter extends CommonAdapter<SerachModel.LISTBean> {
    private String mSerachStr;
    Context mContext;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Only the value "1" shows the optional controls; it is fixed at construction.
     */
    private String isLogin="0";
    public SerachAdapter(Context context, List<SerachModel.LISTBean> list, int layoutId,String isLogin) {
        super(context, list, layoutId);
        this.mContext=context;
        this.isLogin=isLogin;
    }

    @Override
    public void convert(final ViewHolder holder, final SerachModel.LISTBean bean) {
        // When the name contains the keyword, the match is coloured blue: name "ABC123" with
        // keyword "C1" gives start 2 and end 4. An empty keyword matches at 0 with a zero-length
        // span. Each block also writes the other field as plain text.
        if (bean.getInvestorsName().contains(mSerachStr)) {
            int start = bean.getInvestorsName().indexOf(mSerachStr);
            int end = start + mSerachStr.length();
            //关键字高亮显示的起始位置
            SpannableStringBuilder ssb = new SpannableStringBuilder(bean.getInvestorsName());
            // SPAN_EXCLUSIVE_INCLUSIVE keeps text inserted at the span's start outside it and text
            // inserted at its end inside it.
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().
                    getColor(R.color.blue)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setTextStyle(R.id.name, ssb);
            holder.setText(R.id.code, bean.getInvestorsCode());
        }
        // The same highlighting is applied to the code; both blocks run when both fields contain
        // the keyword.
        if (bean.getInvestorsCode().contains(mSerachStr)) {
            int start = bean.getInvestorsCode().indexOf(mSerachStr);
            int end = start + mSerachStr.length();
            //关键字高亮显示的起始位置
            SpannableStringBuilder ssb = new SpannableStringBuilder(bean.getInvestorsCode());
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().
                    getColor(R.color.blue)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setTextStyle(R.id.code, ssb);
            holder.setText(R.id.name, bean.getInvestorsName());
        }
        if ("1".equals(isLogin)){
            holder.setVisible(R.id.optional_linear,true);
            // State "0" means not yet added: the add icon shows and the row gets a click handler.
            if ("0".equals(bean.getFavorState())){
                holder.setVisible(R.id.optional_tv,false);
                holder.setVisible(R.id.serach_add_optional,true);
                // The listener is only attached while the state is "0"; a recycled view whose
                // state is "1" has any earlier listener cleared.
                holder.setOnClickListener(R.id.optional_linear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addSubscription(RequestNormalService.normalApi.optionalCommit(bean.getInvestorsCode()), new RequestCallBack<BaseModel>() {
                            @Override
                            public void onSuccess(final BaseModel data) {
                                // STATUS "0" is success: the holder swaps to the added marker and
                                // the bean stores "1", so the next bind of this item takes the
                                // else-if branch with no listener.
                                if ("0".equals(data.getSTATUS())){
                                    ToastUtils.showOptionalAtCenter(mContext,"添加成功");
                                    holder.setVisible(R.id.optional_tv,true);
                                    holder.setVisible(R.id.serach_add_optional,false);
                                    bean.setFavorState("1");
                                }else{
                                    // Any other status shows the server's MSG text as a short
                                    // toast.
                                    ToastUtils.showShort(mContext,data.getMSG());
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
                });
            }else if("1".equals(bean.getFavorState())){
                holder.setVisible(R.id.optional_tv,true);
                holder.setVisible(R.id.serach_add_optional,false);
                holder.setOnClickListener(R.id.optional_linear, null);
                holder.getView(R.id.optional_linear).setClickable(false);
            }
        }
    }

    public void setSerachStr(String str) {
        this.mSerachStr = str;
    }

    /**
     * Creates the CompositeSubscription on first use. It subscribes on the io scheduler and
     * delivers results on the Android main thread, so callbacks can touch views.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        this.mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
