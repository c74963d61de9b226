/*
 * Lists coupons. Each row shows the coupon's face value as a whole number and chooses its title
 * and note by coupon type. Type 3 gets the experience title and a fixed note. Every other type
 * gets the doctor coupon title and a note formatted with getEnoughMoney().
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.network.bean.CouponList;
import com.brimedex.minttismct.common.utils.StringUtils;

public class RedListAdapter extends BaseListAdapter<CouponList, RedListAdapter.ItemListViewHolder> {

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_red_coupon_list, viewGroup, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemListViewHolder itemListViewHolder, int i) {
        CouponList couponList = getItem(i);
        // The cast truncates toward zero, so a face value of 9.9 shows as "9".
        itemListViewHolder.tvMoney.setText("" +(int) couponList.getFaceValue());

        int typeId = couponList.getCouponTypeId();
        // Both branches set the title and the note, so a recycled row never keeps text from
        // another coupon type.
        if(typeId == 3){
            //体验券
            itemListViewHolder.tvNote.setText(R.string.text_coupon_note_2);
            itemListViewHolder.tvTitle.setText(R.string.text_coupon_docter_experience);
        }else {
            //专家券
            itemListViewHolder.tvTitle.setText(R.string.text_coupon_docter);
            itemListViewHolder.tvNote.setText(StringUtils.formatString(R.string.text_coupon_note, couponList.getEnoughMoney()));
        }
    }

    class ItemListViewHolder extends BaseListViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_note)
        TextView tvNote;

        public ItemListViewHolder(View itemView) {
            super(itemView, onClickRecyclerItemListener);
        }
    }
}
