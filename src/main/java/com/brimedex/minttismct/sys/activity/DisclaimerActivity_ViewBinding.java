/*
 * ButterKnife binding that stores the tv_content TextView in DisclaimerActivity.tvContent and
 * throws if that view is missing or of another type. unbind clears the field and then the base
 * binding, and throws if called a second time.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class DisclaimerActivity_ViewBinding extends BaseActivity_ViewBinding {

    private DisclaimerActivity target;

    public DisclaimerActivity_ViewBinding(DisclaimerActivity target) {
        // Without a source view, the lookup starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DisclaimerActivity_ViewBinding(DisclaimerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        DisclaimerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        super.unbind();
    }
}
