package com.brimedex.minttismct.home.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.event.RequestServiceEvent;
import com.brimedex.minttismct.common.event.SmctServiceEvent;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.widget.ChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives a live measurement screen. The switch button posts RequestServiceEvent codes on the
 * default EventBus. SmctServiceEvent replies, delivered on the main thread, update the elapsed
 * time, append ECG points to the chart and open or close the progress dialog. btnSwitch's selected
 * state tells onClick which request to send, refreshSwitch keeps its label in step, and back
 * presses are intercepted.
 */
public class MeasureActivity extends BaseSubscriptionActivity implements View.OnClickListener {

    @BindView(R.id.cv_ecg)
    protected ChartView cvEcg;

    @BindView(R.id.btn_switch)
    protected Button btnSwitch;
    @BindView(R.id.btn_history)
    protected Button btnHistory;

    @BindView(R.id.tv_time)
    protected TextView tvTime;
    @BindView(R.id.tv_hrt)
    protected TextView tvHrt;


    //=========================================================================
    // Override Method
    //=========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_switch, R.id.btn_history})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_switch) { // 测量按钮
            // When selected, pressing posts code 3 and restores the start label. When not
            // selected, code 0 starts measuring only if AppContext reports a connection.
            if (btnSwitch.isSelected()) { // 测量中
                sendReqServiceEvent(new RequestServiceEvent(3));
                refreshSwitch(false);
            } else { // 停止
                if(AppContext.isConnected()) {
                    sendReqServiceEvent(new RequestServiceEvent(0));
                    refreshSwitch(true);
                } else {
                    // With no connection, code 5 is posted and the button stays disabled, blocking
                    // repeat presses until event 14 re-enables it.
                    showProgressDialog("连接中……", false);
                    btnSwitch.setEnabled(false);
                    sendReqServiceEvent(new RequestServiceEvent(5));
                }
            }
        }
    }


    //=========================================================================
    // EventBus
    //=========================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmctServiceEvent(SmctServiceEvent event) {
        if(event == null) return;
        // Ids not listed here fall through the switch with no effect.
        switch (event.getEventId()) {
            case 0: // 测量时间
                tvTime.setText(StringUtils.formatTime(event.getArgLong()));
                break;
            case 8: // 心电数据点
                int ecg = event.getArgInt();
                // Each event adds one point, and the chart receives the raw int unchanged.
                cvEcg.addPoint(ecg);
                break;
            // Events 10, 11, 12, 14 and 21 all close the progress dialog; only 10 also reports a
            // successful connection, and 14 (connected) enables the switch again.
            case 10:
                disProgressDialog();
                showToast(R.string.ble_connect_success);
                break;
            case 11:
                disProgressDialog();
                break;
            case 12:
                disProgressDialog();
                break;
            case 14:
                disProgressDialog();
                btnSwitch.setEnabled(true);
                break;
            // Event 20 opens the dialog from the event's int argument; the boolean picks the
            // one-argument form or the form given false.
            case 20:
                if(event.isArgBoolean()) {
                    showProgressDialog(event.getArgInt());
                } else {
                    showProgressDialog(event.getArgInt(), false);
                }
                break;
            case 21:
                disProgressDialog();
                break;
        }
    }

    /**
     * Keeps the selection and the label together; callers pass true when starting and false when
     * stopping.
     */
    private void refreshSwitch(boolean isSelected) {
        btnSwitch.setSelected(isSelected);
        btnSwitch.setText(isSelected ? "停止测量" : "开始测量");
    }

    /**
     * Posts on the default bus, so any subscriber to RequestServiceEvent receives the code.
     */
    protected void sendReqServiceEvent(RequestServiceEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Clamps negative times to zero, so -5 formats the same as 0.
     */
    private void refreshTime(long time) {
        if (time < 0) time = 0;
        tvTime.setText(StringUtils.formatTime(time));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure;
    }

    @Override
    protected boolean isInterceptBack()
    {
        return true;
    }

    @Override
    protected boolean isEventBusRegister()
    {
        return true;
    }


}
