/*
 * Builds its whole UI in the constructor. This covers a vertical RecyclerView of the option
 * strings, a cancel view that dismisses, and a window pinned to the bottom edge at full width with
 * the BottomDialogAnimation style. A tapped row's position is looked up in the same options list
 * given to the adapter. The dialog, that string and the position then go to the listener.
 */
package com.jaltalor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.widget.R;

import java.util.List;

/**
 * List of options at the bottom of the screen with a cancel button under it. A picked option goes
 * to the OnOptionClick, which closes the dialog itself when it is done.
 */
public class BaseBottomItemDialog extends Dialog {

    public interface OnOptionClick {
        void onOptionClick(BaseBottomItemDialog dialog, String item, int position);
    }

    /**
     * May stay null; option taps are then ignored and do not dismiss the dialog.
     */
    private OnOptionClick onOptionClick;

    public BaseBottomItemDialog(Context context, List<String> options) {
        super(context, R.style.Dialog_Light);
        setContentView(R.layout.dialog_bottom_item);
        RecyclerView rvOptions = findViewById(R.id.rv_options);
        rvOptions.setLayoutManager(new LinearLayoutManager(context));
        BottomItemAdapter adapter = new BottomItemAdapter(options);
        adapter.setOnItemClickListener(position -> {
            // The dialog is passed so the listener can dismiss it. The item comes from options by
            // position, the same list the adapter was built from.
            if (onOptionClick != null) onOptionClick.onOptionClick(this, options.get(position), position);
        });
        rvOptions.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width replaces the theme's default dialog width so the list spans the
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
    }

    public void setOnOptionClick(OnOptionClick onOptionClick) {
        this.onOptionClick = onOptionClick;
    }
}
