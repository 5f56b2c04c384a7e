/*
 * Loads NotifyActivity against the shared Server and checks its status view and list through
 * Widgets.shown, which lays out the window before looking. The first test sees the empty state,
 * then swaps the notice-log handler for one that throws to get the error state. It puts the saved
 * handler back in finally, publishes a notice and taps retry. The second test publishes a notice,
 * drags the list down and waits for the refresh to bring the notice in.
 */
package com.ixlelin.why.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Chat;
import com.ixlelin.why.server.StubServer;
import com.ixlelin.why.ui.activity.chat.NotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The notices screen's CommonStatusView (empty, error, retry) and GruySmoothListView (pulled
 * down, it refreshes through its listener).
 */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {

    @Test
    public void statusViewShowsEmptyAndErrorAndItsRetryReachesTheList() throws Exception {
        Map<String, Object> user = Widgets.login();
        // A fresh account has no notices, so the empty text shows and the list stays hidden.
        NotifyActivity empty = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        View status = empty.findViewById(R.id.commonstatusview);
        Server.waitFor(() -> Widgets.shown(status, "暂无数据"));
        assertFalse(empty.findViewById(R.id.content_view).isShown());

        // The handler is saved before it is replaced so that finally can restore it; without that,
        // later screens and tests would keep reaching the failing handler.
        StubServer.Handler notices = handler("getMiaoNoticeLog.do");
        Server.get().on("getMiaoNoticeLog.do", call -> {
            throw new IllegalStateException("down");
        });
        // Declared outside the try so the failed screen is still at hand for the retry after the
        // handler is restored.
        NotifyActivity failed;
        try {
            failed = Robolectric.buildActivity(NotifyActivity.class).setup().get();
            View failedStatus = failed.findViewById(R.id.commonstatusview);
            Server.waitFor(() -> Widgets.shown(failedStatus, "加载失败，点击重试"));
            assertEquals("网络拥堵,请稍后重试", Widgets.toast());
        } finally {
            Server.get().on("getMiaoNoticeLog.do", notices);
        }

        // Published after restoring, so the retry has a notice to show.
        Chat.publishNotice((String) user.get("userTel"), "1", "停电通知", "今晚停电", "", "", "");
        View failedStatus = failed.findViewById(R.id.commonstatusview);
        Widgets.click(Widgets.find(failedStatus, "加载失败，点击重试"));
        ListView list = failed.findViewById(R.id.content_view);
        Server.waitFor(() -> list.isShown() && Widgets.shown(list, "停电通知"));
        assertFalse(Widgets.shown(failedStatus, "加载失败，点击重试"));
    }

    @Test
    public void pullingTheListDownRefreshesIt() {
        Map<String, Object> user = Widgets.login();
        Chat.publishNotice((String) user.get("userTel"), "1", "第一条", "内容", "", "", "");
        NotifyActivity screen = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.content_view);
        Server.waitFor(() -> Widgets.shown(list, "第一条"));

        Chat.publishNotice((String) user.get("userTel"), "1", "第二条", "内容", "", "", "");
        // Moves the finger 300 pixels down, from y 100 to y 400.
        drag(list, 100, 400);
        // The refresh text is checked straight after the drag, before waiting for the server's
        // answer.
        assertTrue(Widgets.shown(list, "正在刷新..."));
        Server.waitFor(() -> Widgets.shown(list, "第二条"));
        assertTrue(Widgets.shown(list, "第一条"));
        assertFalse(Widgets.shown(list, "正在刷新..."));
    }

    /** A finger put down at fromY, moved to toY in steps and lifted. */
    private static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 10 ms apart. At step 5 of a drag from 100 to 400, y is 100 + 300 * 5 / 10
            // = 250.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** The server's current handler of the path, to put back after playing a failing server. */
    private static StubServer.Handler handler(String path) throws Exception {
        // Reads StubServer's private handlers map by reflection; if the field is renamed, this
        // throws NoSuchFieldException.
        Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        return ((Map<String, StubServer.Handler>) handlers.get(Server.get())).get(path);
    }
}
