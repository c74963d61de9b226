/*
 * Event with an id and optional int, long, String and boolean arguments, set through overloaded
 * constructors or setters. Unlike BaseServiceEvent it has a no-argument constructor. The only
 * constructor that sets two arguments pairs argInt with argBoolean, so a boolean cannot be passed
 * on its own at construction. Arguments a constructor does not take keep their Java defaults.
 */
package com.brimedex.minttismct.common.event;


public class SmctServiceEvent extends Event {

    private int argInt;
    private boolean argBoolean;
    private long argLong;
    private String argString;


    /**
     * Sets no field itself, so eventId keeps whatever value Event gives it until setEventId is
     * called.
     */
    public SmctServiceEvent(){}

    public SmctServiceEvent(int eventId){
        this.eventId = eventId;
    }

    public SmctServiceEvent(int eventId, int argInt){
        this.eventId = eventId;
        this.argInt = argInt;
    }

    public SmctServiceEvent(int eventId, long argLong){
        this.eventId = eventId;
        this.argLong = argLong;
    }

    public SmctServiceEvent(int eventId, String argString){
        this.eventId = eventId;
        this.argString = argString;
    }

    public SmctServiceEvent(int eventId, int argInt, boolean argBoolean){
        this.eventId = eventId;
        this.argInt = argInt;
        this.argBoolean = argBoolean;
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

    public String getArgString() {
        return argString;
    }

    public void setArgString(String argString) {
        this.argString = argString;
    }

    public boolean isArgBoolean() {
        return argBoolean;
    }

    public void setArgBoolean(boolean argBoolean) {
        this.argBoolean = argBoolean;
    }
}
