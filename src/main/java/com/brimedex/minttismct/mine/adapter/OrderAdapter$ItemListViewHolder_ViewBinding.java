/*
 * Looks up a payment order row's detail container, amount text and payment-type text by id, stores
 * them in the OrderAdapter row holder, and sets them back to null on unbind.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class OrderAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ItemListViewHolder target;

  public OrderAdapter$ItemListViewHolder_ViewBinding(OrderAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is absent
    // or the view has another type.
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ItemListViewHolder target = this.target;
    // Only one unbind per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOrderDetail = null;
    target.tvPayCount = null;
    target.tvPayWay = null;
  }
}
