/*
 * Gathers device and app helpers: storage state, opening a URL in a viewer, reading this package's
 * version, hiding the keyboard, copying to the clipboard, taking a scaled screenshot and
 * converting between dp and px. It also holds measurement-time arithmetic. calcMearsureTime calls
 * calcTime, which parses "yyyy-MM-dd HH:mm:ss" text through StringUtils.toDate and then takes a
 * millisecond difference that is never negative. Most helpers reach the platform through the
 * AppContext singleton.
 */
package com.brimedex.minttismct.common.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseApplication;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备硬件信息操作工具包
 */
public class TDevice {

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only the exact MEDIA_MOUNTED state counts; a read-only mount returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static void openBrowser(String url, Activity context) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        // If no installed app can handle the ACTION_VIEW intent, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(intent);
    }

    /**
     * 获取当前应用的版本
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // If the lookup of this app's own package fails, the result stays 0.
            versionCode = AppContext.getInstance().getPackageManager().getPackageInfo(AppContext.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取当前应用的版本
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            // If the lookup fails, the result stays the empty string.
            versionName = AppContext.getInstance().getPackageManager().getPackageInfo(AppContext.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window that owns the given view's token, with no extra
        // flags.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyTextToBoard(String text) {
        if (TextUtils.isEmpty(text)) return;
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the text-only setText of android.content.ClipboardManager; the success toast
        // appears only when non-empty text was copied.
        clipboard.setText(text);
        AppContext.getInstance().showToast(R.string.text_copy_success);
    }

    /**
     * 获取当前屏幕截图，不包含状态栏
     *
     * @param activity
     * @return
     */
    public static Bitmap getScreenshots(Activity activity) {
        //View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        view.buildDrawingCache();

        //获取状态栏高度
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // frame.top of the visible display frame is taken as the status-bar height, and the crop
        // runs from that row to the bottom of the decor view.
        int statusBarHeight = frame.top;

        //获取窗口长和高
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = view.getWidth();
        int height = view.getHeight();

        //去掉状态栏
        view.setDrawingCacheEnabled(true);
        // setDrawingCacheEnabled(true) comes before getDrawingCache(), so the cache exists when it
        // is cropped.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width, height - statusBarHeight);

        int baseWidth = bitmap.getWidth();
        int baseHeight = bitmap.getHeight();

        int scaleWidth = 480;
        int scaleHeight = 800;

        //计算出这次要缩放的比例
        float scaleWidthFactor = (float) scaleWidth / baseWidth;
        // Width and height are scaled independently to exactly 480×800: a 1080×1920 view with
        // frame.top 63 crops to 1080×1857, giving factors of about 0.444 and 0.431.
        float scaleHeightFactor = (float) scaleHeight / baseHeight;

        //产生reSize后的Bitmap对象
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidthFactor, scaleHeightFactor);
        Bitmap outBitmap = Bitmap.createBitmap(bitmap, 0, 0, baseWidth, baseHeight, matrix, true);

        // 销毁缓存
        view.destroyDrawingCache();
        // The drawing cache is released only after outBitmap has been built from it.
        return outBitmap;
    }

    public static int getSmallIcon() {
        // API 21 and later get icon_a; earlier versions get icon.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? R.mipmap.icon_a : R.mipmap.icon;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(float dp) {
        float density = AppContext.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 is 27.5 + 0.5, so 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(float pxValue) {
        final float scale = AppContext.getInstance().getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 28 px at density 2.75 is about 10.18, so 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static boolean isNumber(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return text.matches("[0-9]+");
    }


    public static int calcMearsureTime(long sampingTime, String start, String finish) {
        int measuretime = 0;
        if (sampingTime <= 0) {
            // Returns seconds. A positive sampingTime is treated as minutes and multiplied by 60,
            // so 5 gives 300; otherwise the start/finish difference in milliseconds is divided by
            // 1000. The result is raised to at least 60, so a 30-second span reports 60.
            measuretime = (int) (calcTime(start, finish) / 1000);
        } else {
            measuretime = (int) (sampingTime * 60);
        }

        measuretime = measuretime < 60 ? 60 : measuretime;
        return measuretime;
    }

    public static long calcTime(String start, String finish) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(finish)) return 0;
        Date startDate = StringUtils.toDate(start);
        Date finishDate = StringUtils.toDate(finish);
        // An unparseable time counts as 0 ms, so an unparseable start with a valid finish returns
        // the finish's full epoch milliseconds.
        long startMillis = startDate == null ? 0 : startDate.getTime();
        long finishMillis = finishDate == null ? 0 : finishDate.getTime();
        return calcTime(startMillis, finishMillis);
    }

    public static long calcTime(long startMillis, long finishMillis) {
        // Never negative: a finish at or before the start gives 0.
        return (finishMillis <= startMillis) ? 0 : finishMillis - startMillis;
    }

    public static boolean calcTimeCheck5Minutes(long seconds) {
        // Integer division drops partial minutes: 299 seconds gives 4 and false, while 300 gives
        // true.
        long time = seconds / 60;
        return time >= 5;
    }

    public static boolean checkAbnormal(long sampingTime, int rates, int pulses) {
        if (sampingTime <= 0) return false;
        // Here sampingTime is in milliseconds, cut to whole minutes. The limits are 10 rates and 6
        // pulses per minute, with floors of 10 and 6 below one minute; going strictly above either
        // limit returns true. For example, 150000 ms is 2 minutes, giving limits of 20 and 12, so
        // 21 rates is abnormal.
        long mints = sampingTime / 1000 / 60;
        long rate = mints * 10;
        long pulse = mints * 6;
        rate = rate > 0 ? rate : 10;
        pulse = pulse > 0 ? pulse : 6;

        return (rates > rate) || (pulses > pulse);
    }

    public static boolean passwordLengthVerify(String password) {
        if (TextUtils.isEmpty(password)) {
            // true means the length is not acceptable: empty, under 6 or over 16 characters.
            // "abcdef" gives false.
            return true;
        } else {
            return password.length() < 6 || (password.length() > 16);
        }

    }

    public static boolean isChinaPhoneLegal(String str) {
        // Whole-string match of eleven digits: a three-digit prefix such as 13x, 15x other than
        // 154, 17 followed by 0 to 8, or 147, then eight digits. "13812345678" matches.
        String regExp = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

}
