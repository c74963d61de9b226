/*
 * Uses the US number format, with comma grouping and at most three fraction digits, so 1234.5
 * gives "1,234.5".
 */
package com.jaltalor.widget.textcounter.formatters;

import com.jaltalor.widget.textcounter.Formatter;

import java.text.NumberFormat;
import java.util.Locale;

public class IntegerFormatter implements Formatter {
    public IntegerFormatter() {
    }

    @Override
    public String format(String prefix, String suffix, float value) {
        return prefix + NumberFormat.getNumberInstance(Locale.US).format((double)value) + suffix;
    }
}
