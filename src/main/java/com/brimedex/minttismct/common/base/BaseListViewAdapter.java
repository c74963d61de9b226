/*
 * Base adapter for ListView-style widgets. It holds a public list mDatas and a LayoutInflater
 * built from the given context, and getView delegates to the subclass's bindView. Count methods
 * treat a null list as empty. setData turns a null argument into an empty list, the add methods
 * create a missing list, and every mutator ends with notifyDataSetChanged.
 */
package com.brimedex.minttismct.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    public Context mContext;
    public List<T> mDatas;
    public LayoutInflater mLayoutInflater;

    public BaseListViewAdapter(Context context, List<T> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public int getDataSize() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        // Only the upper bound is checked: a position at or past the end returns null.
        if (this.mDatas.size() > position) {
            return this.mDatas.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift whenever items are inserted or removed.
        return position;
    }

    public void setData(List<T> list) {
        mDatas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        if (mDatas == null)
            mDatas = new ArrayList<T>();
        return mDatas;
    }

    public void addData(List<T> list) {
        if (mDatas == null)
            mDatas = new ArrayList<T>();
        if (mDatas != null && list != null && !list.isEmpty())
            mDatas.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Clears the adapter's own list and then appends through addData; a null or empty argument
     * leaves the adapter empty.
     */
    public void addDataAndClear(List<T> list) {
        if (mDatas == null)
            mDatas = new ArrayList<T>();
        mDatas.clear();

        addData(list);
    }

    public void clear() {
        if (mDatas == null) return;
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

}
