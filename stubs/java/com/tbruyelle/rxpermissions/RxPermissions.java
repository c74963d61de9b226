/*
 * Working replacement of RxPermissions (RxJava 1 API): checks grants with ContextCompat; a request
 * for what is not yet granted goes to the resumed activity through ActivityCompat and is answered
 * with the grant state once that activity resumes after the system prompt. Without an activity it
 * answers the current grant state.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions implements Application.ActivityLifecycleCallbacks {

    private static RxPermissions instance;
    private final Context context;
    private WeakReference<Activity> resumed = new WeakReference<>(null);
    private final PublishSubject<Activity> resumes = PublishSubject.create();

    private RxPermissions(Context context) {
        this.context = context;
        ((Application) context).registerActivityLifecycleCallbacks(this);
    }

    public static synchronized RxPermissions getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RxPermissions(context.getApplicationContext());
        }
        if (context instanceof Activity) {
            instance.resumed = new WeakReference<>((Activity) context);
        }
        return instance;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean allGranted(String... permissions) {
        for (String p : permissions) {
            if (!isGranted(p)) {
                return false;
            }
        }
        return true;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            final Activity activity = resumed.get();
            // With no resumed activity, or one that is finishing, this stub shows no prompt and
            // only reports the current grant state.
            if (allGranted(permissions) || activity == null || activity.isFinishing()) {
                return Observable.just(allGranted(permissions));
            }
            // This stub asks through the resumed activity with a fixed request code and answers on
            // that activity's next resume, reading the grant state then. The library instead asks
            // through its own helper activity and answers from the permission-result callback.
            ActivityCompat.requestPermissions(activity, permissions, 42);
            return resumes.filter(a -> a == activity).first().map(a -> allGranted(permissions));
        });
    }

    public <T> Observable.Transformer<T, Boolean> ensure(final String... permissions) {
        return o -> o.concatMap(x -> request(permissions));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        resumes.onNext(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (resumed.get() == activity) {
            resumed.clear();
        }
    }
}
