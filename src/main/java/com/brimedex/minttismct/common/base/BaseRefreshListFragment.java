/*
 * Base fragment for a paged list loaded through the subclass's requestdata, which swaps the list
 * for a plain rl_empty view when there is nothing to show. Once the view is created, it posts one
 * onRefresh unless a load has already succeeded. A swipe down calls onRefresh, and scrolling to
 * the end calls onLoadMore. Every request must finish with executeOnLoadDataSuccess or
 * executeOnLoadDataError, which reset mState and the indicators and update the page counters,
 * while showEmptyLayout decides what is visible. mCurrentPageTemp is the page being asked for, and
 * mCurrentPage the last one that loaded.
 */
package com.brimedex.minttismct.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EntityBean;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;
import com.brimedex.minttismct.common.widget.LinearItemDecoration;
import com.brimedex.minttismct.common.widget.XXRecycleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class
BaseRefreshListFragment<T extends EntityBean>  extends BaseSubscriptionFragment implements SwipeRefreshLayout.OnRefreshListener,
        XRecyclerView.LoadingListener, OnClickRecyclerItemListener {

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rv_content)
    protected  XXRecycleView rvContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    protected BaseListAdapter mBaseListAdapter;
    private LinearLayoutManager mLayoutManager;
    protected List<T> mDatas;

    protected boolean isSuccess = false;

    /**
     * Held per instance: a refresh running in this fragment makes its onRefresh and onLoadMore
     * return early.
     */
    protected int mState;

    protected static final short STATE_NONE = 0;

    protected static final short STATE_REFRESH = 1;

    protected static final short STATE_LOADMORE = 2;

    protected int mCurrentPage = 1;

    protected int mCurrentPageTemp = 1;

    /**
     * Subclasses must set this; at the default of 0, load-more never turns on, because page 1
     * already meets 1 >= 0.
     */
    protected int mPageCount = 0;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mLayoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(mLayoutManager);
        if (hasItemDecoration())
            rvContent.addItemDecoration(getLinearItemDecoration());

        // The list's pull-refresh is off because the SwipeRefreshLayout handles it, and load-more
        // waits for a success that shows more pages remain.
        rvContent.setLoadingMoreEnabled(false);
        rvContent.setPullRefreshEnabled(false);
        rvContent.setLoadingListener(this);
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_footer,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        rvContent.addFootView(footView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rb_tv_off);
        mDatas = new ArrayList<>();
        // initViews sends no request; the first load is posted from onViewCreated.
        mBaseListAdapter = getListAdapter();
        mBaseListAdapter.setData(mDatas);
        rvContent.setAdapter(mBaseListAdapter);
        mBaseListAdapter.setOnClickRecyclerItemListener(getOnClickRecyclerItemListener());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isSuccess stays true after the first success, so a view created again for the same
        // instance does not reload by itself. Posting runs onRefresh later on the main thread,
        // after this method returns.
        if (!isSuccess) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    onRefresh();

                }
            });
        }
    }

    public abstract void requestdata(int currentPage);

    @Override
    public void onRefresh() {
        if (mState == STATE_REFRESH) {
            return;
        }
        // 设置顶部正在刷新
        setSwipeRefreshLoadingState();
        mCurrentPageTemp = 1;
        mState = STATE_REFRESH;
        requestdata(1);
    }

    @Override
    public void onLoadMore() {
        // Checked before the state, so an empty adapter also ends a refresh in progress and
        // nothing is requested.
        if (mBaseListAdapter == null
                || mBaseListAdapter.getItemCount() == 0) {
            executeOnLoadFinish();
            return;
        }
        if (mState == STATE_LOADMORE || mState == STATE_REFRESH) {
            return;
        } else {
            // Example: after page 2 has loaded, this asks for page 3, and on error
            // mCurrentPageTemp falls back to 2.
            mCurrentPageTemp++;
            mState = STATE_LOADMORE;
            requestdata(mCurrentPageTemp);
        }
    }

    /**
     * Every request must reach this through success or error handling; otherwise mState stays busy
     * and later refresh and load-more calls are ignored.
     */
    protected void executeOnLoadFinish() {
        setSwipeRefreshLoadedState();
        stopLoadMore();
        mState = STATE_NONE;
    }

    protected void setSwipeRefreshLoadingState() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);

        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    protected void stopLoadMore() {
        if (rvContent != null) {
            rvContent.loadMoreComplete();
        }
    }

    protected boolean hasItemDecoration() {
        return true;
    }

    protected boolean getIsLoadMore() {
        return true;
    }

    protected void executeOnLoadDataSuccess(List<T> datas) {
        executeOnLoadFinish();
        isSuccess = true;
        mCurrentPage = mCurrentPageTemp;
        if (mCurrentPage >= mPageCount) {
            rvContent.setLoadingMoreEnabled(false);
        } else {
            rvContent.setLoadingMoreEnabled(true);
        }
        if (datas != null && datas.size() > 0) {
            // Any items make the list visible again, and page 1 replaces the old items rather than
            // appending to them.
            showEmptyLayout(false);
            if (mCurrentPage == 1) {
                mBaseListAdapter.clearAll();
            }
            addDatas(datas);

        } else {
            // An empty result keeps the adapter's items; only an empty first page hides the list behind rl_empty.
            mBaseListAdapter.notifyDataSetChanged();
            showEmptyLayout(mCurrentPage == 1);
        }
    }

    protected void addDatas(List<T> datas) {
        mBaseListAdapter.addDatas(datas);
    }

    protected RecyclerView.ItemDecoration getLinearItemDecoration() {
        LinearItemDecoration decoration = new LinearItemDecoration(getResources().getColor(R.color.item_layout_dividion_1));
        return decoration;
    }

    protected boolean isInterceptEmptyLayout(){
        return false;
    }
    protected void executeOnLoadDataError(String error) {
        executeOnLoadFinish();

        executeOnLoadFinish();
        // An error on a later page keeps the loaded items on screen; rl_empty appears only when
        // the adapter has none.
        if (mBaseListAdapter == null || mBaseListAdapter.getItemCount() <= 0) {
            showEmptyLayout(true);
        }
        mCurrentPageTemp = mCurrentPage;
        // A null error shows no toast, and an empty message falls back to the network_error text.
        if (error == null) {
            return;
        }

        showToast(TextUtils.isEmpty(error) ? AppContext.string(R.string.network_error) : error);

    }

    protected abstract BaseListAdapter getListAdapter();

    /**
     * When isInterceptEmptyLayout returns true, the list stays visible and rl_empty stays hidden,
     * whatever isShow is.
     */
    protected void showEmptyLayout(boolean isShow) {
        if (isShow && !isInterceptEmptyLayout()) {
            rvContent.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rvContent.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }
    }


    protected int pageSize() {
        return 10;
    }

    protected OnClickRecyclerItemListener getOnClickRecyclerItemListener() {
        return null;
    }

    @Override
    public void onClick(View view, int position) {
        if (mBaseListAdapter == null)
            return;
        if (position >= 0 && position >= mBaseListAdapter.getItemCount()) {
            return;
        }
    }
}
