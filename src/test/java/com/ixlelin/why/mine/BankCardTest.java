/*
 * Exercises adding, editing, defaulting and deleting payout accounts through the money screens,
 * checking each step against the card list kept in the server record that Accounts.login returns.
 * Screens are chained by taking the intent the current screen started and building the target
 * activity from it. Card lists are read through the ListView's adapter once openCards has waited
 * for the expected count to load. Clicks go through Accounts.click so posted work runs before the
 * next step, and confirmation dialogs are answered by button text through Accounts.clickInDialog.
 */
package com.ixlelin.why.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.money.AddAcountActivity;
import com.ixlelin.why.ui.activity.money.AddAliacountActivity;
import com.ixlelin.why.ui.activity.money.AddBankActivity;
import com.ixlelin.why.ui.activity.money.BankCardActivity;
import com.ixlelin.why.ui.activity.money.BankChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Bank cards and the Alipay account: added, edited, set as the default and deleted, each through
 * its screen, the server keeping the account's cards.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * The server record keeps the cards as a list of maps under cards; the entry is null until a
     * card has been added.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cards(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.get("cards");
    }

    /**
     * Takes the next intent the screen started, checks that its target is the expected class, then
     * builds and sets up that activity from it, extras included.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The list fills asynchronously, so the screen is returned only once the adapter reports count
     * rows.
     */
    private BankCardActivity openCards(int count) {
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bank_card_list);
        Server.waitFor(() -> list.getAdapter().getCount() == count);
        return activity;
    }

    /** The row of the card list at the position, laid out as the list shows it. */
    private static View row(BankCardActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.bank_card_list);
        // Passing null as the convert view makes the adapter inflate and bind a fresh row, whose
        // child views can then be read and clicked.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void addBankCardChoosingTheBank() {
        Map<String, Object> user = Accounts.login();
        AddAcountActivity chooser = Robolectric.buildActivity(AddAcountActivity.class).setup().get();
        // A height above zero shows the entry is laid out on screen, not merely present in the
        // layout.
        assertTrue(Server.height(chooser.findViewById(R.id.add_bank_account)) > 0);
        Accounts.click(chooser.findViewById(R.id.add_bank_account));
        AddBankActivity add = open(chooser, AddBankActivity.class);

        Accounts.click(add.findViewById(R.id.select_bank_type));
        BankChooseActivity banks = Robolectric.buildActivity(BankChooseActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        Accounts.click(banks.findViewById(R.id.bank_icbc_rel));
        // The bank chooser's result code and intent are fed back to the add screen as if the
        // chooser had returned normally, which sets the chosen bank.
        shadowOf(add).receiveResult(new Intent(add, BankChooseActivity.class), shadowOf(banks).getResultCode(),
                shadowOf(banks).getResultIntent());
        assertEquals("中国工商银行", ((TextView) add.findViewById(R.id.select_bank_type)).getText().toString());

        ((EditText) add.findViewById(R.id.add_bank_card_num_edit)).setText("6222000011112222");
        // The field groups the digits in fours: 6222000011112222 becomes 6222 0000 1111 2222, and
        // that grouped form is also what the server stores.
        assertEquals("6222 0000 1111 2222", ((EditText) add.findViewById(R.id.add_bank_card_num_edit)).getText().toString());
        ((EditText) add.findViewById(R.id.add_bank_card_user_edit)).setText("张三");
        Accounts.click(add.findViewById(R.id.add_card_btn));
        // Saving asks for confirmation first; the add completes only after 确定 is clicked.
        Accounts.clickInDialog("确定");
        Server.waitFor(() -> "添加成功".equals(Accounts.toast()));
        // After a successful add the screen goes on to the card list.
        assertEquals(BankCardActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> card = cards(user).get(0);
        assertEquals("6222 0000 1111 2222", card.get("bankCard"));
        // The bank chosen in the chooser is stored as type 3, the type the list later shows as
        // 中国工商银行.
        assertEquals("3", card.get("bankCardType"));
        assertEquals("张三", card.get("bankOwner"));
        // The account's first card is stored as the default.
        assertEquals("1", card.get("bankIsDefault"));
    }

    @Test
    public void addBankCardWithoutBankTypeIsRefused() {
        Map<String, Object> user = Accounts.login();
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.add_bank_card_num_edit)).setText("6222000011112222");
        ((EditText) add.findViewById(R.id.add_bank_card_user_edit)).setText("张三");
        Accounts.click(add.findViewById(R.id.add_card_btn));
        // Without a bank type the add is refused with this toast.
        assertEquals("请选择银行卡类型", Accounts.toast());
        // The server record still has no cards entry, so no card was added.
        assertEquals(null, user.get("cards"));
    }

    @Test
    public void editBankCardFromTheList() {
        Map<String, Object> user = Accounts.login();
        // Cards are added straight through the API here, with number, bank type, owner and default
        // flag, so the test starts on the list screen.
        RequestNormalService.normalApi.addBankCard("6222000011112222", "3", "张三", "1").toBlocking().first();
        BankCardActivity list = openCards(1);
        View row = row(list, 0);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.wallet_bankcard_type)).getText().toString());
        // Tapping the card body opens the add screen in edit mode, filled from the card.
        Accounts.click(row.findViewById(R.id.wallet_bankcard_linear));
        AddBankActivity edit = open(list, AddBankActivity.class);
        EditText owner = (EditText) edit.findViewById(R.id.add_bank_card_user_edit);
        assertEquals("张三", owner.getText().toString());
        owner.setText("李四");
        Accounts.click(edit.findViewById(R.id.add_card_btn));
        Accounts.clickInDialog("确定");
        Server.waitFor(() -> "修改成功".equals(Accounts.toast()));
        assertEquals("李四", cards(user).get(0).get("bankOwner"));
        // Editing the owner keeps the bank type the card already had.
        assertEquals("3", cards(user).get(0).get("bankCardType"));
    }

    @Test
    public void setDefaultAndDeleteFromTheList() {
        Map<String, Object> user = Accounts.login();
        RequestNormalService.normalApi.addBankCard("6222000011112222", "3", "张三", "1").toBlocking().first();
        // Type 8 is the type the Alipay add below stores; this entry is added as not default.
        RequestNormalService.normalApi.addBankCard("zhangsan@example.com", "8", "张三", "0").toBlocking().first();
        BankCardActivity list = openCards(2);
        assertEquals("0", cards(user).get(1).get("bankIsDefault"));

        View alipay = row(list, 1);
        assertEquals("zhangsan@example.com", ((TextView) alipay.findViewById(R.id.wallet_alipay_account)).getText().toString());
        // Setting the second entry as default moves the flag: the first card drops to 0 and the
        // second becomes 1, so one entry holds it.
        Accounts.click(alipay.findViewById(R.id.wallet_select_default));
        Server.waitFor(() -> "设置成功".equals(Accounts.toast()));
        assertEquals("0", cards(user).get(0).get("bankIsDefault"));
        assertEquals("1", cards(user).get(1).get("bankIsDefault"));

        // The row is fetched again from the reloaded list; the entry deleted is the current
        // default.
        Accounts.click(row(list, 1).findViewById(R.id.wallet_account_delete));
        Accounts.clickInDialog("确定");
        Server.waitFor(() -> "删除成功".equals(Accounts.toast()));
        assertEquals(1, cards(user).size());
        // With the default deleted, the remaining card becomes the default.
        assertEquals("1", cards(user).get(0).get("bankIsDefault"));
        // The shown list drops the row too, not only the server record.
        assertEquals(1, ((ListView) list.findViewById(R.id.bank_card_list)).getAdapter().getCount());
    }

    @Test
    public void addAndEditAlipayAccount() {
        Map<String, Object> user = Accounts.login();
        AddAcountActivity chooser = Robolectric.buildActivity(AddAcountActivity.class).setup().get();
        assertTrue(Server.height(chooser.findViewById(R.id.add_alipay_account)) > 0);
        Accounts.click(chooser.findViewById(R.id.add_alipay_account));
        AddAliacountActivity add = open(chooser, AddAliacountActivity.class);
        EditText account = (EditText) add.findViewById(R.id.add_alipay_card_num_edit);
        account.setText("zhangsan@example.com");
        Accounts.click(add.findViewById(R.id.add_alipay_card_btn));
        // An account without the holder's name is refused with a toast, before any confirmation
        // dialog.
        assertEquals("请填写开户人姓名", Accounts.toast());
        ((EditText) add.findViewById(R.id.add_bank_card_user_edit)).setText("张三");
        Accounts.click(add.findViewById(R.id.add_alipay_card_btn));
        Accounts.clickInDialog("确定");
        Server.waitFor(() -> "添加成功".equals(Accounts.toast()));
        assertEquals("8", cards(user).get(0).get("bankCardType"));

        BankCardActivity list = openCards(1);
        Accounts.click(row(list, 0).findViewById(R.id.wallet_alipay_linear));
        // Tapping the Alipay row opens the Alipay screen in edit mode, not the bank card screen.
        AddAliacountActivity edit = open(list, AddAliacountActivity.class);
        ((EditText) edit.findViewById(R.id.add_alipay_card_num_edit)).setText("zs@example.com");
        Accounts.click(edit.findViewById(R.id.add_alipay_card_btn));
        Accounts.clickInDialog("确定");
        // No toast is checked after this edit, so the wait is on the stored account value itself.
        Server.waitFor(() -> "zs@example.com".equals(cards(user).get(0).get("bankCard")));
        assertEquals("8", cards(user).get(0).get("bankCardType"));
    }
}
