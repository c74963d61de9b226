/*
 * Formats with the pattern "#.00", which forces two fraction digits but no integer digit, so
 * 3.14159 gives "3.14" and 0.5 gives ".50".
 */
package com.jaltalor.widget.textcounter.formatters;

import com.jaltalor.widget.textcounter.Formatter;

import java.text.DecimalFormat;

public class DecimalFormatter implements Formatter {
    private final DecimalFormat format;

    public DecimalFormatter() {
        this.format = new DecimalFormat("#.00");
    }

    @Override
    public String format(String prefix, String suffix, float value) {
        return prefix + this.format.format((double)value) + suffix;
    }
}
