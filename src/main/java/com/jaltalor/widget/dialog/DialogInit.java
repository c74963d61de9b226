/*
 * Turns a CommonDialog.Builder into a configured dialog in two static steps. getInflateLayout
 * picks one of four layouts by priority: progress, then input, then list, then basic. init then
 * reads the builder field by field. It sets up content, list, input and progress only where the
 * inflated layout has them, because each is null-checked. After that it wires the button row and
 * dividers and finally installs dialog.view as the content. init also writes defaults back into
 * the builder (adapter, item colour, error colour), so the builder afterwards differs from what
 * the caller set.
 */
package com.jaltalor.widget.dialog;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaltalor.widget.R;

/**
 * Chooses a CommonDialog's layout from its Builder and sets the inflated views up from it.
 */
class DialogInit {

    /**
     * The order decides ties: a builder with both progress and items gets the progress layout. Any
     * progress of -1 or more, or indeterminate mode, selects it.
     */
    static int getInflateLayout(CommonDialog.Builder builder) {
        if (builder.progress > -2 || builder.indeterminateProgress)
            return R.layout.dialog_common_progress;
        if (builder.inputCallback != null)
            return R.layout.dialog_common_input;
        if (builder.items != null || builder.adapter != null)
            return R.layout.dialog_common_list;
        return R.layout.dialog_common_basic;
    }

