/*
 * Binds each notice through CommonAdapter.convert: the title goes into notify_text, the time into
 * notify_time and the content into notify_title. The avatar path, prefixed with the image host, is
 * loaded through setImageByUrlNotifi.
 */
package com.ixlelin.why.ui.adapter;

import android.content.Context;

import com.ixlelin.why.R;
import com.ixlelin.why.base.CommonAdapter;
import com.ixlelin.why.base.ViewHolder;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.model.NotifyModel;

import java.util.List;

public class NotifyAdapter extends CommonAdapter<NotifyModel.LISTBean> {

    public NotifyAdapter( Context context, List<NotifyModel.LISTBean> list, int item_layout) {
        super(context, list, item_layout);
    }

    @Override
    public void convert(ViewHolder helper, NotifyModel.LISTBean item) {
        helper.setText(R.id.notify_text, item.getNoticeTitle());
        helper.setText(R.id.notify_time,item.getMiaochatTime());
        helper.setText(R.id.notify_title,item.getNoticeContent());
        helper.setImageByUrlNotifi(R.id.notify_img, NetConst.img_url+item.getNotifyAvatar());
    }
}
