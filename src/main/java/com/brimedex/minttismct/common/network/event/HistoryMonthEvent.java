/*
 * Response event carrying an isRerash flag. Its constructor chains to the no-argument base, so
 * type stays null and tag stays 0.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：历史月份
 */
public class HistoryMonthEvent<T> extends ResponseDataEvent<T> {

    private boolean isRerash;

    public HistoryMonthEvent(boolean isRerash) {
        this.isRerash = isRerash;
    }

    public boolean isRerash() {
        return isRerash;
    }

    public void setRerash(boolean rerash) {
        isRerash = rerash;
    }
}
