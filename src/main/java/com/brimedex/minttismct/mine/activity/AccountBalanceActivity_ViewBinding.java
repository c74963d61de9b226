/*
 * Wires AccountBalanceActivity's views for ButterKnife: it looks up the balance text view and
 * attaches debounced click listeners to the recharge button and the right title, both forwarding
 * to onClick. The click views are kept in fields so that unbind can detach their listeners before
 * the base binding is released.
 */
package com.brimedex.minttismct.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;

public class AccountBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountBalanceActivity target;

    private View view2131296411;
    private View view2131297112;

    public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'",
                TextView.class);
        View view;
        // findRequiredView fails if the id is missing from the layout, and the description text
        // names the method to help locate the binding.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClick'");
        view2131297112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountBalanceActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;

        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131297112.setOnClickListener(null);
        view2131297112 = null;

        // Base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
