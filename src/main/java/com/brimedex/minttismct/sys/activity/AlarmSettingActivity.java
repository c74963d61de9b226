/*
 * Lets the user switch the heart-rate and fall-down alarms, storing each one as a boolean
 * preference. The heart-rate switch saves at once. Turning fall-down on first requests the
 * guardian list, and onResponseMessage uses that reply to either store true or turn the switch
 * back off. When the server answers with code 207, a dialog offers to add a guardian. isOpen
 * records that the user chose to add one, and onActivityResult uses it to switch fall-down on
 * again.
 */
package com.brimedex.minttismct.sys.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.GuardianListEvent;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.mine.activity.GuardianAddActivity;
import com.brimedex.minttismct.mine.activity.MyGuardianActivity;
import com.brimedex.minttismct.mine.bean.Guardian;
import com.jaltalor.widget.dialog.CommonDialog;
import com.zcw.togglebutton.ToggleButton;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmSettingActivity extends BaseSubscriptionActivity {

  @BindView(R.id.tb_hr)
  ToggleButton tbHr;
  @BindView(R.id.tb_fall)
  ToggleButton tbFall;
  @BindView(R.id.ll_down)
  LinearLayout llDown;

  private CommonDialog dialog;
  private boolean isOpen = false;

  @Override
  protected void initViews() {
    super.initViews();


    // The switches are restored from preferences before their change listeners are attached below,
    // so restoring writes nothing back.
    if (PreferencesUtils.getBoolean(AppContext.getInstance(), "heartrate_alarm")){
      tbHr.setToggleOn();
    }else {
      tbHr.setToggleOff();
    }

    // The guardian row ll_down is visible only while the fall-down alarm is on.
    if (PreferencesUtils.getBoolean(AppContext.getInstance(), "falldown_alarm")){
      tbFall.setToggleOn();
      llDown.setVisibility(View.VISIBLE);
    }else {
      tbFall.setToggleOff();
      llDown.setVisibility(View.GONE);
    }


    // The heart-rate alarm needs no server check, so every change is stored immediately.
    tbHr.setOnToggleChanged(on -> {
      PreferencesUtils.putBoolean(AppContext.getInstance(), "heartrate_alarm", on);
    });

    tbFall.setOnToggleChanged(on -> {
      if (on) {
        // Without a network the switch is reset at once and false is stored, so fall-down is never
        // left on without a guardian check.
        if (!NetWorkUtils.isNetworkConnected()) {
          tbFall.setToggleOff();
          llDown.setVisibility(View.GONE);
          PreferencesUtils.putBoolean(AppContext.getInstance(), "falldown_alarm", false);
          showToast(R.string.network_not_available);
          return;
        }
        // Nothing is stored here; the preference becomes true only when the guardian reply
        // succeeds in onResponseMessage.
        llDown.setVisibility(View.VISIBLE);
        // The progress dialog stays up until onResponseMessage calls disProgressDialog.
        showProgressDialog();
        HttpClientUserEvent.guardianList(rxLifecycleDestroy());
      } else {
        llDown.setVisibility(View.GONE);
        PreferencesUtils.putBoolean(AppContext.getInstance(), "falldown_alarm", false);
      }
    });
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_alarm_setting;
  }

  @Override
  protected int getToolsTitle() {
    return R.string.setting_alarm_title;
  }

  @Override
  protected boolean isShowBack() {
    return true;
  }

  @Override
  protected boolean isEventBusRegister() {
    return true;
  }

  @OnClick(R.id.ll_down)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_down:
        startActivity(MyGuardianActivity.class);
        break;
      default:
        break;
    }
  }

  @Override
  protected void initDatas() {
    super.initDatas();
    // Starts each screen with no pending add-guardian flow.
    isOpen = false;
  }

  /**
   * 展示设置监护人dialog
   */
  private void showGuardanDialog() {
    // Dismisses an earlier dialog before building a new one, so at most one guardian dialog is on
    // screen.
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = new CommonDialog.Builder(this)
            .content(R.string.alarm_guardian_content_)
            .contentGravity(Gravity.CENTER)
            .negativeText(R.string.alarm_guardian_add, (dialog1) -> {
              // onActivityResult reads this flag to turn fall-down back on after the add-guardian
              // screen closes.
              isOpen = true;
              dialog.dismiss();
              Intent intent = new Intent(AlarmSettingActivity.this, GuardianAddActivity.class);
              // Request code 1 is sent, but onActivityResult checks neither the request code nor
              // the result code, only isOpen.
              startActivityForResult(intent, 1);

            })
            .attachText(R.string.cancel, (dialog) -> {
              dialog.dismiss();
            })
            .setIsVertical(true)
            .build();

    dialog.show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes a dialog that is still showing, so it does not outlive the activity window.
    if (dialog != null) {
      dialog.dismiss();
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResponseMessage(GuardianListEvent<List<Guardian>> result) {
    disProgressDialog();
    // A result state of 0 counts as success and stores fall-down as on. Any other state turns the
    // switch off and stores false.
    if (result.getResultSate() == 0) {
      PreferencesUtils.putBoolean(AppContext.getInstance(), "falldown_alarm", true);
    } else {
      tbFall.setToggleOff();
      llDown.setVisibility(View.GONE);
      PreferencesUtils.putBoolean(AppContext.getInstance(), "falldown_alarm", false);
      // On code 207 the dialog appears only when isOpen is false. For example, the user taps add
      // and comes back without adding anyone; the switch turns on, and a 207 reply arrives while
      // isOpen is still true. The switch goes off and no dialog appears, so the dialog does not
      // loop.
      if (result.getCode() == 207) {
        if (!isOpen) {
          showGuardanDialog();
        }

      } else {
        showToast(result.getMsg());

      }
    }
    // Clearing the flag after every reply means only the first reply after returning suppresses
    // the dialog.
    isOpen = false;
  }


  /**
   * 跳转回来
   *
   * @param requestCode 请求码
   * @param resultCode  返回码
   * @param data        请求结果
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // isOpen is still true from the dialog's add choice; it is cleared only when the next guardian
    // reply arrives.
    if (isOpen) {
      tbFall.toggleOn();
    }
  }
}
