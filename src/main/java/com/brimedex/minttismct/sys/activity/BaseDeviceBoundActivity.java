/*
 * Base for screens that scan for Bluetooth wearables. Subclasses supply the scan callback, start
 * and stop scans through the BleManager instance, and spin two counter-rotating circles while
 * scanning. Each found device goes through addBleDevice, which keeps one entry per device, updates
 * its signal strength, and hands the adapter a copy sorted strongest first. Helpers check the
 * location providers and offer a dialog that leads to location settings. onDestroy dismisses any
 * showing dialogs and cancels the manual subscription.
 */
package com.brimedex.minttismct.sys.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.widget.SelectorImageView;
import com.brimedex.minttismct.sys.adapter.BleListAdapter;
import com.kl.ble.BleDevice;
import com.kl.ble.BleManager;
import com.kl.ble.callback.IBleScanCallback;
import com.jaltalor.widget.dialog.CommonDialog;
import com.polidea.rxandroidble.RxBleClient;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * 描述：搜索穿戴设备的基类
 */

public abstract class BaseDeviceBoundActivity extends BaseSubscriptionActivity implements IBleScanCallback {

  @BindView(R.id.iv_track_circle)
  ImageView ivTrackCircle;
  @BindView(R.id.tv_search_hint)
  TextView tvSearchHint;
  @BindView(R.id.tv_not_connected)
  TextView tvNotConnected;
  @BindView(R.id.iv_ble)
  SelectorImageView ivStartScan;
  @BindView(R.id.iv_outer_circle)
  ImageView ivOuterCircle;

  protected RxBleClient rxBleClient;
  protected Subscription manualSubscription;
  protected Subscription scanSubscription;
  protected BleListAdapter bleListAdapter;
  protected CommonDialog failureDialog;
  protected CommonDialog localDialog;
  protected CommonDialog bleListDialog;
  /**
   * Stays null until the first addBleDevice call creates it.
   */
  protected List<BleDevice> bleDeviceList;

  protected Animation mOuterAnim;
  protected Animation mRotateAnim;
  private static final String TAG = "BaseBleConnectFragment";

  protected boolean autoMatch = true;



  @Override
  protected int getLayoutId() {
    return R.layout.acitivity_bound_device;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The client is built with the application context rather than the activity.
    rxBleClient = RxBleClient.create(AppContext.getInstance());
  }

  /**
   * 开始旋转动画
   */
  protected void startRotateAnim() {
    // Each animation is loaded and given a linear interpolator only once, then reused. The linear
    // interpolator keeps the spin at a steady speed instead of easing at each loop.
    if (mRotateAnim == null) {
      mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.ble_start_rotate);
      LinearInterpolator interpolator = new LinearInterpolator();
      mRotateAnim.setInterpolator(interpolator);
    }

    if (mOuterAnim == null) {
      mOuterAnim = AnimationUtils.loadAnimation(this, R.anim.ble_start_rotate_reverse);
      LinearInterpolator interpolator = new LinearInterpolator();
      mOuterAnim.setInterpolator(interpolator);
    }

    // Clearing before starting makes the animation restart from the beginning if a scan starts
    // again while the circles are already spinning.
    ivTrackCircle.clearAnimation();
    ivTrackCircle.startAnimation(mRotateAnim);
    ivOuterCircle.clearAnimation();
    ivOuterCircle.startAnimation(mOuterAnim);
  }

  /**
   * 停止旋转动画
   */
  protected void stopRotateAnim() {
    // Stops both circles; the loaded animations stay cached for the next start.
    ivTrackCircle.clearAnimation();
    ivOuterCircle.clearAnimation();
  }

  /**
   * 判断位置 是开启状态
   * @param context Context
   * @return Boolean
   */
  protected boolean isGpsEnable(Context context) {
    LocationManager locationManager = ((LocationManager) context
            .getSystemService(Context.LOCATION_SERVICE));

    // Location counts as on if either the GPS or the network provider is enabled; false is
    // returned only when both are off.
    boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    if (gps || network) {
      return true;
    }

    return false;
  }

  protected void stopScan() {
    BleManager.getInstance().stopScan();
  }

  protected void startScan(IBleScanCallback scanCallback) {
    BleManager.getInstance().startScan(scanCallback);
  }

  /**
   * 隐藏所有的dialog
   */
  protected void disDialog() {
    // A dialog is dismissed and set to null only if it is showing; one that exists but is hidden
    // keeps its reference.
    if (failureDialog != null && failureDialog.isShowing()) {
      failureDialog.dismiss();
      failureDialog = null;
    }

    if (localDialog != null && localDialog.isShowing()) {
      localDialog.dismiss();
      localDialog = null;
    }

    if (bleListDialog != null && bleListDialog.isShowing()) {
      bleListDialog.dismiss();
      bleListDialog = null;
    }
  }

  protected void cancelManualSubscription() {
    // Only a live subscription is cancelled; a null or already unsubscribed one is skipped.
    if (manualSubscription != null && !manualSubscription.isUnsubscribed()) {
      manualSubscription.unsubscribe();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleanup runs after the base onDestroy.
    disDialog();
    cancelManualSubscription();
  }




  /**
   * 显示定位关闭提示dialog
   */
  protected void showLocalDialog() {
    // An older location dialog is closed before it is replaced.
    if (localDialog != null) {
      localDialog.dismiss();
    }
    localDialog = new CommonDialog.Builder(this)
            .content(R.string.local_not_open)
            .contentGravity(Gravity.CENTER)
            .dividerVisible(true)
            .neutralText(R.string.cancel)
            .positiveText(R.string.ok, (dialog) -> {
              dialog.dismiss();
              Intent localIntent =
                      new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
              // Opening the system location settings for a result means onActivityResult is called
              // with request code 10 when the user comes back.
              startActivityForResult(localIntent,
                      10);
            })
            .canceledOnTouchOutside(false)
            .build();
    localDialog.show();
  }


  /**
   * 添加蓝牙设备
   */
  protected void addBleDevice(BleDevice bleDevice) {
    if (bleDeviceList == null) {
      bleDeviceList = new ArrayList<>();
    }

    int size = bleDeviceList.size();
    int i;
    // 设备只存一份
    for (i = 0; i < size; i++) {
      if (bleDeviceList.get(i).getBluetoothDevice().equals(bleDevice.
              getBluetoothDevice())) {
        // 刷新设备的rssi值
        bleDeviceList.get(i).setRssi(bleDevice.getRssi());
        break;
      }
    }
    // i reaches size only when the loop ends without a match, so only unseen devices are appended.
    if (i >= size) {
      bleDeviceList.add(bleDevice);
    }
    /*
     * 按信号强度排序，信号强度大的在前
     */
    subscription = Observable.from(bleDeviceList).toSortedList(
            (bleDevice1, bleDevice2) -> Integer.compare(bleDevice2.getRssi(), bleDevice1.getRssi()))
            .compose(applySchedulers())
            .subscribe(bleDevices -> {
              // With no adapter set, the sorted list is dropped.
              if (bleListAdapter != null) {
          /*
           * 添加设备到recyclerview中
           */
                bleListAdapter.addDataAndClear(bleDevices);
              }
            });
    addUnsubscription("ADD_BLE_DEVICE", subscription);
  }
}
