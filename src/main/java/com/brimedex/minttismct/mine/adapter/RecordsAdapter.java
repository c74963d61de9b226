/*
 * Lists diagnostic records. Each row shows the average heart rate, a title, the measure duration
 * and the submit time, and marks the heart rate views as selected when the record has an error
 * state. The state passed to the constructor decides the title for every row: state 2 uses each
 * record's conclusion, and any other value uses a fixed doctor-diagnosis string.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.mine.bean.DiagnosticRecord;

public class RecordsAdapter extends BaseListAdapter<DiagnosticRecord, RecordsAdapter.ItemListViewHolder> {

    /**
     * The default of 1 is always overwritten, because the only constructor assigns state.
     */
    private int state = 1;
    public RecordsAdapter(int state) {
        this.state = state;
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diagnostic_records, viewGroup, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemListViewHolder itemListViewHolder, int i) {
        DiagnosticRecord record = getItem(i);
        // Concatenating with "" turns the number into its decimal text.
        itemListViewHolder.tvBpm.setText(record.getAvgHeart()+"");

        String title = this.state == 2 ? record.getConclusion() : AppContext.getInstance().getResources().getString(R.string.text_docter_diagnosis);
        itemListViewHolder.tvTitle.setText(title);

        // The 60L literal makes the product a long, so a large value cannot overflow int
        // arithmetic. For example, 3 becomes 180.
        long ecgTime = record.getEcgTime() * 60L;
        if(ecgTime <= 0){//无法获得测量时长
            ecgTime = TDevice.calcTime(record.getStartTime(), record.getEndTime());//使用估算
        }
        // The long is cast to int before formatting, so a value above Integer.MAX_VALUE would
        // wrap.
        itemListViewHolder.tvTime.setText(StringUtils.formatString(R.string.text_mearsure_time_format, StringUtils.getSampingTimeStringMin((int)ecgTime)));
        // The submit time is multiplied by 1000 in long arithmetic before being formatted with
        // format_date_5.
        itemListViewHolder.tvCommonTime.setText(StringUtils.formatString(R.string.text_common_time_format, StringUtils.getDateFormatString(record.getSubmitTime() * 1000L, R.string.format_date_5)));

        // An error state of 1 or more selects both views. Both branches set the flag, so a
        // recycled row does not keep the previous record's selection.
        if(record.getErrorState() >= 1){
            itemListViewHolder.tvBpm.setSelected(true);
            itemListViewHolder.tvBpmHint.setSelected(true);
        }else {
            itemListViewHolder.tvBpm.setSelected(false);
            itemListViewHolder.tvBpmHint.setSelected(false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    class ItemListViewHolder extends BaseListViewHolder {
        @BindView(R.id.tv_bpm)
        TextView tvBpm;
        @BindView(R.id.tv_bpm_)
        TextView tvBpmHint;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_common_time)
        TextView tvCommonTime;

        public ItemListViewHolder(View itemView) {
            super(itemView, onClickRecyclerItemListener);
        }
    }
}
