/*
 * Joins the float's default string form, so 5 gives "5.0" and 10000000 gives "1.0E7".
 */
package com.jaltalor.widget.textcounter.formatters;

import com.jaltalor.widget.textcounter.Formatter;

public class NoFormatter implements Formatter {
    public NoFormatter() {
    }

    @Override
    public String format(String prefix, String suffix, float value) {
        return prefix + value + suffix;
    }
}
