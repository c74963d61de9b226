/*
 * Builds and runs a configurable dialog that can show a title with an icon, body text, a list, a
 * text input with length checks, a progress bar and up to four buttons. Builder collects every
 * setting and callback in plain fields. CommonDialog's constructor inflates the layout chosen for
 * that builder, looks up the views, registers itself as click listener on the buttons, hands off
 * to DialogInit.init and then sizes the window to a fraction of the screen. The dialog keeps the
 * Builder and reads its fields again at click, text-change and progress time, so the builder is
 * shared state for the dialog's whole life. Progress label updates go through a main-looper
 * Handler.
 */
package com.jaltalor.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.jaltalor.widget.R;
import com.jaltalor.widget.utils.ScreenUtils;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Locale;

public class CommonDialog extends DialogBase implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Button handler; when set for a button it runs instead of the default dismiss, so an
     * implementation that wants the dialog closed must call dismiss itself.
     */
    public interface SingleButtonCallback {
        public void onClick(CommonDialog dialog);
    }

    /**
     * Receives a tapped list row. For a custom adapter, text is the row's own text; otherwise it
     * is the matching entry of the builder's items. It may be null when a custom row has no
     * readable title.
     */
    public interface ListCallback {
        void onSelection(CommonDialog dialog, View itemView, int position, CharSequence text);
    }

    /**
     * Receives the input text, either once when the positive button is clicked or on every text
     * change when alwaysCallInputCallback was requested.
     */
    public interface InputCallback {
        public void onInput(CommonDialog dialog, CharSequence input);
    }

    /**
     * Fluent builder: every setter stores a value and returns this so calls chain, and build or
     * show turns the result into a CommonDialog. The dialog keeps a reference to this object, so
     * callbacks or limits changed on the builder after build still take effect at the next click
     * or text change.
     */
    public static class Builder {

        protected final Context mContext;
        protected int listViewHeight = 0;
        protected CharSequence attachText;
        protected DialogInterface.OnDismissListener dismissListener;

        protected SingleButtonCallback onAttachCallback;
        protected SingleButtonCallback onNeutralCallback;
        protected SingleButtonCallback onNegativeCallback;
        protected SingleButtonCallback onPositiveCallback;

        protected ListCallback listCallback, listCallbackCustom;
        protected CharSequence title;
        /**
         * titleColor and contentColor start at -1, but the constructor replaces them, along with
         * widgetColor and dividerColor, with resource colours; itemColor gets no such default.
         */
        protected int titleColor = -1, contentColor = -1, dividerColor, widgetColor, itemColor;
        /**
         * Each flag becomes true only in its matching colour setter, recording that the colour was
         * given explicitly rather than left at the constructor default.
         */
        protected boolean titleColorSet, contentColorSet, dividerColorSet, widgetColorSet, itemColorSet;

        protected boolean alwaysCallInputCallback;
        /**
         * progress stays -2 until progress(false, max) sets it to -1; setProgress refuses to run
         * while it is -2 or lower, so only a determinate progress dialog accepts updates.
         */
        protected int progress = -2, progressMax = 0;
        protected String progressNumberFormat;
        protected NumberFormat progressPercentFormat;
        protected CharSequence content;
        protected ListAdapter adapter;
        protected int inputType = -1;
        protected CharSequence inputPrefill;
        protected CharSequence inputHint;
        protected InputCallback inputCallback;

        protected DialogInterface.OnCancelListener cancelListener;
        protected DialogInterface.OnShowListener showListener;
        protected DialogInterface.OnKeyListener keyListener;

        protected CharSequence positiveText;
        protected CharSequence neutralText;
        protected CharSequence negativeText;

        protected Drawable icon;
        protected boolean dividerVisible = false;
        protected boolean inputAllowEmpty;
        /**
         * Both length limits start at -1. The minimum test length < -1 never fires, and the
         * maximum counts only when it is above 0.
         */
        protected int inputMinLength = -1;
        protected int inputMaxLength = -1;
        protected int inputRangeErrorColor = 0;
        protected boolean showMinMax;
        protected CharSequence[] items;
        protected boolean isVertical;
        /**
         * Each stays -1 until a drawable resource is passed in.
         */
        protected int attachDrawable = -1, positiveDrawable = -1;
        protected boolean isWrapContent;
        protected boolean titleBgColorIsWhite;
        protected float contentTextSize = -1.0F;
        protected int contentGravity = -1;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutsideBack = false;
        /**
         * Outside touches cancel by default. cancelable also rewrites this flag, so a call to
         * canceledOnTouchOutside must come after cancelable to take effect.
         */
        protected boolean canceledOnTouchOutside = true;
        protected boolean errorVisible;
        protected boolean limitInput;
        protected int listSelector;
        protected boolean indeterminateIsHorizontalProgress;
        protected boolean indeterminateProgress;

        public int getTitleColor() {
            return titleColor;
        }

        public final Context getContext() {
            return mContext;
        }

        /**
         * Loads the default title, content, button and divider colours from the library's
         * resources, a percent formatter for the progress label and the current/max pattern used
         * by the min/max progress text.
         */
        public Builder(Context context) {
            mContext = context;
            titleColor = DialogUtils.getColor(mContext, R.color.dialog_text_title);
            contentColor = DialogUtils.getColor(mContext, R.color.dialog_text_content);
            widgetColor = DialogUtils.getColor(mContext, R.color.dialog_btn_nor);
            dividerColor = DialogUtils.getColor(mContext, R.color.dialog_divide_line);
            progressPercentFormat = NumberFormat.getPercentInstance();
            progressNumberFormat = "%1d/%2d";
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }

        /**
         * Shortcut for build followed by show; it returns the dialog so callers can keep driving
         * it, for example with setProgress.
         */
        public CommonDialog show() {
            CommonDialog dialog = build();
            dialog.show();
            return dialog;
        }

        public Builder isWrapContent(boolean isWrapContent) {
            this.isWrapContent = isWrapContent;
            return this;
        }

        public Builder title(@StringRes int titleRes) {
            title(mContext.getText(titleRes));
            return this;
        }

        public Builder title(@StringRes int titleRes, @DrawableRes int iconRes) {
            title(mContext.getText(titleRes));
            iconRes(iconRes);
            return this;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(@NonNull CharSequence title, @DrawableRes int iconRes) {
            this.title = title;
            iconRes(iconRes);
            return this;
        }

        public Builder titleBgColorIsWhite(boolean titleBgColorIsWhite) {
            this.titleBgColorIsWhite = titleBgColorIsWhite;
            return this;
        }

        /**
         * Resolves the resource to a Drawable right away through ResourcesCompat with no theme, so
         * the icon is fixed at the moment title is called.
         */
        private Builder iconRes(@DrawableRes int resourceId) {
            icon = ResourcesCompat.getDrawable(mContext.getResources(), resourceId, null);
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            content(mContext.getText(contentRes));
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }


        public Builder contentTextSize(float textSize) {
            this.contentTextSize = textSize;
            return this;
        }

        public Builder contentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /**
         * Sets both flags together, so a non-cancelable dialog also stops closing on outside
         * touches unless canceledOnTouchOutside is called afterwards.
         */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancelable) {
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutsideBack(boolean cancelable) {
            this.canceledOnTouchOutsideBack = cancelable;
            return this;
        }

        public Builder dividerVisible(boolean dividerVisible) {
            this.dividerVisible = dividerVisible;
            return this;
        }

        public Builder neutralText(@StringRes int neutralTextRes) {
            // A resource id of 0 is never a valid string resource, so it leaves any text set
            // earlier untouched rather than failing in getText.
            if (neutralTextRes == 0)
                return this;
            return neutralText(mContext.getText(neutralTextRes));
        }

        public Builder neutralText(@StringRes int neutralTextRes, SingleButtonCallback callback) {
            // The callback is stored only after the id check, so an id of 0 drops the callback as
            // well as the text.
            if (neutralTextRes == 0)
                return this;
            this.onNeutralCallback = callback;
            return neutralText(mContext.getText(neutralTextRes));
        }

        public Builder neutralText(CharSequence neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        public Builder negativeText(@StringRes int negativeTextRes) {
            if (negativeTextRes == 0)
                return this;
            return negativeText(mContext.getText(negativeTextRes));
        }

        public Builder negativeText(@StringRes int negativeTextRes, SingleButtonCallback callback) {
            if (negativeTextRes == 0)
                return this;
            this.onNegativeCallback = callback;
            return negativeText(mContext.getText(negativeTextRes));
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveText(@StringRes int positiveTextRes) {
            if (positiveTextRes == 0)
                return this;
            positiveText(mContext.getText(positiveTextRes));
            return this;
        }

        public Builder positiveText(@StringRes int positiveTextRes, SingleButtonCallback callback) {
            if (positiveTextRes == 0)
                return this;
            this.onPositiveCallback = callback;
            positiveText(mContext.getText(positiveTextRes));
            return this;
        }

        public Builder positiveDrawable(@DrawableRes int drawableRes) {
            this.positiveDrawable = drawableRes;
            return this;
        }


        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder attachText(@StringRes int attachTextRes, SingleButtonCallback callback) {
            // Same guard as the other button setters: with id 0, neither the callback nor the text
            // is stored.
            if (attachTextRes == 0)
                return this;
            this.onAttachCallback = callback;
            attachText(mContext.getText(attachTextRes));
            return this;
        }


        public Builder attachDrawable(@DrawableRes int drawableRes) {
            this.attachDrawable = drawableRes;
            return this;
        }

        public Builder attachText(CharSequence attachText) {
            this.attachText = attachText;
            return this;
        }

        public Builder attachText(@StringRes int attachTextRes) {
            if (attachTextRes == 0)
                return this;
            attachText(mContext.getText(attachTextRes));
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutralCallback = callback;
            return this;
        }


        public Builder setIsVertical(boolean isVertical) {
            this.isVertical = isVertical;
            return this;
        }

        public Builder titleColor(@ColorInt int color) {
            this.titleColor = color;
            this.titleColorSet = true;
            return this;
        }

        public Builder titleColorRes(@ColorRes int colorRes) {
            return titleColor(DialogUtils.getColor(mContext, colorRes));
        }

        public Builder contentColor(@ColorInt int color) {
            this.contentColor = color;
            this.contentColorSet = true;
            return this;
        }

        public Builder contentColorRes(@ColorRes int colorRes) {
            contentColor(DialogUtils.getColor(mContext, colorRes));
            return this;
        }

        public Builder widgetColor(@ColorInt int color) {
            this.widgetColor = color;
            this.widgetColorSet = true;
            return this;
        }

        public Builder widgetColorRes(@ColorRes int colorRes) {
            return widgetColor(DialogUtils.getColor(mContext, colorRes));
        }

        public Builder dividerColor(@ColorInt int color) {
            this.dividerColor = color;
            this.dividerColorSet = true;
            return this;
        }

        public Builder dividerColorRes(@ColorRes int colorRes) {
            return dividerColor(DialogUtils.getColor(mContext, colorRes));
        }

        //Input Dialog stuff
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            // Stores hint, prefill, empty rule and callback together. The shorter overloads pass
            // true for allowEmptyInput, so empty input is allowed unless asked otherwise.
            this.inputCallback = callback;
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmptyInput;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            return input(hint, prefill, true, callback);
        }

        public Builder input(@StringRes int hint, @StringRes int prefill, boolean allowEmptyInput, InputCallback callback) {
            // A resource id of 0 for hint or prefill becomes null instead of being looked up.
            return input(hint == 0 ? null : mContext.getText(hint), prefill == 0 ? null : mContext.getText(prefill), allowEmptyInput, callback);
        }

        public Builder input(@StringRes int hint, @StringRes int prefill, InputCallback callback) {
            return input(hint, prefill, true, callback);
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /**
         * @deprecated use {@link CommonDialog.Builder#inputRange(int, int)}
         *             {@link CommonDialog.Builder#inputRangeRes(int, int, int)}
         */
        @Deprecated
        public Builder inputMaxLength(int max) {
            // Maps the old max-only limit onto a range with minimum 0 and the default error colour
            // (errorColor 0).
            return inputRange(0, max, 0);
        }

        /**
         * @deprecated use {@link CommonDialog.Builder#inputRange(int, int, int)}
         *             {@link CommonDialog.Builder#inputRangeRes(int, int, int)}
         */
        @Deprecated
        public Builder inputMaxLength(int max, @ColorInt int errorColor) {
            return inputRange(0, max, errorColor);
        }

        /**
         * @deprecated use {@link CommonDialog.Builder#inputRange(int, int)}
         *             {@link CommonDialog.Builder#inputRangeRes(int, int, int)}
         */
        @Deprecated
        public Builder inputMaxLengthRes(int max, @ColorRes int errorColor) {
            return inputRangeRes(0, max, errorColor);
        }


        public Builder inputRange(int minLength, int maxLength) {
            return inputRange(minLength, maxLength, 0);
        }

        public Builder inputRange(int minLength, int maxLength, @ColorInt int errorColor) {
            // A negative minimum throws, while maxLength is not checked here; a value of 0 or
            // below later means no upper limit.
            if (minLength < 0)
                throw new IllegalArgumentException("Min length for input dialogs cannot be less than 0.");
            this.inputMinLength = minLength;
            this.inputMaxLength = maxLength;
            // 0 is read as "no colour given" and replaced by the library's error colour, so a
            // colour int of exactly 0 cannot be chosen this way.
            if (errorColor == 0)
                this.inputRangeErrorColor = DialogUtils.getColor(mContext, R.color.dialog_edittext_error);
            else
                this.inputRangeErrorColor = errorColor;
            return this;
        }

        public Builder inputRangeRes(int minLength, int maxLength, @ColorRes int errorColorRes) {
            return inputRange(minLength, maxLength, DialogUtils.getColor(mContext, errorColorRes));
        }

        public Builder errorVisible(boolean errorVisible) {
            this.errorVisible = errorVisible;
            return this;
        }

        public Builder limitInput(boolean limitInput) {
            this.limitInput = limitInput;
            return this;
        }

        public Builder alwaysCallInputCallback() {
            alwaysCallInputCallback = true;
            return this;
        }

        public Builder items(Collection items) {
            // An empty collection leaves items as they were. Each element is converted with
            // toString, so a null element throws NullPointerException; a List of Integer 1 and 2
            // becomes the strings "1" and "2".
            if (items.size() > 0) {
                String[] itemArray = new String[items.size()];
                int i = 0;
                for (Object o : items) {
                    itemArray[i] = o.toString();
                    i++;
                }
                items(itemArray);
            }
            return this;
        }

        public Builder items(@ArrayRes int itemsRes) {
            items(mContext.getResources().getTextArray(itemsRes));
            return this;
        }

        /**
         * Stores the array itself; onItemClick later indexes it by list position, so its order
         * must match the rows shown.
         */
        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsColor(@ColorInt int color) {
            this.itemColor = color;
            this.itemColorSet = true;
            return this;
        }

        @Deprecated
        public Builder itemColor(@ColorInt int color) {
            return itemsColor(color);
        }

        public Builder itemsColorRes(@ColorRes int colorRes) {
            return itemsColor(DialogUtils.getColor(mContext, colorRes));
        }

        @Deprecated
        public Builder itemColorRes(@ColorRes int colorRes) {
            return itemsColorRes(colorRes);
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        /**
         * A custom adapter comes with its own callback, which onItemClick prefers over
         * itemsCallback when both are set.
         */
        public Builder adapter(ListAdapter adapter, ListCallback listCallback) {
            this.adapter = adapter;
            this.listCallbackCustom = listCallback;
            return this;
        }

        public Builder listSelector(@DrawableRes int listSelector) {
            this.listSelector = listSelector;
            return this;
        }

        public Builder listViewHeight(int listViewHeight) {
            this.listViewHeight = listViewHeight;
            return this;
        }

        //Progress dialog stuff
        public Builder progress(boolean indeterminate, int max) {
            // Indeterminate mode ignores max and keeps progress at -2, which makes setProgress
            // throw. Determinate mode uses -1 and records max for the bar.
            if (indeterminate) {
                this.indeterminateProgress = true;
                this.progress = -2;
            } else {
                this.indeterminateProgress = false;
                this.progress = -1;
                this.progressMax = max;
            }
            return this;
        }

        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            // Set before delegating, so the flag is stored whichever mode progress picks.
            this.showMinMax = showMinMax;
            return progress(indeterminate, max);
        }

        /**
         * setProgress passes the current progress and the maximum to String.format with this
         * pattern, in that order.
         */
        public Builder progressNumberFormat(@Nullable String format) {
            this.progressNumberFormat = format;
            return this;
        }

        public Builder progressPercentFormat(NumberFormat format) {
            this.progressPercentFormat = format;
            return this;
        }

        public Builder progressIndeterminateStyle(boolean horizontal) {
            this.indeterminateIsHorizontalProgress = horizontal;
            return this;
        }

        public Builder showListener(@NonNull DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder dismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder cancelListener(@NonNull DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }
    }

    /**
     * Thrown when the dialog is shown with a bad window token.
     */
    public static class DialogException extends WindowManager.BadTokenException {
        /**
         * Subclass of BadTokenException, so code that already catches BadTokenException around
         * show still catches it.
         */
        public DialogException(String message) {
            super(message);
        }
    }

    /**
     * Bound to the main looper so the progress text updates posted from setProgress always run on
     * the UI thread.
     */
    private final Handler mHandler;
    /**
     * Kept for the dialog's lifetime; click, input and progress handling all read their settings
     * and callbacks from it.
     */
    protected final Builder mBuilder;

    protected TextView title;
    protected FrameLayout titleFrame;
    protected ImageView icon;

    protected TextView content;
    protected ListView listView;
    protected EditText input;
    protected TextView inputMinMax;
    protected ProgressBar mProgress;
    protected TextView mProgressLabel;
    protected TextView mProgressMinMax;

    protected View divider;
    protected Button positiveButton;
    protected LinearLayout dividerPositive;
    protected Button neutralButton;
    protected LinearLayout dividerNeutral;
    protected Button negativeButton;
    protected LinearLayout dividerNegative;
    protected View dividerNeutralH;
    protected View dividerNegativeH;
    protected Button attachButton;
    protected LinearLayout llAttach;
    protected LinearLayout llBottomButton;

    /**
     * Order matters here: the layout is inflated from the builder's choice, all views are looked
     * up, the buttons get this as listener, and only then does DialogInit.init run, so every view
     * field is already assigned when it starts.
     */
    public CommonDialog(CommonDialog.Builder builder) {
        super(builder.mContext, R.style.Dialog_Light);
        mHandler = new Handler(Looper.getMainLooper());
        mBuilder = builder;

        // The layout depends on the builder, so any look-up below may return null when that layout
        // lacks the view. Later code checks attachButton, input, inputMinMax, listView and the
        // progress labels before use, but not the three main buttons.
        view = LayoutInflater.from(builder.mContext).inflate(DialogInit.getInflateLayout(builder), null);

        title = (TextView) view.findViewById(R.id.tv_title);
        titleFrame = (FrameLayout) view.findViewById(R.id.fl_title);
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        content = (TextView) view.findViewById(R.id.tv_content);
        listView = (ListView) view.findViewById(R.id.lv_content);
        input = (EditText) view.findViewById(R.id.et_input);
        inputMinMax = (TextView) view.findViewById(R.id.tv_min_max);
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        mProgressLabel = (TextView) view.findViewById(R.id.label);
        mProgressMinMax = (TextView) view.findViewById(R.id.minMax);

        divider = view.findViewById(R.id.divider);
        positiveButton = (Button) view.findViewById(R.id.buttonDefaultPositive);
        dividerPositive = (LinearLayout) view.findViewById(R.id.divider_positive);
        neutralButton = (Button) view.findViewById(R.id.buttonDefaultNeutral);
        dividerNeutral = (LinearLayout) view.findViewById(R.id.divider_neutral);
        negativeButton = (Button) view.findViewById(R.id.buttonDefaultNegative);
        dividerNegative = (LinearLayout) view.findViewById(R.id.divider_negative);
        dividerNeutralH = view.findViewById(R.id.divider_neutral_h);
        dividerNegativeH = view.findViewById(R.id.divider_negative_h);
        this.attachButton = (Button) view.findViewById(R.id.buttonVerticalAttach);
        llAttach = (LinearLayout) view.findViewById(R.id.ll_attach);
        llBottomButton = (LinearLayout) view.findViewById(R.id.ll_bottom_button);

        // The three standard buttons are used without a null check, so every layout returned for a
        // builder must contain them.
        positiveButton.setOnClickListener(this);
        neutralButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        if (attachButton != null)
            attachButton.setOnClickListener(this);
        DialogInit.init(this);

        //窗口大小控制
        Display display = ((WindowManager) builder.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The window takes half the display width in landscape and 80% in portrait. On a portrait
        // display 1080 px wide that is (int)(1080 * 0.8) = 864 px; the int cast drops any
        // fraction.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (ScreenUtils.isLandscrape()) {     //横屏比例
            params.width = (int) (display.getWidth() * 0.5);
        } else {
            params.width = (int) (display.getWidth() * 0.8);
        }
        getWindow().setAttributes(params);
    }

    public final Builder getBuilder() {
        return mBuilder;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button runs its builder callback when one is set and otherwise dismisses; a set
        // callback fully replaces the dismiss.
        if (id == R.id.buttonDefaultNegative) {
            if (mBuilder.onNegativeCallback != null)
                mBuilder.onNegativeCallback.onClick(this);
            else
                dismiss();
        } else if (id == R.id.buttonDefaultNeutral) {
            if (mBuilder.onNeutralCallback != null)
                mBuilder.onNeutralCallback.onClick(this);
            else
                dismiss();
        } else if (id == R.id.buttonDefaultPositive) {
            // the input callback fires here only when it is not already called on every change
            if (mBuilder.inputCallback != null && input != null && !mBuilder.alwaysCallInputCallback)
                mBuilder.inputCallback.onInput(this, input.getText());
            // The input callback above runs first, so the positive callback sees the input already
            // reported.
            if (mBuilder.onPositiveCallback != null)
                mBuilder.onPositiveCallback.onClick(this);
            else
                dismiss();
        } else if (id == R.id.buttonVerticalAttach) {
            if (mBuilder.onAttachCallback != null)
                mBuilder.onAttachCallback.onClick(this);
            else
                dismiss();
        }
    }

    /**
     * A null typeface is ignored; otherwise subpixel text positioning is switched on in the paint
     * flags before the typeface is applied.
     */
    public final void setTypeface(TextView tv, Typeface t) {
        if (t == null) return;
        tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tv.setTypeface(t);
    }

    /**
     * Attaches a watcher that re-checks the input on every change; without an input view nothing
     * is attached.
     */
    protected void setInternalInputCallback() {
        if (input == null) return;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts the chars of the current text; "abc" gives 3.
                final int length = s.toString().length();
                boolean emptyDisabled = false;
                // When empty input is not allowed, the positive button is disabled for empty text
                // at once. invalidateInputMinMaxIndicator below may then set the enabled state
                // again using the full range check.
                if (!mBuilder.inputAllowEmpty) {
                    emptyDisabled = length == 0;
                    getActionButton(DialogAction.POSITIVE).setEnabled(!emptyDisabled);
                }
                invalidateInputMinMaxIndicator(length, emptyDisabled);
                // With alwaysCallInputCallback this is the only place the input callback runs,
                // once per text change, and it requires inputCallback to be set.
                if (mBuilder.alwaysCallInputCallback)
                    mBuilder.inputCallback.onInput(CommonDialog.this, s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * With no counter view this does nothing, so in such a layout only the empty check in the
     * watcher controls the positive button.
     */
    protected void invalidateInputMinMaxIndicator(int length, boolean emptyDisabled) {
        if (inputMinMax != null) {
            if (mBuilder.inputMaxLength > 0) {
                inputMinMax.setText(String.format(Locale.getDefault(), "%d/%d", length, mBuilder.inputMaxLength));
                inputMinMax.setVisibility(View.VISIBLE);
            } else {
                inputMinMax.setVisibility(View.GONE);
            }
            // Disabled when empty text is forbidden and the text is empty, when a positive maximum
            // is exceeded, or when the text is shorter than the minimum. With min 2 and max 10,
            // lengths 1 and 11 are disabled and 5 is enabled; with the default minimum of -1 the
            // last test never holds.
            final boolean isDisabled = (emptyDisabled && length == 0) || (mBuilder.inputMaxLength > 0 && length > mBuilder.inputMaxLength) || length < mBuilder.inputMinLength;
            final int colorText = isDisabled ? mBuilder.inputRangeErrorColor : mBuilder.contentColor;
            final int colorWidget = isDisabled ? mBuilder.inputRangeErrorColor : mBuilder.widgetColor;
            // The counter text is coloured only when it is visible, while the input tint below is
            // applied either way.
            if (mBuilder.inputMaxLength > 0) {
                inputMinMax.setTextColor(colorText);
            }
            DialogTintHelper.setTint(input, colorWidget);
            // This call decides the positive button's final state after every change.
            getActionButton(DialogAction.POSITIVE).setEnabled(!isDisabled);
        }
    }

    /***
     * list逻辑
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Disabled rows are ignored, so no callback fires for them.
        if (!view.isEnabled())
            return;
        if (mBuilder.listCallbackCustom != null) {
            // For a custom adapter the text comes from the row itself when it is a TextView,
            // otherwise from a child with android.R.id.title; it stays null when neither exists.
            CharSequence text = null;
            if (view instanceof TextView) {
                text = ((TextView) view).getText();
            } else {
                TextView viewTitle = (TextView) view.findViewById(android.R.id.title);
                if (viewTitle != null)
                    text = viewTitle.getText();
            }
            mBuilder.listCallbackCustom.onSelection(this, view, i, text);
        } else if (mBuilder.listCallback != null) {
            // The position is used directly as an index into items, so the list rows must match
            // items one to one.
            mBuilder.listCallback.onSelection(this, view, i, mBuilder.items[i]);
        }
    }


    /**
     * Does nothing without a list view, or when neither items nor an adapter were given; otherwise
     * it installs mBuilder.adapter as it stands and routes clicks to onItemClick.
     */
    protected final void invalidateList() {
        if (listView == null) return;
        if ((mBuilder.items == null || mBuilder.items.length == 0) && mBuilder.adapter == null)
            return;
        listView.setAdapter(mBuilder.adapter);
        listView.setOnItemClickListener(this);
    }

    protected final Drawable getListSelector() {
        // 0 means no selector was set, so the library's default item selector is used.
        if (mBuilder.listSelector != 0)
            return ResourcesCompat.getDrawable(mBuilder.mContext.getResources(), mBuilder.listSelector, null);
        return ResourcesCompat.getDrawable(mBuilder.mContext.getResources(), R.drawable.dialog_item_selector, null);
    }

    @Override
    public void show() {
        // A bad token, such as showing before an Activity is ready or after it is gone, is
        // rethrown as DialogException with a clearer message.
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            throw new DialogException("Bad window token, you cannot show a dialog before an Activity is created or after it's hidden.");
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden only for dialogs that have an input field, and before the window
        // goes away.
        if (input != null)
            DialogUtils.hideKeyboard(this, mBuilder);

        super.dismiss();
    }

    public final int getMaxProgress() {
        // Returns -1 when this layout has no progress bar.
        return mProgress == null ? -1 : mProgress.getMax();
    }

    public final int getCurrentProgress() {
        return mProgress == null ? -1 : mProgress.getProgress();
    }

    /**
     * Adds to the bar's current value, so incrementProgress(5) at 20 sets 25.
     */
    public final void incrementProgress(int by) {
        setProgress(getCurrentProgress() + by);
    }

    public final void setProgress(int progress) {
        // Only determinate progress dialogs pass this guard.
        if (mBuilder.progress <= -2)
            throw new IllegalStateException("Cannot use setProgress() on this dialog.");
        // The bar is updated at once, but the labels are refreshed in a posted task that reads the
        // bar's value when it runs, so several quick calls may all show only the latest value.
        mProgress.setProgress(progress);
        mHandler.post(() -> {
            if (mProgressLabel != null)
                mProgressLabel.setText(mBuilder.progressPercentFormat.format(getCurrentProgress() / (float) getMaxProgress()));
            if (mProgressMinMax != null)
                mProgressMinMax.setText(String.format(mBuilder.progressNumberFormat, getCurrentProgress(), getMaxProgress()));
        });

    }

    //自定义进度文字
    public final void setProgress(int progress, String str) {
        // Same guard and bar update as setProgress(int), but the caller's string replaces the
        // percentage in the label, while the min/max text is still built from the number pattern.
        if (mBuilder.progress <= -2)
            throw new IllegalStateException("Cannot use setProgress() on this dialog.");
        mProgress.setProgress(progress);
        mHandler.post(() -> {
            if (mProgressLabel != null)
                mProgressLabel.setText(str);
            if (mProgressMinMax != null)
                mProgressMinMax.setText(String.format(mBuilder.progressNumberFormat, getCurrentProgress(), getMaxProgress()));
        });

    }

    public final Button getActionButton(@NonNull DialogAction which) {
        // The default label shares the POSITIVE branch, so any value not matched by another case
        // returns the positive button.
        switch (which) {
            default:
            case POSITIVE:
                return positiveButton;
            case NEUTRAL:
                return neutralButton;
            case NEGATIVE:
                return negativeButton;
        }
    }

    /**
     * view is the layout inflated in the constructor.
     */
    public final View getView() {
        return view;
    }

    public final ListView getListView() {
        return listView;
    }

    public final EditText getInputEditText() {
        return input;
    }
}
