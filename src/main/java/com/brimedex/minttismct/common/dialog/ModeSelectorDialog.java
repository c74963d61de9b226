/*
 * Hosts a two-page ViewPager2 dialog: page 0 picks a mode and page 1 sets up storage. Swiping is
 * disabled, so the caller moves between pages with setViewPagerItem. Each listener is stored on
 * the dialog and also pushed into the current page instance. onAttachFragment re-applies the
 * listeners to any page attached later, such as pages the fragment manager recreates. The window
 * gets a transparent background and, in onStart, a width of 80% of the screen with wrap-content
 * height.
 */
package com.brimedex.minttismct.common.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ModeSelectorDialog extends DialogFragment {

    private static final String TAG = "ModeSelectorDialog";
    private ViewPager2 viewPager;

    /**
     * Both pages are built with the dialog, so listeners can be attached before it is shown. The
     * adapter hands out these same instances, and restored pages take their place after a restore.
     */
    ModeSelectorFragment modeSelectorFragment = ModeSelectorFragment.newInstance();

    ModeStorageFragment modeStorageFragment = ModeStorageFragment.newInstance();

    private ModeSelectorFragment.OnModeSelectListener modeSelectListener;

    private ModeStorageFragment.OnStorageStartListener storageStartListener;

    /**
     * Runs for every child attached, including pages recreated after a restore. It rebinds the
     * fields to those instances and gives them the stored listeners, which would otherwise be
     * lost.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof ModeSelectorFragment) {
            modeSelectorFragment = (ModeSelectorFragment) childFragment;
            modeSelectorFragment.setOnModeSelectListener(modeSelectListener);
        } else if (childFragment instanceof ModeStorageFragment) {
            modeStorageFragment = (ModeStorageFragment) childFragment;
            modeStorageFragment.setOnStorageStartListener(storageStartListener);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mode_selector, container, false);
        // A colour of 0 is fully transparent, so only the layout's own backgrounds are drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView(view);
        return view;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        // With user input off, the page changes only through setViewPagerItem.
        viewPager.setUserInputEnabled(false);
        viewPager.setPageTransformer(new ZoomOutPageTransformer());
        viewPager.setAdapter(new MyFragmentStateAdapter(this));

    }

    @Override
    public void onStart() {
        super.onStart();
        resizeDialogFragment();
    }

    /**
     * Needs onCreateView to have run first, because viewPager is null until then.
     */
    public void setViewPagerItem(int position) {
        viewPager.setCurrentItem(position, true);
    }

    public void setOnStorageStartListener(ModeStorageFragment.OnStorageStartListener onStorageStartListener) {
        this.storageStartListener = onStorageStartListener;
        // The listener is applied to the existing page now, and kept in the field so
        // onAttachFragment can apply it to a replacement page.
        this.modeStorageFragment.setOnStorageStartListener(onStorageStartListener);
    }

    public void setModeSelectListener(ModeSelectorFragment.OnModeSelectListener onModeSelectListener) {
        this.modeSelectListener = onModeSelectListener;
        this.modeSelectorFragment.setOnModeSelectListener(onModeSelectListener);
    }

    /**
     * createFragment hands back the prebuilt instances instead of new ones, which is what lets
     * listeners be set before the pages exist on screen.
     */
    class MyFragmentStateAdapter extends FragmentStateAdapter {

        List<Fragment> fragmentList;

        public MyFragmentStateAdapter(@NonNull Fragment fragment) {
            super(fragment);
            fragmentList = new ArrayList<>();
            fragmentList.add(modeSelectorFragment);
            fragmentList.add(modeStorageFragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);

        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }

    private void resizeDialogFragment() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // For example, a 1080 px wide screen gives (int)(1080 * 0.8) = 864 px.
            params.width = (int) (SizeUtils.getScreenWidth(requireContext()) * 0.8);

            if (window != null) {
                window.setLayout(params.width, params.height);
            }
        }


    }
}
