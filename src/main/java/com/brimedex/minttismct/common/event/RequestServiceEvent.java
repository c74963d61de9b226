/*
 * Subtype of BaseServiceEvent whose constructors forward unchanged to the matching base
 * constructors, so it holds the same id and single optional argument and differs only in its type.
 */
package com.brimedex.minttismct.common.event;


public class RequestServiceEvent extends BaseServiceEvent {

    public RequestServiceEvent(int eventId) {
        super(eventId);
    }

    public RequestServiceEvent(int eventId, int argInt) {
        super(eventId, argInt);
    }

    public RequestServiceEvent(int eventId, long argLong) {
        super(eventId, argLong);
    }

    public RequestServiceEvent(int eventId, boolean argBoolean) {
        super(eventId, argBoolean);
    }

    public RequestServiceEvent(int eventId, String argString) {
        super(eventId, argString);
    }
}
