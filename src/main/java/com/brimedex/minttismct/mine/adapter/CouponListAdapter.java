/*
 * Shows coupons read-only, one item_coupon_list row per CouponList with face value, expiry date
 * and a note. Clicks go to the base adapter's item listener. Unlike ChoiceCouponListAdapter, it
 * has no header rows, masking or selection state.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.network.bean.CouponList;
import com.brimedex.minttismct.common.utils.StringUtils;

public class CouponListAdapter extends BaseListAdapter<CouponList, CouponListAdapter.ItemListViewHolder> {


    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, int position) {
        CouponList couponList = getItem(position);
        // The int cast drops the fraction, so 20.5 shows "20".
        holder.tvMoney.setText("" + (int) couponList.getFaceValue());
        holder.tvValidity.setText(StringUtils.formatString(R.string.text_coupon_validity, StringUtils.getDateFormatString(couponList.getEndTime(), R.string.format_date_1)));
        // Coupon type 3 gets a fixed note; every other type shows its spending threshold from
        // getEnoughMoney.
        if (couponList.getCouponTypeId() == 3) {
            holder.tvNote.setText(R.string.text_coupon_note_2);
        } else {
            holder.tvNote.setText(StringUtils.formatString(R.string.text_coupon_note, couponList.getEnoughMoney()));
        }
    }

    class ItemListViewHolder extends BaseListViewHolder {

        @BindView(R.id.tv_validity)
        TextView tvValidity;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_note)
        TextView tvNote;

        public ItemListViewHolder(View itemView) {
            // Each row passes clicks on to the adapter's item click listener.
            super(itemView, onClickRecyclerItemListener);
        }
    }
}
