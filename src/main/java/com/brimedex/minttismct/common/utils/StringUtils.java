/*
 * Collects static text helpers: regex checks for digits, e-mail and phone numbers, date parsing
 * and formatting, resource-based String.format wrappers, and conversions of second counts to clock
 * strings. Resource lookups go through the AppContext singleton, so it must be initialized before
 * those methods run. Parsing with the fixed "yyyy-MM-dd HH:mm:ss" pattern uses a per-thread
 * SimpleDateFormat, while methods given a pattern or resource id build a fresh formatter on each
 * call. friendlyTime chains these pieces: it parses with toDate, counts local calendar days to
 * now, and picks a resource format with formatString and getDateFormatString.
 */
package com.brimedex.minttismct.common.utils;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作工具包
 */
public class StringUtils {

    public static String getString(int stringRes) {
        return AppContext.getInstance().getResources().getString(stringRes);
    }

    /**
     * Because isMatches rejects null and empty text first, "[0-9]*" here in effect requires one or
     * more ASCII digits: "12" passes, while "-1" and "1.5" do not.
     */
    public static boolean isNumber(String str) {
        return isMatches("[0-9]*", str);
    }

    /**
     * 验证email是否合法
     *
     * @param email
     * @return boolean
     */
    public static boolean isEmail(String email) {
        // The whole string must match: "a.b@c-d.com" passes, while "a@b" fails because a
        // dot-separated part after the domain is required.
        return isMatches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", email);
    }

