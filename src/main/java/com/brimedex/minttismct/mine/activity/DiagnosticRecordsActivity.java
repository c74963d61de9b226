/*
 * Shows diagnostic records in two tabs. A radio group selects the page of a NoScrollViewPager, and
 * each page is a DiagnosticRecordsFragment that differs only by its FLG argument. initViews
 * installs the pager adapter and the tab listener, then checks the first tab so the first page is
 * selected.
 */
package com.brimedex.minttismct.mine.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.brimedex.minttismct.common.widget.NoScrollViewPager;
import com.brimedex.minttismct.mine.fragment.DiagnosticRecordsFragment;

public class DiagnosticRecordsActivity extends BaseActivity {
    @BindView(R.id.rg_tabs)
    RadioGroup rgTabs;
    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    /**
     * Scratch value written in getItem just before it is put into the fragment's arguments.
     */
    private int flg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        // Tab 1 shows page 0 and tab 2 shows page 1; any other id is ignored.
        rgTabs.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_tab1:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_tab2:
                    viewPager.setCurrentItem(1);
                    break;
            }
        });
        // Checking the first tab after the listener is set fires it, so page 0 is selected through
        // the same path as a user tap.
        rbTab1.setChecked(true);

        // With only two pages, a limit of 1 keeps the neighbouring page alive, so both fragments
        // stay created.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnostic_records;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_diagnostic_records;
    }

    public class TabsPagerAdapter extends FragmentStatePagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                // Page 0 gets FLG 2 and page 1 gets FLG 1; any other index would also get 1, but
                // getCount limits the pages to 2.
                flg = 2;
            } else {
                flg = 1;
            }
            // Builds a new fragment on each call; FragmentStatePagerAdapter can call this again
            // after destroying a page, and the arguments bundle carries the same FLG each time.
            DiagnosticRecordsFragment fragment = new DiagnosticRecordsFragment();
            Bundle data = new Bundle();
            data.putInt("FLG", flg);
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
