/*
 * Shows eight event counters in one inflated, ButterKnife-bound layout: tachycardia, bradycardia,
 * high and low respiration, two kinds of premature beats, long pause and pause. refreshParameter
 * takes a type code 0–7, picks the matching TextView, clamps negative counts to 0 and writes the
 * number. Values above 10000 are shown as a scaled figure with one decimal and a unit string. The
 * constructor calls refreshInitViews, so every counter starts at "0".
 */
package com.brimedex.minttismct.measure.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.utils.StringUtils;

/**
 * 事件参数
 */
public class ParmeterView extends FrameLayout {

    @BindView(R.id.tv_tachycardia)
    TextView tvTachycardia;
    @BindView(R.id.tv_bradycardia)
    TextView tvBradycardia;
    @BindView(R.id.tv_rr_high)
    TextView tvRrHigh;
    @BindView(R.id.tv_rr_low)
    TextView tvRrLow;
    @BindView(R.id.tv_apb)
    TextView tvApb;
    @BindView(R.id.tv_vpb)
    TextView tvVpb;
    @BindView(R.id.tv_long_pause)
    TextView tvLongPause;
    @BindView(R.id.tv_pause)
    TextView tvPause;

    public ParmeterView(Context context) {
        this(context, null);
    }

    public ParmeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binding must finish before refreshInitViews, which writes to the bound fields.
     */
    public ParmeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_measure_parameter, null);
        ButterKnife.bind(this, view);

        addView(view);
        refreshInitViews();
    }


    /**
     * Writes 0 to each of the eight type codes, so every counter shows "0".
     */
    public void refreshInitViews() {
        refreshParameter((short) 0, 0);
        refreshParameter((short) 1, 0);
        refreshParameter((short) 2, 0);
        refreshParameter((short) 3, 0);
        refreshParameter((short) 4, 0);
        refreshParameter((short) 5, 0);
        refreshParameter((short) 6, 0);
        refreshParameter((short) 7, 0);
    }

    /**
     * 刷新参数
     *
     * @param type  类型
     * @param index 次数/时长
     */
    public void refreshParameter(short type, int index) {

        // Negative counts are shown as 0.
        if (index < 0) {
            index = 0;
        }
        TextView textView = null;
        // A type code outside 0–7 leaves textView null, and the method returns without changes.
        switch (type) {
            case 0://过速 //次
                textView = tvTachycardia;
                break;
            case 1://过缓 //次
                textView = tvBradycardia;
                break;
            case 2://呼吸过高
                textView = tvRrHigh;
                break;
            case 3://呼吸过低
                textView = tvRrLow;
                break;
            case 4://房性早搏 //次
                textView = tvApb;
                break;
            case 5://室性早搏 //次
                textView = tvVpb;
                break;
            case 6://长间隔
                textView = tvLongPause;
                break;
            case 7://停搏
                textView = tvPause;
                break;
        }
        if (null == textView) {
            return;
        }
        // Divides by 10000 and truncates to one decimal. For example, 25000 shows 2.5 and 12345
        // shows 1.2, each followed by the text_unit_5 string inside the text_one format. Exactly
        // 10000 still shows "10000".
        if (index > 10000) {
            String hour = StringUtils.formatString(R.string.text_one, (int)((index / 10000f) * 10) / 10f + AppContext.string(R.string.text_unit_5));
            hour = "" + hour;
            textView.setText(hour);
        } else {
            textView.setText(index + "");
        }
    }

    /**
     * 设置带样式的文本
     *
     * @param textView
     * @param prefix
     * @param value
     */
    private void setText(TextView textView, String prefix, int value) {
        if (null == getContext()) {
            return;
        }
        if (null != textView && !TextUtils.isEmpty(prefix)) {
            SpannableString str = new SpannableString(prefix + value);
            str.setSpan(new TextAppearanceSpan(getContext(), R.style.mearsure_parameter_text_parm), prefix.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(str);
        }
    }
}
