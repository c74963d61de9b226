/*
 * Working replacement of XRecyclerView: a RecyclerView that asks its LoadingListener for the next
 * page once scrolled to the end (until loadMoreComplete) and, with pull refresh on, for a refresh
 * when pulled down at the top. Its refresh header stands at adapter position 0 (empty while no refresh
 * runs), so the adapter's rows sit one position lower, as the library's callers expect. A subclass
 * may keep a foot view after the rows (setFootView, showFoot).
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The header here is an empty zero-height view, and no footer is added unless a subclass sets one,
 * unlike the library, which shows an arrow refresh header while pulling and refreshing and a
 * loading footer while more rows load.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMore;
    private float downY;
    private View footView;
    private boolean footShown = true;
    private HeaderAdapter wrapper;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    /** A row kept after the adapter's rows while shown; set before setAdapter. */
    protected void setFootView(View view) {
        footView = view;
    }

    protected void showFoot(boolean shown) {
        if (footShown != shown) {
            footShown = shown;
            if (wrapper != null) wrapper.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (loadingListener != null && loadingMoreEnabled && !loadingMore && !canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    /**
     * No refreshing state is kept, so every release pulled down more than a fifth of the height at
     * the top calls onRefresh again with nothing drawn; the library keeps its header shown until
     * refreshComplete.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && loadingListener != null
                && !canScrollVertically(-1) && ev.getY() - downY > getHeight() / 5f) {
            loadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_HEADER = -200;
        private static final int TYPE_FOOT = -100;
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 1, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1 + (footView != null && footShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            return position > inner.getItemCount() ? TYPE_FOOT : inner.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOT) {
                if (footView.getParent() != null) ((ViewGroup) footView.getParent()).removeView(footView);
                return new ViewHolder(footView) {
                };
            }
            if (viewType != TYPE_HEADER) return inner.onCreateViewHolder(parent, viewType);
            View header = new View(parent.getContext());
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            return new ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position > 0 && position <= inner.getItemCount()) inner.onBindViewHolder(holder, position - 1);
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
