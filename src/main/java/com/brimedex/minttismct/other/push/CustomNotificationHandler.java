/*
 * An empty class with no fields or methods.
 */
package com.brimedex.minttismct.other.push;

public class CustomNotificationHandler {
}
