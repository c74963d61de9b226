/*
 * Callback that reports a delete request for the item at a position.
 */
package com.brimedex.minttismct.common.interf;

public interface OnItemContactsListener {
    void onDelete(int pos);
}
