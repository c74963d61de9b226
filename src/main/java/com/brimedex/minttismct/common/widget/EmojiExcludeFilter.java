/*
 * Rejects a whole insertion if any of its chars is a UTF-16 surrogate or an OTHER_SYMBOL;
 * returning "" drops the new text, while null keeps it unchanged.
 */
package com.brimedex.minttismct.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
        int dend) {

        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }

        return null;
    }
}
