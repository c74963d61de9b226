/*
 * Shows each string of a list as one RecyclerView row and reports taps by their adapter position.
 * Each holder inflates item_bottom_selector and caches its tv_option text view. The click handler
 * is attached once per holder and reads the listener and position only when tapped. Because of
 * this, a listener set later still receives taps, and recycled holders report their current
 * position.
 */
package com.jaltalor.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.widget.R;

import java.util.List;

public class BottomItemAdapter extends RecyclerView.Adapter<BottomItemAdapter.ViewHolder> {

    private BottomItemAdapter.OnItemClickListener onItemClickListener;
    /**
     * Kept by reference and must not be null, since getItemCount calls size on it directly.
     */
    private List<String> bottomStrings;

    public BottomItemAdapter(List<String> bottomStrings) {
        this.bottomStrings = bottomStrings;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottom_selector, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.item.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Read at click time, so it follows rebinding; RecyclerView returns NO_POSITION
                // (-1) if the item was removed and layout has not yet run.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item.setText(bottomStrings.get(position));
    }

    @Override
    public int getItemCount() {
        return bottomStrings.size();
    }

    /**
     * Looks up the row's text view once so binding does not repeat the search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.tv_option);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
