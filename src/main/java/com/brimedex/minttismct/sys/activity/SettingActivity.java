/*
 * Settings screen that lets the user change the ECG gain and the device sample rate, clear stored
 * data, log out, and open the contact, alarm, about and guide screens. initViews fills the gain
 * and sample-rate labels from preferences, starts a size count of the program root folder on an io
 * thread, and binds BleService so that a sample-rate change can also switch the service's ECG
 * type. Gain picks go through onOptionClick and sample-rate picks through sampleRateClick, which
 * writes to the device first and changes local state only after the write succeeds. Both changes
 * are saved in preferences and posted on the event bus; onDestroy dismisses any open dialog and
 * unbinds the service.
 */
package com.brimedex.minttismct.sys.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.ble.BleService;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.event.AuthFailureEvent;
import com.brimedex.minttismct.common.event.DeviceSampleRateSwitchEvent;
import com.brimedex.minttismct.common.event.EcgParamChangeEvent;
import com.brimedex.minttismct.common.guide.bg.MeasureGuideFragment;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.FilesUtils;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.kl.ble.BleManager;
import com.kl.ble.callback.IBleWriteResponse;
import com.jaltalor.widget.dialog.BaseBottomItemDialog;
import com.jaltalor.widget.dialog.CommonDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置
 */