    /**
     * 日期格式
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        // SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance on its
        // first get(); it uses the default locale and time zone.
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Day-only and month-only formatters built the same per-thread way.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    private final static ThreadLocal<SimpleDateFormat> dateFormater3 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM");
        }
    };


    /**
     * 验证手机号码是否符合国际格式
     *
     * @param phoneNumber 号码
     * @return 是否合法
     */
    public static boolean isPhone(String phoneNumber) {
        // Delegates entirely to Android's PhoneNumberUtils.isGlobalPhoneNumber; no China-specific
        // rule is applied here.
        return PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber);
    }

    public static boolean isChinaPhone(String text) {
        // Null yields false; String.matches needs the whole text to match: a leading 1, then one
        // or more digits from 3 to 9, then nine digits.
        return text != null && text.matches("^[1][3-9]+\\d{9}");
    }

    public static boolean isMatches(String regex, String text) {
        // Null and empty text return false before any regex runs, so a pattern that allows the
        // empty string, such as "[0-9]*", still rejects "". Pattern.matches compiles the regex on
        // every call and needs a full match.
        return text != null && text.length() > 0 && Pattern.matches(regex, text);
    }

    /**
     * 日期格式化及转换
     */
    public static Date toDate(String sdate) {
        // Parses with this thread's "yyyy-MM-dd HH:mm:ss" formatter in the default time zone; text
        // that cannot be parsed gives null rather than an exception.
        return toDate(sdate, dateFormater.get());
    }

    public static Date toDate(String sdate, int patternResId) {
        // The pattern comes from a string resource, and a new formatter is built on every call, so
        // no instance is shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(AppContext.string(patternResId));
        try {
            return dateFormat.parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate(String sdate, SimpleDateFormat dataFormatter) {
        try {
            // The caller supplies the formatter; if one instance is used from several threads,
            // access must be serialized, since SimpleDateFormat keeps mutable state.
            return dataFormatter.parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar toCalendar(String str, int patternResId) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(AppContext.string(patternResId));
            // The calendar starts in the default zone and locale, then its instant is replaced by
            // the parsed time; a parse failure returns null instead of a calendar.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(str));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatString(int resId, int value) {
        // Each overload loads a format string from resources via AppContext and fills it with
        // String.format in the default locale; a specifier that does not fit the argument type
        // throws IllegalFormatException.
        return String.format(AppContext.getInstance().getString(resId), value);
    }

    public static String formatString(int resId, int value1, int value2) {
        return String.format(AppContext.getInstance().getString(resId), value1, value2);
    }

    public static String formatString(int resId, float value) {
        return String.format(AppContext.getInstance().getString(resId), value);
    }

    public static String formatString(int resId, String value) {
        return String.format(AppContext.getInstance().getString(resId), value);
    }

    public static String formatString(String format, String value) {
        return String.format(format, value);
    }

    public static String formatString(int resId, String value1, String value2) {
        return String.format(AppContext.getInstance().getString(resId), value1, value2);
    }

    public static String formatString(int resId, String value1, String value2, String value3) {
        return String.format(AppContext.getInstance().getString(resId), value1, value2, value3);
    }

    public static String getDateFormatString(Date date, int formatResId) {
        return getDateString(date, AppContext.getInstance().getString(formatResId));
    }

    public static String getDateFormatString(long timestamp, int formatResId) {
        // timestamp is milliseconds since the epoch, formatted in the default time zone.
        return getDateString(new Date(timestamp), AppContext.getInstance().getString(formatResId));
    }

    /**
     * 以format模式来格式化日期
     */
    public static String getDateString(Date date, String formatType) {
        // A bad pattern makes the SimpleDateFormat constructor throw; that error, and any error
        // during formatting, is swallowed and yields an empty string.
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatType);
            return format.format(date);
        } catch (Exception e) {
            return "";
        }

    }

    public static String getDateString(Date date) {
        try {
            // Uses the per-thread "yyyy-MM-dd HH:mm:ss" formatter; any failure gives an empty
            // string.
            return dateFormater.get().format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 以友好的方式显示日期
     */
    public static String friendlyTime(String sdate) {
        Date time = null;
        try {
            // When TimeZoneUtil.isInEasternEightZones() is true, the parsed value is used
            // unchanged; otherwise it goes to TimeZoneUtil.transformTime with GMT+08 as the source
            // zone and the default zone as the target. Any exception leaves time null.
            if (TimeZoneUtil.isInEasternEightZones()) {
                time = toDate(sdate);
            } else {
                time = TimeZoneUtil.transformTime(toDate(sdate), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
            }
        } catch (Exception e) {

        }
        // Unparseable input, or a failure above, produces an empty string.
        if (time == null) {
            return "";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();

        // The default zone's offset is added before dividing by 86400000 (ms per day), so days
        // change at local midnight.
        long lt = (time.getTime() + TimeZone.getDefault().getOffset(time.getTime())) / 86400000;
        long ct = (cal.getTimeInMillis() + TimeZone.getDefault().getOffset(cal.getTimeInMillis())) / 86400000;
        // days counts calendar-day boundaries, not 24-hour spans: an event at 23:00 viewed at
        // 01:00 the next day puts lt and ct one apart, so days is 1 after only two hours.
        int days = (int) (ct - lt);
        // Day offsets 0, 1 and 2 wrap the time-of-day text from format_time_0 in three different
        // templates; any other value, including a negative one for a future time, falls to the
        // full date pattern format_date_5.
        if (days == 0) {
            ftime = formatString(R.string.format_time_1, getDateFormatString(time, R.string.format_time_0));
        } else if (days == 1) {
            ftime = formatString(R.string.format_time_2, getDateFormatString(time, R.string.format_time_0));
        } else if (days == 2) {
            ftime = formatString(R.string.format_time_3, getDateFormatString(time, R.string.format_time_0));
        } else {
            ftime = getDateFormatString(time, R.string.format_date_5);
        }
        return ftime;
    }

    /**
     * 判断给定字符串是否只由数字组成。
     * 若输入字符串为null或空字符串，返回false
     *
     * @param str
     * @return boolean
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Empty input is already rejected, so "[0-9]*" here requires at least one digit.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    // Patter.matches() 只有全部匹配才返回TRUE
    public static boolean isNumericAndFloat(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // Accepts an optional leading minus, at least one integer digit, an optional fraction that
        // may be empty, and an optional exponent: "-3", "2." and "1.5e-3" match, while ".5", "+1"
        // and "1e" do not.
        return str.matches("-?[0-9]+(\\.[0-9]*)?([eE]-?[0-9]+)?");
    }

    /**
     * 性别转换
     *
     * @param sex 性别：1（男），其他（女）
     * @return 转换后的性别
     */
    public static String convertSex(int sex) {
        return AppContext.string((sex == 1) ? R.string.text_man : R.string.text_female);
    }


    public static String getSampingTimeStringHourAndMin(int time, String format) {
        // Negative input is clamped to 0. time is in seconds, and only hours and minutes are
        // passed to format, so format must take two integer arguments. 3725 gives hour 1 and
        // minute 2. Hours do not wrap at 24, so 90000 gives hour 25.
        if (time <= 0) {
            time = 0;
        }
        long second = time % 60;
        long mint = time / 60;
        long hour = mint / 60;
        mint %= 60;

        return String.format(format, (int) hour, (int) mint);
    }

    public static String getSampingTimeStringMin(int time) {
        if (time <= 0) {
            time = 0;
        }
        long second = time % 60;
        long mint = time / 60;
        long hour = mint / 60;
        mint %= 60;

        // Same split with the fixed "%02d:%02d": 3725 becomes "01:02". Hours above 99 just widen
        // the field.
        return String.format("%02d:%02d", hour, mint);
    }

    public static String getSampingTimeString(int time) {
        if (time <= 0) {
            time = 0;
        }
        long second = time % 60;
        long mint = time / 60;
        long hour = mint / 60;
        mint %= 60;

        // 3725 seconds becomes "01:02:05".
        return String.format("%02d:%02d:%02d", hour, mint, second);
    }

    public static String getSampingTimeString(int time, int type) {
        // time is first divided by type to reach seconds: 3725000 with type 1000 gives "01:02:05".
        // No clamp is applied here, and a type of 0 throws ArithmeticException.
        time /= type;
        long second = time % 60;
        long mint = time / 60;
        long hour = mint / 60;
        mint %= 60;

        return String.format("%02d:%02d:%02d", hour, mint, second);
    }

    /**
     * 定义成员函数，输出时间字符串
     *
     * @param longTime 总时间
     */
    public static String formatTime(long longTime) {
        // Builds the same HH:MM:SS text as getSampingTimeString by padding each field to two
        // digits by hand: 3725 gives "01:02:05", 59 gives "00:00:59", and 360000 gives
        // "100:00:00". Zero or negative input falls through every else branch to "00:00:00".
        String time = "";
        long hour = 0, minute = 0, second = 0;

        if (longTime >= 3600) {//判断是否大于一小时
            hour = longTime / 3600; // 计算小时
            if (hour > 9)
                time += hour + ":";
            else
                time += "0" + hour + ":";// 在小时后加上":"冒号
            longTime = longTime % 3600; // 剩余秒数
        } else {
            time += "00:";
        }
        if (longTime >= 60) {//判断秒数是否大于60第二个计算
            minute = longTime / 60; // 计算分钟
            if (minute > 9)
                time += minute + ":";
            else
                time += "0" + minute + ":";// 在分钟后加上":"冒号
            longTime = longTime % 60;// 剩余秒数
        } else {
            time += "00:";
        }
        if (longTime > 0) {
            if (longTime > 9)
                time += longTime;
            else
                time += "0" + longTime;
        } else {
            time += "00";
        }

        return time;
    }


}
