/*
 * An EditText that installs EmojiExcludeFilter so typed or pasted text containing emoji is
 * rejected.
 */
package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {

    public EmojiEditText(Context context) {
        this(context, null);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // setFilters replaces any earlier filters, including the length limit from
        // android:maxLength in XML.
        setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }
}
