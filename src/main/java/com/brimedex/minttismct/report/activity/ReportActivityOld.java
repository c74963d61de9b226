/*
 * Shows one report as two pages, a doctor page and an HB report page, in a pager switched by a
 * radio group. The report id, a flag, a state and the favorite flag come from the intent, and the
 * activity closes with a toast when the id is empty. The right title button sends a favorite
 * toggle through HttpClientEvent. The reply arrives later on EventBus as a FavoriteDataEvent,
 * which flips the local flag, relabels the button and stores the new value in the local database.
 * On destroy, it starts SplashActivity when no running task has the given package at both top and
 * base.
 */
package com.brimedex.minttismct.report.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.event.ReportStateEvent;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.event.FavoriteDataEvent;
import com.brimedex.minttismct.common.widget.NoScrollViewPager;
import com.brimedex.minttismct.home.activity.SplashActivity;
import com.brimedex.minttismct.report.fragment.DoctorFragment;
import com.brimedex.minttismct.report.fragment.HBReportFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportActivityOld extends BaseSubscriptionRightActivity {

    @BindView(R.id.rg_tabs)
    RadioGroup rgTabs;
    @BindView(R.id.rb_doctor)
    RadioButton rbDoctor;
    @BindView(R.id.rb_hb)
    RadioButton rbHb;

    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    /**
     * Report id read in onCreate; it is passed to both fragments and to the favorite request.
     */
    private String uuid;
    private boolean favorite = false;
    /**
     * flg and state are copied into each fragment's arguments; state also picks the initial page.
     */
    private int flg, state;

    @Override
    protected boolean isEventBusRegister() {
        // Turns on EventBus registration, so the two @Subscribe methods below receive events.
        return true;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsRightTitle() {
        // This is only the initial label; changeFavoriteView() in initViews replaces it to match
        // the favorite flag.
        return R.string.report_uncollection;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.report_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Missing extras fall back to 0 for the ints and false for favorite.
        flg = getIntent().getIntExtra("FLG", 0);
        uuid = getIntent().getStringExtra("UUID");
        state = getIntent().getIntExtra("STATE", 0);
        favorite = getIntent().getBooleanExtra("FAVORITE", false);

        if (TextUtils.isEmpty(uuid)) {
            // super.onCreate must run even on the failure path, because Android requires it before
            // finish().
            super.onCreate(savedInstanceState);
            showToast(R.string.operation_failed);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sets the button label from the favorite flag read in onCreate.
        changeFavoriteView();
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        // The listener maps each radio button to a page. It is set before the initial check below,
        // so that check also moves the pager.
        rgTabs.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_doctor:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_hb:
                    viewPager.setCurrentItem(1);
                    break;
            }

        });
        // State 2 selects the doctor page (index 0), and any other value selects the HB page
        // (index 1). For example, state 0 opens the HB report.
        if(state==2){
            rbDoctor.setChecked(true);
        }else {
            rbHb.setChecked(true);
        }
        // With only two pages, a limit of 1 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(1);
    }

    @OnClick(R.id.tv_tools_title_right)
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.tv_tools_title_right:
                showProgressDialog();
                // Requests the opposite of the current flag: 1 when not a favorite, 0 when it is
                // one. The request is tied to the destroy lifecycle, and the flag itself changes
                // only when the reply arrives.
                HttpClientEvent.favorite(uuid, (!favorite?1:0),-1,pageType,rxLifecycleDestroy());
                break;
        }
    }

    private void changeFavoriteView(){
        tvTitleRight.setText(favorite?R.string.report_uncollection:R.string.report_collection);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ReportStateEvent event) {
        // Only fragments that getItem creates after this point receive the new state.
        this.state = event.getState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(FavoriteDataEvent<String> event) {
        // Events of other page types are ignored, so the progress dialog is left alone for them.
        if (!checkCurrentPageType(event.getType())) return;
        disProgressDialog();
        // A result of 0 means success. For example, favorite false becomes true, the label becomes
        // the uncollect text, and 1 is stored for this id.
        if (event.getResultSate() == 0) {
            favorite = !favorite;
            changeFavoriteView();
            EcgAnalysisDaoHelper.updateFavoriteByUuid(uuid,favorite?1L:0L);
        } else {
            // Code 227 gets its own fixed message; any other failure shows the server's message.
            if (event.getCode() == 227) {
                showToast(R.string.check_data_upload);
            } else {
                showToast(event.getMsg());
            }
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so the
     * arguments hold the field values from that moment.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            Fragment fragment = null;
            switch (index) {
                case 0:
                    fragment = new DoctorFragment();
                    break;
                case 1:
                    fragment = new HBReportFragment();
                    break;
            }
            // Both pages get the same three arguments under the same keys that the intent used.
            Bundle bundle = new Bundle();
            bundle.putString("UUID", uuid);
            bundle.putInt("FLG", flg);
            bundle.putInt("STATE", state);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, which matches the two radio buttons.
            return 2;
        }

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and the task check follows.
        super.onDestroy();
        try{
            ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at up to 100 running tasks.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
            boolean tag = true;
            for(ActivityManager.RunningTaskInfo info : tasks){
                //应用程序位于堆栈的顶层
                if(info.topActivity.getPackageName().equals("com.brimedex.smct") && info.baseActivity.getPackageName().equals("com.brimedex.smct")){
                    tag =false;
                    break;
                }
            }
            if(tag){
                // startActivity(Class) is a base-class helper; it runs here only when no matching
                // task was found.
                startActivity(SplashActivity.class);
            }
        }catch(Exception e){
            // Any failure in the task check is only printed, so onDestroy always completes.
            e.printStackTrace();
        }
    }
}
