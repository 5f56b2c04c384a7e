/*
 * Checks the request path the presenters use. A call from RequestNormalService is handed to
 * BasePresenter.addSubscription and reports through a RequestCallBack built by collect. Every
 * answer, a model or a failure code, lands in answers in arrival order, and the tests wait on the
 * size of that list. One test stops the server and another drops its sessions, so restart runs to
 * bring the server back.
 */
package com.ixlelin.why.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.ixlelin.why.Server;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.server.StubServer;
import com.ixlelin.why.ui.model.AppVersionCheck;
import com.ixlelin.why.ui.model.MoneyManagerModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The foundation's request path: RequestNormalService through BasePresenter.addSubscription to the
 * callback on the main thread, the failure path, and AutoLogin after the session is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    /**
     * Holds success models and failure codes of the current test, in the order they arrived.
     */
    private final List<Object> answers = new ArrayList<>();

    private <T> RequestCallBack<T> collect() {
        return new RequestCallBack<T>() {
            @Override
            public void onSuccess(T model) {
                // Fails the callback unless it runs on the main looper's thread.
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                answers.add(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the code is kept, so the failure path is checked by that number alone.
                answers.add(code);
            }

            @Override
            public void onFinish() {
            }
        };
    }

    @Test
    public void answerReachesCallbackOnMainThread() {
        Server.get().settings.put("version", "9.9");
        new BasePresenter<Object>().addSubscription(RequestNormalService.normalApi.checkVerison("1.0", "android", "uuid", ""), collect());
        Server.waitFor(() -> !answers.isEmpty());
        AppVersionCheck check = (AppVersionCheck) answers.get(0);
        assertEquals("9.9", check.getOBJECT().getVersion());
        // Server version 9.9 against client version 1.0 answers STRATERY "1".
        assertEquals("1", check.getOBJECT().getSTRATERY());
    }

    @Test
    public void serverDownReachesOnFailure() {
        Server.get().stop();
        try {
            new BasePresenter<Object>().addSubscription(RequestNormalService.normalApi.requestMoney(), collect());
            Server.waitFor(() -> !answers.isEmpty());
        } finally {
            restart();
        }
        // A request to the stopped server reaches onFailure with code 0.
        assertEquals(0, answers.get(0));
    }

    @Test
    public void goneSessionLogsInAgainAndRepeats() {
        StubServer server = Server.get();
        server.addUser("13800000001", Md5Utils.MD5("123456")).put("userPurse", "88.00");
        // AutoLogin.Login is given no credentials, so these prefs are the only login the test
        // supplies.
        PrefsUtils.INSTANCE.put("userTel", "13800000001");
        PrefsUtils.INSTANCE.put("codePassword", Md5Utils.MD5("123456"));
        server.dropSessions();
        BasePresenter<Object> presenter = new BasePresenter<>();
        presenter.addSubscription(RequestNormalService.normalApi.requestMoney(), collect());
        Server.waitFor(() -> !answers.isEmpty());
        // The gone session arrives at onSuccess with STATUS "3", not at onFailure.
        assertEquals("3", ((MoneyManagerModel) answers.get(0)).getSTATUS());

        // The same request is repeated from the callback given to AutoLogin.Login.
        AutoLogin.INSTANCE.Login(() -> presenter.addSubscription(RequestNormalService.normalApi.requestMoney(), collect()));
        Server.waitFor(() -> answers.size() == 2);
        // The repeated call returns the account's 88.00 purse.
        assertEquals("88.00", ((MoneyManagerModel) answers.get(1)).getOBJECT().getUserPurse());
    }

    private static void restart() {
        try {
            Server.get().start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
