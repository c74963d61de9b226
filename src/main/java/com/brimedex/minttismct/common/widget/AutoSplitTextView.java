/*
 * Rewrites the view's text so that each line breaks at the last character that fits the available
 * width, not at word boundaries. onMeasure starts the rewrite only after the view has been laid
 * out at an exact size. autoSplitText then rebuilds the text line by line, measuring each
 * character with the view's own paint.
 */
package com.brimedex.minttismct.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {

    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Turning this off stops onMeasure from rewriting the text, but text that was already split
     * keeps its inserted line breaks.
     */
    public void setAutoSplitEnabled(boolean enable) {
        mEnabled = enable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getWidth() and getHeight() are still zero before the first layout, so the first pass
        // measures the text unchanged and later passes split using the width from the previous
        // layout.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY &&
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY &&
            getWidth() > 0 && getHeight() > 0 && mEnabled) {

            String newText = autoSplitText(this);
            if (!TextUtils.isEmpty(newText)) {
                // setText asks for another layout, so the split runs again; every line already
                // fits by then, so the text stays the same.
                setText(newText);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft()
            - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {

            // A line that fits is copied as is, and a line that is too wide is rebuilt one
            // character at a time.
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;

                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    // The second test keeps a character that starts a fresh line even if it is
                    // wider than the space, so each line gets at least one character and the loop
                    // always moves on. For example, with a width of 100 and characters 30 wide,
                    // three characters give 90 and the fourth gives 120. A break is added, the
                    // width is reset, and cnt steps back so that character starts the next line.
                    if (lineWidth <= tvWidth || lineWidth == tvPaint.measureText(String.valueOf(ch))) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }

            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }
}
