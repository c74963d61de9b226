/*
 * Response event that adds a uuid to the type and optional tag held by ResponseDataEvent. The
 * single-argument constructor leaves uuid null until setUuid is called.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：收藏
 */
public class FavoriteDataEvent<T> extends ResponseDataEvent<T> {

	public FavoriteDataEvent(String type) {
		super(type);
	}

	private String uuid;

	public FavoriteDataEvent(String type, String uuid) {
		super(type);
		this.uuid = uuid;
	}

	public FavoriteDataEvent(String type, int tag, String uuid) {
		super(type, tag);
		this.uuid = uuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
