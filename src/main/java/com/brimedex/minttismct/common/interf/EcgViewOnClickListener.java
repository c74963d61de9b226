package com.brimedex.minttismct.common.interf;

/**
 * 功能:心电组件点击事件
 */

public interface EcgViewOnClickListener {

	/** 当组件点击时
	 * @param time
	 * @param pos
	 */
	void onClick(float time, int pos);

}
