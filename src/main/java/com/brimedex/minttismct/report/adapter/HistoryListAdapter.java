/*
 * Shows a mixed list of ECG records in a RecyclerView. getItemViewType sorts each entry by its
 * class: HistoryListInfo entries become real-time rows and every other BaseEcgEntity becomes a
 * local-storage row. Both kinds inflate the same layout but use different holder classes.
 * onBindViewHolder sends each position to the matching bind method, which casts both the item and
 * the holder, so the type test, the holder creation and the casts must stay in agreement.
 */
package com.brimedex.minttismct.report.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.bean.BaseEcgEntity;
import com.brimedex.minttismct.common.bean.EcgLocalStorageInfo;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.common.utils.UiUtils;
import com.brimedex.minttismct.report.bean.HistoryListInfo;

public class HistoryListAdapter extends BaseListAdapter<BaseEcgEntity, BaseListViewHolder> {
    private static final int VIEW_TYPE_REAL_TIME = 1;
    private static final int VIEW_TYPE_LOCAL_STORAGE = 2;

    @Override
    public BaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_REAL_TIME) {
            // The holder class alone separates the two row kinds here; the layout is the same for
            // both.
            return new ItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
        }
        return new LocalStorageInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseListViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_REAL_TIME) {
            bindRealTimeView(holder, position);
        } else {
            bindLocalStorageView(holder, position);
        }
    }

    private void bindRealTimeView(BaseListViewHolder holder, int position) {
        HistoryListInfo historyListBean = (HistoryListInfo) getDatas().get(position);
        ItemListViewHolder itemListViewHolder = (ItemListViewHolder) holder;
        // A null entry returns before any view is touched, so a recycled holder keeps the text it
        // showed last.
        if (historyListBean == null) {
            return;
        }
        String minStr = "00:00";
        // Characters 11 to 15 are HH:mm in a yyyy-MM-dd HH:mm:ss time. A null or shorter string
        // throws, the exception is caught, and "00:00" is shown instead.
        try {
            minStr = historyListBean.getStartTime().substring(11, 16);
        } catch (Exception e) {

        }
        itemListViewHolder.tvDate.setText(minStr);

        SpannableString spannableString = new SpannableString(historyListBean.getAvgHr() + "bpm");
        try {
            // Styles only the final three characters, the "bpm" suffix; for an average of 72 the
            // text is "72bpm" and the span covers indices 2 to 5. If styling fails, the bare
            // number is shown.
            spannableString.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.history_item_bpm), spannableString.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            spannableString = new SpannableString("" + historyListBean.getAvgHr());
        }
        itemListViewHolder.tvHr.setText(spannableString);

        // Any error state of 1 or more passes true to UiUtils.viewsSelected for the rate, date and
        // icon views; otherwise false is passed, so recycled rows are reset.
        if (historyListBean.getErrorState() >= 1) {
            UiUtils.viewsSelected(true, itemListViewHolder.tvHr, itemListViewHolder.tvDate, itemListViewHolder.ivReportIcon);
        } else {
            UiUtils.viewsSelected(false, itemListViewHolder.tvHr, itemListViewHolder.tvDate, itemListViewHolder.ivReportIcon);
        }
        int reportTimeSec = TDevice.calcMearsureTime(historyListBean.getEcgTime(), historyListBean.getStartTime(), historyListBean.getEndTime());
        // Treats the result as seconds: 5430 gives 5430/3600 = 1 and (5430/60)%60 = 30, shown as
        // "1h 30min".
        String timeStr = (reportTimeSec / 60 / 60) + "h " + ((reportTimeSec / 60) % 60) + "min";
        itemListViewHolder.tvTime.setText(timeStr);

        // Set visible first, because a recycled row may still be hidden from the last branch
        // below.
        itemListViewHolder.tvState.setVisibility(View.VISIBLE);
        // Status values 1 and 2 take precedence over the upload flag. An upload flag other than 0
        // or 1 hides the label but keeps its space.
        if (historyListBean.getStatus() == 1) {
            itemListViewHolder.tvState.setText(R.string.history_item_docter_0);
            itemListViewHolder.tvState.setSelected(true);
        } else if (historyListBean.getStatus() == 2) {
            itemListViewHolder.tvState.setText(R.string.history_item_docter);
            itemListViewHolder.tvState.setSelected(true);
        } else if (historyListBean.getIsUpload() == 0) {
            itemListViewHolder.tvState.setText(R.string.hb_not_uploaded);
            itemListViewHolder.tvState.setSelected(false);
        } else if (historyListBean.getIsUpload() == 1) {
            itemListViewHolder.tvState.setText(R.string.hb_uploaded);
            itemListViewHolder.tvState.setSelected(false);
        } else {
            itemListViewHolder.tvState.setVisibility(View.INVISIBLE);
        }
    }

    private void bindLocalStorageView(BaseListViewHolder holder, int position) {
        EcgLocalStorageInfo item = (EcgLocalStorageInfo) getDatas().get(position);
        LocalStorageInfoHolder localStorageInfoHolder = (LocalStorageInfoHolder) holder;
        if (item == null) {
            return;
        }
        String minStr = "00:00";
        try {
            minStr = item.getStartTime().substring(11, 16);
        } catch (Exception e) {

        }
        localStorageInfoHolder.tvDate.setText(minStr);
        localStorageInfoHolder.tvHr.setText(item.getUserName());

        // Divides the sample time by 60 to get minutes before splitting it into hours and minutes,
        // so a sample time of 5430 becomes 90 and is shown as "1h 30min".
        int reportTimeSec = item.getSampleTime() / 60;
        String timeStr = (reportTimeSec / 60) + "h " + (reportTimeSec % 60) + "min";
        localStorageInfoHolder.tvTime.setText(timeStr);
        localStorageInfoHolder.tvState.setVisibility(View.VISIBLE);
        localStorageInfoHolder.tvState.setText(R.string.local_storage);
        localStorageInfoHolder.tvState.setSelected(true);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        BaseEcgEntity item = getDatas().get(position);
        if (item instanceof HistoryListInfo) {
            return VIEW_TYPE_REAL_TIME;
        } else {
            return VIEW_TYPE_LOCAL_STORAGE;
        }
    }

    class ItemListViewHolder extends BaseListViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_hr)
        TextView tvHr;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.iv_report_icon)
        ImageView ivReportIcon;

        public ItemListViewHolder(View itemView) {
            // Passes the adapter's click listener as it stands when the holder is created.
            super(itemView, HistoryListAdapter.this.onClickRecyclerItemListener);
        }
    }

    class LocalStorageInfoHolder extends BaseListViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_hr)
        TextView tvHr;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.iv_report_icon)
        ImageView ivReportIcon;

        public LocalStorageInfoHolder(View itemView) {
            super(itemView, HistoryListAdapter.this.onClickRecyclerItemListener);
        }
    }
}
