/*
 * Posts the uuid of a report that left the favourites, and the uuid is fixed at construction.
 */
package com.brimedex.minttismct.common.event;

/**
 * A report left the favourites.
 */
public class FavoriteChangeEvent extends Event {

    private final String uuid;

    public FavoriteChangeEvent(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
