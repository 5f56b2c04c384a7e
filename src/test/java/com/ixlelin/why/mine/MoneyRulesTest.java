/*
 * Calls the money endpoints of RequestNormalService.normalApi and httpsApi directly against the
 * stub server, blocking on each one, and checks the server's answers rather than any screen. Each
 * test logs in a fresh account through Accounts.login and may credit it with Money.payReward.
 * addCard reads each new card's id back from the card list. Results are checked through an
 * answer's MSG or STATUS, or through the user map, which the tests read after requests for the
 * balance, the records and the expected SMS code. Logging in again switches the session, so later
 * calls act for the newest account.
 */
package com.ixlelin.why.mine;

import static org.junit.Assert.assertEquals;

import com.ixlelin.why.Server;
import com.ixlelin.why.net.RequestNormalApi;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Money;
import com.ixlelin.why.ui.model.BankCardModel;
import com.ixlelin.why.ui.model.OrderRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The rules the money jobs rest on, as the server keeps them: withdrawals, recharge orders,
 * the default card, the bill pages and filter, the profile changes and a gone session.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest {

    /**
     * Every call below ends in toBlocking().first(), so each request has finished before the next
     * line runs.
     */
    private final RequestNormalApi api = RequestNormalService.normalApi;

    /**
     * Logs in a new account and, unless money is null, credits that amount from another number;
     * "100" leaves userPurse at "100.00".
     */
    private Map<String, Object> userWithPurse(String money) {
        Map<String, Object> user = Accounts.login();
        if (money != null) {
            Money.payReward(Server.get(), (String) user.get("userTel"), "13900000000", money);
        }
        return user;
    }

    private String addCard(String number, String isDefault) {
        api.addBankCard(number, "3", "张三", isDefault).toBlocking().first();
        List<BankCardModel.LISTBean> cards = api.queryCardList().toBlocking().first().getLIST();
        // Takes the last listed card as the new one, because the list keeps cards in the order
        // they were added, as the default-card test shows with its cards at positions 0 and 1.
        return cards.get(cards.size() - 1).getBankId();
    }

    private String withdraw(String money, String bankId, String code) {
        return api.withDrawRequest(money, bankId, code).toBlocking().first().getMSG();
    }

    @Test
    public void withdrawalIsRefusedWithoutItsCodeCardOrMoney() {
        Map<String, Object> user = userWithPurse("100");
        String bankId = addCard("6222000011112222", "1");
        // The server expects the smsCode stored on the user map, so this sets which code counts as
        // correct.
        user.put("smsCode", "111111");
        // A wrong code is refused while card, amount and balance are all valid, so the code check
        // runs before the others.
        assertEquals("验证码错误", withdraw("20", bankId, "222222"));
        assertEquals("提现账号不存在", withdraw("20", "999999", "111111"));
        // 9.99 is one cent under the 10 minimum and 100.01 one cent over the 100.00 balance, which
        // pins both bounds.
        assertEquals("提现金额不能少于10元", withdraw("9.99", bankId, "111111"));
        assertEquals("可提现金额不足", withdraw("100.01", bankId, "111111"));
        assertEquals("100.00", user.get("userPurse"));

        assertEquals("成功", withdraw("100", bankId, "111111"));
        assertEquals("0.00", user.get("userPurse"));
        assertEquals("2.00", RechargeTest.last(user).get("feeRate"));
        // The same code now fails although the purse is empty, so a successful withdrawal uses up
        // the code, and the code check still comes first.
        assertEquals("验证码错误", withdraw("10", bankId, "111111"));
    }

    @Test
    public void anotherAccountsCardCannotBeUsedChangedOrDeleted() {
        userWithPurse("50");
        String othersCard = addCard("6222000033334444", "1");
        // Logging in again makes a second account the session, so every call below acts for it,
        // not for the card's owner.
        Map<String, Object> user = userWithPurse("50");
        user.put("smsCode", "111111");
        assertEquals("提现账号不存在", withdraw("20", othersCard, "111111"));
        // Changing, deleting or making default another account's card all answer "账号不存在".
        assertEquals("账号不存在", api.updateBankCard(othersCard, "1", "李四", "3").toBlocking().first().getMSG());
        assertEquals("账号不存在", api.deleteBankCard(othersCard).toBlocking().first().getMSG());
        assertEquals("账号不存在", api.updateIsDefault(othersCard).toBlocking().first().getMSG());
    }

    @Test
    public void theFirstCardIsDefaultAndDeletingTheDefaultPassesItOn() {
        Accounts.login();
        String first = addCard("1111", "0");
        String second = addCard("2222", "1");
        String third = addCard("3333", "0");
        List<BankCardModel.LISTBean> cards = api.queryCardList().toBlocking().first().getLIST();
        // The first card, added with isDefault "0", is not default once the second card asks to be
        // default.
        assertEquals("0", cards.get(0).getBankIsDefault());
        assertEquals("1", cards.get(1).getBankIsDefault());
        assertEquals(second, api.requestMoney().toBlocking().first().getOBJECT().getBankId());

        // After the default card is deleted, the first card still listed becomes the default.
        api.deleteBankCard(second).toBlocking().first();
        assertEquals(first, api.requestMoney().toBlocking().first().getOBJECT().getBankId());
        assertEquals("1111", api.requestMoney().toBlocking().first().getOBJECT().getBankCard());
        // updateIsDefault answers with the card list, which now holds first and third, so third
        // sits at index 1.
        assertEquals(third, api.updateIsDefault(third).toBlocking().first().getLIST().get(1).getBankId());
        assertEquals("请选择银行卡类型", api.addBankCard("4444", "", "张三", "0").toBlocking().first().getMSG());
    }

    @Test
    public void rechargeOrdersNeedAnAmountAndStayUnpaid() {
        Map<String, Object> user = userWithPurse("5");
        // "0.001" and a non-number are both refused with the same message, while "0.01" below is
        // accepted.
        assertEquals("充值金额不正确", RequestNormalService.httpsApi.aliRecharge("0.001").toBlocking().first().getMSG());
        assertEquals("充值金额不正确", RequestNormalService.httpsApi.wechatRecharge("abc").toBlocking().first().getMSG());
        String trade = RequestNormalService.httpsApi.aliRecharge("0.01").toBlocking().first().getOBJECT().getOutTradeNo();
        // The order's trade number is the recordId of the account's newest record.
        assertEquals(trade, RechargeTest.last(user).get("recordId"));
        assertEquals("5.00", user.get("userPurse"));
        // totalRechargeMoney stays 0.00 because the order is never paid.
        assertEquals("0.00", api.requestPerson().toBlocking().first().getOBJECT().getTotalRechargeMoney());
    }

    @Test
    public void billRecordsComeNewestFirstInPagesAndByType() {
        Map<String, Object> user = Accounts.login();
        // Seventeen rewards of 1 to 17, then one recharge of 3, make 18 records with the recharge
        // newest.
        for (int i = 1; i <= 17; i++) {
            Money.payReward(Server.get(), (String) user.get("userTel"), "13900000000", String.valueOf(i));
        }
        RequestNormalService.httpsApi.aliRecharge("3").toBlocking().first();
        List<OrderRecordModel.LISTBean> page = api.newOrderRecord("1", "15", "0").toBlocking().first().getLIST();
        assertEquals(15, page.size());
        assertEquals("充值", page.get(0).getRecordType());
        assertEquals("17.00", page.get(1).getRecordTradeMoney());
        // Page 2 holds the remaining 18 - 15 = 3 records.
        assertEquals(3, api.newOrderRecord("2", "15", "0").toBlocking().first().getLIST().size());
        // Type "4" selects the 17 rewards, so its page 2 has 17 - 15 = 2; type "3" selects the
        // single recharge.
        assertEquals(2, api.newOrderRecord("2", "15", "4").toBlocking().first().getLIST().size());
        assertEquals(1, api.newOrderRecord("1", "15", "3").toBlocking().first().getLIST().size());
        // A page past the end answers an empty list.
        assertEquals(0, api.newOrderRecord("3", "15", "0").toBlocking().first().getLIST().size());
    }

    @Test
    public void profileChangesAreChecked() {
        Map<String, Object> user = Accounts.login();
        // Content of only a space counts as empty.
        assertEquals("内容不能为空", api.modifyPersonMessage("0", " ").toBlocking().first().getMSG());
        assertEquals("头像不存在", api.modifyPersonMessage("22", "head/none.png").toBlocking().first().getMSG());
        assertEquals("不支持的修改类型", api.modifyPersonMessage("5", "x").toBlocking().first().getMSG());
        assertEquals("", user.get("userAvatar"));
    }

    @Test
    public void aGoneSessionIsAnsweredThree() {
        Accounts.login();
        Server.get().dropSessions();
        // A gone session comes back as a normal answer whose STATUS is "3".
        assertEquals("3", api.requestPerson().toBlocking().first().getSTATUS());
        assertEquals("3", api.queryCardList().toBlocking().first().getSTATUS());
        assertEquals("3", api.newOrderRecord("1", "15", "0").toBlocking().first().getSTATUS());
        assertEquals("3", api.queryUserBranchs().toBlocking().first().getSTATUS());
    }
}
