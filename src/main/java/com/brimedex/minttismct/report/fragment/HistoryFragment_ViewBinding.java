/*
 * Connects the five clickable views of HistoryFragment to its onClick(View) handler, on top of the
 * bindings from the base fragment's binding class. unbind removes those listeners again. Each view
 * is kept in a field only so it can be released later.
 */
package com.brimedex.minttismct.report.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class HistoryFragment_ViewBinding extends BaseHistoryFragment_ViewBinding {
    private HistoryFragment target;

    private View tvToolsTitleRightView;
    private View ivLeftView;
    private View ivRightView;
    private View tvExtendView;
    private View llExportView;

    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        super(target, source);
        this.target = target;
        View view = null;
        // findRequiredView throws if the layout has no view with this id. The description string
        // names the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_tools_title_right, "method 'onClick'");
        tvToolsTitleRightView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, across all debounced views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_extend, "method 'onClick'");
        tvExtendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_export, "method 'onClick'");
        llExportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the listener's reference to the fragment, and nulling
        // the fields releases the views.
        tvToolsTitleRightView.setOnClickListener(null);
        tvToolsTitleRightView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvExtendView.setOnClickListener(null);
        tvExtendView = null;
        llExportView.setOnClickListener(null);
        llExportView = null;
        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
