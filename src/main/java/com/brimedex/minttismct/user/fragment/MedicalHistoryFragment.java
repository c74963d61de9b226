/*
 * Registration step 4, where the user picks one entry from the medical_historys string array; the
 * button posts the selected entry's displayed text as a string.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.event.RegGuideEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.jaltalor.widget.picker.NumberPickerView;

public class MedicalHistoryFragment extends BaseRegGuideFragment {

    @BindView(R.id.np_content)
    NumberPickerView numberPickerView;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medical_history;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_reg_guide_history;
    }

    @Override
    protected int getPage() {
        return 4;
    }

    @Override
    protected void onClick() {
        // Unlike the height step, the text is posted unparsed.
        BusUtils.post(new RegGuideEvent(1,
                numberPickerView.getContentByCurrValue(), getPage()));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        String[] typeNames = getResources().getStringArray(R.array.medical_historys);
        if(typeNames == null)return;
        // The picker is refilled with the array's entries and set to value 0, the first entry, as
        // the default choice.
        numberPickerView.refreshByNewDisplayedValues(typeNames);
        numberPickerView.setValue(0);
    }
}
