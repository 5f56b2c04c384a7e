/*
 * Checks the server's envelope rules through the app's own set, grab and open requests, using the
 * RedSupport helpers to make products, accounts with holdings and logins. Each test makes a fresh
 * product code and fresh accounts, so every holding starts at a known count. Set and grab act for
 * whoever logged in last, so a test switches users by logging a new holder in before each grab;
 * envelope() logs the sender in itself.
 */
package com.ixlelin.why.red;

import static com.ixlelin.why.red.RedSupport.envelope;
import static com.ixlelin.why.red.RedSupport.grab;
import static com.ixlelin.why.red.RedSupport.held;
import static com.ixlelin.why.red.RedSupport.holder;
import static com.ixlelin.why.red.RedSupport.login;
import static com.ixlelin.why.red.RedSupport.product;
import static com.ixlelin.why.red.RedSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Red;
import com.ixlelin.why.ui.model.GrapRedModel;
import com.ixlelin.why.ui.model.OpenRedModel;
import com.ixlelin.why.ui.model.RedDetailModel;
import com.ixlelin.why.ui.model.SetRedModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules the envelope jobs rest on, as the server keeps them: what an envelope may be set to
 * and what it takes from the holding, how it is split, one grab per user, and the return of what
 * is left after its time.
 */
@RunWith(RobolectricTestRunner.class)
public class RedRulesTest {

    @Test
    public void envelopeNeedsPayPasswordHoldingAndASplit() {
        String code = product();
        String sender = holder(code, 10);
        login(sender);
        // The amount of 5 is within the holding of 10, so only the wrong pay password can cause
        // this refusal.
        assertEquals("支付密码错误", set("红包", "1", 5, 2, code, "111111").getMSG());
        // 11 units against a holding of 10 is refused even with the right pay password.
        assertEquals("持仓数量不足", set("红包", "1", 11, 2, code, RedSupport.PAY_PASSWORD).getMSG());
        // Lucky parts get one unit at least; ordinary parts are equal.
        assertEquals("1", set("红包", "1", 2, 3, code, RedSupport.PAY_PASSWORD).getSTATUS());
        // 10 units can't be split equally into 3 ordinary parts, so the envelope is refused with
        // status "1".
        assertEquals("1", set("红包", "2", 10, 3, code, RedSupport.PAY_PASSWORD).getSTATUS());
        // Refused envelopes take nothing, so the holding is still 10.
        assertEquals(10, held(sender, code));
        // 9 units split into 3 equal parts of 3 is accepted.
        SetRedModel paid = set("红包", "2", 9, 3, code, RedSupport.PAY_PASSWORD);
        assertEquals("0", paid.getSTATUS());
        // The units leave the holding as soon as the envelope is paid: 10 - 9 = 1.
        assertEquals(1, held(sender, code));
    }

    @Test
    public void luckyPartsAddUpWithOneUnitEach() {
        String code = product();
        String sender = holder(code, 100);
        // A lucky envelope of 10 units in 4 parts; the sender's 100 units cover it.
        String envelopId = envelope(sender, "1", 10, 4, code);
        int sum = 0;
        for (int i = 0; i < 4; i++) {
            // A fresh account for each pass, because one user may grab only once.
            login(holder(code, 0));
            GrapRedModel.OBJECTBean got = grab(envelopId);
            assertEquals("0", got.getCode());
            assertTrue(Integer.parseInt(got.getAmount()) >= 1);
            sum += Integer.parseInt(got.getAmount());
        }
        assertEquals(10, sum);
        // All 4 parts are gone, so a fifth user gets code "2".
        login(holder(code, 0));
        assertEquals("2", grab(envelopId).getCode());
    }

    @Test
    public void ordinaryPartsAreEqual() {
        String code = product();
        String envelopId = envelope(holder(code, 100), "2", 12, 3, code);
        Set<String> amounts = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            login(holder(code, 0));
            amounts.add(grab(envelopId).getAmount());
        }
        // 12 units in 3 parts gives 4 each, so the set holds one value.
        assertEquals(Set.of("4"), amounts);
    }

    @Test
    public void eachUserGrabsOnce() {
        String code = product();
        // 10 units in 5 parts gives parts of 2.
        String envelopId = envelope(holder(code, 100), "2", 10, 5, code);
        String member = holder(code, 0);
        login(member);
        assertEquals("0", grab(envelopId).getCode());
        // A second grab by the same member answers code "1" with the part already taken, and adds
        // nothing: the holding stays 2, not 4.
        GrapRedModel.OBJECTBean again = grab(envelopId);
        assertEquals("1", again.getCode());
        assertEquals("2", again.getAmount());
        assertEquals(2, held(member, code));
        // Opening the envelope afterwards shows the same code and one part used.
        OpenRedModel open = RequestNormalService.normalApi.openRedRequest(envelopId).toBlocking().first();
        assertEquals("1", open.getOBJECT().getCode());
        assertEquals("2", open.getOBJECT().getSeconds());
        assertEquals("1", open.getOBJECT().getHead().getChildrensUsed());
    }

    @Test
    public void whatIsLeftReturnsAfterItsTime() {
        String code = product();
        String sender = holder(code, 50);
        // 30 of the sender's 50 units go into 3 parts of 10, leaving 20.
        String envelopId = envelope(sender, "2", 30, 3, code);
        login(holder(code, 0));
        grab(envelopId);
        // One hour short of the envelope's life, nothing has come back yet.
        Red.age(envelopId, Red.LIFE_HOURS - 1);
        assertEquals(20, held(sender, code));
        // Two more hours take the envelope past its life; by the next grab the two unclaimed parts
        // of 10 are back, giving 20 + 20 = 40.
        Red.age(envelopId, 2);
        login(holder(code, 0));
        assertEquals("3", grab(envelopId).getCode());
        assertEquals(40, held(sender, code));
        login(sender);
        List<RedDetailModel.LISTBean> sent = new ArrayList<>(RequestNormalService.normalApi.myRedSendRequest("1", "15").toBlocking().first().getLIST());
        // The sender's sent list and the open request both show the envelope in state "3".
        assertEquals("3", sent.get(0).getState());
        assertEquals("3", RequestNormalService.normalApi.openRedRequest(envelopId).toBlocking().first().getOBJECT().getCode());
    }
}
