package com.brimedex.minttismct.common.interf;

import android.view.View;

/**
 * 功能:按钮监听
 */

public interface OnClickRecyclerItemListener {

	/** 当item点击时
	 * @param view
	 * @param position
	 */
	void onClick(View view, int position);

}
