package com.brimedex.backend;

import java.io.IOException;

/**
 * Test-only arrangements on the backend replacement that no app path or start option can make:
 * money, doctor readings, coupons, the red-packet flag and settled payments.
 */
public final class Fixtures {
    private Fixtures() {
    }

    /** Gives the account coins as a gift (a type-1 balance entry). */
    public static void credit(Backend b, String account, float amount) throws IOException {
        synchronized (b) {
            Backend.Recharge r = new Backend.Recharge();
            r.type = 1;
            r.presenterMoney = amount;
            r.time = System.currentTimeMillis();
            b.account(account).recharges.add(r);
            b.account(account).money += amount;
            b.save();
        }
    }

    public static void addReadings(Backend b, String account, int count) throws IOException {
        synchronized (b) {
            b.account(account).readingsTotal += count;
            b.account(account).readingsLeft += count;
            b.save();
        }
    }

    /** Gives the account a coupon (couponTypeId 3 = experience, usable at any price); returns its code. */
    public static String addCoupon(Backend b, String account, int couponTypeId, float faceValue, int enoughMoney,
                                   long endTimeMillis) throws IOException {
        synchronized (b) {
            Backend.Coupon c = new Backend.Coupon();
            c.code = "C" + b.st.nextId++;
            c.couponTypeId = couponTypeId;
            c.faceValue = faceValue;
            c.enoughMoney = enoughMoney;
            c.endTime = endTimeMillis;
            b.account(account).coupons.add(c);
            b.save();
            return c.code;
        }
    }

    /** The profile's modeType: 1 makes the app show its red-packet popup. */
    public static void setModeType(Backend b, String account, int modeType) throws IOException {
        synchronized (b) {
            b.account(account).modeType = modeType;
            b.save();
        }
    }

    /** Settles the account's orders as paid, as a payment provider's notice would; returns how many. */
    public static int payOrders(Backend b, String account) throws IOException {
        synchronized (b) {
            int n = 0;
            for (Backend.Order o : b.st.orders) {
                if (o.uid != b.account(account).uid || o.paid) continue;
                o.paid = true;
                o.tradeNo = "T" + o.outTradeNo;
                n++;
            }
            b.save();
            return n;
        }
    }
}
