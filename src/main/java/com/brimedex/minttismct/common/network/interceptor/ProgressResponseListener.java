/*
 * Receives the bytes read so far, the total length, and whether reading has finished.
 */
package com.brimedex.minttismct.common.network.interceptor;

public interface ProgressResponseListener {

    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
