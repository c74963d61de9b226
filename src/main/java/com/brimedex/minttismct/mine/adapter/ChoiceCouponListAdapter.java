/*
 * Lists coupons to choose from, with header rows and coupon rows in one list. Each CouponList
 * item's type picks its row: 0 and 2 are headers showing the usable and unusable counts given to
 * addDatas, and 1 is a usable coupon. Any other type is drawn masked and disabled. getItemViewType
 * and onCreateViewHolder pick the layout from the same type, so onBindViewHolder can safely cast
 * the holder by type.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.network.bean.CouponList;
import com.brimedex.minttismct.common.utils.StringUtils;

import java.util.List;

public class ChoiceCouponListAdapter extends BaseListAdapter<CouponList, BaseListViewHolder> {

    /**
     * Count shown in the type-0 header; set only by addDatas.
     */
    private int available = 0;

    /**
     * Count shown in the type-2 header; set only by addDatas.
     */
    private int notUsed;

    /**
     * Stores the two counts after adding the items; the adapter inserts no headers itself, so the
     * type-0 and type-2 rows must already be in datas.
     */
    public void addDatas(List<CouponList> datas, int notUseNumber, int useNumber) {
        super.addDatas(datas);
        this.notUsed = notUseNumber;
        this.available = useNumber;
    }


    @Override
    public int getItemViewType(int position) {
        // A null item gets header type 0, and onBindViewHolder returns early for it, so its title
        // is left unchanged.
        if (getItem(position) == null) {
            return 0;
        }
        return getItem(position).getType();
    }

    @Override
    public BaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 2 use the header layout; every other type, including 1 and unknown ones,
        // uses the coupon layout.
        if (viewType == 0 || viewType == 2) {
            return new ItemHeadListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_choose_coupons, parent, false));
        }
        return new ItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseListViewHolder holder, int position) {
        CouponList couponList = getItem(position);
        if (couponList == null) {
            return;
        }
        if (couponList.getType() == 0) {
            ItemHeadListViewHolder itemHeadListViewHolder = (ItemHeadListViewHolder) holder;
            // With available = 3, the number 3 is filled into text_coupons_available.
            itemHeadListViewHolder.tvHeadTitle.setText(StringUtils.formatString(R.string.text_coupons_available, available));
            return;
        }
        if (couponList.getType() == 2) {
            ItemHeadListViewHolder itemHeadListViewHolder = (ItemHeadListViewHolder) holder;
            itemHeadListViewHolder.tvHeadTitle.setText(StringUtils.formatString(R.string.text_no_coupons_available, notUsed));
            return;
        }
        ItemListViewHolder itemListViewHolder = (ItemListViewHolder) holder;
        // The int cast drops the fraction, so a face value of 8.9 shows "8".
        itemListViewHolder.tvMoney.setText("" + (int) couponList.getFaceValue());
        // The end time is formatted with format_date_1 and then placed in the validity text.
        itemListViewHolder.tvValidity.setText(StringUtils.formatString(R.string.text_coupon_validity, StringUtils.getDateFormatString(couponList.getEndTime(), R.string.format_date_1)));
        // The background's selected flag mirrors the item's isSelected, so rebinding after a
        // selection change updates it.
        itemListViewHolder.llBg.setSelected(couponList.isSelected());
        // Coupon type 3 gets a fixed note; other coupons show their threshold, e.g. 25 from
        // getEnoughMoney.
        if (couponList.getCouponTypeId() == 3) {
            itemListViewHolder.tvNote.setText(R.string.text_coupon_note_2);
        } else {
            itemListViewHolder.tvNote.setText(StringUtils.formatString(R.string.text_coupon_note, couponList.getEnoughMoney()));
        }
        // Holders are reused, so both branches must set the mask and the enabled state. Only type
        // 1 rows are usable; any other type reaching this point is masked and disabled.
        if (couponList.getType() == 1) {
            itemListViewHolder.viewMask.setVisibility(View.GONE);
            itemListViewHolder.itemView.setEnabled(true);

        } else {
            itemListViewHolder.viewMask.setVisibility(View.VISIBLE);
            itemListViewHolder.itemView.setEnabled(false);
        }
    }

    class ItemListViewHolder extends BaseListViewHolder {

        @BindView(R.id.tv_validity)
        TextView tvValidity;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.view_mask)
        View viewMask;
        @BindView(R.id.ll_bg)
        LinearLayout llBg;

        public ItemListViewHolder(View itemView) {
            // Coupon rows take the adapter's item click listener; header rows below are built
            // without one.
            super(itemView, onClickRecyclerItemListener);
        }
    }

    class ItemHeadListViewHolder extends BaseListViewHolder {

        @BindView(R.id.tv_head)
        TextView tvHeadTitle;

        public ItemHeadListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
