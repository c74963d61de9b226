/*
 * Posts the uuid of the recording whose upload state changed, and the uuid cannot change
 * afterwards.
 */
package com.brimedex.minttismct.common.event;

/**
 * A recording's upload state changed.
 */
public class UploadChangeEvent extends Event {

    private final String uuid;

    public UploadChangeEvent(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
