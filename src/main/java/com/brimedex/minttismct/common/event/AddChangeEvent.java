package com.brimedex.minttismct.common.event;

/**
 * A recording was added to the local history.
 */
public class AddChangeEvent extends Event {

    private final String uuid;

    public AddChangeEvent(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
