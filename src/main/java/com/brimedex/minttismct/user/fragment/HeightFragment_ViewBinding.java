/*
 * Adds the height picker to the base step binding. It is looked up by np_content after the parent
 * binds the tag and button, and unbind clears it before calling the parent's unbind; a second
 * unbind throws at this level's own null check.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.jaltalor.widget.picker.NumberPickerView;

public class HeightFragment_ViewBinding extends BaseRegGuideFragment_ViewBinding {

    private HeightFragment target;

    public HeightFragment_ViewBinding(HeightFragment target, View source) {
        super(target, source);
        this.target = target;

        target.numberPickerView = Utils.findRequiredViewAsType(source, R.id.np_content, "field 'numberPickerView'", NumberPickerView.class);
    }

    @Override
    public void unbind() {
        HeightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberPickerView = null;

        super.unbind();
    }
}
