/*
 * Looks up child views by id; hold caches results in a SparseArray stored as the parent's tag.
 */
package com.brimedex.minttismct.common.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Find View
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        // The tag must be unset or hold this cache; a tag of any other type throws
        // ClassCastException. A null lookup result is stored too, so the next call searches again.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }

    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
