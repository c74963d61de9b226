package com.brimedex.minttismct.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive (BaseActivity adds itself on create and removes itself on
 * destroy) so several of them can be finished at once.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity that is not of the given class.
     */
    public void finishAllActivity(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!keep.isInstance(activity)) activity.finish();
        }
    }

    public void AppExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
