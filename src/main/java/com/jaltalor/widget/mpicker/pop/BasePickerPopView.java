/*
 * Builds a bottom-anchored dialog around a picker view that the subclass creates and passes in,
 * and places it in fl_picker. Confirm calls onConfirm before dismissing, so the picker still holds
 * the user's choice when it is reported. Cancel only dismisses.
 */
package com.jaltalor.widget.mpicker.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.jaltalor.widget.R;

/**
 * Picker window at the bottom of the screen with cancel and confirm; confirm reports the picked
 * value through onConfirm and closes it.
 */
public abstract class BasePickerPopView extends Dialog {

    protected BasePickerPopView(Context context, View picker) {
        super(context, R.style.Dialog_Light);
        setContentView(R.layout.picker_pop_view);
        ((FrameLayout) findViewById(R.id.fl_picker)).addView(picker);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
    }

    public void setTopLineVisible(boolean visible) {
        findViewById(R.id.v_top_line).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from the confirm click, before dismissal; subclasses read their picker's selection
     * here.
     */
    protected abstract void onConfirm();
}
