/*
 * Base list adapter that adds swipe-to-reveal rows by acting as the ItemSlideHelper callback.
 * Attaching it to a RecyclerView creates the helper and registers it as a touch listener. The
 * callback methods answer through that attached RecyclerView, so they need the adapter to be
 * attached first.
 */
package com.brimedex.minttismct.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brimedex.minttismct.common.bean.EntityBean;
import com.brimedex.minttismct.common.widget.ItemSlideHelper;

public abstract class BaseSideAdapter<T extends EntityBean, V extends RecyclerView.ViewHolder> extends BaseListAdapter<T, V> implements ItemSlideHelper.Callback {

    private RecyclerView mRecyclerView;
    protected ItemSlideHelper itemSlideHelper;

    public BaseSideAdapter() {
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide distance is the second child's layout width, and only for a LinearLayout row
        // with exactly two children. For example, a second child with a fixed width of 200px gives
        // 200, and any other row gives 0. A wrap_content or match_parent width gives its negative
        // constant.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup vg = (ViewGroup) holder.itemView;
            if (vg.getChildCount() == 2) {
                return vg.getChildAt(1).getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        itemSlideHelper = new ItemSlideHelper(mRecyclerView.getContext(), this);
        mRecyclerView.addOnItemTouchListener(itemSlideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (itemSlideHelper != null) {
            recyclerView.removeOnItemTouchListener(itemSlideHelper);
        }
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }
}
