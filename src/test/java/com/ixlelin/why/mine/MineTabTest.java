/*
 * Drives the main screen opened on its mine tab, for accounts given money history through the
 * server's Money helpers and the app's own API. userWithHistory builds that history before the
 * screen opens, and fragment looks through the activity's fragments and their children for the
 * tab's pages. The assets test then follows a second reward through a reload and a logout. The
 * head image test registers Pictures as the media store so the picker finds one picture, follows
 * the picker, crop and return intents one by one, and checks the file the server received.
 */
package com.ixlelin.why.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Money;
import com.ixlelin.why.ui.activity.main.AccountActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.activity.photo.CutPicturceActivity;
import com.ixlelin.why.ui.activity.photo.ImgMainActivity;
import com.ixlelin.why.ui.activity.photo.PhoneimageActivity;
import com.ixlelin.why.ui.fragment.MineFragment;
import com.ixlelin.why.ui.fragment.mine.MineFirstFragment;
import com.ixlelin.why.ui.fragment.mine.MineSecondFragment;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * The mine tab, the third tab of the main screen: assets, the profile name, the pie of
 * withdrawals and recharges, and a head image chosen, cropped and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** The main screen opened on the mine tab, as a finished recharge or withdrawal opens it. */
    private ActivityController<MainActivity> openMineTab() {
        // The controller is returned rather than the activity, so tests can later pause, resume
        // and deliver new intents to the same screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("isRecharge", true)).setup();
        return controller;
    }

    /**
     * Searches the activity's fragments and one level of their child fragments, returning the
     * first of the type or null; deeper pages are not found. Entries may be null, hence the check
     * before reading child fragments.
     */
    private static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment != null && fragment.getChildFragmentManager().getFragments() != null) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        return null;
    }

    /** An account with 300.00 of referral rewards, 100.00 of which it withdrew to its card. */
    private Map<String, Object> userWithHistory() throws Exception {
        Map<String, Object> user = Accounts.login();
        Money.payReward(Server.get(), (String) user.get("userTel"), "13900000000", "300");
        // A bank card is needed as the withdrawal's target.
        RequestNormalService.normalApi.addBankCard("6222000011112222", "3", "张三", "1").toBlocking().first();
        // The SMS code is placed on the server record so that the code sent with the withdrawal
        // below matches it.
        user.put("smsCode", "654321");
        // The bank id comes from the withdrawal info the server returns, which points at the card
        // just added.
        String bankId = RequestNormalService.normalApi.requestMoney().toBlocking().first().getOBJECT().getBankId();
        // Withdrawing 100 of the 300 leaves assets of 200.
        RequestNormalService.httpsApi.withDrawRequest("100", bankId, "654321").toBlocking().first();
        return user;
    }

    @Test
    public void mineTabShowsAssetsNameAndPie() throws Exception {
        Map<String, Object> user = userWithHistory();
        ActivityController<MainActivity> controller = openMineTab();
        MainActivity activity = controller.get();
        TextView assets = (TextView) activity.findViewById(R.id.person_totalvalue);
        // 300 rewarded minus 100 withdrawn gives 200.00.
        Server.waitFor(() -> "200.00".equals(assets.getText().toString()));
        assertEquals(user.get("userName"), ((TextView) activity.findViewById(R.id.tv_person_name)).getText().toString());

        MineSecondFragment pie = fragment(activity, MineSecondFragment.class);
        assertNotNull(pie);
        assertEquals("100.00元", ((TextView) pie.getView().findViewById(R.id.total_withdraw)).getText().toString());
        assertEquals("0.00元", ((TextView) pie.getView().findViewById(R.id.total_recharge)).getText().toString());
        // Net recharge is recharges minus withdrawals: 0.00 minus 100.00 gives -100.00.
        assertEquals("-100.00元", ((TextView) pie.getView().findViewById(R.id.net_recharge)).getText().toString());
        assertNotNull(Accounts.find(pie.getView(), "累计充值"));
        PieDataSet slices = ((PieChart) pie.getView().findViewById(R.id.pie_chart)).getData().getDataSetByIndex(0);
        assertEquals(50f, slices.getEntryForIndex(0).getVal(), 0.01f);
        assertEquals(0f, slices.getEntryForIndex(1).getVal(), 0.01f);
        assertEquals(50f, slices.getEntryForIndex(2).getVal(), 0.01f);
        // on page 2 the second dot takes the lit image
        ImageView dot = (ImageView) ((ViewGroup) activity.findViewById(R.id.button_layout)).getChildAt(1).findViewById(R.id.imageButton);
        Server.waitFor(() -> dot.getDrawable() != null);
        Drawable unlit = dot.getDrawable();
        ((ViewPager) activity.findViewById(R.id.vPager)).setCurrentItem(1);
        Server.waitFor(() -> dot.getDrawable() != unlit);

        MineFirstFragment first = fragment(activity, MineFirstFragment.class);
        // The asset details entry on the first page opens AccountActivity.
        Accounts.click(first.getView().findViewById(R.id.mine_asset_details));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), details.getComponent().getClassName());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, details).setup().get();
        // The account screen shows the same 200.00 total with the 元 unit, next to the 100.00
        // withdrawn.
        assertEquals("200.00元", ((TextView) account.findViewById(R.id.tv_total_income)).getText().toString());
        assertEquals("100.00元", ((TextView) account.findViewById(R.id.tv_total_withdraw)).getText().toString());
        assertTrue(Server.height(account.findViewById(R.id.ll_backimg)) > 0);
        assertNotNull(Accounts.find(account.getWindow().getDecorView(), "累计提现"));

        // A reload shows its own figures on the pages.
        Money.payReward(Server.get(), (String) user.get("userTel"), "13900000000", "300");
        // Pausing and resuming makes the screen load the figures again.
        controller.pause().resume();
        // 200 plus the new 300 gives 500.00.
        Server.waitFor(() -> "500.00".equals(assets.getText().toString()));
        // The first page is looked up again and shows the new total too.
        assertEquals("500.00元", ((TextView) fragment(activity, MineFirstFragment.class).getView().findViewById(R.id.mine_general_assets)).getText().toString());

        // Logged out while the screen is up; after the resume neither the assets figure nor the
        // pager may be shown.
        MyApplication.getInstance().setLogin(false);
        controller.pause().resume();
        assertFalse(activity.findViewById(R.id.person_totalvalue).isShown() || activity.findViewById(R.id.vPager).isShown());
    }

    @Test
    public void nicknameIsChangedAndABlankOneRefused() {
        Map<String, Object> user = Accounts.login();
        MainActivity activity = openMineTab().get();
        TextView name = (TextView) activity.findViewById(R.id.tv_person_name);
        // The name loads asynchronously, so the wait is on the name the server holds.
        Server.waitFor(() -> name.getText().toString().equals(user.get("userName")));

        // The first click on login_relative opens the name editor, the second submits it.
        Accounts.click(activity.findViewById(R.id.login_relative));
        EditText editor = (EditText) activity.findViewById(R.id.ed_name);
        editor.setText("   ");
        Accounts.click(activity.findViewById(R.id.login_relative));
        // A name of spaces only counts as blank: it is refused with a toast and the shown name
        // stays.
        assertEquals("名字不能为空", Accounts.toast());
        assertEquals(user.get("userName"), name.getText().toString());

        // The same open then submit pair is repeated for a valid name.
        Accounts.click(activity.findViewById(R.id.login_relative));
        editor.setText("新名字");
        Accounts.click(activity.findViewById(R.id.login_relative));
        Server.waitFor(() -> "设置成功".equals(Accounts.toast()));
        assertEquals("新名字", user.get("userName"));
        assertEquals("新名字", name.getText().toString());
        // The new name reaches the server record, the screen and the nickname preference.
        assertEquals("新名字", PrefsUtils.INSTANCE.get("nickname", ""));
    }

    @Test
    public void headImageIsChosenCroppedAndUploaded() throws Exception {
        Map<String, Object> user = Accounts.login();
        File picture = picture();
        // Registering Pictures under the media store authority makes the app's image queries
        // return the one picture written above.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Pictures(picture.getPath()));
        // Storage permissions are granted up front so the picker's reads of the picture are
        // allowed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = openMineTab();
        MainActivity activity = main.get();
        TextView name = (TextView) activity.findViewById(R.id.tv_person_name);
        Server.waitFor(() -> name.getText().length() > 0);

        Accounts.click(activity.findViewById(R.id.person_avatar));
        Accounts.clickInDialog("从照片库选取");
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneimageActivity.class.getName(), choose.getComponent().getClassName());

        PhoneimageActivity phone = Robolectric.buildActivity(PhoneimageActivity.class, choose).setup().get();
        GridView grid = (GridView) phone.findViewById(R.id.phone_image_grid);
        // One grid cell, matching the one path Pictures returns.
        assertEquals(1, grid.getAdapter().getCount());
        // A long press opens ImgMainActivity; a plain tap on the same cell goes to cropping
        // instead.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals(ImgMainActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 0, 0);
        Intent cut = shadowOf(phone).getNextStartedActivity();
        assertEquals(CutPicturceActivity.class.getName(), cut.getComponent().getClassName());
        // The crop screen receives the chosen file's path as picPath.
        assertEquals(picture.getPath(), cut.getStringExtra("picPath"));

        CutPicturceActivity cutter = Robolectric.buildActivity(CutPicturceActivity.class, cut).setup().get();
        Accounts.click(cutter.findViewById(R.id.cut_picture_sure));
        Intent back = shadowOf(cutter).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        Bitmap cropped = android.graphics.BitmapFactory.decodeFile(back.getStringExtra("resultPic"));
        // The crop result is square, although the source is 300 x 200.
        assertEquals(cropped.getWidth(), cropped.getHeight());

        // The crop result intent is delivered to the paused main screen, which then uploads the
        // image.
        main.pause().newIntent(back).resume();
        // The server's userAvatar is empty until the upload arrives.
        Server.waitFor(() -> !"".equals(user.get("userAvatar")));
        String avatar = (String) user.get("userAvatar");
        // Uploaded heads are stored under the head/ prefix.
        assertTrue(avatar.startsWith("head/"));
        // The circle keeps its transparent corners: the upload is a PNG, not a JPEG.
        assertEquals('P', Server.get().files.get(avatar)[1]);
        // The app also keeps the new avatar path in the headImg preference.
        assertEquals(avatar, PrefsUtils.INSTANCE.get("headImg", ""));
    }

    /** A 300 x 200 picture on the phone's storage. */
    private static File picture() throws Exception {
        // An opaque blue picture, wider than tall, so a square crop must cut part of it.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as PNG; the quality of 100 is ignored for that format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The phone's picture store, holding the given pictures. */
    static class Pictures extends ContentProvider {
        /**
         * The paths are the only data the provider serves.
         */
        private final String[] paths;

        Pictures(String... paths) {
            this.paths = paths;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its URI, projection or selection, returns one row per path in
            // the single DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * The other operations store nothing: getType and insert return null, delete and update
         * report 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
