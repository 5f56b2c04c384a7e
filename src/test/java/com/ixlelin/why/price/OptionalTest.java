/*
 * Drives the optional-list editing screen under Robolectric and checks what the server saved after
 * each action. setUp logs a user in and commits three products through the request API, so every
 * test starts with 603001, 603002 and 603003 in that order. saved() reads the server's list for
 * that user. Server.waitFor holds each check until the screen's asynchronous requests have landed.
 */
package com.ixlelin.why.price;

import static com.ixlelin.why.price.Market.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.activity.main.EditOptionalActivity;
import com.ixlelin.why.ui.activity.main.SerachActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The optional list edited: a product put on top, one dragged to another place, ticked ones
 * deleted, each saved on the server at once; and the list reached from search.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalTest {
    /**
     * The logged-in user from setUp; its tel is the key of its saved list.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() {
        Server.get();
        Prices.clear();
        user = Market.login();
        Market.trading("603001", "一号房", "10.00");
        Market.trading("603002", "二号房", "10.00");
        Market.trading("603003", "三号房", "10.00");
        // Commits in this order, which the expected orders in the tests rest on.
        for (String code : new String[]{"603001", "603002", "603003"}) {
            RequestNormalService.normalApi.optionalCommit(code).toBlocking().first();
        }
    }

    private List<String> saved() {
        return Prices.optional.get(Market.tel(user));
    }

    /**
     * Plays a drag as three touch events sent to the list. The touch starts at the centre of the
     * row's drag handle, moves to the middle of the target row, and ends there. The main looper is
     * then idled so the list's posted work and the save it starts can run.
     */
    private static void drag(ListView list, View from, View to) {
        View handle = from.findViewById(R.id.drag_item_handle);
        int[] at = new int[2];
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        handle.getLocationInWindow(at);
        // The window positions of the handle and the list are subtracted to give list-relative
        // coordinates, which dispatchTouchEvent on the list expects.
        float x = at[0] - listAt[0] + handle.getWidth() / 2f;
        float y = at[1] - listAt[1] + handle.getHeight() / 2f;
        // to.getTop() is already relative to the list, the row's parent, so it needs no offset.
        float toY = to.getTop() + to.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionalListEditedAndSaved() {
        EditOptionalActivity activity = Robolectric.buildActivity(EditOptionalActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for the last product's row, so all three rows are present before any edit.
        Server.waitFor(() -> shows(root, "三号房"));

        // on top
        Market.tap(Market.rowOf(root, "三号房").findViewById(R.id.drag_item_up));
        // Tapping the up button on 三号房 moves 603003 to the front: [603003, 603001, 603002].
        Server.waitFor(() -> "[603003, 603001, 603002]".equals(String.valueOf(saved())));

        // dragged from the last place to the first
        ListView list = (ListView) root.findViewById(R.id.dragList);
        // 二号房 is now in the last place and 三号房 in the first, so the drag gives [603002, 603003,
        // 603001].
        drag(list, Market.rowOf(root, "二号房"), Market.rowOf(root, "三号房"));
        Server.waitFor(() -> "[603002, 603003, 603001]".equals(String.valueOf(saved())));

        // ticked and deleted
        Market.tap(Market.rowOf(root, "一号房").findViewById(R.id.drag_item_content));
        Market.tap(root.findViewById(R.id.delete_optional));
        // Idled so the confirm dialog is shown before it is read; its text counts the one ticked
        // row.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Market.shows(Market.dialogRoot(), "确定删除1个自选发行人吗?"));
        Market.clickInDialog("确定");
        // The save and the success toast are both waited for, because the row is only checked as
        // gone after they happen.
        Server.waitFor(() -> "[603002, 603003]".equals(String.valueOf(saved())));
        Server.waitFor(() -> "删除成功".equals(Market.toast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!shows(root, "一号房"));

        // shown again in the saved order
        EditOptionalActivity again = Robolectric.buildActivity(EditOptionalActivity.class).setup().get();
        View againRoot = again.getWindow().getDecorView();
        Server.waitFor(() -> shows(againRoot, "二号房"));
        ListView againList = (ListView) againRoot.findViewById(R.id.dragList);
        // A fresh screen lists rows in the saved order, so its first adapter item is 603002.
        assertEquals("603002", ((com.ixlelin.why.ui.model.AllProductModel.Product) againList.getAdapter().getItem(0)).getInvestorsCode());
    }

    @Test
    public void deleteWithNothingTickedOnlyAsks() {
        EditOptionalActivity activity = Robolectric.buildActivity(EditOptionalActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Server.waitFor(() -> shows(root, "三号房"));
        // With nothing ticked, delete only shows a toast, and all three saved codes remain.
        Market.tap(root.findViewById(R.id.delete_optional));
        assertEquals("请选择您要删除的发行人", Market.toast());
        assertEquals(3, saved().size());
    }

    @Test
    public void emptyListAndSearchEntry() {
        // One call deletes several codes joined by commas, which leaves the list empty before the
        // screen opens.
        RequestNormalService.normalApi.deleteOptional("603001,603002,603003").toBlocking().first();
        EditOptionalActivity activity = Robolectric.buildActivity(EditOptionalActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Server.waitFor(() -> shows(root, "暂无数据"));
        // The search entry on the empty screen starts SerachActivity.
        Market.tap(root.findViewById(R.id.ll_serach));
        assertEquals(SerachActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goneSessionLogsInAgainAndLoads() {
        // Sessions are dropped before the screen opens, yet 一号房 still shows, so loading recovers
        // and logs in again.
        Server.get().dropSessions();
        EditOptionalActivity activity = Robolectric.buildActivity(EditOptionalActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Server.waitFor(() -> shows(root, "一号房"));
    }
}
