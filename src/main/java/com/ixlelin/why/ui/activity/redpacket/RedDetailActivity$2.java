/*
 * Callback for the request that opens a red packet. On status "0" it inflates the list header,
 * fills in the sender, stock and note, and uses the returned code to choose which header parts
 * show. It then adds the header to the list. Any other status shows the server message as a toast.
 * onFinish attaches the adapter to the activity's shared list, requests page "1" of the grab
 * records and hides the loading dialog.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.adapter.RedDetailListAdapter;
import com.ixlelin.why.ui.model.OpenRedModel;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.utils.imageloder.ImageLoaderManager;
import com.ixlelin.why.utils.imageloder.ImageLoaderOptions;
import com.ixlelin.why.widget.GlideRoundTransform;

class RedDetailActivity$2 extends RequestCallBack<OpenRedModel> {
    /**
     * Host activity; every header view, the adapter, startId and mCode written here are fields on
     * it.
     */
    final RedDetailActivity activity;

    RedDetailActivity$2(RedDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSuccess(OpenRedModel model) {
        // "0" is the success status. The header is only built in this branch, so any other status
        // leaves the list without a header.
        if ("0".equals(model.getSTATUS())) {
            // A new header is inflated for each successful response. The lookups below must run
            // before any of these fields are used.
            this.activity.mHeader = LayoutInflater.from(this.activity).inflate(R.layout.listview_item_reddetail_head, null);
            this.activity.redHead = (ImageView) this.activity.mHeader.findViewById(R.id.red_head);
            this.activity.redUserName = (TextView) this.activity.mHeader.findViewById(R.id.red_user_name);
            this.activity.redNote = (TextView) this.activity.mHeader.findViewById(R.id.red_note);
            this.activity.redOpenedTxt = (TextView) this.activity.mHeader.findViewById(R.id.red_opened_txt);
            this.activity.redTotalNum = (TextView) this.activity.mHeader.findViewById(R.id.red_total_num);
            this.activity.toChicanTxt = (TextView) this.activity.mHeader.findViewById(R.id.to_chican_txt);
            this.activity.stokeName = (TextView) this.activity.mHeader.findViewById(R.id.stoke_name);
            this.activity.redOvertimeTxt = (TextView) this.activity.mHeader.findViewById(R.id.red_overtime_txt);
            this.activity.openRelative = (RelativeLayout) this.activity.mHeader.findViewById(R.id.open_relative);
            // mCode selects the visibility branch below: "1", "2" or "3". Any other value leaves
            // the header with its layout defaults.
            this.activity.mCode = model.getOBJECT().getCode();
            // Reads as the sender's user name followed by "的红包" ("'s red packet").
            this.activity.redUserName.setText(new StringBuilder().append(model.getOBJECT().getHead().getUserName()).append("的红包").toString());
            this.activity.stokeName.setText(model.getOBJECT().getHead().getInvestorsName());
            // Uses the grab_red_envelope string when the head has no title.
            this.activity.redNote.setText(model.getOBJECT().getHead().getTitle() != null ? model.getOBJECT().getHead().getTitle() : this.activity.getString(R.string.grab_red_envelope));
            // When the logged-in user sent this packet, this sets the full summary. For example,
            // used 3 of 5 gives "已领取3/5" plus the count text, the amount, the money text and the
            // total price with "元". The code branches below may overwrite it.
            if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(model.getOBJECT().getHead().getUserId())) {
                this.activity.redTotalNum.setText("已领取" + model.getOBJECT().getHead().getChildrensUsed() + "/" + model.getOBJECT().getHead().getChildrens() + this.activity.getString(R.string.red_total_num) + model.getOBJECT().getHead().getAmount() + this.activity.getString(R.string.red_total_money) + model.getOBJECT().getHead().getTotalPrice() + "元");
            }
            // The avatar path is appended to NetConst.img_url. The default head image shows while
            // loading and on error, and GlideRoundTransform is applied.
            ImageLoaderManager.INSTANCE.showImage(new ImageLoaderOptions.Builder(this.activity.redHead, NetConst.img_url + model.getOBJECT().getHead().getUserAvatar()).placeholder(R.mipmap.no_default_head_img).error(R.mipmap.no_default_head_img).transformation(new GlideRoundTransform(this.activity, 1)).build());
            if (model.getOBJECT().getHead() != null) {
                // Code "1": the open area, the opened text and the total line show, and the
                // overtime text is hidden.
                if ("1".equals(this.activity.mCode)) {
                    this.activity.openRelative.setVisibility(View.VISIBLE);
                    this.activity.redOvertimeTxt.setVisibility(View.GONE);
                    this.activity.redOpenedTxt.setVisibility(View.VISIBLE);
                    this.activity.redTotalNum.setVisibility(View.VISIBLE);
                    // The seconds value replaces the opened label only when it is non-null and
                    // non-empty; otherwise the layout's own text stays.
                    if (!(model.getOBJECT().getSeconds() == null || "".equals(model.getOBJECT().getSeconds()))) {
                        this.activity.redOpenedTxt.setText(model.getOBJECT().getSeconds());
                    }
                    this.activity.toChicanTxt.setVisibility(View.VISIBLE);
                    this.activity.toChicanTxt.setOnClickListener(new RedDetailActivity$2$1(this, model));
                    if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(model.getOBJECT().getHead().getUserId())) {
                        // Both counts go through Integer.parseInt, so a non-numeric value throws
                        // NumberFormatException. When they are equal, for example 5 and 5, the
                        // "已领取used/" prefix is dropped and the line starts with "5".
                        if (Integer.parseInt(model.getOBJECT().getHead().getChildrensUsed()) == Integer.parseInt(model.getOBJECT().getHead().getChildrens())) {
                            this.activity.redTotalNum.setText(new StringBuilder().append(model.getOBJECT().getHead().getChildrens()).append(this.activity.getString(R.string.red_total_num)).append(model.getOBJECT().getHead().getAmount()).append(this.activity.getString(R.string.red_total_money)).append(model.getOBJECT().getHead().getTotalPrice()).append("元").toString());
                        } else {
                            this.activity.redTotalNum.setText(new StringBuilder().append("已领取").append(model.getOBJECT().getHead().getChildrensUsed()).append("/").append(model.getOBJECT().getHead().getChildrens()).append(this.activity.getString(R.string.red_total_num)).append(model.getOBJECT().getHead().getAmount()).append(this.activity.getString(R.string.red_total_money)).append(model.getOBJECT().getHead().getTotalPrice()).append("元").toString());
                        }
                    } else {
                        // Other users see a shorter line. Used equal to total, for example 5 of 5,
                        // gives "5个红包已被抢完" (all grabbed); otherwise 3 of 5 gives "领取3/5个".
                        if (Integer.parseInt(model.getOBJECT().getHead().getChildrensUsed()) == Integer.parseInt(model.getOBJECT().getHead().getChildrens())) {
                            this.activity.redTotalNum.setText(new StringBuilder().append(model.getOBJECT().getHead().getChildrens()).append("个红包已被抢完").toString());
                        } else {
                            this.activity.redTotalNum.setText(new StringBuilder().append("领取").append(model.getOBJECT().getHead().getChildrensUsed()).append("/").append(model.getOBJECT().getHead().getChildrens()).append("个").toString());
                        }
                    }
                } else if ("2".equals(this.activity.mCode)) {
                    this.activity.openRelative.setVisibility(View.GONE);
                    this.activity.redOvertimeTxt.setVisibility(View.GONE);
                    this.activity.redOpenedTxt.setVisibility(View.GONE);
                    this.activity.redTotalNum.setVisibility(View.VISIBLE);
                    if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserId().equals(model.getOBJECT().getHead().getUserId())) {
                        this.activity.redTotalNum.setText(new StringBuilder().append(model.getOBJECT().getHead().getChildrens()).append(this.activity.getString(R.string.red_total_num)).append(model.getOBJECT().getHead().getAmount()).append(this.activity.getString(R.string.red_total_money)).append(model.getOBJECT().getHead().getTotalPrice()).append("元").toString());
                    } else {
                        this.activity.redTotalNum.setText(new StringBuilder().append(model.getOBJECT().getHead().getChildrens()).append("个红包已被抢完").toString());
                    }
                } else if ("3".equals(this.activity.mCode)) {
                    this.activity.openRelative.setVisibility(View.GONE);
                    this.activity.redOvertimeTxt.setVisibility(View.VISIBLE);
                    this.activity.redOpenedTxt.setVisibility(View.GONE);
                    this.activity.redTotalNum.setVisibility(View.GONE);
                    // For example, used 3 of 5, amountUser 2.5 of amount 10 and price 20 give
                    // "该红包已过期。已领取3/5", then the count text, "2.5/10", the money text and "20元".
                    this.activity.redOvertimeTxt.setText(new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(new StringBuilder().append("该红包已过期。已领取").append(model.getOBJECT().getHead().getChildrensUsed()).append("/").toString()).append(model.getOBJECT().getHead().getChildrens()).toString()).append(this.activity.getString(R.string.red_total_num)).toString()).append(model.getOBJECT().getHead().getAmountUser()).append("/").toString()).append(model.getOBJECT().getHead().getAmount()).append(this.activity.getString(R.string.red_total_money)).append(model.getOBJECT().getHead().getTotalPrice()).append("元").toString());
                    this.activity.isShowTxt.setVisibility(View.VISIBLE);
                }
            }
            // The header is added here, before onFinish sets the adapter on the same list.
            this.activity.contentView.addHeaderView(this.activity.mHeader);
        } else {
            // A non-zero status shows only the server message; no header is added.
            ToastUtils.showShort(this.activity, model.getMSG());
        }
    }

    /**
     * Failure has no handling of its own here.
     */
    @Override
    public void onFailure(int errorEvent, String message) {
    }

    @Override
    public void onFinish() {
        // A new adapter over the activity's shared list, which RedDetailActivity$3 fills and
        // notifies later.
        this.activity.adapter = new RedDetailListAdapter(this.activity, this.activity.list);
        this.activity.contentView.setAdapter(this.activity.adapter);
        // Paging starts over at 1, so the first load-more in the activity then asks for page "2".
        this.activity.startId = 1;
        this.activity.sendRequest("1");
        // Dismisses the loading dialog that initData showed before the head request.
        this.activity.hideLoadingDialog();
    }
}
