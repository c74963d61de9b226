package com.jaltalor.widget.dialog;

/**
 * The three action buttons of a CommonDialog.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
