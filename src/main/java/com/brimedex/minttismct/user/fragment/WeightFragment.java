/*
 * Registration guide page 3, which collects a weight from a number picker: initDatas fills the
 * picker and sets its starting value, and onClick posts the chosen value on the event bus as a
 * RegGuideEvent.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.event.RegGuideEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.jaltalor.widget.picker.NumberPickerView;

public class WeightFragment extends BaseRegGuideFragment {

    @BindView(R.id.np_content)
    NumberPickerView numberPickerView;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

    }

    @Override
    protected void onClick() {
        // Parses the picker's displayed text as an int, so text that is not a number throws
        // NumberFormatException; the event carries type 1, that value and page 3.
        BusUtils.post(new RegGuideEvent(1, Integer.parseInt(numberPickerView.getContentByCurrValue()), getPage()));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The picker is set up with the values 1 and 200, and 59 is selected at the start.
        numberPickerView.setDisplayedValues(1, 200);
        numberPickerView.setValue(59);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weight;
    }

    @Override
    protected int getPage() {
        return 3;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_reg_guide_weight;
    }
}
