/*
 * A public class with no fields and no methods of its own.
 */
package com.brimedex.common.utils;

public class FtpUtil {

}
