/*
 * ButterKnife view binding for BaseMyDeviceActivity. The constructor looks up five views and
 * stores them straight into the activity's fields, then wires the unbind and add-device buttons so
 * each click reaches the activity's onClick. unbind reverses all of this and may run only once; a
 * second call throws. The parent BaseActivity_ViewBinding binds its own views first and releases
 * them last.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class BaseMyDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BaseMyDeviceActivity target;

    private View unbundView;
    private View addDeviceView;

    public BaseMyDeviceActivity_ViewBinding(BaseMyDeviceActivity target) {
        // With no source given, the search root is the window's decor view, so every id must exist
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public BaseMyDeviceActivity_ViewBinding(final BaseMyDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // btnVersion is bound to the R.id.btn_update view, not to an id matching its own name.
        target.btnVersion = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnVersion'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_unbund, "method 'onClick'");
        unbundView = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread has moved
        // past the first one, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'onClick'");
        addDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseMyDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the check above instead of clearing the
        // fields again.
        this.target = null;

        target.rlContent = null;
        target.llEmpty = null;
        target.tvVersion = null;
        target.ivIcon = null;
        target.btnVersion = null;

        // Removing the listeners drops the views' hold on the listener objects that reference the
        // activity.
        unbundView.setOnClickListener(null);
        unbundView = null;
        addDeviceView.setOnClickListener(null);
        addDeviceView = null;

        // The base binding is released last, after this subclass's own fields.
        super.unbind();
    }
}
