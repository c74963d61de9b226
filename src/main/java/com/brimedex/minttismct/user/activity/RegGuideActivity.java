/*
 * Runs a five-step profile guide: gender and nickname, birthday, height, weight, then medical
 * history, each shown as one pager page. RegGuideEvents arrive on the main thread. An event id of
 * 0 steps back, and any other id steps forward after storing that page's answer in this activity's
 * fields. The last page sends a profile update request. The reply, filtered by page type, either
 * opens the home screen or shows an error.
 */
package com.brimedex.minttismct.user.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppManager;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.event.RegGuideEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.UpdateUserInfoDataEvent;
import com.brimedex.minttismct.common.widget.NoScrollViewPager;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.user.fragment.BirthdayFragment;
import com.brimedex.minttismct.user.fragment.GenderFragment;
import com.brimedex.minttismct.user.fragment.HeightFragment;
import com.brimedex.minttismct.user.fragment.MedicalHistoryFragment;
import com.brimedex.minttismct.user.fragment.WeightFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegGuideActivity extends BaseSubscriptionActivity {
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;

    /**
     * Answers gathered across the pages. They start empty or 0 and keep the last value submitted,
     * even after the user steps back.
     */
    String birthday = "";
    int height = 0;
    int weight = 0;
    String history = "";
    int gender = 0;
    String nick = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_guide;
    }

    @Override
    protected boolean isInterceptBack() {
        return false;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        vpContent.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(RegGuideEvent event) {
        // Only an id of 0 means back; every other id is treated as next.
        if (event.getEventId() == 0) {
            back(event);
        } else {
            next(event);
        }
    }

    private void back(RegGuideEvent event) {
        switch (event.getPage()) {
            // Going back from the first page leaves the guide for the home screen without saving
            // anything.
            case 0:
                startActivity(HomeActivity.class);
                finish();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                // Steps back one page, clamped at 0. For example, from pager item 3 it moves to 2.
                vpContent.setCurrentItem(vpContent.getCurrentItem() - 1 < 0 ? 0 : vpContent.getCurrentItem() - 1);
                break;
        }
    }

    private void next(RegGuideEvent event) {
        // Page 4 or beyond is the final step. Its string becomes the medical history, and the
        // profile is submitted instead of the pager advancing.
        if (event.getPage() >= 4) {
            history = event.getArgString();
            saveUserInfo();
        } else {
            // Each page's answer lands in its own field. For example, a next event from page 2
            // with argInt 170 sets height to 170 and moves the pager from item 2 to 3. Page 0
            // carries two values: gender as the int and the nickname as the string.
            switch (event.getPage()) {
                case 0:
                    gender = event.getArgInt();
                    nick = event.getArgString();
                    break;
                case 1:
                    birthday = event.getArgString();
                    break;
                case 2:
                    height = event.getArgInt();
                    break;
                case 3:
                    weight = event.getArgInt();
                    break;
            }
            vpContent.setCurrentItem(vpContent.getCurrentItem() + 1);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as a back event for the current page, so on the
        // first page it leaves for home.
        back(new RegGuideEvent(0, vpContent.getCurrentItem()));
    }

    private void saveUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setNickname(nick);
        // Values are narrowed to short, so anything outside -32768..32767 wraps; for example,
        // 40000 becomes -25536.
        userInfo.setWeight((short) weight);
        userInfo.setHeight((short) height);
        userInfo.setBirthday(birthday);
        userInfo.setSex((short) gender);
        showProgressDialog();
        // pageType is inherited and sent with the request, and the reply is checked against it in
        // onResponseMessage.
        HttpClientUserEvent.updateUserInfo(userInfo, history, null, pageType, rxLifecycleDestroy());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UpdateUserInfoDataEvent<String> event) {
        // Replies for another page type are ignored, and the progress dialog stays up until this
        // activity's own reply arrives.
        if (!checkCurrentPageType(event.getType()))
            return;
        disProgressDialog();
        if (event.getResultSate() == 0) {
            startActivity(HomeActivity.class);
            // HomeActivity is started first, and then HomeActivity.class is passed to AppManager's
            // finishAllActivity.
            AppManager.getAppManager().finishAllActivity(HomeActivity.class);
        } else {
            showToast(event.getMsg());
        }
    }

    /**
     * Builds each page by position and gives it its own index under the "FLG" argument. With a
     * count of 5, positions stay within the five cases, so f is always set before setArguments.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    f = new GenderFragment();
                    break;
                case 1:
                    f = new BirthdayFragment();
                    break;
                case 2:
                    f = new HeightFragment();
                    break;
                case 3:
                    f = new WeightFragment();
                    break;
                case 4:
                    f = new MedicalHistoryFragment();
                    break;
            }

            Bundle b = new Bundle();
            b.putInt("FLG", position);
            f.setArguments(b);
            return f;
        }
        @Override
        public int getCount() {
            return 5;
        }
    }
}
