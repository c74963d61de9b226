package com.jaltalor.widget;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the widget library: keeps the application context for widgets that have
 * no context of their own.
 */
public class WidgetApplication extends Application {

    protected static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context context() {
        return context;
    }
}
