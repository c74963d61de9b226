/*
 * Base RecyclerView adapter that owns a list mDatas of EntityBean items and keeps an optional item
 * click listener in a protected field. Its methods replace, add, clear or remove items and then
 * refresh the view. Every one except removeItemAnim calls notifyDataSetChanged, which rebinds
 * every row. Subclasses provide the view holders and the binding.
 */
package com.brimedex.minttismct.common.base;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brimedex.minttismct.common.bean.EntityBean;
import com.brimedex.minttismct.common.interf.OnClickRecyclerItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 *
 * @param <T> 实体对象
 */
public abstract class BaseListAdapter<T extends EntityBean, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    /**
     * Starts as an empty ArrayList, but setData can replace it with the caller's list or with
     * null, so most methods check it for null.
     */
    protected List<T> mDatas;// 数据

    protected Activity activity;

    protected OnClickRecyclerItemListener onClickRecyclerItemListener;

    public BaseListAdapter() {
        initDatas();
    }

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
        initDatas();
    }

    private void initDatas() {
        mDatas = new ArrayList<>();
    }

    public void setOnClickRecyclerItemListener(OnClickRecyclerItemListener onClickRecyclerItemListener) {
        this.onClickRecyclerItemListener = onClickRecyclerItemListener;
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    public void setData(List<T> list) {
        // The list is stored, not copied, so later changes by either side are shared. Passing null
        // keeps getItemCount at 0 until getDatas or addDatas creates a new list.
        mDatas = list;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    public void clearAll() {
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    public void addDatas(List<T> list) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        if (list != null && !list.isEmpty()) {
            mDatas.addAll(list);
        }

        notifyDataSetChanged();
    }

    public void addClearAndDatas(List<T> list) {
        // Clears in place and then appends, so unlike setData the adapter keeps its own list
        // instance. A null or empty argument leaves it empty but still refreshes the view.
        if (mDatas != null) {
            mDatas.clear();
        }

        addDatas(list);
    }

    // 前面添加
    public void addDatas(int index, List<T> list) {
        // Inserts at the head, so existing [c] plus [a, b] becomes [a, b, c]. Unlike
        // addDatas(list), it does not create the list when it is null, and it refreshes even when
        // nothing was added.
        if (mDatas != null && list != null && !list.isEmpty()) {
            mDatas.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取条目实体
     */
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing, so callers must check the
        // result.
        if (this.mDatas.size() > position && position >= 0) {
            return this.mDatas.get(position);
        }
        return null;
    }

    /**
     * 添加条目
     */
    public void addItem(T obj) {
        if (mDatas != null) {
            mDatas.add(obj);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加条目
     */
    public void addItem(int posotion,T obj) {
        if (mDatas != null) {
            // posotion must lie in 0..size, or List.add throws IndexOutOfBoundsException.
            mDatas.add(posotion,obj);
        }
        notifyDataSetChanged();
    }

    /**
     * 移除条目
     */
    public void removeItem(Object obj) {
        if (mDatas == null) return;
        // Removes the first element equal to obj by equals. If obj is absent nothing changes, but
        // the whole list is still refreshed.
        mDatas.remove(obj);
        notifyDataSetChanged();
    }

    /**
     * 移除条目
     */
    public void removeItem(int position) {
        if (mDatas == null) return;
        if (this.mDatas.size() > position && position >= 0) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除条目 包含动画
     */
    public void removeItemAnim(int position) {
        if (mDatas == null) return;
        if (mDatas.size() > position && position >= 0) {
            mDatas.remove(position);
            // Notifies only the removed row so that RecyclerView can animate its removal.
            notifyItemRemoved(position);
        }
    }
}
