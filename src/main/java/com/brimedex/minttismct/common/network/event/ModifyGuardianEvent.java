/*
 * Response event built only from an int tag; its type stays null.
 */
package com.brimedex.minttismct.common.network.event;

/**
 * 描述：修改监护人
 */
public class ModifyGuardianEvent<T> extends ResponseDataEvent<T> {

    public ModifyGuardianEvent(int tag) {
        super(tag);
    }
}
