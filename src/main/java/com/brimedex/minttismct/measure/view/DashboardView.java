/*
 * Shows one measurement screen: the heart-rate number and its state, respiration, a posture icon
 * with its title, and the DashboardLayout dial, all inflated from a layout and bound with
 * ButterKnife. Callers push readings through refreshParameter, which sends type codes 0–3 to the
 * matching refresh method. startMearsure and stopMearsure switch the text colours between active
 * and grey and reset the readings to placeholders. stopMearsure also hides the dial pointer. The
 * constructor calls stopMearsure, so a new view starts idle.
 */
package com.brimedex.minttismct.measure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.utils.StringUtils;

/**
 * 测量-仪盘-标准型
 */
public class DashboardView extends FrameLayout {

    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_hr)
    TextView tvHr;
    @BindView(R.id.tv_rr)
    TextView tvRr;
    @BindView(R.id.tv_rr_title)
    TextView tvRrTitle;
    @BindView(R.id.tv_hr_state)
    TextView tvHrState;
    @BindView(R.id.tv_bpm)
    TextView tvBpm;
    @BindView(R.id.iv_posture)
    ImageView ivPosture;
    @BindView(R.id.tv_posture_title)
    TextView tvPosture;
    /**
     * Receives heart-rate values through setScale and is started or stopped along with the
     * measurement.
     */
    @BindView(R.id.dv_dial)
    DashboardLayout dashboardLayout;


    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are bound before the inflated tree is added, and stopMearsure runs last because it
     * uses the bound fields.
     */
    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_measure_dashboard, null);
        ButterKnife.bind(this, view);

        addView(view);
        stopMearsure();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing if tvNote is not bound. Otherwise it clamps alpha into 0..1.
     */
    public void setNoteAlpha(float alpha) {
        if (null == tvNote) {
            return;
        }
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }
        tvNote.setAlpha(alpha);
    }

    /**
     * 开始测量
     */
    public void startMearsure() {
        // Heart rate 0 sets the dial to tick 0 and shows "--". Respiration 0 shows the "--"
        // placeholder. Posture 10 falls into the default icon level and title. The dial pointer is
        // shown last.
        tvHr.setTextColor(getResources().getColor(R.color.hr_normal));
        tvHrState.setTextColor(getResources().getColor(R.color.hr_normal));
        tvBpm.setTextColor(getResources().getColor(R.color.hr_normal));
        tvRrTitle.setTextColor(getResources().getColor(R.color.common_text_second));
        tvPosture.setTextColor(getResources().getColor(R.color.common_text_second));
        tvRr.setTextColor(0xFFFFFFFF);

        refreshParameter((short) 3, 0);
        refreshParameter((short) 2, 0);
        refreshPose(10);
        dashboardLayout.start();
    }

    /**
     * 停止测量
     */
    public void stopMearsure() {
        // Greys every label and clears the heart-rate state. Posture 10 resets the icon to the
        // default, and heart rate -1 stops the dial again and shows "00".
        tvHr.setTextColor(getResources().getColor(R.color.common_text_four));
        tvHrState.setTextColor(getResources().getColor(R.color.common_text_four));
        tvBpm.setTextColor(getResources().getColor(R.color.common_text_four));
        tvRr.setTextColor(getResources().getColor(R.color.common_text_four));
        tvRrTitle.setTextColor(getResources().getColor(R.color.common_text_four));
        tvPosture.setTextColor(getResources().getColor(R.color.common_text_four));

        dashboardLayout.stop();
        tvHrState.setText("");
        // Set as a raw "--", unlike refreshResp, which wraps the placeholder in the
        // text_resp_content format.
        tvRr.setText("--");
        refreshParameter((short) 1, 10);
        refreshParameter((short) 3, -1);
    }

    /**
     * 刷新参数
     *
     * @param type
     * @param value
     */
    public void refreshParameter(short type, int value) {
        // Type codes that are not listed are ignored without changing anything.
        switch (type) {
            case 0://心率提示
                refreshHrState(value);
                break;
            case 1://姿态
                refreshPose(value);
                break;
            case 2://呼吸
                refreshResp(value);
                break;
            case 3://心率
                refreshHeartRate(value);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新心率提示
     *
     * @param value
     */
    public void refreshHrState(int value) {
        // Codes -1 and 0 share the normal colour but show different text. Code 1 is tachycardia
        // and 2 is bradycardia. Any other code leaves the labels unchanged.
        switch (value) {
            case -1://异常事件
                tvHr.setTextColor(getResources().getColor(R.color.hr_normal));
                tvHrState.setText(R.string.abnormal_event);
                tvHrState.setTextColor(getResources().getColor(R.color.hr_normal));
                tvBpm.setTextColor(getResources().getColor(R.color.hr_normal));
                break;
            case 0://正常
                tvHr.setTextColor(getResources().getColor(R.color.hr_normal));
                tvHrState.setText(R.string.text_normal_hr);
                tvHrState.setTextColor(getResources().getColor(R.color.hr_normal));
                tvBpm.setTextColor(getResources().getColor(R.color.hr_normal));
                break;
            case 2://过缓
                tvHr.setTextColor(getResources().getColor(R.color.hr_bradycardia));
                tvHrState.setText(R.string.text_bradycardia_hr);
                tvHrState.setTextColor(getResources().getColor(R.color.hr_bradycardia));
                tvBpm.setTextColor(getResources().getColor(R.color.hr_bradycardia));
                break;
            case 1://过速
                tvHr.setTextColor(getResources().getColor(R.color.hr_tachycardia));
                tvHrState.setText(R.string.text_tachycardia_hr);
                tvHrState.setTextColor(getResources().getColor(R.color.hr_tachycardia));
                tvBpm.setTextColor(getResources().getColor(R.color.hr_tachycardia));
                break;
            default:
                break;
        }
    }

    /**
     * 刷新心率
     *
     * @param value
     */
    public void refreshHeartRate(int value) {
        // -1 stops the dial and shows "00". Any other value drives the dial. For example, 75 gives
        // tick 25 and the text "75", while 0 or negatives set tick 0 and show "--".
        if (-1 == value) {
            dashboardLayout.stop();
            tvHr.setText("00");
        } else {
            dashboardLayout.setScale(value);
            if (value <= 0) {
                tvHr.setText("--");
            } else {
                tvHr.setText("" + value);
            }
        }
    }

    /**
     * 刷新呼吸
     *
     * @param value
     */
    public void refreshResp(int value) {
        // Zero or negative values show "--" inside the same text_resp_content format as a real
        // value.
        if (value <= 0) {
            tvRr.setText(StringUtils.formatString(R.string.text_resp_content, "--"));
        } else {
            tvRr.setText(StringUtils.formatString(R.string.text_resp_content, value + ""));
        }
    }

    /**
     * 刷新姿态
     *
     * @param cr01PosureIndex
     */
    public void refreshPose(int cr01PosureIndex) {
        // Index 0–5 selects a drawable level and a title. Any other index gives level 10 and the
        // generic title.
        int levle = 0;
        int titleRes = 0;
        switch (cr01PosureIndex) {
            case 0:
                levle = 0;
                titleRes = R.string.pose_stand;
                break;
            case 1:
                levle = 4;
                titleRes = R.string.pose_side_decubitus;
                break;
            case 2:
                levle = 3;
                titleRes = R.string.pose_lie_low;
                break;
            case 3: //倒地
                levle = 5;
                titleRes = R.string.pose_fall_down;
                break;
            case 4://走路
                levle = 1;
                titleRes = R.string.pose_walk;
                break;
            case 5://跑步
                levle = 2;
                titleRes = R.string.pose_run;
                break;
            default:
                levle = 10;
                titleRes = R.string.text_pose_title;
                break;
        }
        // The level picks which image a level-aware drawable on ivPosture shows.
        ivPosture.setImageLevel(levle);
        tvPosture.setText(titleRes);
    }

}
