/*
 * Event pairing an id, which goes to Event's constructor, with one int argument that setArgInt can
 * replace later.
 */
package com.brimedex.minttismct.common.event;

public class ParamArgsEvent extends Event {

    private int argInt;

    public ParamArgsEvent(int eventId, int argInt) {
        super(eventId);
        this.argInt = argInt;
    }

    public int getArgInt() {
        return argInt;
    }

    public void setArgInt(int argInt) {
        this.argInt = argInt;
    }
}
