package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView with a foot view: the view added by addFootView is shown as the last row while
 * loading more is enabled. addFootView must come before setAdapter.
 */
public class XXRecycleView extends XRecyclerView {

    private View footView;
    private FootAdapter footAdapter;
    private boolean footVisible = true;

    public XXRecycleView(Context context) {
        super(context);
    }

    public XXRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFootView(View view) {
        footView = view;
    }

    @Override
    public void setLoadingMoreEnabled(boolean enabled) {
        super.setLoadingMoreEnabled(enabled);
        if (footVisible != enabled) {
            footVisible = enabled;
            if (footAdapter != null) footAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        footAdapter = footView == null || adapter == null ? null : new FootAdapter(adapter);
        super.setAdapter(footAdapter == null ? adapter : footAdapter);
    }

    private class FootAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_FOOT = -100;
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        FootAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footVisible ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? TYPE_FOOT : inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOT) return inner.onCreateViewHolder(parent, viewType);
            if (footView.getParent() != null) ((ViewGroup) footView.getParent()).removeView(footView);
            return new ViewHolder(footView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
