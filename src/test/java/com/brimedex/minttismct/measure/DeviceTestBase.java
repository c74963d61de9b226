package com.brimedex.minttismct.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brimedex.device.EcgDevice;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppManager;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.measure.fragment.MeasureContentFragment;
import com.brimedex.minttismct.sys.activity.DeviceBoundActivity;
import com.brimedex.minttismct.testing.AppTestBase;
import com.kl.ble.BleManager;
import com.kl.ble.BleScanner;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * Measuring jobs: the device stand-in switched on ({250 Hz "MinttiEcg-", 500 Hz "Brimedex-"}),
 * and helpers that run the Robolectric clock.
 */
public abstract class DeviceTestBase extends AppTestBase {

    protected EcgDevice[] devices;
    protected HomeActivity home;

    @Before
    public void switchOnDevice() {
        BleScanner.getInstance().stopScan();
        devices = EcgDevice.switchOn(app);
    }

    /** BleManager outlives the test's application: no test hands its link on to the next. */
    @After
    public void disconnectDevice() {
        BleManager.getInstance().disConnect();
        idle();
    }

    /**
     * Runs the clock in 100 ms steps until the condition holds: the given clock time at full speed,
     * then at twice real time (for work on real threads and timers), failing once 15 s have passed.
     */
    protected void awaitClock(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step >= seconds * 10 && System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            tick(step < seconds * 10 ? 2 : 50);
        }
    }

    /** Like started(cls), with the clock running while the app works towards it. */
    protected Intent startedOnClock(Class<? extends Activity> cls) {
        awaitClock("start of " + cls.getSimpleName(), 30, () -> shadowOf(app).peekNextStartedActivity() != null);
        return started(cls);
    }

    /** Runs the clock for the given seconds, letting the app's worker threads keep up. */
    protected void runClock(int seconds) {
        for (int step = 0; step < seconds * 10; step++) {
            tick(2);
        }
    }

    private void tick(int sleepMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (home != null) draw(home.getWindow().getDecorView());
        destroyFinished();
        try {
            Thread.sleep(sleepMillis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the screen each frame, as the display would (Robolectric draws nothing by itself). */
    private static void draw(View root) {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    protected View measure() {
        return fragment(home, MeasureContentFragment.class).getView();
    }

    /** Binds the device from the Measure tab's add button (auto search); the other device is out of range. */
    protected void bind(EcgDevice device) {
        for (EcgDevice d : devices) d.inRange = d == device;
        DeviceBoundActivity screen = openBind();
        awaitClock("binding", 5, () -> device.mac.equals(PreferencesUtils.getString(app, "ble_address")));
        assertTrue(screen.isFinishing());
        for (EcgDevice d : devices) d.inRange = true;
    }

    protected DeviceBoundActivity openBind() {
        click(measure(), R.id.btn_add_device);
        return follow(DeviceBoundActivity.class);
    }

    /** Destroys the screens that have finished, as the system would. */
    @SuppressWarnings("unchecked")
    private static void destroyFinished() {
        try {
            Field f = AppManager.class.getDeclaredField("activities");
            f.setAccessible(true);
            for (Activity a : new ArrayList<>((List<Activity>) f.get(AppManager.getAppManager()))) {
                if (!a.isFinishing() || a.isDestroyed()) continue;
                Instrumentation system = InstrumentationRegistry.getInstrumentation();
                system.callActivityOnPause(a);
                system.callActivityOnStop(a);
                system.callActivityOnDestroy(a);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the Measure tab's connect button and waits until the device is ready to measure. */
    protected void connect() {
        click(measure(), R.id.ll_start);
        awaitClock("connection", 10, () -> string(R.string.measure_start).equals(text(measure(), R.id.tv_start_measure)));
    }

    protected void newUserWith(EcgDevice device) {
        home = newUser();
        bind(device);
        connect();
    }

    /** Clicks the first view under root showing the text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null && view.performClick());
        idle();
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return clickable(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** Text of the last toast, also of one showing its own view. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : toast();
    }

    /** The backend's stored state (accounts, records, local-storage rows). */
    protected JsonObject stored() throws Exception {
        String json = new String(Files.readAllBytes(new File(backend.folder(), "state.json").toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    protected JsonObject storedAccount() throws Exception {
        return stored().getAsJsonObject("accounts").getAsJsonObject(account);
    }

    protected static void assertText(String expected, View root, int id) {
        assertEquals(expected, text(root, id));
    }
}
