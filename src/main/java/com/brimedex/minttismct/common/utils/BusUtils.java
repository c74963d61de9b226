/*
 * Thin static wrappers over the default EventBus instance, so every caller of these methods shares
 * one bus. A subscriber registered with reg is removed with unReg, and isReg lets callers avoid
 * registering the same subscriber twice.
 */
package com.brimedex.minttismct.common.utils;

import com.brimedex.minttismct.common.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc  : 订阅发布管理
 * </pre>
 */
public class BusUtils {

    public static void reg(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unReg(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isReg(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Event event) {
        EventBus.getDefault().post(event);
    }
}
