/*
 * Adds the history picker, bound by np_content as in the height step, to the base step binding. It
 * is filled after the parent's views and cleared before the parent's unbind, and a second unbind
 * throws at this level's own null check.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.jaltalor.widget.picker.NumberPickerView;

public class MedicalHistoryFragment_ViewBinding extends BaseRegGuideFragment_ViewBinding {

    private MedicalHistoryFragment target;

    public MedicalHistoryFragment_ViewBinding(MedicalHistoryFragment target, View source) {
        super(target, source);
        this.target = target;

        target.numberPickerView = Utils.findRequiredViewAsType(source, R.id.np_content, "field 'numberPickerView'", NumberPickerView.class);
    }

    @Override
    public void unbind() {
        MedicalHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberPickerView = null;

        super.unbind();
    }
}
