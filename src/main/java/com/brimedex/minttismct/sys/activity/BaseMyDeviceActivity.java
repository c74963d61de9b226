/*
 * Shows the bound-device screen, where refreshView shows either the device panel or the empty
 * panel depending on whether a Bluetooth address is stored. Unbinding first asks for confirmation.
 * It then saves measurement data, disconnects and stops the service if one exists, clears the
 * stored address, and posts a DeviceBoundModifyEvent. onEventMessage handles that event type by
 * resetting the version controls and refreshing the panels.
 */
package com.brimedex.minttismct.sys.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.event.DeviceBoundModifyEvent;
import com.brimedex.minttismct.common.event.RequestServiceEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.kl.ble.utils.LogUtils;
import com.jaltalor.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseMyDeviceActivity extends BaseSubscriptionActivity {

  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.rl_content)
  RelativeLayout rlContent;
  @BindView(R.id.ll_empty)
  LinearLayout llEmpty;
  @BindView(R.id.btn_update)
  Button btnVersion;
  @BindView(R.id.tv_version)
  TextView tvVersion;
  CommonDialog unbundDialog;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_device;
  }

  @Override
  protected int getToolsTitle() {
    return R.string.my_device;
  }

  @Override
  protected boolean isShowBack() {
    return true;
  }

  @Override
  protected boolean isEventBusRegister() {
    return true;
  }

  @Override
  protected void initViews() {
    super.initViews();
    refreshView();
  }

  @OnClick({R.id.btn_add_device, R.id.btn_unbund})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_add_device:
        startActivity(DeviceBoundActivity.class);
        break;
      case R.id.btn_unbund:
        // Unbinding is refused while a measurement runs; the user has to stop it first.
        if (AppContext.isMeasuring()) {
          showToast(R.string.text_stop_measurement);
        } else {
          showUnbundDialog();
        }
        break;
      default:
        break;
    }
  }

  /**
   * 刷新界面
   */
  private void refreshView() {
    String mac = AppContext.getInstance().getBleAddress();
    // A null or empty address means no device is bound, so the empty panel shows and the icon is
    // marked selected.
    if (TextUtils.isEmpty(mac)) {
      rlContent.setVisibility(View.GONE);
      llEmpty.setVisibility(View.VISIBLE);
      ivIcon.setSelected(true);
    } else {
      rlContent.setVisibility(View.VISIBLE);
      llEmpty.setVisibility(View.GONE);
      ivIcon.setSelected(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(DeviceBoundModifyEvent event) {
    LogUtils.e("BaseMyDeviceActivity", "DeviceBoundModifyEvent");
    // The version button is disabled and its label cleared before the panels are refreshed.
    btnVersion.setEnabled(false);
    tvVersion.setText("");
    refreshView();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


  /**
   * 隐藏dialog
   */
  private void disUnbundDialog() {
    // Any earlier dialog is closed before a new one is built.
    if (unbundDialog != null) {
      unbundDialog.dismiss();
    }
  }

  private void showUnbundDialog() {
    disUnbundDialog();
    unbundDialog = new CommonDialog.Builder(this)
            .contentGravity(Gravity.CENTER)
            .content(R.string.device_unbound)
            .dividerVisible(true)
            .negativeText(R.string.ok, (dialog) -> {
              dialog.dismiss();
              // Saving data, disconnecting and stopping the service happen only when a Bluetooth
              // service exists; the stored address is cleared either way.
              if (AppContext.getInstance().getBleService() != null) {
                AppContext.getInstance().saveMeasureData();
                AppContext.getInstance().getBleService().disconnect();
                AppContext.getInstance().killSmctService();
              }
              BusUtils.post(new RequestServiceEvent(101, false));
              // Both the HB_DEVICE_MAC setting and the context's address are cleared, so the next
              // refreshView finds an empty address and shows the empty panel.
              AppContext.set("HB_DEVICE_MAC", "");
              AppContext.getInstance().setBleAddress("");
              BusUtils.post(new DeviceBoundModifyEvent());
              // Refreshes directly as well as through the posted event.
              refreshView();
            })
            .positiveText(R.string.cancel)
            .build();
    unbundDialog.show();
  }
}
