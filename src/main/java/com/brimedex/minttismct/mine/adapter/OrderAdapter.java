/*
 * Lists payment orders. Each row shows the total amount after a fixed prefix character, the name
 * of the payment method, and a detail area that reports its order to an
 * OnOrderDetailClickListener. The Activity passed in is used only to look up the two
 * payment-method strings.
 */
package com.brimedex.minttismct.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.bean.OrderInfo;

public class OrderAdapter extends BaseListAdapter<OrderInfo, OrderAdapter.ItemListViewHolder> {

    private Activity activity;

    public OrderAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_info_item, viewGroup, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemListViewHolder itemListViewHolder, int i) {
        final OrderInfo orderInfo = getItem(i);
        itemListViewHolder.tvPayCount.setText("\uffe5" + orderInfo.getTotalAmount());
        // Only type 1 maps to the alipay string. Every other value, such as 0 or 2, shows the
        // wechat string.
        itemListViewHolder.tvPayWay.setText((orderInfo.getPaymentType() == 1 ? activity.getString(R.string.alipay) : activity.getString(R.string.wechat)));
        // A new click listener is set on every bind, so a recycled row reports the order it shows
        // now, not one it showed earlier.
        itemListViewHolder.llOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so setOrderDetailClickListener may be
                // called after rows are bound. With no listener set, the click does nothing.
                if(orderDetailClickListener != null)
                    orderDetailClickListener.onDetailClick(orderInfo);
            }
        });
    }

    class ItemListViewHolder extends BaseListViewHolder {
        @BindView(R.id.ll_order_detail)
        LinearLayout llOrderDetail;
        @BindView(R.id.tv_pay_count)
        TextView tvPayCount;
        @BindView(R.id.tv_pay_way)
        TextView tvPayWay;

        public ItemListViewHolder(View itemView) {
            super(itemView, onClickRecyclerItemListener);
        }
    }

    private OnOrderDetailClickListener orderDetailClickListener;
    public void setOrderDetailClickListener(OnOrderDetailClickListener orderDetailClickListener){
        this.orderDetailClickListener = orderDetailClickListener;
    }

    /**
     * Callback that receives the OrderInfo of the row whose detail area was clicked.
     */
    public interface OnOrderDetailClickListener{
        void onDetailClick(OrderInfo orderInfo);
    }
}
