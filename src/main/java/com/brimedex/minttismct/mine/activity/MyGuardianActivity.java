/*
 * Shows the user's guardians in a refreshable list, blocks adding a new one once three are listed,
 * and lets a guardian be opened for editing or deleted. Every load goes through requestdata, which
 * fetches the whole list; the GuardianListEvent handler fills the adapter and sets the empty
 * layout, using isSuccessFirst to know whether a list has loaded yet. A delete sends the list
 * position with the request. The DelGuardianEvent handler removes that position and posts
 * GuardianMpdifyEvent, which this activity also receives and answers with a fresh load. Positions
 * from the click and delete callbacks are lowered by one before use.
 */
package com.brimedex.minttismct.mine.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseRefreshListActivity;
import com.brimedex.minttismct.common.event.GuardianMpdifyEvent;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;
import com.brimedex.minttismct.common.interf.OnItemDeleteListener;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.DelGuardianEvent;
import com.brimedex.minttismct.common.network.event.GuardianListEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.widget.EmptyLayout;
import com.brimedex.minttismct.mine.adapter.GuardianAdapter;
import com.brimedex.minttismct.mine.bean.Guardian;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGuardianActivity extends BaseRefreshListActivity<Guardian> implements OnItemDeleteListener {

    @BindView(R.id.el_layout)
    EmptyLayout emptyLayout;

    GuardianAdapter guardianAdapter;

    @Override
    protected int getToolsTitle() {
        return R.string.my_guardian;
    }

    @Override
    protected boolean isSuccessIntercept() {
        return false;
    }

    @Override
    protected BaseListAdapter getListAdapter() {
        // Kept in a field so that initViews can attach the delete listener; the null check there
        // covers the case where this has not run yet.
        return guardianAdapter = new GuardianAdapter();
    }

    @Override
    protected boolean hasItemDecoration() {
        return false;
    }

    @Override
    protected OnClickRecyclerItemListener getOnClickRecyclerItemListener() {
        return this;
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (guardianAdapter != null) {
            guardianAdapter.setItemDeleteListener(this);
        }

        // Tapping the empty layout retries the load only with a network connection; otherwise it
        // sets error type 1 and shows a toast.
        emptyLayout.setOnLayoutClickListener(view -> {
            if (!NetWorkUtils.isNetworkConnected()) {
                emptyLayout.setErrorType(1);
                showToast(R.string.network_not_available);
                return;
            }
            requestdata(1);
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        requestdata(1);
    }

    @Override
    public void requestdata(int page) {
        // The page argument is not used, because the whole list is requested. Until a first list
        // arrives, the empty layout is set to type 2 before the request.
        if (isSuccessFirst) {
            emptyLayout.setErrorType(2);
            executeOnLoadFinish();
        }
        HttpClientUserEvent.guardianList(rxLifecycleDestroy());
    }

    @OnClick({R.id.btn_add, R.id.btn_add1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.btn_add1:
                // Sends a synthetic tap to the list before acting on the add button.
                cancelRightMenu();
                // Three or more listed guardians block adding: with 3 items a toast appears
                // instead of the add screen.
                if ( mBaseListAdapter != null && mBaseListAdapter.getItemCount() >= 3) {
                    showToast(R.string.my_guardian_upper_limit);
                } else {
                    startActivity(GuardianAddActivity.class);
                }
                break;
        }
    }

    @Override
    public void onClick(View view, int position) {
        // The position is lowered by one before it is passed on and used for the lookup, so a
        // click at position 1 opens item 0.
        position -= 1;
        super.onClick(view, position);
        Intent intent = new Intent();
        intent.putExtra("GUARDIAN", (Guardian) mBaseListAdapter.getItem(position));
        startActivity(intent, GuardianAddActivity.class);
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_guardian;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    public void onDelete(int position) {
        position -= 1;

        // Bounds check after the shift: position 0 becomes -1 and is ignored.
        if (mBaseListAdapter == null || position < 0 || position >= mBaseListAdapter.getItemCount()
                || mBaseListAdapter.getItem(position) == null) {
            return;
        }

        Guardian entity = (Guardian) mBaseListAdapter.getItem(position);
        if (entity == null) {
            return;
        }

        showProgressDialog();
        // The position is sent as a tag and comes back through event.getTag() so the handler can
        // remove that row.
        HttpClientUserEvent.delGuardian(entity.getId(), position, rxLifecycleDestroy());
    }

    /**
     * Stays true until the first successful reply or a reply with code 207; while it is true, load
     * failures switch the empty layout to error type 1.
     */
    private boolean isSuccessFirst = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(GuardianListEvent<List<Guardian>> event) {
        // Result 0 resets mPageCount to 1 and loads the data. Code 207 goes through the error path
        // with no message, but the empty layout and flag are set as on success.
        if (event.getResultSate() == 0) {
            mPageCount = 1;
            executeOnLoadDataSuccess(event.getData());
            emptyLayout.setErrorType(4);
            isSuccessFirst = false;
        } else if (event.getCode() == 207) {

            executeOnLoadDataError(null);
            emptyLayout.setErrorType(4);
            isSuccessFirst = false;
        } else {
            if (isSuccessFirst)
                emptyLayout.setErrorType(1);

            executeOnLoadDataError(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(DelGuardianEvent<String> event) {
        disProgressDialog();
        if (event.getResultSate() == 0) {
            BusUtils.post(new GuardianMpdifyEvent());
            // A tag of -1 skips the row removal.
            if (mBaseListAdapter != null && event.getTag() != -1)
                mBaseListAdapter.removeItem(event.getTag());

            // When the last guardian is removed, the "falldown_alarm" preference is set to false.
            if (mBaseListAdapter != null && mBaseListAdapter.getItemCount() <= 0) {
                PreferencesUtils.putBoolean(AppContext.getInstance(), "falldown_alarm", false);
            }

        } else {
            executeOnLoadDataError(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(GuardianMpdifyEvent event) {
        // This activity posts this event itself after each successful delete, so a delete is
        // always followed by a full reload, queued on the refresh layout.
        refreshLayout.post(() -> requestdata(1));
    }


    protected void cancelRightMenu() {

        if (rvContent != null) {

            // Builds a down event and an up event at point (10, 10), 10 ms apart, and feeds both
            // to the list as one tap.
            long mCurrentMs = SystemClock.uptimeMillis();
            //模拟一个点击的Down事件
            MotionEvent mTouchEventDown = MotionEvent.obtain(mCurrentMs, mCurrentMs, MotionEvent.ACTION_DOWN,
                    10f, 10f, 0);
            mCurrentMs += 10;
            //模拟一个点击的Up事件
            MotionEvent mTouchEventUp = MotionEvent.obtain(mCurrentMs, mCurrentMs, MotionEvent.ACTION_UP,
                    10f, 10f, 0);

            rvContent.onTouchEvent(mTouchEventDown);
            rvContent.onTouchEvent(mTouchEventUp);
        }
    }
}
