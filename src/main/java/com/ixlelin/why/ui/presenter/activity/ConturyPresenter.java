/*
 * Fetches the country list, turns each entry into a "name +areacode" string inside a single-quoted
 * JSON-like text, and lets CityData parse that into list items. The parsed list is handed to the
 * view and wrapped in a CityAdapter on the view's list view.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.ixlelin.why.R;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.ConturyModel;
import com.ixlelin.why.ui.view.activity.ConturyView;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.city.CityAdapter;
import com.ixlelin.why.widget.city.CityData;
import com.ixlelin.why.widget.city.ContactItemInterface;

import java.util.List;

public class ConturyPresenter extends  BasePresenter<ConturyView> {
    Context mContext = null;

    /**
     * Stays null until the first successful load.
     */
    List<ContactItemInterface> cityList;

    public ConturyPresenter(Context context) {
        mContext = context;
    }

    public void initialized() {
        addSubscription(normalApi.getConturyList(), new RequestCallBack<ConturyModel>() {
            @Override
            public void onSuccess(ConturyModel t) {
                if ("0".equals(t.getSTATUS())) {
                    setConturyList(t);
                } else {
                    ToastUtils.showShort(mContext, t.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are only logged; the user sees nothing.
                Logger.i("code: " + code + "  提示信息: " + msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Called only for STATUS "0"; it reads getView() twice, so the view must still be attached.
     */
    final void setConturyList(ConturyModel model) {
        // For one entry named X with area code 86 the text becomes {'cities':['X +86',]} before
        // parsing.
        StringBuilder sb = new StringBuilder("{'cities':[");
        for (int i = 0; i < model.getLIST().size(); i++) {
            sb.append("'" + model.getLIST().get(i).getName() + " +" + model.getLIST().get(i).getPhoneAreaCode() + "',");
        }
        sb.append("]}");
        cityList = CityData.getSampleContactList(sb.toString());
        getView().setConturyList(cityList);

        CityAdapter adapter = new CityAdapter(mContext, R.layout.city_item, cityList);
        getView().getListView().setAdapter(adapter);
    }
}
