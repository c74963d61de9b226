/*
 * Runs one long test that drives the app only through simulated finger taps. It goes from splash
 * and disclaimer, through login with a country pick and registration by verification code, the
 * registration guide and the home guide dialog, to the tabs, the settings gain choice and device
 * binding. Each tap finds a visible view by id or text, preferring one that lies on screen, and
 * then checks that the view has a size, fits on the screen and is what receiver finds at its
 * centre. Only then are down and up events sent through the window's root. After every tap, settle
 * advances the main looper by about a second while drawing frames, so page changes finish before
 * the next lookup.
 */
package com.brimedex.minttismct.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.sys.activity.DeviceBoundActivity;
import com.brimedex.minttismct.sys.activity.SettingActivity;
import com.brimedex.minttismct.testing.AppTestBase;
import com.brimedex.minttismct.user.activity.CountryListActivity;
import com.brimedex.minttismct.user.activity.LoginActivity;
import com.brimedex.minttismct.user.activity.RegGuideActivity;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walks from the launcher by touch on a phone of 360 by 740 dp, drawn with native graphics: each
 * control touched must have a size, lie on the screen and be the view that takes the touch.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void signInTabsListsAndDialogsAreReachedByTouch() {
        // Launches with the package's own launch intent, as the launcher does. The settle lets the
        // splash fade finish before the dialog is looked up.
        settle(root(launch(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))));
        // tv_cancel in the dialog shown over the splash leads on to LoginActivity, which is
        // followed next.
        tap(dialogRoot(), R.id.tv_cancel);
        View login = root(follow(LoginActivity.class));
        // Tabs are found by their title text from login_tabs_title, and index 0 is the first tab.
        tap(login, app.getResources().getStringArray(R.array.login_tabs_title)[0]);
        tap(login, R.id.ll_reg_countrys);
        CountryListActivity countries = follow(CountryListActivity.class);
        tap(root(countries), "China");
        // Choosing a country finishes the list screen and returns to the login screen.
        assertTrue(countries.isFinishing());

        account = nextAccount();
        fill(login, R.id.et_phone, account);
        tap(login, R.id.tv_verify_code);
        // The code request is answered asynchronously, so await polls until the backend holds a
        // "reg" code for this account. That same code is then typed in.
        await("verification code", () -> backend.verificationCode(account, "reg") != null);
        fill(login, R.id.et_code, backend.verificationCode(account, "reg"));
        fill(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.btn_reg);
        tap(dialogRoot(), R.id.buttonDefaultNegative);
        View guide = root(follow(RegGuideActivity.class));
        fill(guide, R.id.et_nick, "Tester");
        tap(guide, R.id.rb_man);
        // Five taps on reg_guide_btn step through the guide pages, and the last tap leads on to
        // HomeActivity. The pages share ids, so shown picks the copy that is on screen.
        for (int page = 0; page < 5; page++) tap(guide, R.id.reg_guide_btn);

        View home = root(follow(HomeActivity.class));
        // Seven taps on ll_next walk through the home dialog. After the last tap the latest dialog
        // must no longer be showing.
        for (int step = 0; step < 7; step++) tap(dialogRoot(), R.id.ll_next);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Tab titles are picked by index: tab 0 holds ll_export and tab 2 holds rl_setting.
        String[] tabs = app.getResources().getStringArray(R.array.home_tabs_title);
        tap(home, tabs[0]);
        assertNotNull(home.findViewById(R.id.ll_export));
        tap(home, tabs[2]);
        tap(home, R.id.rl_setting);
        View settings = root(follow(SettingActivity.class));
        tap(settings, R.id.rl_gain);
        // The gain dialog is kept before the tap, because dialogRoot only reaches the latest
        // dialog. This lets the test check that this dialog closed after a value was chosen.
        Dialog gains = ShadowDialog.getLatestDialog();
        tap(dialogRoot(), "20mm/mV");
        assertFalse(gains.isShowing());
        assertEquals("20mm/mV", text(settings, R.id.tv_gain_value));
        tap(home, R.id.ll_measure);
        tap(home, R.id.btn_add_device);
        follow(DeviceBoundActivity.class);
    }

    /**
     * Lets animations (page scrolls, fades) run to their end, as a user waits for them: a second of
     * frames, each drawn as the phone's screen draws it, since a page scroll moves only when drawn.
     */
    private static void settle(View root) {
        // The bitmap matches the root's size. The loop runs 60 frames of 16 ms, about 0.96 s, and
        // a screen that has left its window during the wait is no longer drawn.
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (root.isAttachedToWindow()) root.draw(screen);
        }
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    private static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a clear message when no dialog is up or the latest one has closed, instead of
        // tapping views in a dismissed window.
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Types into the field with this id that is on the screen (pages of a pager share ids). */
    private static void fill(View root, int id, String text) {
        ((EditText) shown(root, v -> v.getId() == id, root.getResources().getResourceEntryName(id))).setText(text);
    }

    private static void tap(View root, int id) {
        // The id's resource entry name is used only in the failure message.
        tap(root, shown(root, v -> v.getId() == id, root.getResources().getResourceEntryName(id)));
    }

    private static void tap(View root, String text) {
        // contentEquals compares the characters of whatever CharSequence the view shows, so styled
        // text still matches plain text.
        tap(root, shown(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), "\"" + text + "\""));
    }

    /** The matching shown view that lies on the screen, else the first shown one. */
    private static View shown(View root, Predicate<View> match, String what) {
        // The first pass keeps only matches that overlap the root's rectangle, which skips a
        // pager's off-screen page that reuses the same id. The second pass takes any visible
        // match, so tap can then report it as off the screen.
        View first = find(root, match, new Rect(0, 0, root.getWidth(), root.getHeight()));
        if (first == null) first = find(root, match, null);
        // fail throws, so the method never returns null.
        if (first == null) fail(what + " is not shown");
        return first;
    }

    private static View find(View view, Predicate<View> match, Rect screen) {
        // A view that is not visible hides its whole subtree, so the search stops there. Children
        // are searched in order and the first depth-first match wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A match lying wholly off screen is not returned, but its children are still searched.
        if (match.test(view) && (screen == null || Rect.intersects(screen, bounds(view)))) return view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = find(group.getChildAt(i), match, screen);
            if (found != null) return found;
        }
        return null;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        // Coordinates are relative to the window, the same space the root's touch dispatch uses.
        // For example, a 100×40 view at (20,100) gives Rect(20,100,120,140).
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Touches the middle of the view as a finger would, after checking that the touch is its own. */
    private static void tap(View root, View target) {
        // Views without an id get no entry name (View.NO_ID is -1), so the lookup is skipped for
        // them.
        String name = target.getClass().getSimpleName() + " " + (target.getId() > 0 ? target.getResources().getResourceEntryName(target.getId()) : "");
        Rect at = bounds(target);
        assertFalse(name + " is 0 px", at.isEmpty());
        // The view must lie wholly inside the root, not just touch it.
        assertTrue(name + " is off the screen at " + at, new Rect(0, 0, root.getWidth(), root.getHeight()).contains(at));
        View taker = receiver(root, at.centerX(), at.centerY());
        // Either direction counts as the target's own touch: a clickable row around a text, or a
        // clickable child inside the target.
        assertTrue(name + " is covered by " + taker, taker != null && (related(taker, target) || related(target, taker)));
        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later, both at the centre make one short tap. Both are sent through
        // the root so normal dispatch chooses the receiver.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        settle(root);
    }

    /** The view a touch at this point reaches: the topmost clickable one under it. */
    private static View receiver(View view, int x, int y) {
        // Bounds are in window coordinates, so the same x and y hold at every depth of the
        // recursion.
        if (view.getVisibility() != View.VISIBLE || !bounds(view).contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, because later children are drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taker = receiver(group.getChildAt(i), x, y);
                if (taker != null) return taker;
            }
        }
        // A view that is not clickable lets the touch fall back to its parent.
        return view.isClickable() ? view : null;
    }

    /** Whether ancestor is the view itself or holds it. */
    private static boolean related(View ancestor, View view) {
        // Walks up getParent until it reaches a non-View parent. The view itself counts as its own
        // ancestor.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) return true;
        }
        return false;
    }
}
