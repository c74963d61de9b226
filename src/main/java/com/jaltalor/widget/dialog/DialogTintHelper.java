/*
 * Tints an EditText's background with one colour for every state, through ViewCompat rather than
 * the View method.
 */
package com.jaltalor.widget.dialog;

import android.content.res.ColorStateList;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

class DialogTintHelper {

    static void setTint(EditText editText, @ColorInt int color) {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
    }
}
