/*
 * Builds its content in code: a spinner above a centred message. setErrorType switches both of
 * them and the layout's own visibility together. The click handler reads the stored type at click
 * time, so a later setErrorType changes which clicks get through.
 */
package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimedex.minttismct.R;

/**
 * Stands in for a list that has nothing to show. Error types: 1 network error, 2 loading,
 * 3 no data, 4 hidden. A click on it, except while loading, goes to the layout click listener.
 */
public class EmptyLayout extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView tvMessage;
    private int errorType;
    private OnClickListener onLayoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        // 16 dp in pixels, for example 32 px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tvMessage.setPadding(padding, padding, padding, padding);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // With no listener set, clicks are ignored in every state.
            if (errorType != 2 && onLayoutClickListener != null) onLayoutClickListener.onClick(v);
        });
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        onLayoutClickListener = listener;
    }

    public void setErrorType(int type) {
        // Before the first call errorType is 0, so the spinner shows with its default visibility
        // and the message is empty.
        errorType = type;
        setVisibility(type == 4 ? GONE : VISIBLE);
        progressBar.setVisibility(type == 2 ? VISIBLE : GONE);
        // Any type other than 1 or 2, including 4 and unknown values, sets the no-data text.
        tvMessage.setText(type == 1 ? R.string.network_error : type == 2 ? R.string.network_loading : R.string.no_data);
    }
}
