/*
 * Event carrying an id plus one optional argument of type int, long, boolean or String. Each
 * constructor sets the id and at most one argument, and leaves the others at their Java defaults
 * (0, 0L, false, null), so a receiver must know from the id which getter holds the value. Setters
 * let the values change later, and RequestServiceEvent reuses all five constructors.
 */
package com.brimedex.minttismct.common.event;


public class BaseServiceEvent extends Event{

    private int argInt;
    private long argLong;
    private String argString;
    private boolean argBoolean;

    /**
     * Writes the inherited eventId field directly after the implicit no-argument super
     * constructor, rather than passing the id to a super constructor.
     */
    public BaseServiceEvent(int eventId){
        this.eventId = eventId;
    }

    public BaseServiceEvent(int eventId, int argInt){
        this.eventId = eventId;
        this.argInt = argInt;
    }

    public BaseServiceEvent(int eventId, long argLong){
        this.eventId = eventId;
        this.argLong = argLong;
    }

    public BaseServiceEvent(int eventId, boolean argBoolean){
        this.eventId = eventId;
        this.argBoolean = argBoolean;
    }

    public BaseServiceEvent(int eventId, String argString){
        this.eventId = eventId;
        this.argString = argString;
    }

    @Override
    public int getEventId() {
        return eventId;
    }

    @Override
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getArgInt() {
        return argInt;
    }

    public void setArgInt(int argInt) {
        this.argInt = argInt;
    }

    public long getArgLong() {
        return argLong;
    }

    public void setArgLong(long argLong) {
        this.argLong = argLong;
    }

    public boolean isArgBoolean() {
        return argBoolean;
    }

    public void setArgBoolean(boolean argBoolean) {
        this.argBoolean = argBoolean;
    }

    public String getArgString() {
        return argString;
    }

    public void setArgString(String argString) {
        this.argString = argString;
    }
}
