/*
 * Collects the settings for a storage session: a name, a duration in hours and minutes, and a
 * clear flag. On confirm it reports them through OnStorageStartListener; on cancel it reports only
 * the cancel. The confirm button stays disabled while the name field is empty. Typed names pass
 * through three filters in order: a character whitelist, a punctuation blacklist and a
 * 10-character length limit.
 */
package com.brimedex.minttismct.common.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment;
import com.brimedex.minttismct.common.widget.MyNumberPicker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModeStorageFragment extends BaseFragment {
    private TextView tvConfirm;
    private TextView tvCancel;

    private MyNumberPicker npHour;
    private MyNumberPicker npMinute;

    private TextInputEditText etName;
    private SwitchMaterial switchClear;

    private OnStorageStartListener onStorageStartListener;

    public void setOnStorageStartListener(OnStorageStartListener onStorageStartListener) {
        this.onStorageStartListener = onStorageStartListener;
    }

    public static ModeStorageFragment newInstance() {

        Bundle args = new Bundle();

        ModeStorageFragment fragment = new ModeStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        etName = rootView.findViewById(R.id.et_name);
        switchClear = rootView.findViewById(R.id.switch_clear);


        // The name starts empty, so confirm starts disabled until the text watcher enables it.
        tvConfirm.setEnabled(false);
        tvConfirm.setMaxLines(1);
        // Filters run in array order, and any filter returning an empty string rejects the
        // inserted text.
        etName.setFilters(new InputFilter[]{emojiFilter, specialCharFilter, new InputFilter.LengthFilter(10) });
        npHour = rootView.findViewById(R.id.np_hour);
        npMinute = rootView.findViewById(R.id.np_minute);
        // Hours run 0 to 168 and minutes 0 to 59, with wrapping off so scrolling stops at each
        // end. The defaults give 0 h 3 min.
        npHour.setMaxValue(168);
        npHour.setMinValue(0);
        npHour.setValue(0);
        npHour.setWrapSelectorWheel(false);
        npMinute.setMaxValue(59);
        npMinute.setMinValue(0);
        npMinute.setValue(3);
        npMinute.setWrapSelectorWheel(false);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled exactly when the field holds at least one character; deleting everything
                // disables it again.
                tvConfirm.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a NumberPicker, losing focus commits a value typed into its text field. Focus
                // is therefore cleared before getValue is read.
                npHour.clearFocus();
                npMinute.clearFocus();
                if (onStorageStartListener != null) {
                    onStorageStartListener.onConfirm(npHour.getValue(), npMinute.getValue(), etName.getText().toString(), switchClear.isChecked());
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStorageStartListener != null) {
                    onStorageStartListener.onCancel();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mode_storage;
    }

    /**
     * onConfirm receives the picker values as hour and minute, the name text, and whether the
     * clear switch is on.
     */
    public interface OnStorageStartListener {
        void onConfirm(int hour, int minute, String name, boolean isClear);

        void onCancel();


    }


    /**
     * 表情过滤器
     * 输入中含有字母、数字、汉字、下划线以外的字符时，整段输入被丢弃（返回空字符串），否则原样保留（返回 null）
     */
    InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
        //过滤掉emoji的正则表达式
        String regexEmoji = "[^a-zA-Z0-9\\u4E00-\\u9FA5_]";
        // The pattern is tested against the whole source, not just start to end. For example,
        // inserting "ab!" finds "!" and drops all three characters, while "a_1" passes untouched.
        Pattern pattern = Pattern.compile(regexEmoji);
        return pattern.matcher(source).find() ? "" : null;
    };
    /**
     * matches() requires the entire inserted text to be exactly one listed character. So it
     * rejects a single typed "#", but not longer text that merely contains one.
     */
    InputFilter specialCharFilter = (source, start, end, dest, dstart, dend) -> {
        String editable = source.toString();
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(editable);
        if (m.matches()) {
            return "";
        }
        return null;
    };
}
