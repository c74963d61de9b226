/*
 * Declares an empty class with no members, superclass or behavior.
 */
package com.brimedex.minttismct.wxapi;

public class WXEntryActivity  {}
