/*
 * Declares three counter kinds, NUMBER, DECIMAL and BOTH, with no further data.
 */
package com.jaltalor.widget.textcounter;

public enum CounterType {
    NUMBER,
    DECIMAL,
    BOTH,
}
