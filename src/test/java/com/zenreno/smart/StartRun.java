package com.zenreno.smart;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.cloud.CloudServer;
import standin.support.SupportServer;

/**
 * The README's start: boots the real SmartApp from the manifest, points the app's server setting at the cloud
 * stand-in, launches the launcher activity, follows the activities it starts for -Dstart.seconds (default 8),
 * then prints the activity that shows, its visible text and any dialog, and saves target/start.png.
 * Not a test: surefire runs it only when asked for by name (-Dtest=StartRun).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        CloudServer cloud = CloudServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        com.zenreno.smart.utils.AppPreferences.setMiscString(app, com.zenreno.smart.sdk.ServerUrlProvider.KEY_CLOUD_HOST, cloud.baseUrl());
        cloud.addSplashAd("Welcome offer");
        // The live chat's support stand-in, with the channel the app opens; the chat SDK's server-address setting points at it.
        SupportServer support = SupportServer.start(0);
        support.addChannel("YOUR_ZENDESK_CHANNEL_KEY", "Support", false);
        app.getSharedPreferences(zendesk.android.Zendesk.SETTINGS, 0).edit().putString(zendesk.android.Zendesk.KEY_SERVER_URL, support.baseUrl()).apply();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity showing = controller.get();
        long seconds = Long.getLong("start.seconds", 8);
        int screens = 0;
        Activity shown = null;
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = Shadows.shadowOf(showing).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show(showing, "target/start-" + (++screens) + ".png");
                shown = showing;
                System.out.println("started: " + next.getComponent().getClassName());
                try {
                    showing = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                } catch (Throwable t) {
                    // A screen this host can't create (e.g. one that needs the React Native engine): report it, stay.
                    System.out.println("could not show " + next.getComponent().getClassName() + " here: " + t);
                    break;
                }
            }
        }
        if (showing != shown) show(showing, "target/start.png");
        System.out.println("cloud requests: " + cloud.requestLog());
        cloud.stop();
        support.stop();
    }

    /** Prints the activity with its visible text and any dialog it shows, and saves a screenshot. */
    static void show(Activity showing, String png) throws Exception {
        System.out.println("showing: " + showing.getClass().getName() + (showing.isFinishing() ? " (finishing)" : ""));
        View root = showing.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        visibleText(root, text);
        System.out.println("visible text:" + text);
        save(root, png);
        if (showing instanceof com.facebook.react.RRReactActivity) {
            // A React Native screen: what the engine stand-in was handed (the bundle, the calls into JavaScript).
            com.facebook.react.bridge.ReactContext react =
                    ((com.facebook.react.RRReactActivity) showing).getReactInstanceManager().getCurrentReactContext();
            if (react != null) {
                com.facebook.react.bridge.CatalystInstanceImpl bridge =
                        (com.facebook.react.bridge.CatalystInstanceImpl) react.getCatalystInstance();
                System.out.println("react bundle: " + bridge.getSourceURL());
                System.out.println("calls into JavaScript: " + bridge.getJSCalls());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogText = new StringBuilder();
            visibleText(dialog.getWindow().getDecorView(), dialogText);
            System.out.println("dialog:" + dialogText);
            save(dialog.getWindow().getDecorView(), png.replace(".png", "-dialog.png"));
        }
    }

    static void visibleText(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) visibleText(g.getChildAt(i), out);
        }
    }

    static void save(View v, String path) throws Exception {
        if (v.getWidth() == 0 || v.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
