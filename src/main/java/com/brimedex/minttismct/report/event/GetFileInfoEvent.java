/*
 * An event with no fields; receivers act on its type alone.
 */
package com.brimedex.minttismct.report.event;

import com.brimedex.minttismct.common.event.Event;

public class GetFileInfoEvent extends Event {
}
