/*
 * Turns a float into display text between a prefix and a suffix; each implementation picks the
 * number style.
 */
package com.jaltalor.widget.textcounter;

public interface Formatter {

    CharSequence format(String prefix, String suffix, float value);
}
