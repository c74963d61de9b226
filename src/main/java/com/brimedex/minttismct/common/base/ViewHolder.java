/*
 * Caches child view lookups for each row view. A SparseArray keyed by view id is stored as the
 * row's tag, so each id is searched with findViewById once and reused afterwards.
 */
package com.brimedex.minttismct.common.base;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView 对象缓存
 */
public class ViewHolder {

    /**
     * Points at the cache of the row used most recently; clearViewHolder empties that array, which
     * is still that row's tag.
     */
    private static SparseArray<View> viewHolder;

    public static <T extends View> T get(View view, int id){
        // 子 View 缓存保存在 view 的 tag 中，没有则新建
        if ((viewHolder = (SparseArray<View>) view.getTag()) == null){
            view.setTag((viewHolder = new SparseArray<>()));
        }
        View childView = viewHolder.get(id);
        // A null lookup result is stored too, but it reads back as null, so the next call searches
        // again.
        if (childView == null){
            childView = view.findViewById(id);
            viewHolder.put(id,childView);
        }

        return (T)childView;
    }

    public static void clearViewHolder(){
        if (viewHolder != null){
            viewHolder.clear();
            //将其置空
            viewHolder = null;
        }
    }
}
