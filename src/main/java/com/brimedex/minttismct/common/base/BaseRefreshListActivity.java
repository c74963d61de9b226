/*
 * Base activity for a paged list with swipe-to-refresh at the top and load-more at the bottom.
 * onRefresh and onLoadMore set mState and a tentative page in mCurrentPageTemp, then call the
 * subclass's requestdata, which must report back through executeOnLoadDataSuccess or
 * executeOnLoadDataError. Success commits the tentative page to mCurrentPage and enables load-more
 * only while that page is below mPageCount; failure rolls the tentative page back. mState blocks a
 * second refresh, or a load-more, while a request is running, and onResume starts a refresh until
 * the first success.
 */
package com.brimedex.minttismct.common.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * 带下拉刷新的加载界面
 *
 * @param <T>
 */
public abstract class BaseRefreshListActivity<T extends EntityBean> extends BaseSubscriptionActivity implements SwipeRefreshLayout.OnRefreshListener, XRecyclerView.LoadingListener, OnClickRecyclerItemListener {

	/**
	 * Request states. mState starts at 0, the none state, and executeOnLoadFinish resets it to
	 * that.
	 */
	protected static final short STATE_NONE = 0, STATE_REFRESH = 1, STATE_LOADMORE = 2;
	protected int mState;
	@BindView(R.id.refresh_layout)
	protected SwipeRefreshLayout refreshLayout;
	@BindView(R.id.rv_content)
	protected XXRecycleView rvContent;
	protected BaseListAdapter mBaseListAdapter;
	protected List<T> mDatas;
	private LinearLayoutManager mLayoutManager;
	protected boolean isSuccess = false;
	/**
	 * mCurrentPage is the last page loaded successfully, mCurrentPageTemp the page being
	 * requested, and mPageCount the total page count, which subclasses must set; left at 0, every
	 * success disables load-more.
	 */
	protected int mCurrentPage = 1, mCurrentPageTemp = 1, mPageCount = 0;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;

	@Override
	protected void initViews() {
		super.initViews();
		mLayoutManager = new LinearLayoutManager(this);
		rvContent.setLayoutManager(mLayoutManager);
		if (hasItemDecoration()) {
			rvContent.addItemDecoration(getLinearItemDecoration());
		}
		// Load-more starts off and is turned on by executeOnLoadDataSuccess only when pages
		// remain. The list's own pull-to-refresh is off because the SwipeRefreshLayout drives
		// refreshing.
		rvContent.setLoadingMoreEnabled(false);
		rvContent.setPullRefreshEnabled(false);
		rvContent.setLoadingListener(this);
		// Inflated with the content view as parent for layout params but not attached, then added
		// as the list footer.
		View view = LayoutInflater.from(BaseRefreshListActivity.this).inflate(R.layout.recyclerview_footer, findViewById(android.R.id.content),false);
		rvContent.addFootView(view);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.rb_tv_off);
		mDatas = new ArrayList<>();
		// getListAdapter is called once, after the views are bound, and gets mDatas as its data
		// list.
		mBaseListAdapter = getListAdapter();
		mBaseListAdapter.setData(mDatas);
		rvContent.setAdapter(mBaseListAdapter);
		mBaseListAdapter.setOnClickRecyclerItemListener(getOnClickRecyclerItemListener());
	}

	protected OnClickRecyclerItemListener getOnClickRecyclerItemListener() {
		return null;
	}

	protected abstract BaseListAdapter getListAdapter();

	@Override
	protected void onResume() {
		super.onResume();
		// The refresh repeats on every resume until a load succeeds; a subclass returning false
		// from isSuccessIntercept turns this off. Posting runs the refresh after the current
		// resume work.
		if (!isSuccess && isSuccessIntercept())// 成功后不再自动刷新
			refreshLayout.post(this::onRefresh);
	}

	protected boolean isSuccessIntercept() {
		return true;
	}

	@Override
	public void onRefresh() {
		// Ignored while a refresh is in flight; a running load-more does not block it.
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
		// An empty list has nothing to page, so the footer is only stopped; while any request runs
		// the call is ignored. Example: with page 2 loaded, mCurrentPageTemp becomes 3 and
		// requestdata(3) is called.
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
		// The tentative page becomes current only here. Example: mPageCount 3 and page 3 loaded
		// gives 3 >= 3, so load-more is switched off.
		mCurrentPage = mCurrentPageTemp;
		if (mCurrentPage >= mPageCount) {
			rvContent.setLoadingMoreEnabled(false);
		} else {
			rvContent.setLoadingMoreEnabled(true);
		}
		if (data != null && data.size() > 0) {
			showEmptyLayout(false);
			// Page 1 replaces the list; later pages append.
			if (mCurrentPage == 1) {
				mBaseListAdapter.clearAll();
			}
			addDatas(data);
		} else {
			// An empty page shows the empty layout even when earlier pages are still in the
			// adapter.
			mBaseListAdapter.notifyDataSetChanged();
			showEmptyLayout(true);
		}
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

	protected boolean isInterceptEmptyLayout() {
		return false;
	}

	/**
	 * 加载失败
	 *
	 * @param message
	 */
	protected void executeOnLoadDataError(String message) {
		executeOnLoadFinish();
		// 显示无数据状态
		if (mBaseListAdapter == null || mBaseListAdapter.getItemCount() <= 0) {
			// Only when nothing is loaded, so a failed load-more keeps the existing rows on
			// screen.
			showEmptyLayout(true);
		}
		// 还原到之前的页码
		mCurrentPageTemp = mCurrentPage;
		// A null message means no toast; an empty one falls back to the network-error string.
		if (message == null) {
			return;
		}
		if (TextUtils.isEmpty(message)) {
			message = AppContext.string(R.string.network_error);
		}
		showToast(message);

	}

	@Override
	public void onClick(View view, int position) {
		if (mBaseListAdapter == null)
			return;
		if (position >= 0 && position < mBaseListAdapter.getItemCount() && mBaseListAdapter.getItem(position) == null) {
		}
	}

	protected void showEmptyLayout(boolean isShow) {
		// A subclass returning true from isInterceptEmptyLayout keeps the list visible even when
		// it is empty.
		if (isShow && !isInterceptEmptyLayout()) {
			rvContent.setVisibility(View.GONE);
			rlEmpty.setVisibility(View.VISIBLE);
		} else {
			rvContent.setVisibility(View.VISIBLE);
			rlEmpty.setVisibility(View.GONE);
		}
	}
}
