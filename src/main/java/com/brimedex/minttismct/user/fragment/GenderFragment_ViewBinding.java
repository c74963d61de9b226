/*
 * Adds the nickname field and the gender radio group to the base step binding. They are filled
 * after the parent's views and cleared in unbind before the parent clears its own, and a missing
 * id in the layout makes the constructor throw.
 */
package com.brimedex.minttismct.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class GenderFragment_ViewBinding extends BaseRegGuideFragment_ViewBinding {

    private GenderFragment target;


    public GenderFragment_ViewBinding(GenderFragment target, View source) {
        super(target, source);
        this.target = target;

        target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
        target.rgCOntent = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'rgCOntent'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        GenderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNick = null;
        target.rgCOntent = null;

        super.unbind();
    }
}
