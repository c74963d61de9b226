package com.brimedex.minttismct.common.interf;

/**
 * 功能:删除监听
 */

public interface OnItemDeleteListener {

	/**
	 * 删除某个item
	 * @param pos
	 */
	void onDelete(int pos);
}
