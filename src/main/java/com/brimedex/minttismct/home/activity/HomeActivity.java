/*
 * Hosts the app's main screen: a three-tab fragment host that opens on its middle tab, which is
 * also reached through a separate measure button. It also makes the server calls needed on entry.
 * On data setup it requests the user's info and, if a device address is stored, reports that
 * address. Main-thread event-bus subscribers then save the returned user info, offer an app
 * update, and repeat the requests when money or device-binding change events arrive, ignoring
 * replies tagged with another page type. On destruction it closes any update dialog and stops the
 * device service, and exit only backgrounds the app while a measurement runs.
 */
package com.brimedex.minttismct.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.AppManager;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.event.DeviceBoundModifyEvent;
import com.brimedex.minttismct.common.event.MoneyModifyEvent;
import com.brimedex.minttismct.common.guide.bg.MeasureGuideFragment;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.UserInfoDataEvent;
import com.brimedex.minttismct.common.network.update.UpdateVersionEvent;
import com.brimedex.minttismct.common.network.update.UpdateVesion;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.common.widget.MyFragmentTabHost;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.brimedex.minttismct.measure.fragment.MeasureContentFragment;
import com.brimedex.minttismct.mine.fragment.MineFragment;
import com.brimedex.minttismct.report.fragment.HistoryFragment;
import com.jaltalor.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseSubscriptionActivity implements TabHost.OnTabChangeListener {

    private static final String TAG = "HomeActivity";
    @BindView(android.R.id.tabhost)
    protected MyFragmentTabHost mTabHost;
    @BindView(R.id.ll_measure)
    protected LinearLayout llMeasure;
    private String[] mTitles;
    /**
     * Fragment per tab, in tab order, where index 1 is the middle tab the screen opens on. mImages
     * and the home_tabs_title array are read in parallel by index, so each must have at least as
     * many entries as this array.
     */
    private Class[] mClass = {HistoryFragment.class, MeasureContentFragment.class, MineFragment.class};
    /**
     * Preference key that reads as true until the measure guide has been shown once.
     */
    private static final String IS_SHOW_GUIDE="IS_SHOW_GUIDE";
    private MeasureGuideFragment measureGuideFragment=new MeasureGuideFragment();
    private int[] mImages = {R.drawable.record_icon_select,
              R.drawable.record_icon_select,
            R.drawable.mine_icon_select
    };

    @Override
   public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The page type tags this request so onResponseMessage can drop replies that belong to
        // other pages.
        HttpClientUserEvent.userInfo(pageType, rxLifecycleDestroy());
        initHbMac();
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected boolean isInterceptBack() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The guide appears only on the first run: a missing preference reads as true, and it is
        // stored as false right after the guide is shown.
        boolean isShowGuide= PreferencesUtils.getBoolean(this,IS_SHOW_GUIDE,true);
        if (isShowGuide){
            measureGuideFragment.show(getSupportFragmentManager(),"measure_guide");
            PreferencesUtils.putBoolean(this,IS_SHOW_GUIDE,false);
        }
        mTitles=getResources().getStringArray(R.array.home_tabs_title);
        mTabHost.setup(this,getSupportFragmentManager(),R.id.tab_content);
        mTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < mClass.length; i++) {
            View view= getTabView(i);
            // The middle indicator is hidden; llMeasure takes its place, switching to tab 1 on
            // click and mirroring that tab's selected state in onTabChanged.
            if(i==1){
                view.setVisibility(View.INVISIBLE);
            }
            // Tab ids are the indices as strings, "0" to "2".
            TabHost.TabSpec tabSpec=mTabHost.newTabSpec(""+i).setIndicator(view);
            mTabHost.addTab(tabSpec,mClass[i],null);
            mTabHost.setTag(i);
        }
        // The listener is registered before switching to tab 1, so that first switch already runs
        // onTabChanged and marks the indicators.
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setCurrentTab(1);
        llMeasure.setOnClickListener(v -> mTabHost.setCurrentTab(1));
    }

    /**
     * Builds one tab indicator from tab_home_item, using the icon and title at the given index.
     */
    private View getTabView(int index) {
        View view= LayoutInflater.from(this).inflate(R.layout.tab_home_item,null);
        ImageView imageView=(ImageView)view.findViewById(R.id.image);
        TextView textView=(TextView)view.findViewById(R.id.title);
        imageView.setImageResource(mImages[index]);
        textView.setText(mTitles[index]);
        return view;
    }

    /**
     * Sends the stored Bluetooth address to the server as the bound device. With no address
     * stored, nothing is sent. Runs on data setup and again on every DeviceBoundModifyEvent.
     */
    private void initHbMac() {
        String bleAddr = AppContext.getInstance().getBleAddress();
        if (TextUtils.isEmpty (bleAddr))
            return;
        HttpClientEvent.bindDeviceMac (bleAddr, rxLifecycleDestroy ());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MoneyModifyEvent event) {
        HttpClientUserEvent.userInfo(pageType, rxLifecycleDestroy());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UserInfoDataEvent<UserInfo> event) {
        if (!checkCurrentPageType(event.getType())) return;
        disProgressDialog();
        // A result state of 0 is treated as success, and only then is the user info saved.
        if (event.getResultSate() == 0) {
            AppContext.getInstance().saveUserInfo(event.getData());
            Log.e("ReportActivity", "HomeActivity: uid=" +  event.getData().getUid());
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UpdateVersionEvent<UpdateVesion> event) {
        if (!checkCurrentPageType(event.getType())) return;
        disProgressDialog();
        if (event.getResultSate() == 0) {
            if (event.getData() == null) return;
            // An update is offered only when the server's version code is higher. For example,
            // installed 12 against remote 13 shows a dialog, while 13 against 13 returns.
            if (TDevice.getVersionCode() >= event.getData().getVersionCode()) {
                return;
            }
            String content = StringUtils.formatString(R.string.text_update_content,
                                                      event.getData().getVersionName(),
                                                      event.getData().getUpdateLog());
            // A positive updateInstall value makes the update mandatory: the dialog cannot be
            // cancelled and its only button opens the browser download. Otherwise the positive
            // button is "again later" and the negative one opens the download.
            if (event.getData().getUpdateInstall() > 0) {
                updateDialog = new CommonDialog.Builder(this)
                        .title(R.string.text_found_new_version)
                        .content(content).cancelable(false)
                        .positiveText(R.string.text_update_now, dialog -> {
                            TDevice.openBrowser(event.getData().getDownloadUrl(), HomeActivity.this);
                            dialog.dismiss();
                        }).build();
            } else {
                updateDialog = new CommonDialog.Builder(this)
                        .title(R.string.text_found_new_version)
                        .content(content)
                        .positiveText(R.string.text_again_later)
                        .negativeText(R.string.text_update_now, (dialog) -> {
                            TDevice.openBrowser(event.getData().getDownloadUrl(), HomeActivity.this);
                            dialog.dismiss();
                        }).build();
            }
            updateDialog.show();
        }
    }
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing when the activity goes away.
     */
    CommonDialog updateDialog;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceBoundModifyEvent event) {
        initHbMac();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateDialog!=null) {
            updateDialog.dismiss();
            updateDialog=null;
        }
        // Stops the device service together with the main screen.
        AppContext.getInstance().killSmctService();
    }

    @Override
    public void onTabChanged(String tabId) {
        // Marks only the indicator at the current index as selected. It then does the same for the
        // llMeasure children, selecting them only while the middle tab is current.
        int count=mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < count; i++) {
            View view=mTabHost.getTabWidget().getChildAt(i);
            if(i==mTabHost.getCurrentTab()){
                view.setSelected(true);
            }else {
                view.setSelected(false);
            }
        }
        if(mTabHost.getCurrentTab()==1){
            selecteLLMeasure(true);
        }else {
            selecteLLMeasure(false);
        }

    }
    private void selecteLLMeasure(boolean selecte){
        try {
            for (int i = 0; i < llMeasure.getChildCount(); i++) {
                llMeasure.getChildAt(i).setSelected(selecte);
            }
        }catch (Exception e){
        }
    }

    @Override
    protected void appExit(){
        // While a measurement is running, the app is only sent to the background instead of
        // exiting. If that throws, the home screen is launched, and if that also fails this
        // activity just finishes.
        if (AppContext.isMeasuring()) {
            try {
                ToastUtils.cancelToast();
                moveTaskToBack(true);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                    launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherIntent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(launcherIntent);
                } catch (Exception ex) {
                    finish();
                }
            }
        } else {
            AppManager.getAppManager().AppExit();
        }
    }

}
