/*
 * Runs the app's start screens under Robolectric against the stub server. Launching reaches the
 * splash, which goes on to the guide on a first run and to the main screen after that, even while
 * the server is down. The main screen's tabs, back key, version dialog and offline logout are
 * checked as well. next() steps the main looper until an activity starts another screen. request()
 * sends a request the way presenters do and waits for its answer. logIn() sets the login state in
 * MyApplication and in prefs, which the main-screen tests then read.
 */
package com.ixlelin.why.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.StubServer;
import com.ixlelin.why.ui.activity.chat.HXChatService;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.activity.start.GuideActivity;
import com.ixlelin.why.ui.activity.start.SplashActivity;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.ui.model.MoneyManagerModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The start: the launcher's splash leads to the guide on a first run and to the main screen
 * later, also with the server down; the splash's chat-device login and service; the main screen's
 * tabs, back key, version check and the offline logout.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Seeded from the clock, modulo 100000, so phone numbers differ from run to run; each test
     * that makes an account takes the next value.
     */
    private static int nextTel = (int) (System.currentTimeMillis() % 100000);

    @Test
    public void firstStartGoesThroughGuideToMainScreen() {
        // Fetches the stub server before any screen is built.
        Server.get();
        // Finds the activity that answers a launcher intent within this app's package, which must
        // be the splash.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = next(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The splash finishes itself after starting the guide, so back does not return to it.
        assertTrue(splash.isFinishing());

        Activity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ArrayList<View> word = new ArrayList<>();
        // The guide's "立即开启" text must appear on exactly one view.
        guideScreen.getWindow().getDecorView().findViewsWithText(word, "立即开启", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, word.size());
        guideScreen.findViewById(R.id.guide_open).performClick();
        Intent main = shadowOf(guideScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guideScreen.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToMainScreen() {
        Server.get();
        // The first splash within a test counts as the first run and leads to the guide; the
        // second start then goes straight to the main screen.
        assertEquals(GuideActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName());
    }

    @Test
    public void startWhileServerIsDownStillLeadsOn() {
        // With the server stopped, the splash must still lead on to the guide.
        Server.get().stop();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(GuideActivity.class.getName(), next(splash).getComponent().getClassName());
        } finally {
            // Restarted in finally, so later tests find the server running even if the assertion
            // fails.
            restart();
        }
    }

    @Test
    public void splashLogsDeviceIntoChatStartsChatServiceAndWaitsItsDelay() {
        Server.get();
        long started = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash);
        // next() advances the looper clock in 50 ms steps, so by the time the next screen starts,
        // at least SPLASH_DELAY has passed.
        assertTrue(SystemClock.uptimeMillis() - started >= SplashActivity.SPLASH_DELAY);

        // The splash keeps a device chat id in prefs and logs the chat client in as that user.
        String chatRoomId = PrefsUtils.INSTANCE.get("chatRoomId", "");
        assertFalse(chatRoomId.isEmpty());
        assertEquals(chatRoomId, EMClient.getInstance().getCurrentUser());
        // The splash also starts the chat service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HXChatService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void splashShowsStartImageFromServer() throws Exception {
        StubServer server = Server.get();
        // A blank 30 by 40 PNG, served as boot.png and named by the bootImage setting.
        BufferedImage image = new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.files.put("boot.png", png.toByteArray());
        server.settings.put("bootImage", "boot.png");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ImageView splashImg = splash.findViewById(R.id.splash_img);
            Drawable placeholder = splashImg.getDrawable();
            // the image loaded from the server takes the placeholder's place
            Server.waitFor(() -> splashImg.getDrawable() != null && splashImg.getDrawable() != placeholder);
        } finally {
            // Removed in finally, so the splash in later tests does not load this image.
            server.settings.remove("bootImage");
        }
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() {
        Server.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_rgp);
        ViewPager pages = main.findViewById(R.id.main_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        // Tabs are tapped out of order, 1, 2, then 0, and the pager must follow each one.
        for (int tab : new int[]{1, 2, 0}) {
            tabs.getChildAt(tab).performClick();
            assertEquals(tab, pages.getCurrentItem());
        }

        // The first back press only shows a toast, read from the toast's own message view. A
        // second press right after closes the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialog() {
        StubServer server = Server.get();
        // The server claims version 9.9 with upgrade details. The main screen checks the version
        // on its own and must show both texts in a dialog.
        server.settings.put("version", "9.9");
        server.settings.put("stratery", "1");
        server.settings.put("upgradeDetails", "修复问题");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            List<String> texts = texts(ShadowDialog.getLatestDialog());
            assertTrue(texts.toString(), texts.contains("发现新版本 9.9"));
            assertTrue(texts.contains("修复问题"));
            assertNotNull(main);
        } finally {
            server.settings.remove("version");
            server.settings.remove("stratery");
            server.settings.remove("upgradeDetails");
        }
    }

    @Test
    public void offlineLogsOutEverywhereAndOffersLogin() {
        StubServer server = Server.get();
        // A fresh number on the 1370 prefix, so each test run adds a new account.
        String tel = "1370" + (nextTel++);
        server.addUser(tel, Md5Utils.MD5("123456"));
        logIn(tel, "123456");
        // A device chat account is stored, so that after the offline logout the chat client can be
        // checked for that user.
        PrefsUtils.INSTANCE.put("chatRoomId", "device1");
        PrefsUtils.INSTANCE.put("chatRoomPwd", "devicepwd");

        // The isOffline extra set to "true" makes the main screen log out. The test waits until
        // MyApplication reports it is no longer logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isOffline", "true")).setup().get();
        Server.waitFor(() -> !MyApplication.getInstance().isLogin());

        assertNull(MyApplication.getInstance().getLoginModel());
        // The default "x" is not returned, so userTel and userId are still stored, but emptied.
        assertEquals("", PrefsUtils.INSTANCE.get("userTel", "x"));
        assertEquals("", PrefsUtils.INSTANCE.get("userId", "x"));
        // After logout the chat client is logged in as the device account.
        assertEquals("device1", EMClient.getInstance().getCurrentUser());
        // The server now answers the money request with status "3" for this session.
        assertEquals("3", request(RequestNormalService.normalApi.requestMoney()).getSTATUS());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains("您的登录信息已过期,为保障账户安全,请重新登录"));
        // The dialog's positive button opens the login screen, marked with isOther "1" and with
        // the main screen as fromPager.
        dialog.findViewById(R.id.dialog_positive).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("isOther"));
        assertEquals(MainActivity.class.getName(), login.getStringExtra("fromPager"));
    }

    @Test
    public void mainScreenWithoutOfflineFlagKeepsLogin() {
        StubServer server = Server.get();
        String tel = "1371" + (nextTel++);
        server.addUser(tel, Md5Utils.MD5("123456"));
        logIn(tel, "123456");

        Robolectric.buildActivity(MainActivity.class).setup();
        // One second of looper time lets any deferred work run before the login is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(MyApplication.getInstance().isLogin());
        assertEquals(tel, PrefsUtils.INSTANCE.get("userTel", ""));
        // While logged in, the money request does not get the "3" that follows the offline logout.
        assertFalse("3".equals(request(RequestNormalService.normalApi.requestMoney()).getSTATUS()));
    }

    /** Logs in through the app's login request and keeps the account as LoginPresenter does. */
    private static void logIn(String tel, String password) {
        // Uses the app's own uuid. Status "0" is required, since the offline test depends on a
        // real login.
        LoginModel model = request(RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(password),
                MyApplication.getInstance().getUuid(), "", "0", "android", ""));
        assertEquals("0", model.getSTATUS());
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        // Kept so the offline test can see it emptied.
        PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
    }

    /**
     * Subscribes through a new BasePresenter, so the request takes the same path as in the app,
     * and keeps the first successful answer.
     */
    private static <T> T request(rx.Observable<T> observable) {
        List<T> answers = new ArrayList<>();
        new BasePresenter<Object>().addSubscription(observable, new RequestCallBack<T>() {
            @Override
            public void onSuccess(T model) {
                answers.add(model);
            }

            // Failures are ignored. A failing request leaves answers empty, and Server.waitFor
            // then gives up.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
        Server.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /** Runs the main looper until the activity starts another, for ten seconds at most. */
    private static Intent next(Activity activity) {
        // Ten seconds of wall time. Each pass gives the looper 50 ms of its own time, then sleeps
        // 10 ms so other threads can deliver their answers.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The activity never started another screen within the limit.
        throw new AssertionError("no next screen");
    }

    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, buttons included,
     * in tree order.
     */
    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * start() may throw a checked exception, which is wrapped here.
     */
    private static void restart() {
        try {
            Server.get().start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
