/*
 * Base activity for a paged, pull-to-refresh list that shows loading, error and no-data states in
 * an EmptyLayout. It supplies its own layout and calls refreshData at the end of initViews, so the
 * first page loads once the views exist; tapping the empty layout retries when the network is up.
 * Paging works as in BaseRefreshListActivity: onRefresh and onLoadMore set mState and
 * mCurrentPageTemp, and the subclass's requestdata reports through executeOnLoadDataSuccess or
 * executeOnLoadDataError. Both results end in showErrorLayout, which picks the EmptyLayout type
 * and whether swipe refresh is allowed.
 */
package com.brimedex.minttismct.common.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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

/**
 * 带下拉刷新的加载界面 空数据页
 *
 * @param <T>
 */
public abstract class BaseRefreshListEmptyActivity<T extends EntityBean> extends BaseSubscriptionActivity implements SwipeRefreshLayout.OnRefreshListener, XRecyclerView.LoadingListener, OnClickRecyclerItemListener {

	protected static final short STATE_NONE = 0, STATE_REFRESH = 1, STATE_LOADMORE = 2;
	protected int mState;
	@BindView(R.id.refresh_layout)
	protected SwipeRefreshLayout refreshLayout;
	@BindView(R.id.rv_content)
	protected XXRecycleView rvContent;
	@BindView(R.id.el_layout)
	protected EmptyLayout emptyLayout;
	protected BaseListAdapter mBaseListAdapter;
	protected List<T> mDatas;
	private LinearLayoutManager mLayoutManager;
	protected boolean isSuccess = false;
	/**
	 * mPageCount must be set by the subclass before it reports success; at 0, every page counts as
	 * the last.
	 */
	protected int mCurrentPage = 1, mCurrentPageTemp = 1, mPageCount = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.base_refresh_list_activity;
	}

	@Override
	protected void initViews() {
		super.initViews();
		mLayoutManager = new LinearLayoutManager(this);
		rvContent.setLayoutManager(mLayoutManager);
		if (hasItemDecoration()) {
			rvContent.addItemDecoration(getLinearItemDecoration());
		}
		rvContent.setLoadingMoreEnabled(false);
		rvContent.setPullRefreshEnabled(false);
		rvContent.setLoadingListener(this);
		View view = LayoutInflater.from(BaseRefreshListEmptyActivity.this).inflate(R.layout.recyclerview_footer, findViewById(android.R.id.content),false);
		rvContent.addFootView(view);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.rb_tv_off);
		mDatas = new ArrayList<>();
		mBaseListAdapter = getListAdapter();
		mBaseListAdapter.setData(mDatas);
		rvContent.setAdapter(mBaseListAdapter);
		mBaseListAdapter.setOnClickRecyclerItemListener(getOnClickRecyclerItemListener());
		// Without a network connection the tap shows the error type and a toast instead of sending
		// a request.
		emptyLayout.setOnLayoutClickListener(v -> {
			if (!NetWorkUtils.isNetworkConnected()) {
				emptyLayout.setErrorType(1);
				showToast(R.string.network_not_available);
			} else {
				refreshData();
			}
		});
		// The first load runs from initViews rather than onResume, so it happens once per
		// creation, not on each return to the screen.
		refreshData();
	}

	@Override
	protected void initDatas() {
		super.initDatas();
	}
	/**
	 * Unlike onRefresh, this neither checks mState nor shows the swipe spinner; the EmptyLayout
	 * shows loading instead.
	 */
	protected void refreshData(){
		mCurrentPageTemp = 1;
		mState = STATE_REFRESH;
		// 显示加载中
		emptyLayout.setErrorType(2);
		requestdata(mCurrentPageTemp);
		// Swipe refresh stays off until showErrorLayout turns it back on, which happens only once
		// rows exist or needShowEmptyNoData is false.
		refreshLayout.setEnabled(false);//正在刷新的时候不允许通过下拉来刷新
	}
	protected OnClickRecyclerItemListener getOnClickRecyclerItemListener() {
		return null;
	}

	protected abstract BaseListAdapter getListAdapter();

	@Override
	protected void onResume() {
		super.onResume();
	}



	@Override
	public void onRefresh() {
		// Skipped while a refresh runs, including one started by refreshData.
		if (mState == STATE_REFRESH) {
			return;
		}
		// 设置顶部正在刷新
		setSwipeRefreshLoadingState();
		mCurrentPageTemp = 1;
		mState = STATE_REFRESH;
		requestdata(mCurrentPageTemp);
	}

	@Override
	public void onLoadMore() {
		// An empty adapter ends the load at once; during any request the call is ignored;
		// otherwise the next page is requested.
		if (mBaseListAdapter == null || mBaseListAdapter.getItemCount() == 0) {
			executeOnLoadFinish();
		} else if (mState == STATE_LOADMORE || mState == STATE_REFRESH) {
		} else {
			mCurrentPageTemp += 1;
			mState = STATE_LOADMORE;
			requestdata(mCurrentPageTemp);
		}
	}

	/**
	 * 获取列表数据
	 *
	 * @param pageIndex 当前页数
	 */
	public abstract void requestdata(int pageIndex);

	/**
	 * 结束数据加载
	 */
	protected void executeOnLoadFinish() {
		setSwipeRefreshLoadedState();
		stopLoadMore();
		mState = STATE_NONE;
	}

	/**
	 * 设置顶部正在加载的状态
	 */
	protected void setSwipeRefreshLoadingState() {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(true);
		}
	}

	/**
	 * 设置顶部加载完毕的状态
	 */
	protected void setSwipeRefreshLoadedState() {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * 停止滚动到底端
	 */
	protected void stopLoadMore() {
		if (rvContent != null) {
			rvContent.loadMoreComplete();
		}
	}

	protected boolean getIsLoadMore() {
		return true;
	}

	/**
	 * 数据加载成功
	 */
	protected void executeOnLoadDataSuccess(List<T> data) {
		executeOnLoadFinish();
		isSuccess = true;
		// Example: mPageCount 2 and page 2 loaded gives 2 >= 2, so load-more turns off.
		mCurrentPage = mCurrentPageTemp;
		if (mCurrentPage >= mPageCount) {
			rvContent.setLoadingMoreEnabled(false);
		} else {
			rvContent.setLoadingMoreEnabled(true);
		}
		if (data != null && data.size() > 0) {
			// Page 1 (or lower) replaces the rows; later pages append.
			if (mCurrentPage <= 1) {
				mBaseListAdapter.clearAll();
			}
			addDatas(data);
			showErrorLayout(null);
		} else {
			// An empty first page clears old rows so the no-data state can show; an empty later
			// page keeps the existing rows.
			if (mCurrentPage <= 1) {
				mBaseListAdapter.clearAll();
			}
			mBaseListAdapter.notifyDataSetChanged();
			// With a null message, showErrorLayout shows the no-data type when nothing is loaded
			// and otherwise hides the empty layout.
			showErrorLayout(null);
		}

	}

	protected boolean isInterceptEmptyLayout() {
		return false;
	}

	/**
	 * Return false to hide the empty layout and keep swipe refresh available when the list is
	 * empty.
	 */
	protected boolean needShowEmptyNoData() {
		return true;
	}

	protected void addDatas(List<T> data) {
		mBaseListAdapter.addDatas(data);
	}

	protected boolean hasItemDecoration() {
		return true;
	}

	protected RecyclerView.ItemDecoration getLinearItemDecoration() {
		return new LinearItemDecoration(getResources().getColor(R.color.item_layout_dividion_1));
	}

	protected int pageSize() {
		return 10;
	}

	/**
	 * 加载失败
	 *
	 * @param message
	 */
	protected void executeOnLoadDataError(String message) {
		executeOnLoadFinish();
		// 还原到之前的页码
		mCurrentPageTemp = mCurrentPage;
		// When the list is empty, any non-null message, even an empty one, selects the
		// network-error type; a null message selects the no-data type and gives no toast.
		showErrorLayout(message);
		if (message == null) {
			return;
		}
		if (TextUtils.isEmpty(message)) {
			message = AppContext.string(R.string.network_error);
		}
		showToast(message);

	}

	/**
	 * 显示加载错误 View
	 */
	protected void showErrorLayout(String message) {
		// Without an adapter there is nothing to show, so the error type is set.
		if (mBaseListAdapter == null) {
			emptyLayout.setErrorType(1);
			return;
		}
		// When the list is empty and the no-data state is shown, swipe refresh is disabled, so a
		// retry goes through the empty layout's click listener.
		if (mBaseListAdapter.getDatas() == null || mBaseListAdapter.getDatas().size() <= 0) {
			if (needShowEmptyNoData()) {
				//这个情况下不允许执行刷新
				refreshLayout.setEnabled(false);
				// 有错误信息显示网络错误，否则显示无数据
				if (message != null)
					emptyLayout.setErrorType(1);
				else emptyLayout.setErrorType(3);
			} else {
				// 隐藏空布局
				emptyLayout.setErrorType(4);
				//这个情况下允许执行刷新
				refreshLayout.setEnabled(true);
			}
		} else {
			emptyLayout.setErrorType(4);
			//这个情况下允许执行刷新
			refreshLayout.setEnabled(true);
		}
	}


	@Override
	public void onClick(View view, int position) {
		if (mBaseListAdapter == null)
			return;
		if (position >= 0 && position < mBaseListAdapter.getItemCount() && mBaseListAdapter.getItem(position) == null) {
		}
	}
}
