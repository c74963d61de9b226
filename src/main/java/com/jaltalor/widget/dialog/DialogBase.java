package com.jaltalor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Dialog without a window title whose content is the root view the subclass inflates into view.
 */
public class DialogBase extends Dialog {

    protected View view;

    protected DialogBase(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
