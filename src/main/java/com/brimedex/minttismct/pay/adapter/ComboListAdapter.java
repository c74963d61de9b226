/*
 * Shows recharge combo options as list rows, each with its bestowed coin and money text built from
 * string resources, and highlights one row by marking its background as selected. The adapter
 * alone holds the selected index; setSelectedPosition stores a new index and redraws every row,
 * and onBindViewHolder compares each position with it. Each row holder gets the adapter's item
 * click listener, so taps are reported through that listener.
 */
package com.brimedex.minttismct.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.pay.bean.Combo;

public class ComboListAdapter extends BaseListAdapter<Combo, ComboListAdapter.ItemListViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any choice is made. No range check is
     * done, so a value outside the list highlights no row.
     */
    private int selectedPosition = 0;

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_combo, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, int position) {
        Combo combo = getItem(position);
        holder.tvBestowedCoin.setText(
                StringUtils.formatString(R.string.text_bestowed_coin, combo.getBestowedCoin()));
        holder.tvMoney.setText(
                StringUtils.formatString(R.string.text_money_unit3, combo.getMoney()));
        // Both branches are needed because holders are recycled: a row that was highlighted before
        // must be explicitly unselected.
        if (position == selectedPosition) {
            holder.rlBg.setSelected(true);
        } else {
            holder.rlBg.setSelected(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because two rows change at once, the one losing the highlight and
        // the one gaining it.
        notifyDataSetChanged();
    }

    class ItemListViewHolder extends BaseListViewHolder {

        @BindView(R.id.tv_bestowed_coin)
        TextView tvBestowedCoin;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.rl_bg)
        RelativeLayout rlBg;

        public ItemListViewHolder(View itemView) {
            // The adapter's click listener is handed to the base holder here, at creation time.
            super(itemView, onClickRecyclerItemListener);
        }

    }
}
