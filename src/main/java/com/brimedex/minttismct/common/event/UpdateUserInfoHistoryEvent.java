/*
 * Posts the edited medical history text, which is fixed at construction, to every subscriber that
 * listens for this event.
 */
package com.brimedex.minttismct.common.event;

/**
 * The medical history text was edited.
 */
public class UpdateUserInfoHistoryEvent extends Event {

    private final String history;

    public UpdateUserInfoHistoryEvent(String history) {
        this.history = history;
    }

    public String getHistory() {
        return history;
    }
}
