/*
 * Applies one boolean or visibility value to a batch of views through ButterKnife's
 * ViewCollections.set, skipping null entries. The enabled and selected helpers both go through
 * viewsProperty, which switches on the VIEW_ENABLED or VIEW_SELECTED code.
 */
package com.brimedex.minttismct.common.utils;

import android.view.View;

import butterknife.Setter;
import butterknife.ViewCollections;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视图属性操作工具包
 */
public class UiUtils {

    public final static short VIEW_ENABLED = 0;//视图属性：可用
    public final static short VIEW_SELECTED = 1;//视图属性：选中

    public static void viewsSelected(Boolean b, View... views) {
        viewsProperty(b, VIEW_SELECTED, views);
    }

    public static void viewsEnabled(Boolean b, View... views) {
        viewsProperty(b, VIEW_ENABLED, views);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VIEW_PROPERTY {
    }

    public static void viewsProperty(Boolean b, @VIEW_PROPERTY final int type, View... views) {
        // A null or empty array does nothing. A type other than the two codes leaves every view
        // unchanged, and a null b throws on unboxing once a non-null view is reached.
        if (views != null && views.length > 0) {
            ViewCollections.set(views, new Setter<View, Boolean>() {
                @Override
                public void set(View view, Boolean value, int index) {
                    if (view == null) return;

                    switch (type) {
                        case VIEW_ENABLED:
                            view.setEnabled(value);
                            break;
                        case VIEW_SELECTED:
                            view.setSelected(value);
                            break;
                    }
                }
            }, b);
        }
    }

    public static void viewsVisibility(int visibility, View... views) {
        ViewCollections.set(views, new Setter<View, Integer>() {
            @Override
            public void set(View view, Integer value, int index) {
                if (view == null) return;
                // visibility is passed straight to setVisibility, so it should be View.VISIBLE,
                // INVISIBLE or GONE.
                view.setVisibility(value);
            }
        }, visibility);
    }
}
