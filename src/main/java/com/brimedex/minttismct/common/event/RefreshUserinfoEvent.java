/*
 * Event with no fields or constructors of its own, so its type alone is the signal.
 */
package com.brimedex.minttismct.common.event;


public class RefreshUserinfoEvent extends Event {
}
