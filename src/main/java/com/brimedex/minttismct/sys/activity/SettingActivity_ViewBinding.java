/*
 * Connects SettingActivity to its layout. The constructor finds the required views by id, stores
 * them in the activity's fields, and gives each clickable row or button a debouncing listener that
 * forwards to the activity's onClick. Clickable views are also kept in fields here so that unbind
 * can remove their listeners. unbind reverses this setup, may run only once per instance, and
 * unbinds the base binding last.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivity target;

    private View view7f090236;
    private View view7f090243;
    private View view7f09022c;
    private View view7f090098;
    private View view7f090223;
    private View view7f090235;
    private View view7f09022a;
    private View view7f090222;
    private View view7f090238;

    /**
     * Without an explicit root, views are looked up in the activity window's decor view, so the
     * content view must already be set.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The findRequired calls throw if a view is missing or of the wrong type, and the message
        // names the field or method that needed it.
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.tvGain = Utils.findRequiredViewAsType(source, R.id.tv_gain_value, "field 'tvGain'", TextView.class);
        // rl_gain is both a bound field and a click target, so one lookup serves both: the view is
        // cast for the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.rl_gain, "field 'rlGain' and method 'onClick'");
        target.rlGain = Utils.castView(view, R.id.rl_gain, "field 'rlGain'", RelativeLayout.class);
        view7f090236 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // onClick once and does not open a dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sample_rate, "field 'rlSampleRate' and method 'onClick'");
        target.rlSampleRate = Utils.castView(view, R.id.rl_sample_rate, "field 'rlSampleRate'", RelativeLayout.class);
        view7f090243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSampleRate = Utils.findRequiredViewAsType(source, R.id.tv_sample_rate_value, "field 'tvSampleRate'", TextView.class);
        // Views bound only for clicks have no field in the activity; they are looked up just to
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.rl_contact_us, "method 'onClick'");
        view7f09022c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm, "method 'onClick'");
        view7f090223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_feedback is wired to onClick like the others; what a click does is decided by the
        // switch in the activity.
        view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
        view7f090235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onClick'");
        view7f09022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
        view7f090222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_guide, "method 'onClick'");
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity fields and the listeners drops the references between the activity
        // and its views, so the view tree can be released once the activity goes away.
        target.tvCacheSize = null;
        target.tvGain = null;
        target.rlGain = null;
        target.rlSampleRate = null;
        target.tvSampleRate = null;

        view7f090236.setOnClickListener(null);
        view7f090236 = null;
        view7f090243.setOnClickListener(null);
        view7f090243 = null;
        view7f09022c.setOnClickListener(null);
        view7f09022c = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f090223.setOnClickListener(null);
        view7f090223 = null;
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f090222.setOnClickListener(null);
        view7f090222 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;

        // The base class is unbound after this class's own fields, so its bindings are removed
        // last.
        super.unbind();
    }
}
