package com.brimedex.minttismct.common.interf;

/**
 * 功能:滑动接口
 */

public interface ScrollerListener {
	/**
	 *
	 * @param dx x方向滑动的长度
	 */
	void onScroll(int dx);
}
