/*
 * A pricing option card inflated from a layout, showing a validity period, a new price and a
 * struck-through old price. The initial texts and the selected flag come from styled attributes.
 * Selection is shown by swapping the backgrounds of the card and the time-limit label, and
 * isSelect reports which of the two background setters ran last.
 */
package com.brimedex.minttismct.report.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimedex.minttismct.R;

public class PriceItemView extends FrameLayout {
    private TextView tvOldPrice;
    private TextView tvNewPrice;
    private TextView tvPeriodValidity;
    /**
     * Kept for the drawable lookups made by the background setters after construction.
     */
    private Context context;
    private boolean isSelect;
    private ConstraintLayout clItem;
    private TextView tvLimitTime;

    public PriceItemView(Context context) {
        this(context,null);
    }

    public PriceItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PriceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    /**
     * 初始化布局
     * @param attrs
     */
    private void initView(AttributeSet attrs){
        View view = LayoutInflater.from(context).inflate(R.layout.price_item, this);
        // Attribute indexes used below: 3 is the period, 1 the new price, 2 the old price and 0
        // the selected flag, which defaults to false.
        TypedArray array = context.obtainStyledAttributes(attrs, com.brimedex.smct.R.styleable.PriceItemView);
        tvPeriodValidity = view.findViewById(R.id.tv_month);
        tvPeriodValidity.setText(array.getString(3));
        tvNewPrice = view.findViewById(R.id.tv_new_price);
        tvNewPrice.setText(array.getString(1));
        tvOldPrice = view.findViewById(R.id.tv_old_price);
        tvOldPrice.setText(array.getString(2));
        isSelect = array.getBoolean(0,false);

        clItem = view.findViewById(R.id.cl_item);
        // Both views must be found before either background setter runs, since the setters use
        // them.
        tvLimitTime = view.findViewById(R.id.tv_limit_time);
        if (isSelect){
            setDarkBack();
        } else{
            setBrightBack();
        }
        array.recycle();
        // Replaces the paint's flags with the strike-through flag, so the old price is drawn
        // crossed out, including text set later.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 设置为亮色背景
     */
    public void setBrightBack(){
        isSelect = false;
        // The bright pair of drawables marks the unselected state.
        clItem.setBackground(context.getResources().getDrawable(R.drawable.price_item_back_write));
        tvLimitTime.setBackground(context.getResources().getDrawable(R.drawable.price_time_limit_back_bright));
    }

    /**
     * 设置为暗色背景
     */
    public void setDarkBack(){
        isSelect = true;
        // The dark pair of drawables marks the selected state.
        clItem.setBackground(context.getResources().getDrawable(R.drawable.price_item_back));
        tvLimitTime.setBackground(context.getResources().getDrawable(R.drawable.price_time_limit_back));
    }

    /**
     * 获取状态
     * @return
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 设置有效期
     * @param text
     */
    public void setPeriodValidity(String text){
        tvPeriodValidity.setText(text);
    }

    /**
     * 设置新价格
     * @param price
     */
    public void setNewPrice(int price){
        // The integer price gets a yuan sign and no decimals; for example, 99 shows as "￥99".
        tvNewPrice.setText("￥" + price);
    }

    /**
     * 设置旧价格
     * @param price
     */
    public void setOldPrice(int price){
        // Shown with the same prefix; the strike-through set at init still applies.
        tvOldPrice.setText("￥" + price);
    }
}
