/*
 * Lists coin recharge records. For each row it picks the payment and description strings by the
 * record's type, then writes the amount and the formatted time. Type 1 rows show the record's
 * presenter money instead of its money; all other types show money.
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
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.mine.bean.RechargeDetails;

public class RechargeDetailsAdapter extends BaseListAdapter<RechargeDetails, RechargeDetailsAdapter.ItemListViewHolder> {

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recharge_details, viewGroup, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemListViewHolder itemListViewHolder, int i) {
        RechargeDetails rechargeDetails = getItem(i);
        // A null item returns before any view is written, so the row's views are left as they
        // were.
        if(rechargeDetails == null) return;
        // This is the default amount; only the type 1 branch replaces it.
        float money = rechargeDetails.getMoney();
        int type = rechargeDetails.getType();
        // Types 1 to 4 set both the payment text and the description. Any other type clears
        // both before the amount and time are written.
        switch (type){
            case 1:
                //赠送
                itemListViewHolder.tvPayment.setText(R.string.text_coin_give);
                itemListViewHolder.tvDesc.setText(R.string.text_coin_give);
                // For example, a type 1 record with money 0 and presenter money 5 displays 5
                // through text_money_unit3, not 0.
                money = rechargeDetails.getPresenterMoney();
                break;
            case 2:
                //支付宝
                itemListViewHolder.tvPayment.setText(R.string.text_coin_alipay);
                // Types 2, 3 and 4 share the payment-success description and differ only in the
                // payment string.
                itemListViewHolder.tvDesc.setText(R.string.text_payment_success);
                break;
            case 3:
                //微信
                itemListViewHolder.tvPayment.setText(R.string.text_coin_wechat);
                itemListViewHolder.tvDesc.setText(R.string.text_payment_success);
                break;
            case 4:
                //苹果内购
                itemListViewHolder.tvPayment.setText(R.string.text_coin_ios);
                itemListViewHolder.tvDesc.setText(R.string.text_payment_success);
                break;
            default:
                // Clearing both views here stops a recycled row from keeping the payment text of a
                // record of another type.
                itemListViewHolder.tvPayment.setText("");
                itemListViewHolder.tvDesc.setText("");
                break;
        }
        // This is written for every type, after the switch, so money holds whichever value the
        // branch chose.
        itemListViewHolder.tvMoney.setText(StringUtils.formatString(R.string.text_money_unit3, money));
        // The record time goes straight to the date formatter, without any scaling.
        itemListViewHolder.tvTime.setText(StringUtils.getDateFormatString(rechargeDetails.getTime(), R.string.format_date_11));
    }

    class ItemListViewHolder extends BaseListViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_payment)
        TextView tvPayment;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public ItemListViewHolder(View itemView) {
            super(itemView, onClickRecyclerItemListener);
        }
    }
}
