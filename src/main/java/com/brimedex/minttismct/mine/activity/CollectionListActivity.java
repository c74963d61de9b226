/*
 * Shows a paged, pull-to-refresh list of favorited records. Pages are requested through
 * HttpClientEvent.favoriteList, and the replies arrive as EventBus events handled on the main
 * thread. Tapping a row opens ReportActivity with that record's UUID and state. Deleting a row
 * sends a favorite request carrying the row's adapter index; the FavoriteDataEvent reply then
 * zeroes the local favorite value, removes that row and reloads once the list is empty.
 * FavoriteChangeEvent and DeleChangeEvent remove the row with the matching UUID, and the
 * collectionAdapter field is what initViews, onDelete and removeItem work on.
 */
package com.brimedex.minttismct.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseRefreshListEmptyActivity;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.event.DeleChangeEvent;
import com.brimedex.minttismct.common.event.FavoriteChangeEvent;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;
import com.brimedex.minttismct.common.interf.OnItemDeleteListener;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.bean.CollectionList;
import com.brimedex.minttismct.common.network.event.CollectionListEvent;
import com.brimedex.minttismct.common.network.event.FavoriteDataEvent;
import com.brimedex.minttismct.common.widget.LinearItemDecoration;
import com.brimedex.minttismct.mine.adapter.CollectionAdapter;
import com.brimedex.minttismct.mine.bean.Collection;
import com.brimedex.minttismct.report.activity.ReportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionListActivity extends BaseRefreshListEmptyActivity<Collection> implements OnItemDeleteListener {

    /**
     * Holds the adapter returned from getListAdapter, so this class can register the delete
     * listener and read rows as Collection.
     */
    private CollectionAdapter collectionAdapter;

    @Override
    protected BaseListAdapter getListAdapter() {
        // Creates the adapter and keeps a reference before handing it to the base class; initViews
        // wires delete callbacks only if this has already run.
        collectionAdapter = new CollectionAdapter();
        return collectionAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getLinearItemDecoration() {
        // Row dividers use the item_layout_dividion_tools color.
        return new LinearItemDecoration(getResources().
                getColor(R.color.item_layout_dividion_tools));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Skips wiring when getListAdapter has not yet created the adapter; without the listener
        // the adapter has nothing to report deletes to.
        if (collectionAdapter != null) {
            collectionAdapter.setItemDeleteListener(this);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    public void requestdata(int page) {
        // Requests one page using the base class's page size. The result comes back as a
        // CollectionListEvent rather than a return value, and the request is bound to the
        // activity's destroy lifecycle.
        HttpClientEvent.favoriteList(page, pageSize(), rxLifecycleDestroy());
    }

    /**
     * item条目点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onClick(View view, int position) {
        // Shifts the incoming position down by one to get the adapter index, so a click at
        // position 1 reads item 0; the base onClick also receives the shifted value.
        position = position - 1;
        super.onClick(view, position);
        Collection collection = (Collection) mBaseListAdapter.getItem(position);
        Intent intent = new Intent();
        // ReportActivity receives the record UUID, its state and FAVORITE set to true.
        intent.putExtra("UUID", collection.getUuid());
        intent.putExtra("FAVORITE", true);
        intent.putExtra("STATE", collection.getState());
        startActivity(intent, ReportActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(CollectionListEvent<CollectionList> event) {
        // A result state of 0 is success: mPageCount is set from the reply's total page count for
        // the base class's paging, and the page's items go to the list.
        if (event.getResultSate() == 0) {
            mPageCount = event.getData().getPage().getTotalpage();
            executeOnLoadDataSuccess(event.getData().getDatas());
        } else {
            // Code 207 reports the error with a null message, while any other failure passes the
            // server message along.
            if (event.getCode() == 207) {
                executeOnLoadDataError(null);
            } else {
                executeOnLoadDataError(event.getMsg());
            }
        }
    }

    @Override
    public void onDelete(int position) {
        // Uses the same one-down shift as onClick, then returns quietly for a missing adapter, an
        // index outside 0..count-1 (incoming position 0 becomes -1) or a null row.
        position = position - 1;
        if (collectionAdapter == null
                || position < 0
                || position >= collectionAdapter.getItemCount()
                || collectionAdapter.getItem(position) == null) {
            return;
        }
        Collection collection = collectionAdapter.getItem(position);
        // The dialog stays up until the FavoriteDataEvent handler dismisses it. The adapter index
        // travels as the request's position argument, and pageType is sent so the reply can be
        // matched to this screen.
        showProgressDialog();
        HttpClientEvent.favorite(collection.getUuid(),
                0,
                position,
                pageType,
                rxLifecycleDestroy());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(FavoriteDataEvent<String> event) {
        // Replies whose type does not match this screen are dropped here, before the progress
        // dialog is dismissed.
        if (!checkCurrentPageType(event.getType())) {
            return;
        }
        disProgressDialog();
        if (event.getResultSate() == 0) {
            if (!TextUtils.isEmpty(event.getUuid())) {
                // Sets the locally stored favorite value for that UUID to 0, so local records
                // agree with the successful request.
                EcgAnalysisDaoHelper.updateFavoriteByUuid(event.getUuid(), 0L);
            }
            // The tag is used as the adapter index to remove; a tag of -1 skips removal.
            if (mBaseListAdapter != null && event.getTag() != -1) {
                mBaseListAdapter.removeItem(event.getTag());
            }
            // Once the last row is gone the list is reloaded, so the empty state comes from a
            // fresh request.
            if (mBaseListAdapter != null && mBaseListAdapter.getItemCount() <= 0) {
                refreshData();
            }
        } else {
            // Here code 207 goes to executeOnLoadDataSuccess with null, unlike other failures,
            // which take the error path with the server message.
            if (event.getCode() == 207) {
                executeOnLoadDataSuccess(null);
            } else {
                executeOnLoadDataError(event.getMsg());
            }
        }
    }

    /**
     * Favorite changes made elsewhere remove the row whose UUID matches the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FavoriteChangeEvent event) {
        removeItem(event.getUuid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleChangeEvent event) {
        removeItem(event.getUuid());
    }

    //删除指定uuid的item
    private void removeItem(String uuid) {
        // An empty or null UUID matches nothing and returns at once.
        if (TextUtils.isEmpty(uuid))
            return;
        if (this.collectionAdapter != null && this.collectionAdapter.getItemCount() > 0) {
            // Only the first matching row is removed. The loop breaks right after, because removal
            // shrinks the count it is iterating over; for example, removing row 2 of 5 leaves 4
            // rows and stops.
            for (int i = 0; i < this.collectionAdapter.getItemCount(); i++) {
                Collection collection = collectionAdapter.getItem(i);
                if (collection != null && TextUtils.equals(collection.getUuid(), uuid)) {
                    collectionAdapter.removeItem(collection);
                    // An emptied list triggers a reload, as in the delete reply handler.
                    if (this.collectionAdapter.getItemCount() <= 0) {
                        refreshData();
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected boolean isEventBusRegister() {
        // Returning true opts this screen into EventBus; the @Subscribe handlers above receive
        // events only while the activity is registered.
        return true;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected OnClickRecyclerItemListener getOnClickRecyclerItemListener() {
        // Routes row clicks to this activity's onClick.
        return this;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_collection_title;
    }
}