public class SettingActivity extends BaseSubscriptionActivity implements BaseBottomItemDialog.OnOptionClick {
    private static final String TAG = "SettingActivity";
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_gain_value)
    TextView tvGain;
    @BindView(R.id.rl_gain)
    RelativeLayout rlGain;
    @BindView(R.id.rl_sample_rate)
    RelativeLayout rlSampleRate;
    @BindView(R.id.tv_sample_rate_value)
    TextView tvSampleRate;

    /**
     * The one confirmation dialog in use; showCacheDialog and showLogoDialog each replace it after
     * disAllDialog dismisses the previous one.
     */
    private CommonDialog commonDialog;

    private BaseBottomItemDialog ecgGainDialog;
    private BaseBottomItemDialog deviceSampleRateDialog;

    private MeasureGuideFragment measureGuideFragment;

    //设备采样率
    private int[] sampleRates = {125, 200, 250, 500};

    /**
     * True only while bindService has accepted the bind and no disconnect has been seen; onDestroy
     * unbinds only when it is set.
     */
    private boolean isBleServiceBind = false;

    /**
     * Set when the service connects and cleared on disconnect, so it can be null right after
     * binding; every use checks for null first.
     */
    private BleService mBleService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.setting_title;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The size is counted asynchronously, so this catch only covers failures while the
        // subscription is being set up, and falls back to the zero label.
        try {
            getCacheSubscription();
        } catch (Exception e) {
            tvCacheSize.setText("0.00B");
        }
        bindBleService();
        //增益值选项框
        List<String> gainOption = Arrays.asList(getResources().getStringArray(R.array.ecg_gain_array));
        ecgGainDialog = new BaseBottomItemDialog(this, gainOption);
        ecgGainDialog.setOnOptionClick(this);
        // The gain is stored as a position in ecg_gain_array, default 1, not as a value; the
        // stored position must stay inside that array or get throws.
        int gainIndex = PreferencesUtils.getInt(this, "ecg_gain", 1);
        tvGain.setText(gainOption.get(gainIndex));

        List<String> deviceSampleRateOption = Arrays.asList(getResources().getStringArray(R.array.device_sample_rate));
        deviceSampleRateDialog = new BaseBottomItemDialog(this, deviceSampleRateOption);
        deviceSampleRateDialog.setOnOptionClick(sampleRateClick);

        // Unlike the gain, the sample rate is stored as the rate itself in Hz, default 250, and
        // shown as for example "250HZ".
        int defaultSampleRate = PreferencesUtils.getInt(this, "ecg_sample_rate", 250);
        tvSampleRate.setText(defaultSampleRate + "HZ");
        tvGain.setText(gainOption.get(gainIndex));
    }

    private void bindBleService() {
        // BIND_AUTO_CREATE starts the service if it is not running; the returned flag records
        // whether the bind request was accepted.
        isBleServiceBind = bindService(new Intent(SettingActivity.this, BleService.class),
                mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            mBleService = ((BleService.LocalBinder) service).getService();
        }

        public void onServiceDisconnected(ComponentName className) {
            mBleService = null;
            isBleServiceBind = false;
        }

    };

    @OnClick({R.id.rl_contact_us, R.id.btn_logout, R.id.rl_alarm, R.id.rl_feedback
            , R.id.rl_gain, R.id.rl_cache, R.id.rl_about, R.id.rl_guide, R.id.rl_sample_rate})
    public void onClick(View v) {
        // Each bound view id maps to one action; an id with no case here does nothing.
        switch (v.getId()) {
            case R.id.rl_contact_us:
                startActivity(ContactUsActivity.class);
                break;
            case R.id.rl_gain:
                ecgGainDialog.show();
                break;
            case R.id.rl_sample_rate:
                deviceSampleRateDialog.show();
                break;
            case R.id.btn_logout:
                // Logout and cache clearing are refused with a toast while a measurement is
                // running, so the session and stored data stay in place during a recording.
                if (AppContext.isMeasuring()) {
                    showToast(R.string.text_stop_measurement);
                    return;
                }
                showLogoDialog();
                break;
            case R.id.rl_alarm:
                startActivity(AlarmSettingActivity.class);
                break;
            case R.id.rl_cache:
                if (AppContext.isMeasuring()) {
                    showToast(R.string.text_stop_measurement);
                    return;
                }
                showCacheDialog();
                break;
            case R.id.rl_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.rl_guide:
                // A new guide fragment is created on every tap and shown under the tag
                // measure_guide.
                measureGuideFragment = new MeasureGuideFragment();
                measureGuideFragment.show(getSupportFragmentManager(), "measure_guide");
                break;
        }
    }

    /**
     * Handles a sample-rate pick. The option position indexes sampleRates {125, 200, 250, 500}, so
     * position 2 sends 250 to the device, which means the device_sample_rate array must list the
     * rates in that order and count. The dialog is dismissed at once, and the write result arrives
     * later through the callback.
     */
    private final BaseBottomItemDialog.OnOptionClick sampleRateClick = new BaseBottomItemDialog.OnOptionClick() {
        @Override
        public void onOptionClick(final BaseBottomItemDialog dialog, final String item, final int index) {
            final int sampleRate = sampleRates[index];
            BleManager.getInstance().setDeviceSampleRate(sampleRate, new IBleWriteResponse() {
                @Override
                public void onWriteSuccess() {
                    // Local state changes only after the device accepts the write, and they run on
                    // the main thread because they touch views, whatever thread delivers the
                    // callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 125, 250 and 500 each select their matching ECG type on the service,
                            // and 200 selects ECG_TYPE_MINTTI_ECG. If the service is not
                            // connected, the type switch is skipped and the rest of the update
                            // still runs.
                            AppContext.SAMPLE_RATE = sampleRate;
                            if (sampleRate == 125) {
                                if (mBleService != null)
                                    mBleService.setEcgType(EcgType.ECG_TYPE_125_HZ);
                            } else if (sampleRate == 200) {
                                if (mBleService != null)
                                    mBleService.setEcgType(EcgType.ECG_TYPE_MINTTI_ECG);
                            } else if (sampleRate == 250) {
                                if (mBleService != null)
                                    mBleService.setEcgType(EcgType.ECG_TYPE_250_HZ);
                            } else if (sampleRate == 500) {
                                if (mBleService != null)
                                    mBleService.setEcgType(EcgType.ECG_TYPE_500_HZ);
                            }
                            tvSampleRate.setText(item);
                            // Saved as the rate value, which initViews reads back for the label on
                            // the next visit; the event carries the new rate to subscribers.
                            PreferencesUtils.putInt(SettingActivity.this, "ecg_sample_rate", sampleRate);
                            // 设备采样率切换事件
                            BusUtils.post(new DeviceSampleRateSwitchEvent(sampleRate));

                        }
                    });

                }

                @Override
                public void onWriteFailed() {
                    // On failure nothing is saved and the label keeps the previous rate.
                    ToastUtils.showToast(SettingActivity.this, R.string.device_switch_sample_rate_failed);
                }
            });
            dialog.dismiss();
        }
    };


    /**
     * The activity itself is the listener for gain picks. The position is saved as ecg_gain, and
     * the posted event carries no value, so the preference is the only record of the new position.
     */
    @Override
    public void onOptionClick(BaseBottomItemDialog dialog, String item, int position) {
        tvGain.setText(item);
        PreferencesUtils.putInt(this, "ecg_gain", position);
        // 心电图表参数修改事件
        BusUtils.post(new EcgParamChangeEvent());
        dialog.dismiss();
    }

    private void clearCacheData() {
        clearCacheSubscription();
    }

    /**
     * Deletes every ECG analysis record and then the whole program root folder. The result is
     * always 0; callers only care whether it throws.
     */
    private int clearCache() throws Exception {
        EcgAnalysisDaoHelper.deleteAll();
        File root = new File(FileConfig.PROGRAM_ROOT_PATH);
        if (!root.exists()) {
            return 0;
        }
        FilesUtils.deleteFile(root);
        return 0;
    }

    private void clearCacheSubscription() {
        // Any clear still running is cancelled before a new one starts, so only the newest clear
        // stays subscribed through this field.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Deletion runs on an io thread. The progress dialog appears when the subscription starts
        // and is dismissed when it ends, whether by success, error or cancellation.
        subscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    subscriber.onNext(clearCache());
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(R.string.load_cache, false))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        disProgressDialog();
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // After a successful clear, the label is set straight to zero instead of
                        // counting the folder again.
                        tvCacheSize.setText("0.00B");
                        showToast(R.string.setting_clearcache_success);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(R.string.setting_clearcache_fail);
                    }
                });
        // Registered with the base class under its own key, which is separate from the key of the
        // size query.
        addUnsubscription("clearCacheSubscription", subscription);
    }

    private void getCacheSubscription() {
        // Drops any earlier size query under the same key before starting a new one.
        removeSubscription("getCacheSubscription");
        subscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    File file = new File(FileConfig.PROGRAM_ROOT_PATH);
                    // The total size under the program root is counted off the main thread and
                    // formatted for the label on the main thread.
                    subscriber.onNext(FilesUtils.getFileSize(file));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long cacheSize) {
                        tvCacheSize.setText(FilesUtils.FormetFileSize(cacheSize));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed size count reuses the clear-cache failure message.
                        showToast(R.string.setting_clearcache_fail);
                    }
                });
        addUnsubscription("getCacheSubscription", subscription);
    }

    private void showCacheDialog() {
        disAllDialog();
        // Here the positive button carries the cancel label and only closes, while the negative
        // button carries OK and runs the clear; showLogoDialog uses the opposite arrangement.
        commonDialog = new CommonDialog.Builder(this).content(R.string.setting_clearcache_asked)
                .contentGravity(Gravity.CENTER).dividerVisible(true).positiveText(R.string.cancel)
                .negativeText(R.string.ok, dialog -> {
                    dialog.dismiss();
                    clearCacheData();
                }).build();
        commonDialog.show();
    }

    private void showLogoDialog() {
        disAllDialog();
        commonDialog = new CommonDialog.Builder(this).content(R.string.text_sure_off).dividerVisible(true).contentGravity(Gravity.CENTER)
                .negativeText(R.string.cancel).positiveText(R.string.ok, dialog -> {
                    dialog.dismiss();
                    // Logging out is done by posting AuthFailureEvent, the same event type as a
                    // failed authentication, so its subscribers carry out the sign-out.
                    BusUtils.post(new AuthFailureEvent());
                }).build();
        commonDialog.show();
    }

    private void disAllDialog() {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed so that none outlives the window, and the service is unbound only
        // if binding succeeded and no disconnect has cleared the flag.
        super.onDestroy();
        disAllDialog();
        if (isBleServiceBind) {
            unbindService(mServiceConnection);
        }
        gc();
    }
}
