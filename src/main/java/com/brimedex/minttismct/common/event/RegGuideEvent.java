/*
 * Event carrying an id, a page number and, optionally, an int argument, a String argument or both.
 * Every constructor requires the page and passes the id to Event's constructor. Fields a
 * constructor does not take stay at 0 or null until a setter changes them.
 */
package com.brimedex.minttismct.common.event;

public class RegGuideEvent extends Event {

    public static final short BACK = 0;
    public static final short NEXT = 1;
    private String argString;
    private int argInt;
    private int page;

    public RegGuideEvent(int eventId, int argInt, int page) {
        super(eventId);
        this.argInt = argInt;
        this.page = page;
    }

    public RegGuideEvent(int eventId, String argString, int page) {
        super(eventId);
        this.argString = argString;
        this.page = page;
    }

    public RegGuideEvent(int eventId, int page) {
        super(eventId);
        this.page = page;
    }

    /**
     * Sets all four fields, but the String comes before the id here, while every other constructor
     * starts with the id.
     */
    public RegGuideEvent(String argString, int eventId, int argInt, int page) {
        super(eventId);
        this.argString = argString;
        this.argInt = argInt;
        this.page = page;
    }

    public String getArgString() {
        return argString;
    }

    public void setArgString(String argString) {
        this.argString = argString;
    }

    public int getArgInt() {
        return argInt;
    }

    public void setArgInt(int argInt) {
        this.argInt = argInt;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
