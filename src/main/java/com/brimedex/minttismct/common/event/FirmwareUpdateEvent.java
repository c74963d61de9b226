/*
 * Event with no fields of its own, whose id goes to Event's int constructor.
 */
package com.brimedex.minttismct.common.event;

public class FirmwareUpdateEvent extends Event {

    public FirmwareUpdateEvent(int eventId) {
        super(eventId);
    }
}
