/*
 * Bus event type for version-check results, which hands the caller's tag to ResponseDataEvent.
 */
package com.brimedex.minttismct.common.network.update;

import com.brimedex.minttismct.common.network.event.ResponseDataEvent;

public class UpdateVersionEvent<T> extends ResponseDataEvent<T> {


    public UpdateVersionEvent(String tag) {
        super(tag);
    }
}
