package com.brimedex.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * Groups Rx subscriptions under string types. Once unsubscribe() has run, the manager is closed
 * and every later add unsubscribes the incoming subscription instead of keeping it.
 */
public class SubscriptionManage implements Subscription {
    private volatile boolean unsubscribed;
    private  final String UNKNOWN = "unknown";
    private Map<String, Set<Subscription>> subscriptionMap;

    public SubscriptionManage() {
        subscriptionMap = new HashMap<>();
    }

    public void addUnsubscribed(String type, Subscription s) {
        add(type, s, true);
    }

    public void add(Subscription s) {
        add(UNKNOWN, s, false);
    }

    public void add(String type, Subscription s) {
        add(type, s, false);
    }

    public void add(Subscription s, boolean replaceWithSameType) {
        add(UNKNOWN, s, replaceWithSameType);
    }

    public void add(String type, Subscription s, boolean replaceWithSameType) {
        // An empty type, a null subscription or one that is already unsubscribed is ignored
        // silently and is not unsubscribed here.
        if (TextUtils.isEmpty(type) || s == null || s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                // The volatile check above skips the lock on the common path. This recheck is
                // needed because unsubscribe() may have run before the lock was taken.
                if (!unsubscribed) {
                    // clear() leaves the map null but keeps the manager open, so the map is
                    // rebuilt here.
                    if (subscriptionMap == null) subscriptionMap = new HashMap<>();
                    if (subscriptionMap.get(type) != null && replaceWithSameType) {
                        // Earlier subscriptions of this type are unsubscribed and dropped from the
                        // map, and the new one is added to a fresh set.
                        unsubscribeFromAll(subscriptionMap.remove(type));
                    }
                    {
                        if (subscriptionMap.get(type) == null) {
                            subscriptionMap.put(type, new HashSet<Subscription>());
                        }
                        subscriptionMap.get(type).add(s);
                        return;
                    }

                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Stops the receipt of notifications on the {@link Observer} that was registered when this Subscription was received.
     * <p>
     * This allows deregistering an {@link Observer} before it has finished receiving all events (i.e. before onCompleted is called).
     */
    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Map<String, Set<Subscription>> subscriptions;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                subscriptions = subscriptionMap;
                subscriptionMap = null;
            } // release the lock

            // we will only get here once
            unsubscribeFromAll(subscriptions);
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Unlike unsubscribe(), this empties the manager without closing it, so later adds are kept
     * again.
     */
    public void clear() {
        if (!unsubscribed) {
            Map<String, Set<Subscription>> subscriptions;
            synchronized (this) {
                if (unsubscribed || subscriptionMap == null) {
                    return;
                }
                subscriptions = subscriptionMap;
                subscriptionMap = null;
            } // release the lock

            unsubscribeFromAll(subscriptions);
        }
    }

    public void remove(String type) {
        if (TextUtils.isEmpty(type))
            return;
        if (!unsubscribed) {
            synchronized (this) {
                if (unsubscribed || subscriptionMap == null || subscriptionMap.get(type) == null) {
                    return;
                }
                // Unsubscribes this type's entries while holding the lock; the key and its set
                // are removed from the map.
                unsubscribeFromAll(subscriptionMap.remove(type));
            }
        }
    }

    private void unsubscribeFromAll(Map<String, Set<Subscription>> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        for (String type : subscriptions.keySet()) {
            unsubscribeFromAll(subscriptions.get(type));
        }
    }

    /**
     * Every subscription is tried even if some of them throw. The errors are collected and
     * rethrown together after the loop.
     */
    private void unsubscribeFromAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }

}
