/*
 * Every overload ends in the four-argument showToast. It cancels the toast held in the static
 * field, builds either the custom view or a standard text toast, and stores it for the next
 * cancel.
 */
package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new toast cancels the one still showing. With isUseLayout the text
 * is shown in a dark box in the middle of the screen instead of the system toast.
 */
public class ToastUtils {

    /**
     * The latest toast shown, kept so the next call or cancelToast can cancel it; null once
     * cancelled.
     */
    private static Toast toast;

    public static void showToast(Context context, int resId) {
        // Resource overloads need a Context that can resolve the string id.
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration, false);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(Context context, String text, boolean isUseLayout) {
        showToast(context, text, Toast.LENGTH_SHORT, isUseLayout);
    }

    public static void showToast(Context context, String text, int duration, boolean isUseLayout) {
        cancelToast();
        // Using the application context means the static field does not keep an activity alive.
        Context app = context.getApplicationContext();
        if (isUseLayout) {
            // 12 dp of padding, for example 36 px at density 3.
            int padding = (int) (12 * app.getResources().getDisplayMetrics().density);
            TextView view = new TextView(app);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xDD333333);
            view.setPadding(padding, padding, padding, padding);
            toast = new Toast(app);
            toast.setView(view);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast = Toast.makeText(app, text, duration);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes a second cancelToast a no-op.
            toast = null;
        }
    }
}
