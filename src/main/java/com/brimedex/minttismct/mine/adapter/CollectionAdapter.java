/*
 * Lists saved collection records, each showing average heart rate, start date and a score out of
 * 5, and each with a delete text. Delete taps go to the OnItemDeleteListener with the row's
 * adapter position. The listener is attached when a holder is created, so it must be set before
 * rows are made; rows created earlier get no delete handler.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.base.BaseSideAdapter;
import com.brimedex.minttismct.common.interf.OnItemDeleteListener;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.mine.bean.Collection;

public class CollectionAdapter extends BaseSideAdapter<Collection, CollectionAdapter.ItemListViewHolder> {
    /**
     * Read only in the holder constructor, so later changes reach only newly created rows.
     */
    private OnItemDeleteListener itemDeleteListener;

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, int position) {
        Collection collection = getItem(position);
        holder.tvBpm.setText(StringUtils.formatString(R.string.text_collection_avghr, collection.getAvgHeart()));
        // The start time is in seconds; multiplying by 1000L turns it into milliseconds and does
        // the arithmetic in long, so it cannot overflow an int.
        holder.tvDate.setText(StringUtils.getDateFormatString(collection.getStartTime() * 1000L, R.string.format_date_9));
        float score = collection.getScore();
        // scores above 5 are on a 100-point scale
        if (score > 5) {
            score = score / 20;
        }
        // Scores of 5 or more are capped at 4.9, e.g. 100 → 5 → 4.9.
        if (score >= 5) {
            score = 4.9f;
        }
        // Truncates to one decimal: 93 → 4.65 → 46 → 4.6.
        holder.tvScore.setText(StringUtils.formatString(R.string.text_collection_score, (int) (score * 10) / 10f));
    }

    class ItemListViewHolder extends BaseListViewHolder {
        @BindView(R.id.tv_bpm)
        TextView tvBpm;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ItemListViewHolder(View itemView) {
            super(itemView, onClickRecyclerItemListener);
            if (itemDeleteListener != null) {
                // The position is read at tap time, so it follows later inserts and removals. It
                // is -1 (NO_POSITION) if the row is being removed.
                tvDelete.setOnClickListener(v -> { itemDeleteListener.onDelete(getAdapterPosition()); });
            }
        }
    }

    /**
     * Call before the list creates its rows; see ItemListViewHolder.
     */
    public void setItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }
}
