/*
 * Draws the toggle itself as a 20 dp circle, set as the right compound drawable and rebuilt on
 * every switch. onTouchEvent decides a hit by comparing the touch x with that drawable's span.
 * setPasswordVisible swaps the transformation method and then puts the cursor back. Touches on the
 * toggle are consumed and never reach normal text-field handling.
 */
package com.jaltalor.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field with a toggle at its right end: touching it shows or hides the password. The
 * toggle is grey while the password is hidden and coloured while it shows.
 */
public class ShowHidePasswordEditText extends AppCompatEditText {

    private boolean passwordVisible;

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting hidden also installs the toggle drawable that onTouchEvent depends on.
        setPasswordVisible(false);
    }

    private void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        // Saved first because changing the transformation can move the cursor. It is -1 when there
        // is no selection, and then nothing is restored.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        // 20 dp in pixels; for example, density 3 gives 60 px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        GradientDrawable toggle = new GradientDrawable();
        toggle.setShape(GradientDrawable.OVAL);
        toggle.setColor(visible ? 0xFF713E80 : 0xFFBDBDBD);
        toggle.setSize(size, size);
        setCompoundDrawablesWithIntrinsicBounds(null, null, toggle, null);
        if (selection >= 0) setSelection(selection);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable toggle = getCompoundDrawables()[2];
        // The hit zone is the toggle's width, measured in from the right padding edge. For
        // example, width 600, padding 30 and toggle 60 give x ≥ 510.
        if (toggle != null && event.getX() >= getWidth() - getPaddingRight() - toggle.getBounds().width()) {
            // Flips only on ACTION_UP. Down and move are still consumed, which is what keeps the
            // release coming to this view.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) setPasswordVisible(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
