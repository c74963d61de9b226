/*
 * Shows the first dialog page with two choices, real-time and local storage, and forwards each tap
 * to the registered OnModeSelectListener. With no listener set, taps do nothing. Views are looked
 * up in the initViews override, against the layout returned by getLayoutId.
 */
package com.brimedex.minttismct.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment;

public class ModeSelectorFragment extends BaseFragment {

    LinearLayout llRealTime;
    LinearLayout llLocalStorage;
    private OnModeSelectListener onModeSelectListener;

    /**
     * The click handlers read this field at click time, so whichever listener was set last is the
     * one called.
     */
    public void setOnModeSelectListener(OnModeSelectListener onModeSelectListener) {
        this.onModeSelectListener = onModeSelectListener;
    }

    public interface OnModeSelectListener {
        void onRealtime();

        void onStorage();
    }

    /**
     * The arguments bundle is empty; the page takes no parameters.
     */
    public static ModeSelectorFragment newInstance() {

        Bundle args = new Bundle();

        ModeSelectorFragment fragment = new ModeSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        llRealTime = rootView.findViewById(R.id.ll_real_time);

        // Each row maps to one callback: this row calls onRealtime and the storage row calls
        // onStorage.
        llRealTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onModeSelectListener != null) {
                    onModeSelectListener.onRealtime();
                }
            }
        });
        llLocalStorage = rootView.findViewById(R.id.ll_storage);
        llLocalStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onModeSelectListener != null) {
                    onModeSelectListener.onStorage();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mode_selector;
    }
}
