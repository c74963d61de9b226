/*
 * Response event built only from an int tag; its type stays null.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：删除监护人
 */
public class DelGuardianEvent<T> extends ResponseDataEvent<T> {

    public DelGuardianEvent(int tag) {
        super(tag);
    }
}
