/*
 * ButterKnife binding for BaseFragment. The constructor fills tvToolsTitle and llBack from the
 * source view and tolerates either one being absent. unbind clears both fields once.
 */
package com.brimedex.minttismct.common.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedex.minttismct.R;

public class BaseFragment_ViewBinding implements Unbinder {
	private BaseFragment target;

	@UiThread
	public BaseFragment_ViewBinding(BaseFragment target, View source) {
		this.target = target;

		target.tvToolsTitle = Utils.findOptionalViewAsType(source, R.id.tv_tools_title, "field 'tvToolsTitle'", TextView.class);
		target.llBack = Utils.findOptionalViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseFragment target = this.target;
		// A second unbind throws, because target was cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvToolsTitle = null;
		target.llBack = null;
	}
}
