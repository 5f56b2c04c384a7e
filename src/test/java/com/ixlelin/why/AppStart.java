package com.ixlelin.why;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start on the Robolectric host (run with {@code mvn -q test -Dtest=AppStart}; the
 * name doesn't end in Test, so the normal test run leaves it out). It does the host's part and no
 * more: starts the server stand-in on localhost, launches the manifest's launcher activity, runs
 * the main looper and follows each activity that the app starts until it rests, printing each
 * screen's class and visible texts and saving a picture of it to target/screens/. A first start
 * rests on the guide, which waits for the user; the app is then started once more, as a later
 * start, which goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppStart {
    /**
     * These match the qualifiers w480dp-h800dp at mdpi, where 1 dp is 1 px. Texts and pictures are
     * therefore laid out at the configured screen size.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    /** Looper time a new screen gets for its first answers before it is shown. */
    private static final long SETTLE_MS = 1500;
    /** Looper time a shown screen gets to start the next one before it counts as resting. */
    private static final long REST_MS = 4000;

    private int screens;

    @Test
    public void start() throws Exception {
        // The server is up before the first activity sends its requests.
        Server.get();
        System.out.println("== first start");
        launch();
        System.out.println("== later start");
        // Both launches run in the same test, so what the first start stored is still there for
        // the second.
        launch();
    }

    private void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        // Only the first launcher found is used. With none, get(0) throws.
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // A screen that starts the next one during SETTLE_MS is still shown first. Otherwise
            // it gets REST_MS more, and the loop ends on the first screen that starts nothing.
            Intent next = run(activity, SETTLE_MS);
            show(activity);
            intent = next != null ? next : run(activity, REST_MS);
        }
    }

    /** Runs the main looper for about the given time; returns the activity started meanwhile, if any. */
    private static Intent run(Activity activity, long ms) throws InterruptedException {
        // Each 20 ms step of looper time also sleeps 20 ms of real time, so other threads can post
        // their answers. 4000 ms is 200 steps.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // getNextStartedActivity consumes the intent, so each start is seen once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Numbering runs across both launches, e.g. "03-SomeActivity", so the files sort in the
        // order the screens were shown.
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("screen " + name + ": " + activity.getClass().getName());
        System.out.println("  texts: " + texts(root));
        save(root, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen. Only one that is still showing and
        // owned by this activity is saved.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("  dialog: " + texts(dialogRoot));
            save(dialogRoot, name + "-dialog");
        }
    }

    private static List<String> texts(View root) {
        // isShown and getGlobalVisibleRect need a layout. save draws with the layout made here, so
        // texts must run before save.
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or off-screen view is skipped together with everything inside it.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // A failed mkdirs shows up later as an exception from FileOutputStream.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }
}
