/*
 * Extends WidgetApplication with static helpers for storage and resources. It offers typed get and
 * set wrappers over the SharedPreferences file named by Constant.SP_INFO_FILE, and string lookups
 * through a Resources reference cached in onCreate. Instance methods wrap AppConfig properties,
 * parsing numbers and falling back to 0. Each setter writes through apply(editor), which picks
 * asynchronous apply or synchronous commit by platform version.
 */
package com.brimedex.minttismct.common.base;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.brimedex.minttismct.common.AppConfig;
import com.brimedex.minttismct.common.Constant;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.jaltalor.widget.WidgetApplication;

import java.util.Properties;

public class BaseApplication extends WidgetApplication {

    /**
     * True if device is Gingerbread or later.  There is a restricted set of functionality that
     * should be
     * used on devices with earlier versions.
     */
    private static boolean sIsAtLeastGB = false;
    static{
        // Older platform versions always return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            sIsAtLeastGB = true;
        }
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // Until this runs, resources() returns null and both string() helpers return "".
        resource = context.getResources();
    }
    protected static Resources resource;
    public static Resources resources(){
        return resource;
    }

    /**
     * Editor.apply exists from Gingerbread (API 9) on and writes to disk in the background; commit
     * writes synchronously, and its boolean result is dropped here.
     */
    public static void apply(SharedPreferences.Editor editor){
        if(sIsAtLeastGB){
            editor.apply();
        }else{
            editor.commit();
        }
    }

    /**
     * Each setter opens its own editor and triggers its own write, so storing several keys this
     * way costs one write per key.
     */
    public static void set(String key, long value){
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        apply(editor);
    }

    public static void set(String key, int value){
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        apply(editor);
    }

    public static void set(String key, boolean value){
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        apply(editor);
    }

    public static void set(String key, String value){
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        apply(editor);
    }

    public static boolean get(String key, boolean defValue){
        return getPreferences().getBoolean(key, defValue);
    }

    public static String get(String key, String defValue){
        return getPreferences().getString(key, defValue);
    }

    public static int get(String key, int defValue){
        return getPreferences().getInt(key, defValue);
    }

    /**
     * Long values need this method: get(key, 5L) finds no long overload, widens to the float
     * version and reads the key with getFloat.
     */
    public static long getLong(String key,long defValue){
        return getPreferences().getLong(key, defValue);
    }

    public static float get(String key, float defValue){
        return getPreferences().getFloat(key, defValue);
    }

    public static SharedPreferences getPreferences(){
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process may have
        // changed it.
        return context().getSharedPreferences(Constant.SP_INFO_FILE, MODE_MULTI_PROCESS);
    }

    public static SharedPreferences getPreferences(String fileName){
        return context().getSharedPreferences(fileName, MODE_MULTI_PROCESS);
    }

    public static String string(int resId){
        if (resource == null) {
            return "";
        }
        return resource.getString(resId);
    }

    public static String string(int resId, Object ... args){
        if (resource == null) {
            return "";
        }
        // A null args array returns "" instead of formatting; a plain string(resId) call resolves
        // to the overload above.
        if(args == null){
            return "";
        }
        return resource.getString(resId, args);
    }

    public String getToken() {
        return get(Constant.TOKEN, "");
    }

    /**
     * The token is stored under Constant.TOKEN in the default preferences file, where getToken
     * reads it back with "" as the default.
     */
    public void setToken(String uid) {
        set(Constant.TOKEN, uid);
    }

    /**
     * 保存全局Properties
     *
     * @param ps
     */
    public void setProperties(Properties ps) {
        AppConfig.getAppConfig(this).set(ps);
    }

    /**
     * 获取全局Properties
     *
     * @return
     */
    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    public void setProperty(String key, String value) {
        // A null value is ignored rather than stored, so clearing a key needs removeProperty.
        if(value == null){
            return;
        }
        AppConfig.getAppConfig(this).set(key, value);
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    /**
     * 获取整型的值
     * @param key
     * @return
     */
    public int getPropertyInt(String key){
        // Example: "42" gives 42. null or "" gives 0, since TextUtils.isEmpty treats null as
        // empty. Text that StringUtils.isNumeric rejects also gives 0.
        String value = AppConfig.getAppConfig(this).get(key);
        if(TextUtils.isEmpty(value)){
            return 0;
        }
        if(StringUtils.isNumeric(value)){
            return Integer.parseInt(value);
        }else{
            return 0;
        }
    }

    /**
     * 获取短整型的值
     * @param key
     * @return
     */
    public short getPropertyShort(String key){
        String value = AppConfig.getAppConfig(this).get(key);
        if(TextUtils.isEmpty(value)){
            return 0;
        }
        if(StringUtils.isNumeric(value)){
            return Short.parseShort(value);
        }else{
            return 0;
        }
    }

    public float getPropertyFloat(String key){
        String value = AppConfig.getAppConfig(this).get(key);
        if(TextUtils.isEmpty(value)){
            return 0;
        }
        // Float text is checked with isNumericAndFloat rather than isNumeric before parsing;
        // anything it rejects gives 0.
        if(StringUtils.isNumericAndFloat(value)){
            return Float.parseFloat(value);
        }else{
            return 0;
        }
    }

    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

    public void showToast(@StringRes int resId){
        // These toasts use the application as context, so they do not need a live activity.
        ToastUtils.showToast(this, resId);
    }

    public void showToastLong(@StringRes int resId){
        ToastUtils.showToast(this, resId, Toast.LENGTH_LONG);
    }

    public void showToast(String text){
        ToastUtils.showToast(this, text);
    }
}
