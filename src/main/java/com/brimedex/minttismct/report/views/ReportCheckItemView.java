/*
 * A report section inflated from a layout with a title, an optional note, an optional VIP icon,
 * content text, use-count text and a check button. The title, the note and the two visibility
 * flags are read from styled attributes once, at construction. Content, title note and use count
 * are filled in later through setters. Button clicks are throttled with RxBinding and forwarded to
 * an OnBtCheckClickListener, which can be registered after construction because it is read on each
 * click.
 */
package com.brimedex.minttismct.report.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimedex.minttismct.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ReportCheckItemView extends FrameLayout {
    private OnBtCheckClickListener onBtCheckClickListener;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTitleNote;
    private String title;
    private String note;
    private String content;
    private boolean isShowNote;
    private boolean isShowVIP;
    private TextView tvUseCount;

    public ReportCheckItemView(Context context) {
        this(context,null);
    }

    public ReportCheckItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ReportCheckItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        View view = LayoutInflater.from(context).inflate(R.layout.include_al_unscramble, this);
        TypedArray array = context.obtainStyledAttributes(attrs, com.brimedex.smct.R.styleable.ReportCheckItemView);
        // Indexes: 3 is the title, 1 the VIP flag, 0 the note-visibility flag and 2 the note text;
        // both flags default to true.
        title = array.getString(3);
        isShowVIP = array.getBoolean(1, true);
        isShowNote = array.getBoolean(0, true);
        note = array.getString(2);
        // Recycled once every value has been copied into fields.
        array.recycle();
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitleNote = view.findViewById(R.id.tv_title_note);
        ImageView ivVip = view.findViewById(R.id.iv_vip);
        TextView tvNote = view.findViewById(R.id.tv_note);

        Button btCheck = view.findViewById(R.id.btCheck);
        // throttleFirst passes the first click and drops others within the next 500 ms. Taps at 0,
        // 200 and 600 ms give callbacks at 0 and 600.
        RxView.clicks(btCheck)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The listener may still be unset when a click arrives, so a click is then
                        // ignored.
                        if (onBtCheckClickListener != null){
                            onBtCheckClickListener.onCheck();
                        }
                    }
                });
        tvContent = view.findViewById(R.id.tv_ai_read);
        tvUseCount = view.findViewById(R.id.tv_ai_date);
        if (!isShowVIP){
            // INVISIBLE keeps the icon's space in the layout, while the note below uses GONE and
            // gives its space up.
            ivVip.setVisibility(View.INVISIBLE);
        }
        if (!isShowNote){
            tvNote.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        // The note text is set even when hidden, so it is not lost.
        tvNote.setText(note);
    }

    /**
     * 设置内容
     * @param content
     */
    public void setContent(CharSequence content){
        tvContent.setText(content);
    }

    /**
     * 设置标题说明
     * @param content
     */
    public void setTitleNote(CharSequence content){
        tvTitleNote.setText(content);
    }

    /**
     * 设置使用次数
     * @param useCount
     */
    public void setUseCount(String useCount){
        tvUseCount.setText(useCount);
    }

    public void setOnBtCheckClickListener(OnBtCheckClickListener onBtCheckClickListener) {
        this.onBtCheckClickListener = onBtCheckClickListener;
    }

    /**
     * 查看按钮点击回调
     */
    public interface OnBtCheckClickListener{
        /**
         * Invoked at most once per 500 ms window of clicks on the check button.
         */
        void onCheck();
    }
}
