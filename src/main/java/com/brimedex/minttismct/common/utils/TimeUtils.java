/*
 * Small time helpers: formatting epoch milliseconds with SimpleDateFormat in the default zone, an
 * Rx timer, and converting hours and minutes to seconds.
 */
package com.brimedex.minttismct.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeUtils {

    public static String getFormatDate(long timeMillis, String formatText) {
        SimpleDateFormat format = new SimpleDateFormat(formatText);
        return format.format(new Date(timeMillis));
    }

    public static String getStartTime(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(new Date(timeMillis));
    }

    public static Observable<Long> delayed(long delay, TimeUnit unit) {
        // Emits one value after the delay and delivers it on the Android main thread; nothing
        // starts until the result is subscribed to.
        return Observable.timer(delay, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 小时和分钟换算成秒
    public static int getSecond(int hour, int minute) {
        // 1 hour 30 minutes gives 5400.
        return hour * 60 * 60 + minute * 60;
    }

}
