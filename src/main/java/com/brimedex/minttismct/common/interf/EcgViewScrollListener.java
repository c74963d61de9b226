package com.brimedex.minttismct.common.interf;

/**
 * 功能:心电组件滑动接口
 */

public interface EcgViewScrollListener {
	/**
	 *
	 * @param dx x方向滑动的长度
	 */
	void onEcgViewScroll(int dx);
}
