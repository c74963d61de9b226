/*
 * Response event built only from a type string; its tag stays 0.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：修改密码
 */
public class PasswordEvent<T> extends ResponseDataEvent<T> {

	public PasswordEvent(String type) {
		super(type);
	}

}
