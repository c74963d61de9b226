package com.brimedex.minttismct.common.event;

/**
 * Base of everything posted through BusUtils; eventId tells apart the kinds one subscriber gets.
 */
public class Event {

    protected int eventId;

    public Event() {
    }

    public Event(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
