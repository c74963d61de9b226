/*
 * Binds UseHelpActivity's lvContent to the lv_content list in the layout and fails at once if that
 * view is missing or is not an ExpandableListView. unbind clears the field, throws if called a
 * second time, and unbinds the base last.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class UseHelpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UseHelpActivity target;

    /**
     * When no root is given, lookups use the activity window's decor view.
     */
    public UseHelpActivity_ViewBinding(UseHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UseHelpActivity_ViewBinding(UseHelpActivity target, View source) {
        super(target, source);

        this.target = target;

        target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        UseHelpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvContent = null;

        super.unbind();
    }
}
