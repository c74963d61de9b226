/*
 * Gives activities one place to collect Rx subscriptions and release them when the activity is
 * destroyed. Subscriptions go into a SubscriptionManage that is created lazily, keyed by tag when
 * the tag is non-empty. A separate single subscription field is kept alongside the collection.
 * onDestroy unsubscribes the collection and drops it, so a later add builds a fresh one. It then
 * unsubscribes the single field before the base class tears down. Helper transformers bind streams
 * to the DESTROY event or run work on the io scheduler with delivery on the main thread.
 */
package com.brimedex.minttismct.common.base;

import android.text.TextUtils;

import com.brimedex.common.utils.SubscriptionManage;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseSubscriptionActivity extends BaseActivity {

    /**
     * 当前页面类型
     */
    protected final String pageType = getClass().getName();
    /**
     * {@link BaseSubscriptionActivity#addSubscription(Subscription)}}
     * 的订阅可以全部取消，但是不会取消掉由subscription（Subscription）这种方式订阅成功的事件，
     */
    protected Subscription subscription;
    /**
     * Null until the first add and again after unSubscription; replaced whenever it is found
     * already unsubscribed.
     */
    private SubscriptionManage subscriptions;

    protected <T> LifecycleTransformer<T> rxLifecycleDestroy() {
        // Streams composed with this stop when lifecycle() reports DESTROY.
        return RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY);
    }

    protected void addUnsubscription(String tag, Subscription subscription) {
        // Same as the tagged add, but passes true as the flag to SubscriptionManage.add.
        addSubscription(tag, subscription, true);
    }

    protected void addUnsubscription(Subscription subscription) {
        addSubscription(null, subscription, true);
    }

    protected void addSubscription(String tag, Subscription subscription) {
        addSubscription(tag, subscription, false);
    }

    protected void addSubscription(Subscription subscription) {
        addSubscription(null, subscription, false);
    }

    private void addSubscription(String tag, Subscription subscription, boolean isUnsubscribe) {
        // A missing or already unsubscribed manager is replaced, so adds made after teardown still
        // land in a live collection.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new SubscriptionManage();
        }
        // A null or empty tag takes the untagged path; for example addSubscription(s) passes null
        // and ends up here.
        if (TextUtils.isEmpty(tag)) {
            subscriptions.add(subscription, isUnsubscribe);
        } else {
            subscriptions.add(tag, subscription, isUnsubscribe);
        }
    }

    protected void removeSubscription(String tag) {
        // An empty tag returns with no effect.
        if (TextUtils.isEmpty(tag)) return;
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.remove(tag);
        }
    }

    protected void clear() {
        // Clears entries only on a live manager and, unlike unSubscription, keeps the manager
        // object.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.clear();
        }
    }

    private void unSubscription() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Nulling the field lets the next addSubscription create a fresh manager.
            subscriptions = null;
        }
    }

    protected <T> Observable.Transformer<T, T> applySchedulers() {
        // Subscription work runs on the io scheduler and results are delivered on the Android main
        // thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected <T> Observable.Transformer<T, T> applySchedulersMainThread() {
        // Only moves delivery to the main thread and leaves the subscribe thread as the caller set
        // it.
        return observable -> observable.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onDestroy() {
        // The managed collection is released first, then the single field, both before
        // super.onDestroy.
        unSubscription();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * 检查页面类型变量 {@link BaseSubscriptionActivity#pageType} 与 {@param type}是否一至
     */
    protected boolean checkCurrentPageType(String type) {
        // The match ignores case, and a null type gives false.
        return pageType.equalsIgnoreCase(type);
    }



}
