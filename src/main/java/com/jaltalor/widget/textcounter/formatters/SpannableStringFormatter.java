/*
 * Casts to int, which truncates toward zero, so 9.9 gives "9" and -2.7 gives "-2"; the result is a
 * plain String.
 */
package com.jaltalor.widget.textcounter.formatters;

import com.jaltalor.widget.textcounter.Formatter;

public class SpannableStringFormatter implements Formatter {
    public SpannableStringFormatter() {
    }

    @Override
    public CharSequence format(String prefix, String suffix, float value) {
        return prefix + (int) value + suffix;
    }
}
