/*
 * ButterKnife binding for DeviceBoundActivity. It stores the iv_ble view in ivBle and sends clicks
 * on it and on tv_not_connected to the activity's onClick, on top of what
 * BaseDeviceBoundActivity_ViewBinding binds. unbind clears this class's field and listeners before
 * the parent binding's, and throws if run twice.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class DeviceBoundActivity_ViewBinding extends BaseDeviceBoundActivity_ViewBinding {

    private DeviceBoundActivity target;

    private View bleIconClickView;
    private View notConnectedView;

    public DeviceBoundActivity_ViewBinding(DeviceBoundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceBoundActivity_ViewBinding(final DeviceBoundActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the click listener; castView then checks that the
        // view is an ImageView and throws otherwise.
        view = Utils.findRequiredView(source, R.id.iv_ble, "field 'ivBle' and method 'onClick'");
        target.ivBle = Utils.castView(view, R.id.iv_ble, "field 'ivBle'", ImageView.class);
        bleIconClickView = view;
        // ivBle is also clicked from code in onActivityResult through performClick, and those
        // calls pass through this debouncing listener too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_connected, "method 'onClick'");
        notConnectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceBoundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBle = null;

        bleIconClickView.setOnClickListener(null);
        bleIconClickView = null;
        notConnectedView.setOnClickListener(null);
        notConnectedView = null;

        super.unbind();
    }
}
