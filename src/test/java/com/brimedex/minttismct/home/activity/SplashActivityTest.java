/*
 * Checks what the splash screen opens after its fade-in. On first launch a DisclaimerDialog
 * appears and nothing starts until its tv_cancel is clicked, which stores sp_is_read_disclaimer
 * and starts LoginActivity. On a later launch, with that flag set and an account registered, it
 * starts HomeActivity instead. fadeIn launches the screen and advances the main looper one second
 * so the delayed work after the fade has run before any check.
 */
package com.brimedex.minttismct.home.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.dialog.DisclaimerDialog;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.testing.AppTestBase;
import com.brimedex.minttismct.user.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    private SplashActivity fadeIn() {
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void firstLaunchShowsDisclaimerThenLogin() {
        SplashActivity splash = fadeIn();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DisclaimerDialog && dialog.isShowing());
        // Nothing may start while the disclaimer is still open.
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);

        click(dialog.getWindow().getDecorView(), R.id.tv_cancel);
        // The click stores the flag that lets later launches skip the dialog.
        assertTrue(PreferencesUtils.getBoolean(app, "sp_is_read_disclaimer"));
        started(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchWithStoredTokenGoesHome() {
        // Registers an account and sets the disclaimer flag ahead of launch, so the splash has no
        // dialog to show and goes straight to HomeActivity.
        register(nextAccount(), PASSWORD);
        PreferencesUtils.putBoolean(app, "sp_is_read_disclaimer", true);
        fadeIn();
        // instanceof is false for null, so this passes whether no dialog was shown or some other
        // dialog was.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DisclaimerDialog);
        started(HomeActivity.class);
    }
}
