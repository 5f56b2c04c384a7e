/*
 * Drives real screens under Robolectric. Each test logs in a fresh account with Widgets.login,
 * builds an activity, taps through Widgets.click (which idles the main looper), and then reads the
 * newest dialog from ShadowDialog. The permission test plays the system's part: chooseCamera
 * leaves a pending request as a started intent, the test sets the CAMERA grant on the shadow
 * application, and answerPermissionRequest answers with what checkSelfPermission now reports.
 * startedActions then drains the started intents, so each check sees only the screens started
 * since the previous drain.
 */
package com.ixlelin.why.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.activity.main.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Dialogs as the screens show them (CustomDialog's cancel, ActionSheetDialog's items) and
 * AndPermission's request answered by the system, reaching onSucceed or onFailed.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogPermissionTest {

    @Test
    public void cancellingTheLogoutDialogKeepsTheUser() {
        // The login sets isLogin true, so the last assertion shows that cancelling left it
        // unchanged.
        Widgets.login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Widgets.click(settings.findViewById(R.id.ll_login_out));
        // The logout row's tap shows a dialog. getLatestDialog finds it because the click has
        // already run what the tap posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Widgets.click(dialog.findViewById(R.id.dialog_negative));
        assertFalse(dialog.isShowing());
        assertTrue(MyApplication.getInstance().isLogin());
    }

    @Test
    public void cameraSheetItemAsksPermissionAndOpensTheCameraOnlyWhenGranted() {
        Widgets.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isRecharge", true)).setup().get();
        TextView name = main.findViewById(R.id.tv_person_name);
        // The name is filled in from the server's answer, so waiting for it means the screen's
        // load has come back before the avatar is tapped.
        Server.waitFor(() -> name.getText().length() > 0);

        chooseCamera(main);
        // The answer is built from checkSelfPermission at the moment of answering, so setting the
        // grant here, after the request was made, decides the outcome.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        answerPermissionRequest(main);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused.isShowing());
        assertEquals("友好提醒", shadowOf(refused).getTitle().toString());
        // This call also drains the started intents, so the check after the second round sees only
        // what that round started.
        assertFalse(startedActions(main).contains("android.media.action.IMAGE_CAPTURE"));

        chooseCamera(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerPermissionRequest(main);
        assertTrue(startedActions(main).contains("android.media.action.IMAGE_CAPTURE"));
    }

    /** Taps the avatar, then the sheet's camera item. */
    private static void chooseCamera(MainActivity main) {
        Widgets.click(main.findViewById(R.id.person_avatar));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // find returns null when no view shows that text, and the click then fails on the null.
        Widgets.click(Widgets.find(sheet.getWindow().getDecorView(), "拍摄新照片"));
        assertFalse(sheet.isShowing());
    }

    /**
     * Answers the screen's pending permission request as the system's request screen does: with
     * what is now granted, through the activity's result.
     */
    private static void answerPermissionRequest(Activity activity) {
        // The request arrives as the next started activity and is taken off the queue here. Its
        // intent lists the permissions asked for.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, permissions[0]);
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each entry becomes PERMISSION_GRANTED or PERMISSION_DENIED, according to how the
            // shadow application was last set.
            results[i] = activity.checkSelfPermission(permissions[i]);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs what the result handling posted, so the permission callback has run before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The actions of the screens started since last asked. */
    private static List<String> startedActions(Activity activity) {
        List<String> actions = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            actions.add(intent.getAction());
        }
        return actions;
    }
}
