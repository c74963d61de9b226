/*
 * Extends the base step binding: after the parent fills regGuideTag and the button handler, it
 * fills the three date pickers, and unbind clears them before handing over to the parent's unbind.
 * It keeps its own target reference, so each level checks and clears its own copy and a second
 * unbind fails here first.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.jaltalor.widget.picker.NumberPickerView;

public class BirthdayFragment_ViewBinding extends BaseRegGuideFragment_ViewBinding {

    private BirthdayFragment target;

    public BirthdayFragment_ViewBinding(BirthdayFragment target, View source) {
        super(target, source);
        this.target = target;

        target.npYear = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'npYear'", NumberPickerView.class);
        target.npMonth = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'npMonth'", NumberPickerView.class);
        target.npDay = Utils.findRequiredViewAsType(source, R.id.np_day, "field 'npDay'", NumberPickerView.class);
    }

    @Override
    public void unbind() {
        BirthdayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.npYear = null;
        target.npMonth = null;
        target.npDay = null;

        super.unbind();
    }
}
