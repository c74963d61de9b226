package com.brimedex.minttismct.common.utils;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil {

    /**
     * True when the device's zone is now at UTC+8.
     */
    public static boolean isInEasternEightZones() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) == 8 * 3600 * 1000;
    }

    /**
     * Moves a clock reading taken in oldZone to the reading the same instant shows in newZone.
     */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        long time = date.getTime();
        return new Date(time - oldZone.getOffset(time) + newZone.getOffset(time));
    }
}
