package com.brimedex.minttismct.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brimedex.backend.Backend;
import com.brimedex.host.Host;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppConfig;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.AppManager;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.user.activity.LoginActivity;
import com.brimedex.minttismct.user.activity.RegGuideActivity;
import com.brimedex.minttismct.user.fragment.LoginFragment;
import com.brimedex.minttismct.user.fragment.RegFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.schedulers.Schedulers;

/**
 * Base of the app's job tests: the backend replacement runs in-process, the host is set up as a
 * phone would be (Host.prepare), static state left by earlier tests in this JVM is reset, and the
 * account flows run through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String PASSWORD = "secret123";
    private static int accounts;

    protected Backend backend;
    protected Application app;
    /** The account made by newUser(). */
    protected String account;

    @Before
    public void setUpHost() throws Exception {
        backend = Backend.startForTests();
        assertTrue("AppService was loaded before the backend started", AppService.IP.startsWith(backend.url()));
        app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        resetStatics();
    }

    /** Stops the Rx work this test left running: it would otherwise reach the next test's application. */
    @After
    public void stopWorkers() throws InterruptedException {
        Schedulers.shutdown();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Rx") && t.getContextClassLoader() == Thread.currentThread().getContextClassLoader()) t.join(10000);
        }
        Schedulers.start();
    }

    /** Static state the app keeps would otherwise point at the application of an earlier test. */
    private void resetStatics() throws Exception {
        setStatic(AppConfig.class, "appConfig", null);
        setStatic(ToastUtils.class, "toast", null);
        AppContext.setMeasuring(false);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ((List<?>) field(AppManager.class, "activities").get(AppManager.getAppManager())).clear();
        EventBus bus = EventBus.getDefault();
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field(EventBus.class, "typesBySubscriber").get(bus)).keySet())) {
            if (subscriber != app) bus.unregister(subscriber);
        }
        for (String helper : new String[]{"common.db.EcgAnalysisDaoHelper", "common.db.EcgLocalStorageInfoHelper"}) {
            Class<?> c;
            try {
                c = Class.forName("com.brimedex.minttismct." + helper);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && AbstractDao.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    refreshDao(f.get(null));
                }
            }
        }
    }

    /** Points a DAO cached in a static field at the current application's database. */
    private static void refreshDao(Object stale) throws Exception {
        for (AbstractDao<?, ?> fresh : AppContext.getInstance().getDaoSession().getAllDaos()) {
            if (fresh.getClass() != stale.getClass() || fresh == stale) continue;
            for (Class<?> c = fresh.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(stale, f.get(fresh));
                }
            }
        }
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }

    // ------------------------------------------------------------------ waiting and screens

    /** Runs the main looper until the condition holds (network replies arrive on it), or fails after 15 s. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app, cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits until the app starts an activity and checks it is the expected screen; returns its intent. */
    protected Intent started(Class<? extends Activity> cls) {
        await("start of " + cls.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the app asks for an activity by action (another app's screen); returns the intent. */
    protected Intent started(String action) {
        await(action, () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Waits until the app starts the expected screen and launches it. */
    protected <T extends Activity> T follow(Class<T> cls) {
        return launch(cls, started(cls));
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    protected static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.setText(text);
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    protected static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Clicks a button of the dialog shown last, e.g. R.id.buttonDefaultNegative of a CommonDialog. */
    protected static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        click(dialog.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // ------------------------------------------------------------------ account flows

    protected static String nextAccount() {
        return String.format("139%08d", ++accounts);
    }

    /** Registers through LoginActivity's register tab (code read from the backend) and lands on the profile guide. */
    protected RegGuideActivity register(String name, String password) {
        LoginActivity login = launch(LoginActivity.class);
        return submitRegistration(fragment(login, RegFragment.class).getView(), name, password);
    }

    /** Fills the register tab (code read from the backend), accepts the collect-info dialog, lands on the profile guide. */
    protected RegGuideActivity submitRegistration(View reg, String name, String password) {
        type(reg, R.id.et_phone, name);
        click(reg, R.id.tv_verify_code);
        await("verification code", () -> backend.verificationCode(name, "reg") != null);
        type(reg, R.id.et_code, backend.verificationCode(name, "reg"));
        type(reg, R.id.et_pass, password);
        click(reg, R.id.btn_reg);
        clickDialog(R.id.buttonDefaultNegative);
        return follow(RegGuideActivity.class);
    }

    /** Walks the profile guide (nickname, male, and each page's preset value) and lands on Home. */
    protected HomeActivity finishGuide(RegGuideActivity guide, String nickname) {
        for (int page = 0; page < 5; page++) {
            View view = guidePage(guide, page).getView();
            if (page == 0) {
                type(view, R.id.et_nick, nickname);
                ((RadioButton) view.findViewById(R.id.rb_man)).setChecked(true);
            }
            click(view, R.id.reg_guide_btn);
        }
        return follow(HomeActivity.class);
    }

    protected static Fragment guidePage(RegGuideActivity guide, int page) {
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("FLG", -1) == page && f.getView() != null) return f;
        }
        throw new AssertionError("guide page " + page + " not shown");
    }

    /** Logs in through LoginFragment and lands on Home. */
    protected HomeActivity login(String name, String password) {
        LoginActivity screen = launch(LoginActivity.class);
        View view = fragment(screen, LoginFragment.class).getView();
        type(view, R.id.et_phone, name);
        type(view, R.id.et_pass, password);
        click(view, R.id.btn_login);
        return follow(HomeActivity.class);
    }

    /** A new account (in field account, password PASSWORD) registered with a full profile, logged in, on Home. */
    protected HomeActivity newUser() {
        account = nextAccount();
        return finishGuide(register(account, PASSWORD), "Tester");
    }
}
