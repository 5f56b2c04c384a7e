/*
 * Checks the bill record list and its filter for a logged-in account holding a referral reward and
 * a recharge, then opens one record's detail. The list is a GruySmoothListView whose adapter also
 * counts header and footer views, so rows and item translate between adapter positions and record
 * positions. The filter is a popup window whose entries are clicked through its content view.
 */
package com.ixlelin.why.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Money;
import com.ixlelin.why.ui.activity.money.BillRecordActivity;
import com.ixlelin.why.ui.activity.money.RecordDetailActivity;
import com.ixlelin.why.ui.model.OrderRecordModel;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The bill records: every record of the account, newest first, narrowed by the filter, and one
 * record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BillRecordTest {

    /**
     * Records start after the headers: with one header, record 0 sits at adapter position 1.
     */
    private static OrderRecordModel.LISTBean item(GruySmoothListView list, int index) {
        ListAdapter adapter = list.getAdapter();
        return (OrderRecordModel.LISTBean) adapter.getItem(index + list.getHeaderViewsCount());
    }

    /**
     * Headers and footers are counted by the adapter too; for example 4 adapter entries with one
     * header and one footer give 2 records.
     */
    private static int rows(GruySmoothListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void billRecordsFilteredAndOneShownInDetail() {
        Map<String, Object> user = Accounts.login();
        Money.payReward(Server.get(), (String) user.get("userTel"), "13900000000", "20");
        // The recharge is made after the reward, so newest first puts it on top.
        RequestNormalService.httpsApi.aliRecharge("100").toBlocking().first();

        BillRecordActivity activity = Robolectric.buildActivity(BillRecordActivity.class).setup().get();
        GruySmoothListView list = (GruySmoothListView) activity.findViewById(R.id.content_view);
        Server.waitFor(() -> rows(list) == 2);
        assertEquals("充值", item(list, 0).getRecordType());
        assertEquals("推广奖励", item(list, 1).getRecordType());

        Accounts.click(activity.findViewById(R.id.shaixuan));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The record_pop_share entry narrows the list to the reward alone.
        Accounts.click(filter.getContentView().findViewById(R.id.record_pop_share));
        Server.waitFor(() -> rows(list) == 1);
        assertEquals("推广奖励", item(list, 0).getRecordType());

        // A position equal to the header count is the first record, here the reward.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        RecordDetailActivity shown = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        assertEquals("推广奖励", ((TextView) shown.findViewById(R.id.record_detail_type)).getText().toString());
        // The amount 20 is shown with two decimals and the 元 unit.
        assertEquals("20.00元", ((TextView) shown.findViewById(R.id.record_detail_money)).getText().toString());
        assertEquals("已到账", ((TextView) shown.findViewById(R.id.record_detail_status)).getText().toString());
        // The name shown is the other phone number passed to payReward.
        assertEquals("13900000000", ((TextView) shown.findViewById(R.id.record_detail_name)).getText().toString());
        assertEquals("人家送钱,我送时间", ((TextView) shown.findViewById(R.id.record_detail_title)).getText().toString());
    }

    @Test
    public void aFilterWithNoRecordsShowsTheEmptyState() {
        Accounts.login();
        RequestNormalService.httpsApi.aliRecharge("100").toBlocking().first();
        BillRecordActivity activity = Robolectric.buildActivity(BillRecordActivity.class).setup().get();
        GruySmoothListView list = (GruySmoothListView) activity.findViewById(R.id.content_view);
        Server.waitFor(() -> rows(list) == 1);
        Accounts.click(activity.findViewById(R.id.shaixuan));
        Accounts.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.record_pop_red));
        View status = activity.findViewById(R.id.commonstatusview);
        // Both conditions are needed: finding the text in the view tree does not by itself mean it
        // is on screen.
        Server.waitFor(() -> Accounts.find(status, "暂无数据") != null && Accounts.find(status, "暂无数据").isShown());
    }
}
