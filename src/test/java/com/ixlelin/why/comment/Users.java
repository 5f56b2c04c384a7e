package com.ixlelin.why.comment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.why.utils.Md5Utils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the comment tests: fresh accounts on the server, the app's user logged in the
 * way LoginPresenter does it (session, login model, the user id it keeps, the chat client), other
 * users acting through a session of their own, and what the screens show.
 */
class Users {
    static final String PASSWORD = "123456";
    /**
     * Starts at a point that varies between runs, and every call takes the next value. A value of
     * 4321 gives the number "13500004321".
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    static Map<String, Object> newUser() {
        String tel = "135" + String.format("%08d", next.incrementAndGet());
        return Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
    }

    /** A house code no other test uses. */
    static String newHouse() {
        // Shares the counter with newUser, so no code repeats within a run.
        return "H" + next.incrementAndGet();
    }

    /**
     * Static, so it lives across tests; closeInteraction empties it after each one.
     */
    private static final List<ActivityController<CommentAndFavortActivity>> interactionScreens = new ArrayList<>();

    /** Opens the interaction screen; closeInteraction closes it again after the test. */
    static CommentAndFavortActivity openInteraction() {
        ActivityController<CommentAndFavortActivity> controller = Robolectric.buildActivity(CommentAndFavortActivity.class).setup();
        interactionScreens.add(controller);
        return controller.get();
    }

    /** Closes the interaction screens a test opened, so the chat service stops handing them notices. */
    static void closeInteraction() {
        for (ActivityController<CommentAndFavortActivity> controller : interactionScreens) {
            // Pause, stop and then destroy, in lifecycle order, so the screen gets its normal
            // teardown callbacks.
            controller.pause().stop().destroy();
        }
        interactionScreens.clear();
    }

    /** Logs the app in as this account. */
    static Map<String, Object> loginApp(Map<String, Object> user) {
        Server.loginApp((String) user.get("userTel"), Md5Utils.MD5(PASSWORD));
        return user;
    }

    /** Another user, acting on the server through a session of its own (not the app's). */
    static class Party extends Server.Session {
        final Map<String, Object> user;

        Party(Map<String, Object> user) {
            // The password goes through Md5Utils.MD5 here, as in loginApp.
            super((String) user.get("userTel"), Md5Utils.MD5(PASSWORD));
            this.user = user;
        }

        String name() {
            return (String) user.get("userName");
        }

        /** Writes a comment on the house and answers its id. */
        String comment(String house, String content) {
            // An empty parentId makes a top-level comment; reply passes the comment's id instead.
            return evaId(call("InvestorsEvaluate.do", "parentId", "", "replyToName", "", "replyTo", "", "investorsCode", house,
                    "content", content, "images", "", "replyToId", ""));
        }

        /** Replies under the comment, to its author, and answers the reply's id. */
        String reply(String house, String parentId, String content) {
            return evaId(call("InvestorsEvaluate.do", "parentId", parentId, "replyToName", "", "replyTo", "", "investorsCode", house,
                    "content", content, "images", "", "replyToId", ""));
        }

        void like(String house, String evaId) {
            call("likeInvestorsEvaluate.do", "investorsCode", house, "evaId", evaId, "type", "y");
        }

        /** The first page of the replies to this user's comments. */
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> replies() {
            // Only one page of 15 is fetched, so anything past the fifteenth entry is not seen.
            return (List<Map<String, Object>>) call("queryMyEvaReply.do", "currentPage", "1", "pageSize", "15").get("LIST");
        }

        /** The first page of the likes of this user's comments. */
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> likes() {
            return (List<Map<String, Object>>) call("queryMyEvaLiked.do", "currentPage", "1", "pageSize", "15").get("LIST");
        }

        @SuppressWarnings("unchecked")
        private static String evaId(Map<String, Object> answer) {
            return (String) ((Map<String, Object>) answer.get("OBJECT")).get("evaId");
        }

    }

    /**
     * Taps a view as a user does: the click, then the main looper runs what it posted (ButterKnife's
     * debouncing listener takes the next click only after its own posted runnable has run).
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** Lays the screen out as a frame would. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // ListView makes its row children only during layout. Without this, getChildAt would
        // return null. The tall size lets the rows fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }

    /** The row view shown for the item at position, after the list's headers. */
    static View row(Activity activity, ListView list, int position) {
        layout(activity);
        // Child index counts headers and scrolling. With 1 header and the first visible position
        // at 0, item 0 is child 1.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** The message a status view shows instead of its content, or null while it shows the content. */
    static String state(ViewGroup statusView) {
        for (int i = 0; i < statusView.getChildCount(); i++) {
            View child = statusView.getChildAt(i);
            // The first visible TextView is taken as the message; none visible means the content
            // is showing.
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
