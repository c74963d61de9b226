/*
 * Registration step 2, with one number picker that initDatas fills with 1 to 250 and presets to
 * value 174.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.event.RegGuideEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.jaltalor.widget.picker.NumberPickerView;

public class HeightFragment extends BaseRegGuideFragment {

    @BindView(R.id.np_content)
    NumberPickerView numberPickerView;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_height;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_reg_guide_height;
    }

    @Override
    protected int getPage() {
        return 2;
    }

    @Override
    protected void onClick() {
        // The displayed text of the current value is parsed with Integer.parseInt, so a number is
        // posted; non-numeric content would throw NumberFormatException.
        BusUtils.post(new RegGuideEvent(1,
                Integer.parseInt(numberPickerView.getContentByCurrValue()), getPage()));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        numberPickerView.setDisplayedValues(1, 250);
        numberPickerView.setValue(174);
    }
}
