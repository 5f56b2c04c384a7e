/*
 * Runs the comment screens under Robolectric against the test server, doing what a user does.
 * Comments, replies and likes by other accounts are made through Users.Party sessions, the app is
 * logged in as one account, and screens are built from the intents the app itself starts. Each
 * test taps through Users.click and waits with Server.waitFor for rows, toasts or counts. It then
 * checks both what the views show and what the comment API returns. Interaction screens opened
 * through Users are closed after each test.
 */
package com.ixlelin.why.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.chat.HXChatService;
import com.ixlelin.why.ui.activity.comment.CommentActivity;
import com.ixlelin.why.ui.activity.comment.WriteCommentActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentDetailActivity;
import com.ixlelin.why.ui.activity.hudong.ui.CommentFragment;
import com.ixlelin.why.ui.activity.hudong.ui.UpFavortFragment;
import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.widget.comment.CommentListView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * The comment jobs as a user does them: a house's comment list with paging, writing a comment
 * with a picture, replying to a comment and to a reply, liking and unliking, deleting my comment,
 * a comment's detail, and the interaction screen's two lists with their unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    /**
     * Turns the server's click switch on before each test, ahead of any tap.
     */
    @Before
    public void enableClicks() {
        com.ixlelin.why.Server.enableClicks();
    }

    /**
     * Closes whatever interaction screen Users opened, after each test.
     */
    @After
    public void closeScreens() {
        Users.closeInteraction();
    }

    /**
     * Opens a house's comment list with the display name fixed to "海景房" and the given house code;
     * the paging test expects the title to combine them as "海景房(code)".
     */
    static CommentActivity openList(String house) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("name", "海景房");
        intent.putExtra("code", house);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    /** The number of comments the list holds (without its header and footer). */
    static int count(ListView list) {
        // Once a list has a header or footer, ListView wraps its adapter in HeaderViewListAdapter,
        // whose count includes them; the wrapped adapter counts comments alone.
        if (list.getAdapter() instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
        }
        return list.getAdapter().getCount();
    }

    /** Taps the list's "load more" footer. */
    static void loadMore(GruySmoothListView list) {
        // The footer sits at the adapter's last position; a view is built for it and its first
        // child is clicked.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        Users.click(((LinearLayout) footer).getChildAt(0));
    }

    @Test
    public void houseCommentsArePagedByTen() {
        String house = Users.newHouse();
        Users.Party writer = new Users.Party(Users.newUser());
        for (int i = 1; i <= 12; i++) {
            writer.comment(house, "看法" + i);
        }
        CommentActivity activity = openList(house);
        GruySmoothListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 10);
        assertEquals("海景房(" + house + ")", Users.text(activity.getWindow().getDecorView(), R.id.comment_title));
        assertEquals("看法12", Users.text(Users.row(activity, list, 0), R.id.commrnt_detail));
        assertEquals(writer.name(), Users.text(Users.row(activity, list, 0), R.id.user_name));

        // The second page brings the count to 12. Position 12 of the wrapped adapter holds the
        // oldest comment, "看法1", so the assertion expects one header row ahead of the comments.
        loadMore(list);
        Server.waitFor(() -> count(list) == 12);
        assertEquals("看法1", ((CommentModel.LISTBean) ((HeaderViewListAdapter) list.getAdapter()).getItem(12)).getContent());

        // A third page finds nothing: the bottom-reached toast shows and the count stays at 12.
        loadMore(list);
        Server.waitFor(() -> "到底啦~".equals(Users.toast()));
        assertEquals(12, count(list));
    }

    @Test
    public void commentIsWrittenWithAPicture() throws Exception {
        Users.loginApp(Users.newUser());
        String house = Users.newHouse();
        CommentActivity list = openList(house);
        Users.click(list.findViewById(R.id.to_comment_ll));
        Intent toWrite = shadowOf(list).getNextStartedActivity();
        assertEquals(WriteCommentActivity.class.getName(), toWrite.getComponent().getClassName());

        WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class, toWrite).setup().get();
        // The permission is granted before the grid cell is tapped; the test then expects a pick
        // intent to be started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = write.findViewById(R.id.write_comment_grid);
        // The grid is laid out first so its first cell exists as a child to click.
        Users.layout(write);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker's answer is a file URI for a freshly written PNG; the grid then holds two
        // cells.
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Server.waitFor(() -> grid.getAdapter().getCount() == 2);

        ((EditText) write.findViewById(R.id.write_comment_note)).setText("采光很好");
        Users.click(write.findViewById(R.id.write_comment_commit));
        Server.waitFor(() -> "评论成功".equals(Users.toast()));
        // After the success toast, the writing screen starts the comment list, and that intent is
        // used to open it.
        Intent toList = shadowOf(write).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), toList.getComponent().getClassName());

        CommentActivity shown = Robolectric.buildActivity(CommentActivity.class, toList).setup().get();
        ListView rows = shown.findViewById(R.id.content_view);
        Server.waitFor(() -> count(rows) == 1);
        View row = Users.row(shown, rows, 0);
        assertEquals("采光很好", Users.text(row, R.id.commrnt_detail));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_gridview).getVisibility());
        // The first comment on the API's first page of 10 names its image, and that key must be
        // among the server's stored files.
        String image = RequestNormalService.normalApi.commentList(house, "1", "10").toBlocking().first().getLIST().get(0).getImages();
        assertTrue(Server.get().files.containsKey(image));
    }

    @Test
    public void commentAndReplyAreAnswered() {
        String house = Users.newHouse();
        Users.Party author = new Users.Party(Users.newUser());
        String evaId = author.comment(house, "房子不错");
        author.reply(house, evaId, "补充一句");
        Users.loginApp(Users.newUser());
        CommentActivity activity = openList(house);
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);
        EditText box = activity.findViewById(R.id.circleEt);

        // Tapping the reply count opens the input with the general hint; sending adds a second
        // line under the comment, and the count reads 2.
        Users.click(Users.row(activity, list, 0).findViewById(R.id.comment_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editText_ll).getVisibility());
        assertEquals("说点什么吧", box.getHint().toString());
        box.setText("同意");
        Users.click(activity.findViewById(R.id.sendBt));
        Server.waitFor(() -> "评论成功".equals(Users.toast()));
        CommentListView lines = Users.row(activity, list, 0).findViewById(R.id.commentList);
        assertEquals(2, lines.getChildCount());
        assertEquals("2", Users.text(Users.row(activity, list, 0), R.id.comment_num));

        // The first line is the author's own reply, so the hint names the author and the answer
        // targets that reply.
        Users.click(lines.getChildAt(0));
        assertEquals("回复 " + author.name(), box.getHint().toString());
        box.setText("谢谢");
        Users.click(activity.findViewById(R.id.sendBt));
        Server.waitFor(() -> "回复成功".equals(Users.toast()));

        // The author's replies come newest first, each with the text it answers: "谢谢" under
        // "补充一句", then "同意" under "房子不错".
        List<Map<String, Object>> toAuthor = author.replies();
        assertEquals(2, toAuthor.size());
        assertEquals("谢谢", toAuthor.get(0).get("content"));
        assertEquals("补充一句", toAuthor.get(0).get("myContent"));
        assertEquals("同意", toAuthor.get(1).get("content"));
        assertEquals("房子不错", toAuthor.get(1).get("myContent"));
    }

    @Test
    public void commentIsLikedAndUnliked() throws Exception {
        String house = Users.newHouse();
        String evaId = new Users.Party(Users.newUser()).comment(house, "值得买");
        Map<String, Object> me = Users.loginApp(Users.newUser());
        CommentActivity activity = openList(house);
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);

        Users.click(Users.row(activity, list, 0).findViewById(R.id.comment_upnum));
        assertEquals("1", Users.text(Users.row(activity, list, 0), R.id.comment_upnum));
        assertEquals(me.get("userName"), Users.text(Users.row(activity, list, 0), R.id.praiseListView));
        Server.waitFor(() -> "点赞成功".equals(Users.toast()));
        assertEquals("1", byId(evaId).getLikeNum());

        Thread.sleep(310);
        Users.click(Users.row(activity, list, 0).findViewById(R.id.comment_upnum));
        assertEquals("0", Users.text(Users.row(activity, list, 0), R.id.comment_upnum));
        Server.waitFor(() -> "取消点赞".equals(Users.toast()));
        assertEquals("0", byId(evaId).getLikeNum());
    }

    @Test
    public void myCommentIsDeleted() {
        String house = Users.newHouse();
        Map<String, Object> me = Users.newUser();
        new Users.Party(me).comment(house, "写错了");
        Users.loginApp(me);
        CommentActivity activity = openList(house);
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);
        View delete = Users.row(activity, list, 0).findViewById(R.id.comment_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("我自己", Users.text(Users.row(activity, list, 0), R.id.user_name));

        Users.click(delete);
        Server.waitFor(() -> "删除成功".equals(Users.toast()));
        assertEquals(0, count(list));
        assertEquals(0, RequestNormalService.normalApi.commentList(house, "1", "10").toBlocking().first().getLIST().size());
    }

    @Test
    public void commentDetailShowsTheCommentWithItsReplies() {
        String house = Users.newHouse();
        Users.Party author = new Users.Party(Users.newUser());
        String evaId = author.comment(house, "楼层高");
        new Users.Party(Users.newUser()).reply(house, evaId, "视野好");
        Users.loginApp(Users.newUser());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class);
        intent.putExtra("name", "海景房");
        intent.putExtra("code", house);
        intent.putExtra("partentId", evaId);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.content_view);
        Server.waitFor(() -> count(list) == 1);

        assertEquals("全部回复", Users.text(activity.getWindow().getDecorView(), R.id.comment_title));
        View row = Users.row(activity, list, 0);
        assertEquals("楼层高", Users.text(row, R.id.commrnt_detail));
        CommentListView lines = row.findViewById(R.id.commentList);
        assertEquals(1, lines.getChildCount());
        // Only the end of the line is checked; whatever the line puts before the reply text is
        // not.
        assertTrue(((TextView) lines.getChildAt(0)).getText().toString().endsWith("视野好"));

        // Commenting from the detail screen adds a second reply line, and the server's list for
        // the comment grows to 2.
        Users.click(row.findViewById(R.id.comment_num));
        ((EditText) activity.findViewById(R.id.circleEt)).setText("看过了");
        Users.click(activity.findViewById(R.id.sendBt));
        Server.waitFor(() -> "评论成功".equals(Users.toast()));
        assertEquals(2, ((CommentListView) Users.row(activity, list, 0).findViewById(R.id.commentList)).getChildCount());
        assertEquals(2, byId(evaId).getUserCommentList().size());
    }

    @Test
    public void interactionScreenListsRepliesAndLikesWithUnreadCounts() {
        String house = Users.newHouse();
        Map<String, Object> me = Users.newUser();
        String evaId = new Users.Party(me).comment(house, "我的看法");
        Users.Party other = new Users.Party(Users.newUser());
        Users.loginApp(me);
        // The service is created before the other account acts, so the prefs counters can be
        // checked right after; it is destroyed in finally so it ends even when an assertion fails.
        ServiceController<HXChatService> service = Robolectric.buildService(HXChatService.class).create();
        try {
            other.reply(house, evaId, "说得好");
            other.like(house, evaId);
            String userId = (String) me.get("userId");
            assertEquals(1, PrefsUtils.INSTANCE.getInt("isComment" + userId, 0));
            assertEquals(1, PrefsUtils.INSTANCE.getInt("isUpFavort" + userId, 0));

            CommentAndFavortActivity screen = Users.openInteraction();
            ListView replies = fragment(screen, CommentFragment.class).getListView();
            ListView likes = fragment(screen, UpFavortFragment.class).getListView();
            Server.waitFor(() -> count(replies) == 1 && count(likes) == 1);
            View reply = Users.row(screen, replies, 0);
            // The reply row joins the replier's name with the reply text, and the second line
            // quotes my comment.
            assertEquals(other.name() + "回复: 说得好", Users.text(reply, R.id.comment_note));
            assertEquals("回复了你的论坛“ 我的看法 ”", Users.text(reply, R.id.old_comment_note));
            View like = Users.row(screen, likes, 0);
            assertEquals(other.name(), Users.text(like, R.id.person_name));
            assertEquals("赞了你的论坛“ 我的看法 ”", Users.text(like, R.id.old_comment_note));
            assertEquals(0, PrefsUtils.INSTANCE.getInt("isComment" + userId, 0));
            assertEquals(View.GONE, screen.findViewById(R.id.comment_unread).getVisibility());

            // A reply that arrives while the screen is open brings the reply badge back with a
            // count of 1.
            other.reply(house, evaId, "再说一句");
            Server.waitFor(() -> screen.findViewById(R.id.comment_unread).getVisibility() == View.VISIBLE);
            assertEquals("1", Users.text(screen.getWindow().getDecorView(), R.id.comment_unread));
        } finally {
            service.destroy();
        }
    }

    /**
     * Returns the first fragment in the screen's support fragment manager that is of the given
     * type, and fails the test if there is none.
     */
    static <T> T fragment(CommentAndFavortActivity screen, Class<T> type) {
        for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Fetches the comment by id through the comment API, blocking for the first response and
     * taking the first item of its list.
     */
    static CommentModel.LISTBean byId(String evaId) {
        return RequestNormalService.normalApi.commentListById(evaId).toBlocking().first().getLIST().get(0);
    }

    /**
     * Writes a 40 by 30 PNG into the app's cache directory; the nanosecond time in the name gives
     * each call its own file.
     */
    static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
