/*
 * Hosts the registration and login pages in a pager driven by a tab strip, and opens on the login
 * page. initViews fills the fragment list and tab entries before attaching the adapter, so the
 * adapter's count and titles read from filled lists. Two listeners keep tab and page in step:
 * choosing a tab moves the pager, and a page change selects the tab. Each listener is guarded by a
 * null check and a bounds check.
 */
package com.brimedex.minttismct.user.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.widget.NoScrollViewPager;
import com.brimedex.minttismct.user.bean.TabEntity;
import com.brimedex.minttismct.user.fragment.LoginFragment;
import com.brimedex.minttismct.user.fragment.RegFragment;

import java.util.ArrayList;

public class LoginActivity extends BaseSubscriptionActivity {
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    /**
     * Page order is fixed by insertion order: index 0 is RegFragment and index 1 is LoginFragment.
     * Tab titles are matched to pages by the same index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logon;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // One tab is built per title. getPageTitle indexes this array by page position, so it
        // needs at least as many entries as mFragments.
        mTitles = getResources().getStringArray(R.array.login_tabs_title);
        mFragments.add(new RegFragment());
        mFragments.add(new LoginFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // The adapter is set only after mFragments is filled, because getCount reads its size.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The bound views can be null after unbinding, so a late tab callback returns
                // early.
                if (mViewPager == null) {
                    return;
                }
                // The bound is the adapter's page count, not the pager's attached child views.
                if (position >= 0 && position < mFragments.size()) {
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTabLayout == null) {
                    return;
                }
                // The check is bounded by the tab count, so a page without a matching tab leaves
                // the tab strip unchanged.
                if (position >= 0 && position < mTabLayout.getTabCount()) {
                    mTabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts at index 1, the LoginFragment. Moving away from the initial page 0
        // fires onPageSelected, which selects the matching tab.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected boolean isInterceptBack() {
        return true;
    }

    /**
     * Hands back the fragment instances built in initViews rather than creating new ones for each
     * position.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
