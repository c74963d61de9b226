/*
 * Drives a device measurement screen: it switches between a not-connected layout and the measuring
 * layout depending on whether a BLE address is stored, and hosts a two-page pager (dashboard and
 * parameter view) kept in step with a circle indicator. Start and stop controls swap with a 3D
 * rotation whose midpoint flips the visible state. Only one dialog is shown at a time, held in
 * commonDialog. A firmware check reads the device version over BLE, then gets the network version
 * by direct HTTP or through an event whose reply lands in onResponseMessage, and offers an upgrade
 * that opens MyDeviceActivity. Subclasses supply stopMeasure().
 */
package com.brimedex.minttismct.measure.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.ble.BleService;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionFragment;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.dialog.ModeSelectorFragment;
import com.brimedex.minttismct.common.dialog.ModeStorageFragment;
import com.brimedex.minttismct.common.event.DeviceSampleRateSwitchEvent;
import com.brimedex.minttismct.common.event.EcgParamChangeEvent;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.update.HttpUpdateClientEvent;
import com.brimedex.minttismct.common.network.update.UpdateVersionEvent;
import com.brimedex.minttismct.common.network.update.UpdateVesion;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.UiUtils;
import com.brimedex.minttismct.common.utils.VersionUtils;
import com.brimedex.minttismct.common.widget.ChartView;
import com.brimedex.minttismct.home.test.NumberRotate3DAnimation;
import com.brimedex.minttismct.measure.adapter.MeasureContentAdapter;
import com.brimedex.minttismct.measure.view.DashboardView;
import com.brimedex.minttismct.measure.view.ParmeterView;
import com.brimedex.minttismct.measure.view.magicIndicator.CircleNavigator;
import com.brimedex.minttismct.measure.view.magicIndicator.MagicIndicator;
import com.brimedex.minttismct.measure.view.magicIndicator.UIUtil;
import com.brimedex.minttismct.report.activity.ReportActivity;
import com.brimedex.minttismct.sys.activity.DeviceBoundActivity;
import com.brimedex.minttismct.sys.activity.MyDeviceActivity;
import com.brimedex.minttismct.sys.bean.DfuBean;
import com.kl.ble.BleManager;
import com.kl.ble.callback.IBleReadResponse;
import com.kl.ble.callback.IDeviceVersionInfoCallback;
import com.kl.ble.utils.LogUtils;
import com.jaltalor.widget.dialog.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseMeasureContentFragment extends BaseSubscriptionFragment implements NumberRotate3DAnimation.InterpolatedTimeListener, ModeSelectorFragment.OnModeSelectListener, ModeStorageFragment.OnStorageStartListener {
    /**
     * Bound to the not-connected layout; changeMearsureView() shows it only when no BLE address is
     * stored, hiding llMearsure in that case.
     */
    @BindView(R.id.ll_not_connected)
    LinearLayout llConnected;
    @BindView(R.id.ll_mearsure)
    LinearLayout llMearsure;
    @BindView(R.id.tv_tools_title_right)
    TextView tvTitleRight;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Posture 10 is the idle value restored when measuring stops. Because changePosture() ignores
     * repeats, resetting to 10 lets a later posture 3 raise the tumble dialog again.
     */
    protected int mPosture = 10;

    @BindView(R.id.tv_ecg_gain)
    TextView tvEcgGain;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_stop)
    LinearLayout llStop;
    @BindView(R.id.rl_buttons)
    RelativeLayout rlButtons;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;

    @BindView(R.id.tv_time)
    TextView tvTime;
    DashboardView dashboardView;
    ParmeterView parmeterView;
    MeasureContentAdapter measureContentAdapter;
    /**
     * Holds the dashboard at index 0 and the parameter view at index 1; the indicator's circle
     * count of 2 matches this list.
     */
    List<View> views;
    @BindView(R.id.cv_ecg)
    ChartView cvEcg;

    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.ll_ecg_hint)
    LinearLayout llEcgHint;
    /**
     * Created once and reused on later calls to startAnim(), so its pivot comes from the button
     * area's size at first use.
     */
    private NumberRotate3DAnimation rotateAnim;
    /**
     * One-shot flag set by startAnim() and cleared at the animation's midpoint, so the start/stop
     * state is swapped once per run rather than on every frame past 0.5.
     */
    private boolean enableRefresh;

    /**
     * The single dialog slot; every show method calls disAllDialog() first, so opening a new
     * dialog dismisses the one already on screen.
     */
    private CommonDialog commonDialog;
    @BindView(R.id.tv_start_measure)
    TextView tvStartMeasure;
    @BindView(R.id.ll_start)
    LinearLayout llStart;

    private BleService mBleService;
    private String bleName;
    /**
     * Default file name, replaced by getDfuNetVersion() with the last segment of the download URL.
     */
    private String fileName = "dfu_02.zip";
    private int deviceNetVersion;
    private int deviceFirmVersion;
    private String firmwareDownloadUrl;
    /**
     * Matched with contains() against the stored device name to decide whether a firmware check
     * goes on to the network.
     */
    private String dfuDeviceName = "Brimedex-";
    private String versionName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_measure_content;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.measure_title;
    }

    @Override
    protected boolean isShowBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        // The ECG gain is applied before the pages are built, and changeMearsureView() runs last
        // so the connected or not-connected layout reflects the stored address once the pager is
        // set up.
        super.initViews(rootView);
        initMagicIndicator();
        setEcgParam();
        views = new ArrayList<>();
        dashboardView = new DashboardView(getContext());
        views.add(dashboardView);

        parmeterView = new ParmeterView(getContext());
        views.add(parmeterView);
        measureContentAdapter = new MeasureContentAdapter(views);
        vpContent.setAdapter(measureContentAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    // Fades the dashboard note while swiping away from page 0. At offset 0 alpha
                    // is 1, at 0.2 it is 0.5, at 0.4 it is 0, and past 0.4 the value goes
                    // negative, e.g. -0.5 at offset 0.6.
                    dashboardView.setNoteAlpha(1.0f - 2.5f * positionOffset);
                }
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Deferred until the pager has been laid out, so the indicator marks the current page on
        // first display without a scroll event.
        vpContent.post(() -> magicIndicator.onPageSelected(vpContent.getCurrentItem()));

        changeMearsureView();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    protected void initMagicIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(getContext());
        circleNavigator.setCircleColor(AppContext.resources().getColor(R.color.mearsucre_indicator_normal));
        circleNavigator.setSelectedCircleColor(AppContext.resources().getColor(R.color.mearsucre_indicator_selected));
        circleNavigator.setCircleSpacing(UIUtil.dip2px(getContext(), 4));
        circleNavigator.setRadius(UIUtil.dip2px(getContext(), 3));
        circleNavigator.setCircleCount(2);
        // With touch following off, the indicator moves only through the scroll events forwarded
        // from the pager listener.
        circleNavigator.setFollowTouch(false);
        magicIndicator.setNavigator(circleNavigator);
    }


    public void startAnim(boolean open) {
        enableRefresh = true;
        // The centre is read on every call but used only when the animation is first created.
        float cX = rlButtons.getWidth() / 2.f;
        float cY = rlButtons.getHeight() / 2.f;
        // A running rotation is cancelled before being restarted, so repeated taps restart it
        // instead of stacking runs.
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
        if (rotateAnim == null) {
            rotateAnim = new NumberRotate3DAnimation(cX, cY, false);
        }
        if (rotateAnim != null) {
            rotateAnim.setInterpolatedTimeListener(this);
            rotateAnim.setInterpolator(new DecelerateInterpolator());
            rotateAnim.setFillAfter(true);
            if (AppContext.isConnected()) {
                // Once set, the 100 ms offset stays on the reused animation for later runs as
                // well.
                rotateAnim.setStartOffset(100L);
            }
            rlButtons.startAnimation(rotateAnim);
        }

    }

    @Override
    public void interpolatedTime(float v) {
        // At the midpoint the buttons are invisible, so the start/stop layout is swapped there,
        // chosen by whether a measurement is now running.
        if (enableRefresh && v > 0.5f) {
            enableRefresh = false;
            if (AppContext.isMeasuring()) {
                changeStartStateView(true);
            } else {
                changeStartStateView(false);
            }
        }
        // First half fades and shrinks, second half fades in and grows. For v = 0.25 alpha is 0.5
        // and scale 0.75; for v = 0.75 the same; at v = 0.5 both branches meet at alpha 0 and
        // scale 0.5; at v = 1 alpha and scale are 1.
        if (v > 0.5f) {
            rlButtons.setAlpha((v - 0.5f) * 2.f);
            rlButtons.setScaleX(v);
            rlButtons.setScaleY(v);
        } else {
            rlButtons.setAlpha(1.0f - 2.f * v);
            rlButtons.setScaleX(1.0f - v);
            rlButtons.setScaleY(1.0f - v);
        }
    }

    protected void checkShowDialog() {
        // State 1 means disconnected and 2 means low power; any other value shows nothing. Both
        // dialogs reset the state to 0, so each warning appears once.
        switch (AppContext.MEASURE_DIALOG_STATE) {
            case 1:
                showDisconnectDialog();
                break;
            case 2:
                showLowDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    public void refreshElectricity(int level) {
        // The same level sets the battery drawable's image level and fills the percentage text.
        ivElectricity.setImageLevel(level);
        tvElectricity.setText(StringUtils.formatString(R.string.measure_electricity, level));
    }

    public void changePosture(int posture) {
        // A repeated posture does nothing; only a change to 3 raises the tumble dialog, and only
        // if the fall alarm preference is on.
        if (mPosture == posture) {
            return;
        } else {
            mPosture = posture;
            if (mPosture == 3) {
                showTumbleDialog();
            }
        }
    }


    protected void changeStartStateView(boolean isStart) {
        if (isStart) {
            llStop.setVisibility(View.VISIBLE);
            // Starting resets the elapsed-time text and shows the stop controls. Stopping restores
            // the idle posture and clears the ECG chart one second later on the main thread.
            tvTime.setText("00:00:00");
            llStart.setVisibility(View.GONE);
            changeMearsureView(true);
            dashboardView.startMearsure();
        } else {
            llStop.setVisibility(View.GONE);
            llStart.setVisibility(View.VISIBLE);
            changeMearsureView(false);
            changePosture(10);
            dashboardView.stopMearsure();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    cvEcg.clearDatas();
                }
            }, 1000);
        }
    }

    protected void changeMearsureView(boolean isMearsure) {
        if (isMearsure) {
            llEcgHint.setVisibility(View.VISIBLE);
        } else {
            llEcgHint.setVisibility(View.GONE);
        }
    }

    protected void changeMearsureView() {
        // An empty stored ble_address, which is also the default, means no device is set up, so
        // the measuring area, right title and back button are hidden.
        if (TextUtils.isEmpty(AppContext.get("ble_address", ""))) {
            llConnected.setVisibility(View.VISIBLE);
            UiUtils.viewsVisibility(View.GONE, llMearsure, tvTitleRight, llBack);
        } else {
            llConnected.setVisibility(View.GONE);
            UiUtils.viewsVisibility(View.VISIBLE, llMearsure, tvTitleRight, llBack);
        }
    }


    protected void changeMearsureTimeView(boolean startTime) {
        // The pause/continue control is visible only in real-time mode. Running shows the pause
        // text unselected; paused shows the continue text selected.
        if (!BleManager.getInstance().isRealTimeMode()) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        if (startTime) {
            tvRight.setSelected(false);
            tvRight.setText(R.string.measure_pause);
        } else {
            tvRight.setSelected(true);
            tvRight.setText(R.string.measure_continue);
        }
    }


    /**
     * 未绑定提示
     */
    protected void showNotBoundDialog() {
        // Cancel simply closes the dialog; the positive button closes it and opens the device
        // binding screen.
        disAllDialog();
        commonDialog = new CommonDialog.Builder(getActivity())
                .content(R.string.text_bound_not)
                .contentGravity(Gravity.CENTER)
                .dividerVisible(true)
                .neutralText(R.string.cancel)
                .positiveText(R.string.text_bound_add, dialog -> {
                    dialog.dismiss();
                    startActivity(DeviceBoundActivity.class);
                })
                .build();
        commonDialog.show();
    }

    /**
     * 设备断开连接提示
     */
    protected void showDisconnectDialog() {
        // Clearing the shared state before showing stops checkShowDialog() from raising the same
        // warning again.
        AppContext.MEASURE_DIALOG_STATE = 0;
        showWranDialog(R.string.ble_disconnect);
    }


    /**
     * 设备跌倒提示
     */
    protected void showTumbleDialog() {
        // The warning is shown only when the falldown_alarm preference reads true.
        boolean isFalldown = PreferencesUtils.getBoolean(AppContext.getInstance(), "falldown_alarm");

        if (isFalldown) {
            showWranDialog(R.string.measure_attitude_fall);
        }
    }


    protected void showChargingFullDialog() {
        showWranDialog(R.string.power_full);
    }

    /**
     * 设备电量过低
     */
    protected void showLowDialog() {
        AppContext.MEASURE_DIALOG_STATE = 0;
        showWranDialog(R.string.measure_low_power);
    }

    protected void showWranDialog(int text) {
        disAllDialog();
        // Has a single OK button with no listener of its own.
        commonDialog = new CommonDialog.Builder(getActivity())
                .content(text)
                .contentGravity(Gravity.CENTER)
                .dividerVisible(true)
                .positiveText(R.string.ok)
                .build();
        commonDialog.show();
    }

    protected void showStopDialog() {
        disAllDialog();
        // Confirming closes the dialog and hands off to the subclass's stopMeasure().
        commonDialog = new CommonDialog.Builder(getActivity())
                .content(R.string.whether_stop_measure)
                .contentGravity(Gravity.CENTER)
                .dividerVisible(true)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok, dialog -> {
                    dialog.dismiss();
                    stopMeasure();
                })
                .build();
        commonDialog.show();
    }


    protected void showNormalDialog(EcgAnalysis ecgAnalysis) {
        disAllDialog();
        commonDialog = new CommonDialog.Builder(getActivity())
                .content(R.string.mearsure_normal_stop)
                .contentGravity(Gravity.CENTER)
                .dividerVisible(true)
                .negativeText(R.string.cancel)
                .positiveText(R.string.text_see, dialog -> {
                    dialog.dismiss();
                    // The analysis id is read when the button is pressed and opens its report with
                    // flag 1.
                    startMeasureReport(ecgAnalysis.getUuid());
                })
                .build();
        commonDialog.show();
    }

    protected abstract void stopMeasure();

    protected void startMeasureReport(String uuid) {
        startMeasureReportNot(uuid, 1);
    }

    protected void startMeasureReportNot(String uuid, int f) {
        // The report screen receives the analysis id under "UUID" and the caller's flag under
        // "FLG".
        Intent intent = new Intent();
        intent.putExtra("UUID", uuid);
        intent.putExtra("FLG", f);
        startActivity(intent, ReportActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling can stop the animation short of its end, so calling interpolatedTime(1.0f)
        // restores full alpha and scale and still performs the state swap if the midpoint was
        // never reached.
        if (rotateAnim != null) {
            rotateAnim.cancel();
            interpolatedTime(1.0f);
        }
        // Ends any pending firmware version request, which getDfuVersionCode() stores in
        // subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        disAllDialog();
        closeIME();
    }

    private void disAllDialog() {
        // Also closes the progress dialog, so a new dialog never appears on top of a loading
        // indicator.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        disProgressDialog();
    }

    @Override
    protected boolean isRepeatRefreshView() {
        return false;
    }

    protected void closeIME() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // peekDecorView() returns null when the window has no decor yet, in which case there is no
        // keyboard to hide.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    protected boolean isBatteryLow() {

        if (getActivity() == null && !isAdded()) {
            return false;
        }
        // Reads the phone's own battery, not the device's: registering a null receiver for this
        // sticky broadcast returns the last battery intent without subscribing to changes.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = getActivity().registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras default to -1 and fail this test. Level 9 of scale 100 gives 9% and
        // returns true; level 10 gives 10% and returns false.
        if (scale > 0 && level > 0) {
            float batteryPct = level / (float) scale * 100;
            if (batteryPct < 10 && batteryPct > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isOnDestroyUnBus() {
        // Together with the next override, the fragment is registered on the event bus and
        // unregistered when destroyed.
        return true;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    protected void refreshParmeterView() {
        if (parmeterView != null) {
            parmeterView.refreshInitViews();
        }
    }

    private void setEcgParam() {
        // The stored index maps 0, 1 and 2 to chart gains of 5, 10 and 20, defaulting to 1 (gain
        // 10). The label is taken from the string array at that same index.
        int gain = PreferencesUtils.getInt(requireContext(), "ecg_gain", 1);
        String[] ecg_gain_array = getResources().getStringArray(R.array.ecg_gain_array);

        if (gain == 0) {
            cvEcg.setGain(5);
        } else if (gain == 1) {
            cvEcg.setGain(10);
        } else if (gain == 2) {
            cvEcg.setGain(20);
        }
        tvEcgGain.setText(ecg_gain_array[gain]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcgParamChangeEvent(EcgParamChangeEvent event) {
        Log.e("MeasureContentFragment", "onEcgParamChangeEvent: ");
        // Reapplies the gain on the main thread whenever settings announce an ECG parameter
        // change.
        setEcgParam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSampleRateSwitchEvent(DeviceSampleRateSwitchEvent event) {
        Log.e("MeasureContentFragment", "onEcgParamChangeEvent: " + event.getSampleRate());
        // Forwards the device's new sample rate to the chart so the trace is drawn at the new
        // rate.
        cvEcg.refreshSampleRate(event.getSampleRate());
    }


    /**
     * 检查查询版本号(从设备中获取)
     */
    protected void checkDfuVersion() {
        // The device name is read before the asynchronous version read so the callback can test
        // it.
        bleName = PreferencesUtils.getString(requireContext(), "ble_name");
        mBleService = AppContext.getInstance().getBleService();
        // Without a BLE service and a live connection there is no version to read, so the user is
        // asked to connect instead.
        if (mBleService == null || !AppContext.isConnected()) {
            showToast(R.string.please_connect_ble);
            return;
        } else {
            BleManager.getInstance().readDeviceVersionInfo(new IDeviceVersionInfoCallback() {
                @Override
                public void onDeviceVersionInfo(String version) {
                    // The device version is stored first; the network version requested next is
                    // compared against it.
                    deviceFirmVersion = VersionUtils.parseFirmwareVersionCode(version);
                    // Only devices whose stored name contains the prefix or "MinttiEcg" go on to
                    // the network check.
                    if ((bleName != null) && (bleName.contains(dfuDeviceName) || bleName.contains("MinttiEcg"))) {
                        Log.e("MyDeviceActivity", "onCreate: 获取" + bleName + " 版本");
                        requestNetVersion();
                    }
                }
            });
        }
    }

    /**
     * 请求网络版本
     */
    private void requestNetVersion() {
        boolean netWorkConnected = NetWorkUtils.isNetworkConnected();
        // Without a network connection nothing is requested and no dialog appears.
        if (netWorkConnected) {
            EcgType ecgType = AppContext.getInstance().getBleService().getEcgType();
            // The heart-book type fetches its version directly by HTTP; other types go through the
            // update client, whose reply comes back as an UpdateVersionEvent tagged with this
            // page's type.
            if (ecgType == EcgType.ECG_TYPE_HEART_BOOK) {
                String url = AppService.IP + "version/getA02Version";
                getDfuVersionCode(url);
            } else {
                HttpUpdateClientEvent.getFirmVersionVersion(pageType, rxLifecycleDestroyView());
            }
        }
    }

    private void getDfuVersionCode(String url) {
        // Kept in subscription so onDestroyView() can end it; both completion and error also
        // unsubscribe it.
        subscription = HttpClient.getDfuVersionCode(url)
                .compose(applySchedulers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DfuBean>() {
                    @Override
                    public void onCompleted() {
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("haha", "请求失败");
                        if (subscription != null) {
                            subscription.unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(DfuBean dfuBean) {
                        // Only a response code of 200 is acted on; other codes are ignored without
                        // a message.
                        if (dfuBean.getCode() == 200) {
                            firmwareDownloadUrl = dfuBean.getData().getDownloadUrl();
                            Log.d("haha", "请求成功" + new Gson().toJson(dfuBean.getData()));
                            // getDfuNetVersion() also updates fileName, so it must run before
                            // fileName is copied into versionName.
                            deviceNetVersion = getDfuNetVersion(firmwareDownloadUrl);
                            versionName = fileName;
                            // Here only the greater-than test applies; the event path also
                            // requires a positive device version.
                            if (deviceNetVersion > deviceFirmVersion) {
                                Log.d("hehe", "固件可升级1");
                                showLogoDialog();
                            } else {
                                Log.d("hehe", "固件不可升级1");
                            }

                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UpdateVersionEvent<UpdateVesion> event) {
        // Replies meant for another page type are ignored, since the update client broadcasts to
        // every subscriber.
        if (!checkCurrentPageType(event.getType())) return;
        if (event.getResultSate() == 0) {
            if (event.getData() == null) {
                return;
            }
            UpdateVesion data = event.getData();
            deviceNetVersion = data.getVersionCode();
            firmwareDownloadUrl = data.getDownloadUrl();
            versionName = data.getVersionName() + ".zip";
            Log.d("hehe", "onResponseMessage: 网络估计版本号：" + deviceNetVersion + "本地版本号：" + deviceFirmVersion);
            // A device version of 0 never prompts, so the upgrade is offered only when a device
            // version was parsed and the network one is newer, e.g. network 5 against device 3.
            if (deviceNetVersion > deviceFirmVersion && deviceFirmVersion > 0) {
                Log.d("hehe", "固件可升级2");
                showLogoDialog();
            } else {
                Log.d("hehe", "固件不可升级2");
            }
            Log.e("MyDeviceActivity", "onResponseMessage: " + data);
        } else {
            // A non-zero result state shows the server's message instead.
            showToast(event.getMsg());
        }
    }


    private int getDfuNetVersion(String downloadUrl) {
        // Index 5 holds the version text. For a URL with scheme and host the parts run "scheme:",
        // "", host, then path segments, so index 5 is the third path segment. A URL with fewer
        // than six parts throws an index exception here.
        String[] split = downloadUrl.split("/");
        String strVersion = split[5];
        fileName = split[split.length - 1];
        int version = VersionUtils.parseFirmwareVersionCode(strVersion);
        LogUtils.d("MyDeviceActivity", "versionInfo: " + strVersion + " version = " + version + " fileName = " + fileName);
        return version;
    }


    private void showLogoDialog() {
        disAllDialog();
        // requireContext() throws if the fragment is no longer attached when the reply arrives.
        commonDialog = new CommonDialog.Builder(requireContext())
                .content(getString(R.string.new_version_firmware))
                .dividerVisible(true)
                .contentGravity(Gravity.CENTER)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok, dialog -> {
                    dialog.dismiss();
                    // The download URL, file name and a flag are passed so the device screen can
                    // start the upgrade directly.
                    Intent intent = new Intent(requireActivity(), MyDeviceActivity.class);
                    intent.putExtra("is_checked_firm", true);
                    intent.putExtra("firm_down_url", firmwareDownloadUrl);
                    intent.putExtra("file_version_name", versionName);
                    requireActivity().startActivity(intent);
                })
                .build();
        commonDialog.show();
    }


    /**
     * Holds the fragment only weakly, so a pending BLE read does not keep a closed screen in
     * memory; a cleared reference makes the reply a no-op.
     */
    protected static class MyIBleReadResponse implements IBleReadResponse {
        private WeakReference<BaseMeasureContentFragment> fragmentWeakReference;

        public MyIBleReadResponse(BaseMeasureContentFragment measureContentFragment) {
            this.fragmentWeakReference = new WeakReference<>(measureContentFragment);
        }


        @Override
        public void onReadSuccess(byte[] value) {
            // The bytes are decoded with the platform default charset before version parsing.
            String readString = new String(value);
            BaseMeasureContentFragment fragment = fragmentWeakReference.get();
            if (fragment == null) return;
            // Follows the same steps as the callback in checkDfuVersion(): store the parsed device
            // version, then check the network only for matching device names.
            fragment.deviceFirmVersion = VersionUtils.parseFirmwareVersionCode(readString);
            Log.e("MyDeviceActivity", "onReadSuccess: " + fragment);
            if ((fragment.bleName != null) && (fragment.bleName.contains(fragment.dfuDeviceName) || fragment.bleName.contains("MinttiEcg"))) {
                Log.e("MyDeviceActivity", "onCreate: 获取" + fragment.bleName + " 版本");
                fragment.requestNetVersion();
            }
        }

        @Override
        public void onReadFailed() {

        }
    }
}
