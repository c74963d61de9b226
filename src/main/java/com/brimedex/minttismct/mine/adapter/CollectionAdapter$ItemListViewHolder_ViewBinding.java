/*
 * Binds CollectionAdapter's row holder to its four text views by id and nulls them on unbind. A
 * second unbind throws, since target is cleared on the first.
 */
package com.brimedex.minttismct.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class CollectionAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.ItemListViewHolder target;

  public CollectionAdapter$ItemListViewHolder_ViewBinding(CollectionAdapter.ItemListViewHolder target, View source) {
    this.target = target;

    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // tvDelete is the view the holder attaches its delete handler to, so it must exist in
    // item_collection.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionAdapter.ItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBpm = null;
    target.tvDate = null;
    target.tvScore = null;
    target.tvDelete = null;
  }
}
