/*
 * ViewHolder base that binds its ButterKnife fields against the item view. When given a listener,
 * a tap anywhere on the row reports the row view and its current adapter position.
 */
package com.brimedex.minttismct.common.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;

public class BaseListViewHolder extends RecyclerView.ViewHolder{

    public BaseListViewHolder(View itemView) {
        this(itemView,null);
    }

    public BaseListViewHolder(View itemView, OnClickRecyclerItemListener onClickRecyclerItemListener) {
        super(itemView);

        ButterKnife.bind(this,itemView);

        if (onClickRecyclerItemListener != null){
            itemView.setOnClickListener(v -> {
                // getAdapterPosition is read at tap time, so it reflects moves made since binding.
                // It can be RecyclerView.NO_POSITION while the item is being removed.
                onClickRecyclerItemListener.onClick(itemView,getAdapterPosition());
            });
        }
    }

    protected boolean isItemOnClick() {
        return true;
    }

}
