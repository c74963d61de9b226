/*
 * Posts the uuid of a deleted report, and the uuid cannot change once the event exists.
 */
package com.brimedex.minttismct.common.event;

/**
 * A report was deleted.
 */
public class DeleChangeEvent extends Event {

    private final String uuid;

    public DeleChangeEvent(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
