/*
 * Gives fragments the same tagged Rx subscription collection as the activity base, but tied to the
 * view lifecycle rather than to destruction. Subscriptions collect in a SubscriptionManage that is
 * created lazily. onDestroyView unsubscribes it and nulls it, then unsubscribes the single
 * subscription field. A fragment whose view is recreated therefore starts with a fresh collection
 * on its next add. Streams can be bound to DESTROY_VIEW, and applySchedulers runs work on io with
 * results on the main thread.
 */
package com.brimedex.minttismct.common.base;

import android.text.TextUtils;

import com.brimedex.common.utils.SubscriptionManage;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment 基类，统一管理 Rx 订阅，在 onDestroyView 时取消。
 */
public abstract class BaseSubscriptionFragment extends BaseFragment {
    /**
     * 当前页面类型
     */
    protected final String pageType = getClass().getName();
    /**
     * {@link BaseSubscriptionFragment#addSubscription(Subscription)}}
     * 的订阅可以全部取消，但是不会取消掉由subscription（Subscription）这种方式订阅成功的事件，
     */
    protected Subscription subscription;
    /**
     * Null until the first add and after unSubscription; a manager found already unsubscribed is
     * replaced on the next add.
     */
    private SubscriptionManage subscriptions;

    protected <T> LifecycleTransformer<T> rxLifecycleDestroyView() {
        // Streams composed with this stop when lifecycle() reports DESTROY_VIEW, which can happen
        // while the fragment instance itself lives on.
        return RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW);
    }

    protected void addUnsubscription(String tag, Subscription subscription) {
        // Passes true as the flag to SubscriptionManage.add; the untagged overload below does the
        // same with a null tag.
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
        // Replacing a missing or unsubscribed manager lets a fragment whose view was destroyed and
        // recreated register subscriptions again.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new SubscriptionManage();
        }
        // A null or empty tag uses the untagged add.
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
        // Empties a live manager without discarding it.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.clear();
        }
    }

    /**
     * Protected here, so a subclass can release the whole collection before its view is destroyed;
     * a later add then builds a new manager.
     */
    protected void unSubscription() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    protected <T> Observable.Transformer<T, T> applySchedulers() {
        // Work is subscribed on io and delivered on the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void onDestroyView() {
        // Subscriptions are released before super.onDestroyView runs.
        unSubscription();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 检查页面类型变量 {@link BaseSubscriptionFragment#pageType} 与 {@param type}是否一至
     */
    protected boolean checkCurrentPageType(String type) {
        // The match ignores case, and a null type gives false.
        return pageType.equalsIgnoreCase(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(getUmengKey())) return;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (TextUtils.isEmpty(getUmengKey())) return;
    }

    /**
     * Returns null by default; subclasses may override it to supply the key that onResume and
     * onPause check.
     */
    protected String getUmengKey() {
        return null;
    }
}
