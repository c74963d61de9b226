/*
 * Adapts the item array of a CommonDialog's builder for a list view, reading mBuilder on every
 * call so it always reflects the builder's current items. Each row is inflated from the given
 * layout or reused, and its title text view gets the item text and the builder's item colour.
 */
package com.jaltalor.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaltalor.widget.R;

class DefaultAdapter extends BaseAdapter {
    public DefaultAdapter(@NonNull CommonDialog dialog, int layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    private final CommonDialog dialog;
    private final int layout;

    @Override
    public int getCount() {
        // A null items array counts as an empty list.
        return dialog.mBuilder.items != null ? dialog.mBuilder.items.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return dialog.mBuilder.items[i];
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, which is why hasStableIds can return true.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        if (view == null) {
            view = LayoutInflater.from(dialog.getContext()).inflate(layout, group, false);
        }
        // The row layout must contain a TextView with id title.
        final TextView tv = (TextView) view.findViewById(R.id.title);
        tv.setText(dialog.mBuilder.items[i]);
        tv.setTextColor(dialog.mBuilder.itemColor);
        return view;
    }
}
