/*
 * Base fragment for a paged list that fills itself through the subclass's requestdata and shows an
 * EmptyLayout over the list for its loading, empty and error states. initViews wires up the list,
 * the swipe layout and the adapter, then asks for page 1 at once. A swipe down calls onRefresh,
 * and scrolling to the end calls onLoadMore. Each request must end with executeOnLoadDataSuccess
 * or executeOnLoadDataError, which reset mState and the indicators, update the page counters and
 * pick the EmptyLayout type through showErrorLayout. mCurrentPageTemp holds the page being asked
 * for, and mCurrentPage the last page that loaded.
 */
package com.brimedex.minttismct.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EntityBean;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.widget.EmptyLayout;
import com.brimedex.minttismct.common.widget.LinearItemDecoration;
import com.brimedex.minttismct.common.widget.XXRecycleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class
BaseRefreshListEmptyFragment<T extends EntityBean>  extends BaseSubscriptionFragment implements SwipeRefreshLayout.OnRefreshListener,
        XRecyclerView.LoadingListener, OnClickRecyclerItemListener {

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rv_content)
    protected  XXRecycleView rvContent;
    @BindView(R.id.el_layout)
    EmptyLayout emptyLayout;

    /**
     * Created by the subclass's getListAdapter in initViews and null until then, which
     * showErrorLayout and onLoadMore check for.
     */
    protected BaseListAdapter mBaseListAdapter;
    private LinearLayoutManager mLayoutManager;
    protected List<T> mDatas;

    protected boolean isSuccess = false;

    /**
     * Per instance: while this fragment is refreshing, its onRefresh and onLoadMore return early.
     */
    protected int mState;

    protected static final short STATE_NONE = 0;

    protected static final short STATE_REFRESH = 1;

    protected static final short STATE_LOADMORE = 2;

    /**
     * Last page that loaded; it changes only on success.
     */
    protected int mCurrentPage = 1;

    /**
     * Page being requested. On error it rolls back to mCurrentPage, so with mCurrentPage 2 a
     * failed load of page 3 leaves the next onLoadMore asking for page 3 again.
     */
    protected int mCurrentPageTemp = 1;

    /**
     * Not set in this class, so subclasses must raise it for load-more to turn on, because
     * executeOnLoadDataSuccess disables load-more whenever mCurrentPage >= mPageCount.
     */
    protected int mPageCount = 0;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mLayoutManager = new LinearLayoutManager(mContext);
        rvContent.setLayoutManager(mLayoutManager);
        if (hasItemDecoration())
            rvContent.addItemDecoration(getLinearItemDecoration());

        // The list's own pull-to-refresh stays off because the SwipeRefreshLayout handles it, and
        // load-more waits until a successful page shows that more pages remain.
        rvContent.setLoadingMoreEnabled(false);
        rvContent.setPullRefreshEnabled(false);
        rvContent.setLoadingListener(this);
        // Inflated against the activity's content view with attachToRoot false, so the footer gets
        // layout params without being attached there.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_footer,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        rvContent.addFootView(footView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rb_tv_off);
        mDatas = new ArrayList<>();
        mBaseListAdapter = getListAdapter();
        mBaseListAdapter.setData(mDatas);
        rvContent.setAdapter(mBaseListAdapter);
        mBaseListAdapter.setOnClickRecyclerItemListener(getOnClickRecyclerItemListener());
        // Tapping the empty layout retries the load; with no network it shows type 1 and a toast
        // and requests nothing.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkUtils.isNetworkConnected()) {
                    emptyLayout.setErrorType(1);
                    showToast(R.string.network_not_available);
                    return;
                }
                refreshData();
            }
        });
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_list_fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected boolean needShowEmptyNoData() {
        return true;
    }

    /**
     * Used for the first load and for retries. It shows type 2 and turns off swipe refresh, which
     * showErrorLayout turns back on only when there is a list to show. Unlike onRefresh, it does
     * not start the swipe spinner and ignores mState.
     */
    protected void refreshData() {
        mCurrentPageTemp = 1;
        mState = STATE_REFRESH;
        emptyLayout.setErrorType(2);
        requestdata(mCurrentPageTemp);
        refreshLayout.setEnabled(false);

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
        // Checked before the state, so an empty adapter also ends any request in progress and
        // nothing is requested.
        if (mBaseListAdapter == null
                || mBaseListAdapter.getItemCount() == 0) {
            executeOnLoadFinish();
            return;
        }
        if (mState == STATE_LOADMORE || mState == STATE_REFRESH) {
            return;
        } else {
            mCurrentPageTemp++;
            mState = STATE_LOADMORE;
            requestdata(mCurrentPageTemp);
        }
    }

    /**
     * Every request must reach this through success or error handling; otherwise mState stays busy
     * and later onRefresh and onLoadMore calls are dropped.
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
        // With the default mPageCount of 0, page 1 already meets 1 >= 0, so load-more stays off.
        if (mCurrentPage >= mPageCount) {
            rvContent.setLoadingMoreEnabled(false);
        } else {
            rvContent.setLoadingMoreEnabled(true);
        }
        if (datas != null && datas.size() > 0) {
            if (mCurrentPage == 1) {
                mBaseListAdapter.clearAll();
            }
            addDatas(datas);
            showErrorLayout(null);
        } else {
            // A null or empty result clears the list only on page 1.
            if (mCurrentPage == 1) {
                mBaseListAdapter.clearAll();
            }
            mBaseListAdapter.notifyDataSetChanged();
            showErrorLayout(null);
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
        showErrorLayout(error);
        mCurrentPageTemp = mCurrentPage;
        // A null error shows no toast and, in showErrorLayout, gives the same type 3 as an empty
        // success. An empty message falls back to the network_error text.
        if (error == null) {
            return;
        }

        showToast(TextUtils.isEmpty(error) ? AppContext.string(R.string.network_error) : error);

    }

    protected abstract BaseListAdapter getListAdapter();


    /**
     * Chooses the EmptyLayout type. While the adapter has items, or needShowEmptyNoData is false,
     * it picks type 4 and enables swipe. Otherwise swipe stays off, and the type is 3 for a null
     * error and 1 for any message. With no adapter yet it picks type 1.
     */
    protected void showErrorLayout(String error) {

        if (mBaseListAdapter == null) {
            emptyLayout.setErrorType(1);
            return;
        }

        if (mBaseListAdapter.getDatas() != null
                && mBaseListAdapter.getDatas().size() > 0) {
            emptyLayout.setErrorType(4);
            refreshLayout.setEnabled(true);

        } else if (needShowEmptyNoData()) {
            refreshLayout.setEnabled(false);
            if (error == null) {
                emptyLayout.setErrorType(3);
            } else {
                emptyLayout.setErrorType(1);
            }

        } else {
            emptyLayout.setErrorType(4);
            refreshLayout.setEnabled(true);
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
