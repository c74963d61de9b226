/*
 * Pairs an error value with a day number. The only constructor requires both, and the setters can
 * change either one afterwards.
 */
package com.brimedex.minttismct.report.bean;

import com.brimedex.minttismct.common.bean.EntityBean;

public class HistoryDay extends EntityBean {
	private int error = 0;
	private int day = 0;
	public HistoryDay(int error, int day) {
		this.error = error;
		this.day = day;
	}
	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	
	

}
