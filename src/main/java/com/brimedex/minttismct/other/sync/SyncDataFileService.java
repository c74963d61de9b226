/*
 * Declares an empty public class with no fields or methods.
 */
package com.brimedex.minttismct.other.sync;

public class SyncDataFileService{
}
