/*
 * Drives the app's comment screens under Robolectric against the test server and checks both what
 * the screens show and what the server answers afterwards. Each test seeds its data through
 * Users.Party sessions that act as other people on the server, then logs the app in as one account
 * with Users.loginApp, or stays logged out. Users.newUser and Users.newHouse give every test fresh
 * accounts and house codes, so tests share one server without seeing each other's comments.
 * Server.enableClicks runs before each test, and Users.closeInteraction tears down after each test
 * whatever interaction screens it opened.
 */
package com.ixlelin.why.comment;

import static com.ixlelin.why.comment.CommentJobsTest.count;
import static com.ixlelin.why.comment.CommentJobsTest.fragment;
import static com.ixlelin.why.comment.CommentJobsTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.activity.chat.HXChatService;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.comment.WriteCommentActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentDetailActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentFragment;
import com.ixlelin.why.ui.activity.hudong.ui.UpFavortFragment;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.widget.comment.CommentListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The rules the comment jobs rest on: empty text is refused everywhere, writing and liking need a
 * login, only the author deletes, long reply lists fold, the interaction lists hold only what
 * others addressed to me, and the unread counts follow the admin notices.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentRulesTest {

    @Before
    public void enableClicks() {
        com.ixlelin.why.Server.enableClicks();
    }

    /**
     * Runs after every test, including failed ones, so interaction screens opened through
     * Users.openInteraction never outlive their test.
     */
    @After
    public void closeScreens() {
        Users.closeInteraction();
    }

    @Test
    public void emptyCommentIsRefusedOnTheWriteScreen() {
        // Logging in first means a refusal here can only come from the empty-text rule, not from
        // the login rule checked in writingAndLikingAskForALogin.
        Users.loginApp(Users.newUser());
        String house = Users.newHouse();
        // The write screen learns its house from the "code" extra. The house is fresh, so the
        // server's comment list for it starts empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteCommentActivity.class).putExtra("name", "海景房").putExtra("code", house);
        WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.write_comment_note)).setText("   ");
        // Whitespace-only text counts as empty. The commit shows a toast, starts no activity, and
        // the server's first page of ten comments for the house stays empty, which proves nothing
        // was sent.
        Users.click(write.findViewById(R.id.write_comment_commit));
        assertEquals("评论内容不能为空", Users.toast());
        assertNull(shadowOf(write).getNextStartedActivity());
        assertEquals(0, RequestNormalService.normalApi.commentList(house, "1", "10").toBlocking().first().getLIST().size());
    }

    @Test
    public void emptyReplyIsRefusedInTheListTheDetailAndTheInteractionScreen() {
        String house = Users.newHouse();
        Map<String, Object> me = Users.newUser();
        // The comment is mine and is written through my own session before the app logs in. The
        // other user's single reply then gives the list, the detail screen and my interaction list
        // one row each.
        String evaId = new Users.Party(me).comment(house, "我的看法");
        Users.Party other = new Users.Party(Users.newUser());
        other.reply(house, evaId, "说得好");
        Users.loginApp(me);

        CommentActivity activity = openList(house);
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);
        // Tapping the comment count opens the reply bar. A blank reply is refused, and the bar
        // stays visible so the text can still be fixed.
        Users.click(Users.row(activity, list, 0).findViewById(R.id.comment_num));
        ((EditText) activity.findViewById(R.id.circleEt)).setText(" ");
        Users.click(activity.findViewById(R.id.sendBt));
        assertEquals("内容不能为空", Users.toast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editText_ll).getVisibility());

        // The detail screen takes the comment id in the extra spelled partentId. Here the reply
        // field is left untouched before sending, so an empty field is refused the same way a
        // blank one is.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("partentId", evaId);
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, detail).setup().get();
        ListView rows = thread.findViewById(R.id.content_view);
        Server.waitFor(() -> count(rows) == 1);
        Users.click(Users.row(thread, rows, 0).findViewById(R.id.comment_num));
        Users.click(thread.findViewById(R.id.sendBt));
        assertEquals("内容不能为空", Users.toast());
        assertEquals(View.VISIBLE, thread.findViewById(R.id.editText_ll).getVisibility());

        CommentAndFavortActivity screen = Users.openInteraction();
        ListView replies = fragment(screen, CommentFragment.class).getListView();
        Server.waitFor(() -> count(replies) == 1);
        // confirm_replay on my interaction row addresses the reply to the user who wrote that row,
        // and the hint names that user after 回复.
        Users.click(Users.row(screen, replies, 0).findViewById(R.id.confirm_replay));
        assertEquals("回复 " + other.name(), ((EditText) screen.findViewById(R.id.circleEt)).getHint().toString());
        Users.click(screen.findViewById(R.id.sendBt));
        assertEquals("内容不能为空", Users.toast());
        // The server still holds only the other user's one reply under my comment. The other user
        // also has no replies addressed to them, so none of the three refusals reached the server.
        assertEquals(1, RequestNormalService.normalApi.commentListById(evaId).toBlocking().first().getLIST().get(0).getUserCommentList().size());
        assertEquals(0, other.replies().size());
    }

    @Test
    public void replyFromTheInteractionScreenReachesTheOtherUser() {
        String house = Users.newHouse();
        Map<String, Object> me = Users.newUser();
        String evaId = new Users.Party(me).comment(house, "我的看法");
        Users.Party other = new Users.Party(Users.newUser());
        other.reply(house, evaId, "说得好");
        Users.loginApp(me);
        CommentAndFavortActivity screen = Users.openInteraction();
        ListView replies = fragment(screen, CommentFragment.class).getListView();
        Server.waitFor(() -> count(replies) == 1);

        // Opening the bar from the interaction row makes the reply answer the other user's reply
        // instead of the comment.
        Users.click(Users.row(screen, replies, 0).findViewById(R.id.confirm_replay));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editText_ll).getVisibility());
        ((EditText) screen.findViewById(R.id.circleEt)).setText("谢谢支持");
        Users.click(screen.findViewById(R.id.sendBt));
        // The send is asynchronous, so the test waits for the success toast. Only then is the bar
        // hidden and the reply visible in the other user's list, with my text as content and their
        // own earlier reply as myContent.
        Server.waitFor(() -> "回复成功".equals(Users.toast()));
        assertEquals(View.GONE, screen.findViewById(R.id.editText_ll).getVisibility());
        assertEquals("谢谢支持", other.replies().get(0).get("content"));
        assertEquals("说得好", other.replies().get(0).get("myContent"));
    }

    @Test
    public void writingAndLikingAskForALogin() {
        String house = Users.newHouse();
        new Users.Party(Users.newUser()).comment(house, "值得买");
        // The comment is seeded through a party session, so it exists even though the app itself
        // is logged out.
        MyApplication.getInstance().setLogin(false);
        CommentActivity activity = openList(house);
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);

        // A like while logged out opens LoginActivity with fromPager naming CommentActivity, and
        // the row's like count stays "0".
        Users.click(Users.row(activity, list, 0).findViewById(R.id.comment_upnum));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(CommentActivity.class.getName(), login.getStringExtra("fromPager"));
        assertEquals("0", Users.text(Users.row(activity, list, 0), R.id.comment_upnum));

        // The write-a-comment entry leads to the login screen as well.
        Users.click(activity.findViewById(R.id.to_comment_ll));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the server's sessions dropped, a write sent straight through the API is answered
        // with status "3". This is the server side of the same login rule.
        Server.get().dropSessions();
        assertEquals("3", RequestNormalService.normalApi.writeComment("", "", "", house, "无会话", "", "").toBlocking().first().getSTATUS());
    }

    @Test
    public void onlyTheAuthorDeletes() {
        String house = Users.newHouse();
        Users.Party author = new Users.Party(Users.newUser());
        String evaId = author.comment(house, "别删我");
        // The app logs in as a third, fresh user, so the one comment in the list belongs to
        // someone else.
        Users.loginApp(Users.newUser());
        CommentActivity activity = openList(house);
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);
        assertEquals(View.GONE, Users.row(activity, list, 0).findViewById(R.id.comment_delete).getVisibility());
        assertEquals(author.name(), Users.text(Users.row(activity, list, 0), R.id.user_name));

        // Besides hiding the button, the server refuses the delete itself, and the comment is
        // still there afterwards.
        assertEquals("只能删除自己的评论", RequestNormalService.normalApi.deleteEvaluate(evaId).toBlocking().first().getMSG());
        assertEquals(1, RequestNormalService.normalApi.commentList(house, "1", "10").toBlocking().first().getLIST().size());
    }

    @Test
    public void myReplyIsDeletedFromItsMenuOthersOnlyCopied() {
        String house = Users.newHouse();
        Users.Party author = new Users.Party(Users.newUser());
        String evaId = author.comment(house, "房子不错");
        author.reply(house, evaId, "作者补充");
        Map<String, Object> me = Users.newUser();
        new Users.Party(me).reply(house, evaId, "我的回复");
        Users.loginApp(me);
        CommentActivity activity = openList(house);
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);
        CommentListView lines = Users.row(activity, list, 0).findViewById(R.id.commentList);

        // A long press on someone else's reply opens a menu without delete.
        lines.getChildAt(0).performLongClick();
        Dialog others = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, others.findViewById(R.id.deleteTv).getVisibility());
        others.dismiss();

        // A plain click on my own reply opens the same kind of menu, this time with delete
        // visible.
        Users.click(lines.getChildAt(1));
        Dialog mine = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.deleteTv).getVisibility());
        Users.click(mine.findViewById(R.id.deleteTv));
        Server.waitFor(() -> "删除成功".equals(Users.toast()));
        // After the delete, one reply is left both in the folded row and on the server.
        assertEquals(1, ((CommentListView) Users.row(activity, list, 0).findViewById(R.id.commentList)).getChildCount());
        assertEquals(1, RequestNormalService.normalApi.commentListById(evaId).toBlocking().first().getLIST().get(0).getUserCommentList().size());
    }

    @Test
    public void myReplyIsDeletedOnTheDetailScreen() {
        String house = Users.newHouse();
        String evaId = new Users.Party(Users.newUser()).comment(house, "房子不错");
        Map<String, Object> me = Users.newUser();
        new Users.Party(me).reply(house, evaId, "我的回复");
        Users.loginApp(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("partentId", evaId);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);

        Users.click(((CommentListView) Users.row(activity, list, 0).findViewById(R.id.commentList)).getChildAt(0));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.deleteTv).getVisibility());
        Users.click(menu.findViewById(R.id.deleteTv));
        Server.waitFor(() -> "删除成功".equals(Users.toast()));
        // Deleting the last reply hides the reply block of the row, and the server holds no
        // replies under the comment.
        assertEquals(View.GONE, Users.row(activity, list, 0).findViewById(R.id.digCommentBody).getVisibility());
        assertEquals(0, RequestNormalService.normalApi.commentListById(evaId).toBlocking().first().getLIST().get(0).getUserCommentList().size());
    }

    @Test
    public void longReplyListsFoldToTwo() {
        String house = Users.newHouse();
        Users.Party author = new Users.Party(Users.newUser());
        String evaId = author.comment(house, "热门");
        // Three replies exceed the two a folded row shows, so the row shows two lines and a total
        // link. Nobody logs in here, because reading the list needs no login.
        for (int i = 1; i <= 3; i++) {
            author.reply(house, evaId, "回复" + i);
        }
        CommentActivity activity = openList(house);
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);
        View row = Users.row(activity, list, 0);
        assertEquals(2, ((CommentListView) row.findViewById(R.id.commentList)).getChildCount());
        assertEquals("共3条回复>", Users.text(row, R.id.total_comment));

        Users.click(row.findViewById(R.id.total_comment));
        // The row is looked up again so the checks read the row as the list lays it out after the
        // tap. Expanding shows all three replies and changes the link to 收起>.
        row = Users.row(activity, list, 0);
        assertEquals(3, ((CommentListView) row.findViewById(R.id.commentList)).getChildCount());
        assertEquals("收起>", Users.text(row, R.id.total_comment));
    }

    @Test
    public void anAuthorHoldingTheHouseWearsTheInvestorBadge() {
        String house = Users.newHouse();
        Map<String, Object> holder = Users.newUser();
        Prices.Product product = new Prices.Product();
        product.code = house;
        product.name = "海景房";
        // The holder's position of 10 is keyed by phone number in a product registered only for
        // this house. The finally block removes the product so no other test sees it.
        product.positions.put((String) holder.get("userTel"), 10L);
        Prices.products.put(house, product);
        try {
            new Users.Party(holder).comment(house, "我持有");
            new Users.Party(Users.newUser()).comment(house, "我没有");
            CommentActivity activity = openList(house);
            ListView list = activity.findViewById(R.id.content_view);
            Server.waitFor(() -> count(list) == 2);
            // The later comment, from the non-holder, is row 0 and has no badge. Row 1 is the
            // holder's comment and shows the investor badge.
            assertEquals(View.GONE, Users.row(activity, list, 0).findViewById(R.id.is_inverstor).getVisibility());
            assertEquals(View.VISIBLE, Users.row(activity, list, 1).findViewById(R.id.is_inverstor).getVisibility());
        } finally {
            Prices.products.remove(house);
        }
    }

    @Test
    public void interactionListsHoldOnlyWhatOthersAddressedToMe() {
        String house = Users.newHouse();
        Map<String, Object> me = Users.newUser();
        Users.Party mine = new Users.Party(me);
        String evaId = mine.comment(house, "我的看法");
        // Setup: my own reply and my own like on my comment, my reply on the other user's comment,
        // and the other user's like on mine. A like call with type "n" on the same comment comes
        // last.
        mine.reply(house, evaId, "我自己补充");
        mine.like(house, evaId);
        Users.Party other = new Users.Party(Users.newUser());
        String theirs = other.comment(house, "别人的看法");
        mine.reply(house, theirs, "我回别人");
        other.like(house, evaId);
        other.call("likeInvestorsEvaluate.do", "investorsCode", house, "evaId", evaId, "type", "n");

        assertEquals(0, mine.replies().size());
        assertEquals(0, mine.likes().size());
        // My reply to the other user does show in their list, with investorsName equal to the
        // house code.
        assertEquals(1, other.replies().size());
        assertEquals("我回别人", other.replies().get(0).get("content"));
        assertEquals(house, other.replies().get(0).get("investorsName"));

        Users.loginApp(me);
        CommentAndFavortActivity screen = Users.openInteraction();
        // Both tabs of my interaction screen must reach the 暂无数据 state, matching the empty server
        // lists above.
        Server.waitFor(() -> "暂无数据".equals(Users.state(fragment(screen, CommentFragment.class).getStatusView()))
                && "暂无数据".equals(Users.state(fragment(screen, UpFavortFragment.class).getStatusView())));
    }

    @Test
    public void noticesAreCountedOnlyForOthersRepliesAndLikes() {
        String house = Users.newHouse();
        Map<String, Object> me = Users.newUser();
        Users.Party mine = new Users.Party(me);
        String evaId = mine.comment(house, "我的看法");
        Users.Party other = new Users.Party(Users.newUser());
        Users.loginApp(me);
        // The chat service is created before any activity and destroyed in finally, so it only
        // listens during this test. The unread counts are read from PrefsUtils under isComment or
        // isUpFavort followed by the user id.
        ServiceController<HXChatService> service = Robolectric.buildService(HXChatService.class).create();
        try {
            String userId = (String) me.get("userId");
            // My own reply and like leave both counts at zero.
            mine.reply(house, evaId, "我自己补充");
            mine.like(house, evaId);
            assertEquals(0, PrefsUtils.INSTANCE.getInt("isComment" + userId, 0));
            assertEquals(0, PrefsUtils.INSTANCE.getInt("isUpFavort" + userId, 0));

            // Two like calls from the other user raise the like count to 1, while each of the two
            // replies adds 1 to the reply count, giving 2.
            other.like(house, evaId);
            other.like(house, evaId);
            other.reply(house, evaId, "一");
            other.reply(house, evaId, "二");
            assertEquals(2, PrefsUtils.INSTANCE.getInt("isComment" + userId, 0));
            assertEquals(1, PrefsUtils.INSTANCE.getInt("isUpFavort" + userId, 0));

            // Once the screen's likes tab has loaded its row, the stored like count is reset to 0
            // and the unread mark is hidden. The screen is closed again in @After.
            CommentAndFavortActivity screen = Users.openInteraction();
            ListView likes = fragment(screen, UpFavortFragment.class).getListView();
            Server.waitFor(() -> count(likes) == 1);
            assertEquals(0, PrefsUtils.INSTANCE.getInt("isUpFavort" + userId, 0));
            assertEquals(View.GONE, screen.findViewById(R.id.upfavort_unread).getVisibility());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aDeletedCommentsDetailIsEmpty() {
        String house = Users.newHouse();
        Map<String, Object> me = Users.newUser();
        Users.Party mine = new Users.Party(me);
        String evaId = mine.comment(house, "很快删掉");
        // The comment is deleted through its author's own session. Opening its detail screen
        // afterwards shows 暂无数据 and hides the list.
        mine.call("deleteInvestorsEvaluate.do", "evaId", evaId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("partentId", evaId);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        Server.waitFor(() -> "暂无数据".equals(Users.state(activity.getStatusView())));
        assertEquals(View.GONE, activity.findViewById(R.id.content_view).getVisibility());
    }
}
