/*
 * Holds one string constant, LOCAL, and no other members or state.
 */
package com.brimedex.minttismct.common;

public class UmengConstant {
    public static final String LOCAL = "LOCAL";

}
