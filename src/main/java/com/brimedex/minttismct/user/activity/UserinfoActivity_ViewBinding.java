/*
 * Binds UserinfoActivity's views and clicks with Butter Knife. The constructor finds each required
 * view by id, stores it in the activity's fields, and gives each clickable row a debouncing
 * listener that forwards to target.onClick. The clickable views are also kept here so unbind can
 * detach their listeners later. Unbind clears the activity fields and the listeners, then lets the
 * base binding clear its own, and a second unbind throws.
 */
package com.brimedex.minttismct.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class UserinfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Cleared on unbind; a null target marks the bindings as already released.
     */
    private UserinfoActivity target;

    /**
     * These references exist only so unbind can remove the click listeners that were set on them.
     */
    private View rlPass;
    private View rlHistory;
    private View rlWeight;
    private View rlAvatar;
    private View rlHeight;
    private View rlBirth;
    private View rlGender;
    private View rlName;
    private View tvToolsTitleRight;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found.
     */
    public UserinfoActivity_ViewBinding(UserinfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserinfoActivity_ViewBinding(UserinfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);

        // Every clickable row forwards to the same onClick, which tells them apart by view id.
        // DebouncingOnClickListener keeps a rapid second tap from firing before the first one is
        // handled.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_pass, "method 'onClick'");
        rlPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_history, "method 'onClick'");
        rlHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weight, "method 'onClick'");
        rlWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
        rlAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_height, "method 'onClick'");
        rlHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_birth, "method 'onClick'");
        rlBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
        rlGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
        rlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClick'");
        tvToolsTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserinfoActivity target = this.target;
        // Unbinding twice is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.etName = null;
        target.tvGender = null;
        target.tvBirth = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvHistory = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the released activity.
        rlPass.setOnClickListener(null);
        rlPass = null;
        rlHistory.setOnClickListener(null);
        rlHistory = null;
        rlWeight.setOnClickListener(null);
        rlWeight = null;
        rlAvatar.setOnClickListener(null);
        rlAvatar = null;
        rlHeight.setOnClickListener(null);
        rlHeight = null;
        rlBirth.setOnClickListener(null);
        rlBirth = null;
        rlGender.setOnClickListener(null);
        rlGender = null;
        rlName.setOnClickListener(null);
        rlName = null;
        tvToolsTitleRight.setOnClickListener(null);
        tvToolsTitleRight = null;

        // The base binding is cleared last, after this class has released its own views.
        super.unbind();
    }
}
