package com.brimedex.minttismct.common.interf;

/**
 * 功能:按钮监听
 */

public interface OnClickCalendarAdapterListener {

	/** 当item点击时
	 * @param position
	 */
	void onCickItem(int position);

}
