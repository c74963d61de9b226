/*
 * Generic subtype of ResponseDataEvent<T> that adds no members, so only its type differs.
 */
package com.brimedex.minttismct.common.event;

import com.brimedex.minttismct.common.network.event.ResponseDataEvent;

public class UploadEcgEvent<T>  extends ResponseDataEvent<T>{
}
