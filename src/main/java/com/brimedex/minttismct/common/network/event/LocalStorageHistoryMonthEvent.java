/*
 * Response event carrying an isRerash flag. Its only constructor chains to the no-argument base,
 * so type stays null and tag 0.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：历史list
 */
public class LocalStorageHistoryMonthEvent<T> extends ResponseDataEvent<T> {

    private boolean isRerash;

    public LocalStorageHistoryMonthEvent(boolean isRerash) {
        this.isRerash = isRerash;
    }

    public boolean isRerash() {
        return isRerash;
    }

    public void setRerash(boolean rerash) {
        isRerash = rerash;
    }
}