    static void init(CommonDialog dialog) {
        final CommonDialog.Builder b = dialog.mBuilder;
        dialog.setCancelable(b.cancelable);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        if (b.showListener != null) dialog.setOnShowListener(b.showListener);
        if (b.dismissListener != null) dialog.setOnDismissListener(b.dismissListener);
        if (b.cancelListener != null) dialog.setOnCancelListener(b.cancelListener);
        if (b.keyListener != null) dialog.setOnKeyListener(b.keyListener);

        // With no title, the whole title frame is hidden, icon included.
        if (b.title == null) {
            dialog.titleFrame.setVisibility(View.GONE);
        } else {
            dialog.title.setText(b.title);
            dialog.title.setTextColor(b.titleColor);
            if (b.titleBgColorIsWhite) dialog.titleFrame.setBackgroundColor(Color.WHITE);
            if (b.icon != null) {
                dialog.icon.setImageDrawable(b.icon);
                dialog.icon.setVisibility(View.VISIBLE);
            }
        }
        if (dialog.content != null) {
            // Null content hides the view, but its text, colour and size are still applied.
            dialog.content.setVisibility(b.content == null ? View.GONE : View.VISIBLE);
            dialog.content.setText(b.content);
            dialog.content.setTextColor(b.contentColor);
            if (b.contentTextSize > 0) dialog.content.setTextSize(b.contentTextSize);
            // -1 keeps the gravity from the layout.
            if (b.contentGravity != -1) dialog.content.setGravity(b.contentGravity);
        }

        if (dialog.listView != null) {
            dialog.listView.setSelector(dialog.getListSelector());
            // With no caller adapter, a DefaultAdapter is created and stored back in the builder.
            if (b.adapter == null) b.adapter = new DefaultAdapter(dialog, R.layout.dialog_common_list_item);
            // Items use the content colour unless a colour was set explicitly.
            if (!b.itemColorSet) b.itemColor = b.contentColor;
            // An explicit height wins. Otherwise, unless wrap-content is asked for, the list gets
            // a third of the screen height; for example, 1920 px gives 640.
            if (b.listViewHeight > 0)
                dialog.listView.getLayoutParams().height = b.listViewHeight;
            else if (!b.isWrapContent)
                dialog.listView.getLayoutParams().height = b.mContext.getResources().getDisplayMetrics().heightPixels / 3;
            dialog.invalidateList();
        }

        if (dialog.input != null) {
            dialog.input.setHint(b.inputHint);
            if (b.inputPrefill != null) {
                dialog.input.setText(b.inputPrefill);
                // Puts the cursor after the prefilled text.
                dialog.input.setSelection(dialog.input.length());
            }
            if (b.inputType != -1) dialog.input.setInputType(b.inputType);
            // The length filter applies only when limiting is on and the maximum is positive; it
            // replaces any filters set before.
            if (b.limitInput && b.inputMaxLength > 0)
                dialog.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(b.inputMaxLength)});
            // 0 means unset; the library's error colour is used instead and stored in the builder.
            if (b.inputRangeErrorColor == 0)
                b.inputRangeErrorColor = DialogUtils.getColor(b.mContext, R.color.dialog_edittext_error);
            dialog.setInternalInputCallback();
            int length = dialog.input.length();
            // The positive button starts disabled only when empty input is not allowed and the
            // field is empty. For example, no prefill with inputAllowEmpty false disables it.
            boolean emptyDisabled = !b.inputAllowEmpty && length == 0;
            dialog.positiveButton.setEnabled(!emptyDisabled);
            dialog.invalidateInputMinMaxIndicator(length, emptyDisabled);
        }

        if (dialog.mProgress != null) {
            dialog.mProgress.setIndeterminate(b.indeterminateProgress);
            dialog.mProgress.setMax(b.progressMax);
            dialog.mProgress.setProgress(0);
            dialog.mProgressLabel.setVisibility(b.indeterminateProgress ? View.GONE : View.VISIBLE);
            // The label starts at 0 in the percent format; it is hidden in indeterminate mode,
            // which has no value to show.
            dialog.mProgressLabel.setText(b.progressPercentFormat.format(0));
            // The min/max text needs a determinate bar and a number format. It is formatted with 0
            // and progressMax; for example, "%d/%d" with max 100 shows "0/100".
            boolean minMax = b.showMinMax && !b.indeterminateProgress && b.progressNumberFormat != null;
            dialog.mProgressMinMax.setVisibility(minMax ? View.VISIBLE : View.GONE);
            if (minMax) dialog.mProgressMinMax.setText(String.format(b.progressNumberFormat, 0, b.progressMax));
        }

        // A null text hides a button together with its wrapper. Only the positive button gets the
        // widget colour and a custom background. The other two use the content colour, and -1
        // keeps their background.
        boolean pos = b.positiveText != null, neu = b.neutralText != null, neg = b.negativeText != null;
        setButton(dialog.positiveButton, dialog.dividerPositive, b.positiveText, b.widgetColor, b.positiveDrawable);
        setButton(dialog.neutralButton, dialog.dividerNeutral, b.neutralText, b.contentColor, -1);
        setButton(dialog.negativeButton, dialog.dividerNegative, b.negativeText, b.contentColor, -1);
        // The button row and the top divider are hidden when no button has text.
        dialog.llBottomButton.setVisibility(pos || neu || neg ? View.VISIBLE : View.GONE);
        dialog.divider.setVisibility(b.dividerVisible && (pos || neu || neg) ? View.VISIBLE : View.GONE);
        // Side by side the wrappers share the width and their own leading line separates them;
        // stacked they take the full width and the horizontal lines separate them.
        dialog.llBottomButton.setOrientation(b.isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Weight is cleared because in a vertical LinearLayout it would share out height instead
        // of width.
        if (b.isVertical) {
            for (LinearLayout wrapper : new LinearLayout[]{dialog.dividerPositive, dialog.dividerNeutral, dialog.dividerNegative}) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wrapper.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.weight = 0;
            }
        }
        // A horizontal line shows above neutral only when positive is above it, and above negative
        // when any button is above it. For example, positive and negative alone show only the
        // negative's line.
        dialog.dividerNeutralH.setVisibility(b.isVertical && pos && neu ? View.VISIBLE : View.GONE);
        dialog.dividerNegativeH.setVisibility(b.isVertical && (pos || neu) && neg ? View.VISIBLE : View.GONE);
        // Each wrapper's first child is its leading vertical line. It shows only in a row where an
        // earlier button is present; the positive wrapper's lines are left as inflated.
        dialog.dividerNeutral.getChildAt(0).setVisibility(!b.isVertical && pos ? View.VISIBLE : View.GONE);
        dialog.dividerNegative.getChildAt(0).setVisibility(!b.isVertical && (pos || neu) ? View.VISIBLE : View.GONE);
        // All five separator lines take the same divider colour.
        for (View line : new View[]{dialog.divider, dialog.dividerNeutralH, dialog.dividerNegativeH,
                dialog.dividerNeutral.getChildAt(0), dialog.dividerNegative.getChildAt(0)})
            line.setBackgroundColor(b.dividerColor);

        // Only layouts that contain llAttach have an attach button. Its wrapper argument is null,
        // so visibility is set on the container alone.
        if (dialog.llAttach != null) {
            dialog.llAttach.setVisibility(b.attachText == null ? View.GONE : View.VISIBLE);
            setButton(dialog.attachButton, null, b.attachText, b.contentColor, b.attachDrawable);
        }
        // Last step: installs the configured view tree as the dialog content.
        dialog.setContentView(dialog.view);
    }

    private static void setButton(Button button, View wrapper, CharSequence text, int color, int drawable) {
        if (wrapper != null) wrapper.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setTextColor(color);
        if (drawable != -1) button.setBackgroundResource(drawable);
    }
}
