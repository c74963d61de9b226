/*
 * Event with no fields or constructors of its own, so receivers can react only to its type.
 */
package com.brimedex.minttismct.common.event;


public class SkipIndexEvent extends Event {
}
