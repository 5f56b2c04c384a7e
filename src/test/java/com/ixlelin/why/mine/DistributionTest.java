/*
 * Builds a two-level referral chain on the stub server, a broker, an account it invited and an
 * account that one invited, then pays the broker a reward for its invitee. It then checks the
 * reward screen, its two fragment lists and the QR code screen. Accounts are created straight on
 * the server with account, and only the broker is logged in, through Accounts.relogin after the
 * setup, so its login model carries the referral and reward data. A second test checks the empty
 * state for an account nobody joined.
 */
package com.ixlelin.why.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.server.Money;
import com.ixlelin.why.server.StubServer;
import com.ixlelin.why.ui.activity.distribution.DistributionRewardActivity;
import com.ixlelin.why.ui.activity.distribution.FirstRecommendFragment;
import com.ixlelin.why.ui.activity.distribution.QRcodeActivity;
import com.ixlelin.why.ui.activity.distribution.SecondRecommendFragment;
import com.ixlelin.why.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * The referral reward screen: the count of invited accounts and the rewards, the two referral
 * lists (invited directly, invited by those), and the invite QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {

    /**
     * New accounts take 136 numbers, apart from the 137 numbers Accounts.login hands out, with the
     * last eight digits taken from the clock.
     */
    private static Map<String, Object> account() {
        StubServer server = Server.get();
        String tel = "136" + String.format("%08d", (int) (System.nanoTime() % 100000000));
        return server.addUser(tel, Md5Utils.MD5(Accounts.PASSWORD));
    }

    /**
     * Finds the fragment of the given type among the activity's fragments and returns the list in
     * its view, failing the test if no such fragment exists.
     */
    private static ListView list(DistributionRewardActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rewardScreenListsBothReferralLevelsAndTheQrCode() throws Exception {
        Map<String, Object> broker = account();
        String code = Money.makeBroker(Server.get(), (String) broker.get("userTel"));
        Map<String, Object> invited = account();
        Money.refer(Server.get(), code, (String) invited.get("userTel"));
        Map<String, Object> invitedByInvited = account();
        // The invited account becomes a broker too and its own code refers the third account,
        // which makes that account a second-level referral of the first broker.
        Money.refer(Server.get(), Money.makeBroker(Server.get(), (String) invited.get("userTel")), (String) invitedByInvited.get("userTel"));
        // The reward of 8.5 is paid to the broker for its direct invitee.
        Money.payReward(Server.get(), (String) broker.get("userTel"), (String) invited.get("userTel"), "8.5");
        // Logged in again after setup, so the login model carries the broker's new state.
        Accounts.relogin(broker);

        DistributionRewardActivity activity = Robolectric.buildActivity(DistributionRewardActivity.class).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.invite_num);
        // The count is 1: only the direct invitee counts, not the second-level one.
        Server.waitFor(() -> "1".equals(count.getText().toString()));
        // 8.5 is shown with two decimals as 8.50.
        assertEquals("8.50", ((TextView) activity.findViewById(R.id.income)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_have_income).getVisibility());

        ListView first = list(activity, FirstRecommendFragment.class);
        Server.waitFor(() -> first.getAdapter().getCount() == 1);
        View row = first.getAdapter().getView(0, null, first);
        assertEquals(invited.get("userName"), text(row, R.id.user_nick));
        // The single reward is both today's income and the total income from that invitee.
        assertEquals("8.50", text(row, R.id.today_income));
        assertEquals("8.50", text(row, R.id.total_income));
        ListView second = list(activity, SecondRecommendFragment.class);
        Server.waitFor(() -> second.getAdapter().getCount() == 1);
        // The second list shows the account invited by the invitee.
        assertEquals(invitedByInvited.get("userName"), text(second.getAdapter().getView(0, null, second), R.id.user_nick));

        Accounts.click(activity.findViewById(R.id.tv_qrcode));
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRcodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR screen receives the broker's code as the hcode extra.
        assertEquals(code, qr.getStringExtra("hcode"));
        assertTrue(Server.height(Robolectric.buildActivity(QRcodeActivity.class, qr).setup().get().findViewById(R.id.content_view)) > 0);
        // The invite image is fetched from the image host at inviteCode/ followed by the code and
        // .jpg, and must decode as a bitmap.
        try (InputStream image = new URL(NetConst.img_url + "inviteCode/" + code + ".jpg").openStream()) {
            assertNotNull(android.graphics.BitmapFactory.decodeStream(image));
        }
    }

    @Test
    public void anAccountNobodyJoinedShowsTheNoIncomeState() {
        Accounts.login();
        DistributionRewardActivity activity = Robolectric.buildActivity(DistributionRewardActivity.class).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.invite_num);
        // A fresh account has no invitees, so the count settles at 0.
        Server.waitFor(() -> "0".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_no_income).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.distribution_conduct)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_have_income).getVisibility());
        // Zero height means the income figure takes no space on screen.
        assertEquals(0, Server.height(activity.findViewById(R.id.income)));
        ListAdapter first = list(activity, FirstRecommendFragment.class).getAdapter();
        assertEquals(0, first.getCount());
    }
}
