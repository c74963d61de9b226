/*
 * Shows guardians as list rows. Each row inflates item_guardian, binds three text views, and
 * prints the phone number plus a title built from the relations and the name. The delete text in a
 * row reports that row's current position to the listener set through setItemDeleteListener, but
 * only for holders created after that listener was set.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.base.BaseSideAdapter;
import com.brimedex.minttismct.common.interf.OnItemDeleteListener;
import com.brimedex.minttismct.mine.bean.Guardian;

public class GuardianAdapter extends BaseSideAdapter<Guardian, GuardianAdapter.ItemListViewHolder>{

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_guardian, viewGroup, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemListViewHolder itemListViewHolder, int i) {
        Guardian guardian = getItem(i);
        itemListViewHolder.tvPhone.setText(guardian.getPhone());
        // For example, relations "A" and name "B" give the title "A(B)".
        itemListViewHolder.tvTitle.setText(guardian.getRelations() + "(" + guardian.getName() + ")");
    }

    class ItemListViewHolder extends BaseListViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ItemListViewHolder(View itemView) {
            super(itemView, onClickRecyclerItemListener);

            // This check runs once, when the holder is built, so the listener must be set before
            // rows are created. A holder built without a listener never gets a delete click
            // handler.
            if(itemDeleteListener != null){
                // getAdapterPosition is read when the click happens, so the index follows the item
                // after inserts or removals above it.
                tvDelete.setOnClickListener(v -> itemDeleteListener.onDelete(getAdapterPosition()));
            }
        }
    }

    private OnItemDeleteListener itemDeleteListener;
    public void setItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

}
