/*
 * Event with no fields that ExceptionUtils passes to BusUtils.post for auth-failure codes when
 * showToast is true.
 */
package com.brimedex.minttismct.common.event;


public class AuthFailureEvent extends Event {
}
