/*
 * Start command of the app under Robolectric (see README): starts the backend replacement in
 * this process, prepares the host (Host), launches the manifest's launcher activity, follows the
 * screens the app opens until it settles, then prints the screen it reached and its texts.
 */
package com.brimedex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brimedex.backend.Backend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs as a JUnit test under RobolectricTestRunner so that main can start the app in a simulated
 * Android process. The app counts as settled after 30 rounds of 100 ms main-looper time in which
 * it starts no new activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement on " + Backend.startForTests().url());
        Application app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        com.brimedex.device.EcgDevice.switchOn(app);
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) continue;
            if (next.getComponent() == null) {
                System.out.println("The app asks another app to handle " + next);
            } else {
                Activity opened = launch(next);
                if (!opened.isFinishing() || screen.isFinishing()) screen = opened;
            }
            quiet = 0;
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Opens " + cls.getSimpleName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (!TextUtils.isEmpty(text.getText())) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && !TextUtils.isEmpty(text.getHint())) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
