/*
 * Binds the stored recordings to rows that show each name and pass taps to a listener. The list is
 * kept by reference, so a caller that changes it must notify the adapter itself. The listener can
 * be replaced at any time, since each tap reads the field when it happens.
 */
package com.brimedex.minttismct.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.report.bean.StorageBean;

import java.util.List;

/**
 * Rows of the recordings stored on the device; a tap hands the row's recording to the listener.
 */
public class StorageListAdapter extends RecyclerView.Adapter<StorageListAdapter.Holder> {
    private final List<StorageBean> data;
    private OnItemClickListener onItemClickListener;

    public StorageListAdapter(List<StorageBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StorageBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        // The lambda captures the bean at bind time. Rebinding a recycled holder installs a new
        // lambda, so a tap reports the row currently shown.
        holder.itemView.setOnClickListener(v -> {
            // Taps before a listener is set are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder instead of on every bind.
         */
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(StorageBean storageBean);
    }
}
