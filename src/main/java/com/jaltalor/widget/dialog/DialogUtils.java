/*
 * Static helpers for CommonDialog: one resolves a colour resource, and one hides the soft keyboard
 * for the dialog's input field. The keyboard helper does nothing when there is no input manager or
 * no input field.
 */
package com.jaltalor.widget.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

class DialogUtils {

    static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    static void hideKeyboard(CommonDialog dialog, CommonDialog.Builder builder) {
        InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && dialog.getInputEditText() != null)
            imm.hideSoftInputFromWindow(dialog.getInputEditText().getWindowToken(), 0);
    }
}
