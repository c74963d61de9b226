/*
 * Gives a TextView a rounded background and text colour that change with its pressed or selected
 * state, built from XML attributes or rebuilt in code. All three constructors pass through
 * setAttributeSet. It reads the circularButton styleable and builds a StateListDrawable, either
 * from two supplied drawables or from GradientDrawables with fill, stroke and corner settings. The
 * selector, radius and pressedSolid fields are kept so setEnabled can swap in a disabled
 * background and later put the selector back. The setBackGround overloads replace the selector
 * using colour resource ids and may change the stored radius.
 */
package com.jaltalor.widget.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltalor.widget.R;

public class CircularTextView extends TextView {
    /**
     * Uniform corner radius in pixels, where 0 means none. setEnabled checks it to decide whether
     * the disabled background is rounded.
     */
    private int radius;
    /**
     * Set only from XML; the setBackGround overloads use locals and leave it unchanged. setEnabled
     * uses it as the disabled fill, falling back to gray when it is 0.
     */
    private int pressedSolid;
    /**
     * Stroke width in pixels, shared by every stroke this class draws; the XML value replaces it
     * and also defaults to 2.
     */
    private int strokeWidth = 2;
    /**
     * Background installed while enabled; it stays null in edit mode because setAttributeSet
     * returns early.
     */
    private StateListDrawable selector;

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributeSet(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularTextView(Context context) {
        this(context, null);
    }


    private void setAttributeSet(Context context, AttributeSet attrs) {
        // In the layout editor no attributes are read, so the view keeps its default background
        // and text colour.
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.circularButton);
        // Every colour attribute defaults to 0, and 0 means "not set" throughout, so an explicit
        // fully transparent black acts as if absent.
        int normalSolid = typedArray.getColor(R.styleable.circularButton_normalSolid, 0);
        pressedSolid = typedArray.getColor(R.styleable.circularButton_pressedSolid, 0);
        int stroke = typedArray.getColor(R.styleable.circularButton_stroke, 0);
        radius = typedArray.getDimensionPixelSize(R.styleable.circularButton_roundButtonRadius, 0);
        int leftTop = typedArray.getDimensionPixelSize(R.styleable.circularButton_roundButtonLeftTopRadius, 0);
        int leftBottom = typedArray.getDimensionPixelSize(R.styleable.circularButton_roundButtonLeftBottomRadius, 0);
        int rightTop = typedArray.getDimensionPixelSize(R.styleable.circularButton_roundButtonRightTopRadius, 0);
        int rightBottom = typedArray.getDimensionPixelSize(R.styleable.circularButton_roundButtonRightBottomRadius, 0);
        Drawable normalDrawable = typedArray.getDrawable(R.styleable.circularButton_normalDrawable);
        Drawable pressedDrawable = typedArray.getDrawable(R.styleable.circularButton_pressedDrawable);
        boolean isSelected = typedArray.getBoolean(R.styleable.circularButton_isSelected, false);
        int normalTextColor = typedArray.getColor(R.styleable.circularButton_normalTextColor, 0);
        int selectedTextColor = typedArray.getColor(R.styleable.circularButton_selectedTextColor, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.circularButton_strokeWidth, 2);
        int normalStroke = typedArray.getColor(R.styleable.circularButton_normalStroke, 0);
        int pressedStroke = typedArray.getColor(R.styleable.circularButton_pressedStroke, 0);
        typedArray.recycle();
        selector = new StateListDrawable();
        // Both drawables are needed; if only one is given it is ignored and the gradient branch
        // runs. The text colour attributes are applied only in that branch.
        if (normalDrawable != null && pressedDrawable != null) {
            // isSelected decides whether the pressed drawable shows for the selected state or for
            // the pressed state, never both.
            if (isSelected) {
                selector.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            } else {
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            // StateListDrawable uses the first entry that matches, and an empty state set matches
            // everything, so this catch-all must be added last.
            selector.addState(new int[]{}, normalDrawable);
            setBackgroundDrawable(selector);
        } else {
            GradientDrawable normalSelector = new GradientDrawable();
            normalSelector.setColor(normalSolid);
            // A uniform radius wins; per-corner radii apply only when it is 0 and at least one
            // corner is non-zero.
            if (radius != 0) {
                normalSelector.setCornerRadius(radius);
            } else if (leftTop != 0 || leftBottom != 0 || rightTop != 0 || rightBottom != 0) {
                // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and
                // bottom-left; for example leftTop=8 and rightBottom=4 gives {8,8,0,0,4,4,0,0}.
                float[] radii = new float[]{leftTop, leftTop, rightTop, rightTop,
                        rightBottom, rightBottom, leftBottom, leftBottom};
                normalSelector.setCornerRadii(radii);
            }
            // normalStroke is preferred over the shared stroke colour. A stroke is always set,
            // even when both colours are 0.
            if (normalStroke != 0) {
                normalSelector.setStroke(strokeWidth, normalStroke);
            } else {
                normalSelector.setStroke(strokeWidth, stroke);
            }

            // A pressed or selected entry exists only if a pressed fill or pressed stroke was
            // given; otherwise every state shows the normal drawable.
            if (pressedSolid != 0 || pressedStroke != 0) {
                GradientDrawable pressedSelector = new GradientDrawable();
                // If only pressedStroke was given, pressedSolid is 0 here and the pressed fill is
                // transparent.
                pressedSelector.setColor(pressedSolid);
                if (radius != 0) {
                    pressedSelector.setCornerRadius(radius);
                } else if (leftTop != 0 || leftBottom != 0 || rightTop != 0 || rightBottom != 0) {
                    float[] pressRadii = new float[]{leftTop, leftTop, rightTop, rightTop,
                            rightBottom, rightBottom, leftBottom, leftBottom};
                    pressedSelector.setCornerRadii(pressRadii);
                }
                if (pressedStroke != 0) {
                    pressedSelector.setStroke(strokeWidth, pressedStroke);
                } else {
                    pressedSelector.setStroke(strokeWidth, stroke);
                }

                if (isSelected) {
                    selector.addState(new int[]{android.R.attr.state_selected}, pressedSelector);
                } else {
                    selector.addState(new int[]{android.R.attr.state_pressed}, pressedSelector);
                }
            }
            selector.addState(new int[]{}, normalSelector);
            setBackgroundDrawable(selector);

            // Both colours are required; otherwise the TextView keeps its own text colour.
            if (normalTextColor != 0 && selectedTextColor != 0) {
                int[][] states = new int[3][1];
                states[0] = new int[]{android.R.attr.state_selected};
                states[1] = new int[]{android.R.attr.state_pressed};
                states[2] = new int[]{};
                // The first matching state wins: selected or pressed gives selectedTextColor, and
                // anything else gives normalTextColor.
                int[] colors = new int[]{selectedTextColor, selectedTextColor, normalTextColor};
                setTextColor(new ColorStateList(states, colors));
            }
        }

    }

    /**
     * @param normalSolid     正常状态背景色
     * @param pressedSolid    按下状态背景色
     * @param normalStroke    正常状态边框色
     * @param pressedStroke   按下状态边框色
     * @param radius          圆角大小
     * @param isSetStateColor 是否设置selected状态
     */
    public void setBackGround(int normalSolid, int pressedSolid, int normalStroke, int pressedStroke, int radius, boolean isSetStateColor) {
        // The arguments are colour resource ids, resolved here. Changing the look this way does
        // not change the disabled colour used by setEnabled.
        int normalS = getResources().getColor(normalSolid);
        int pressedS = getResources().getColor(pressedSolid);
        int normalStr = getResources().getColor(normalStroke);
        int pressedStr = getResources().getColor(pressedStroke);
        selector = new StateListDrawable();
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(normalS);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(pressedS);
        // A negative radius keeps the stored radius; a non-negative one replaces it, so setEnabled
        // later rounds the disabled background to match.
        if (radius < 0) {
            normal.setCornerRadius(this.radius);
            pressed.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            normal.setCornerRadius(radius);
            pressed.setCornerRadius(this.radius);
        }
        // A border is drawn only when both resolved stroke colours are non-zero; otherwise neither
        // drawable has a stroke.
        if (normalStr != 0 && pressedStr != 0) {
            normal.setStroke(strokeWidth, normalStr);
            pressed.setStroke(strokeWidth, pressedStr);
        }
        // When true, the same pressed drawable is registered for both the selected and pressed
        // states.
        if (isSetStateColor) {
            selector.addState(new int[]{android.R.attr.state_selected}, pressed);
            selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        selector.addState(new int[]{}, normal);
        setBackgroundDrawable(selector);
    }

    /**
     * @param normalSolid     正常状态背景色
     * @param pressedSolid    按下状态背景色
     * @param stroke          边框色
     * @param radius          圆角大小
     * @param isSetStateColor 是否设置selected状态
     */
    public void setBackGround(int normalSolid, int pressedSolid, int stroke, int radius, boolean isSetStateColor) {
        int normalS = getResources().getColor(normalSolid);
        int pressedS = getResources().getColor(pressedSolid);
        int str = getResources().getColor(stroke);
        selector = new StateListDrawable();
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(normalS);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(pressedS);
        if (radius < 0) {
            normal.setCornerRadius(this.radius);
            pressed.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            normal.setCornerRadius(radius);
            pressed.setCornerRadius(this.radius);
        }
        // One stroke colour is used for both states, and it is applied only when it resolves to
        // non-zero.
        if (str != 0) {
            normal.setStroke(strokeWidth, str);
            pressed.setStroke(strokeWidth, str);
        }
        if (isSetStateColor) {
            selector.addState(new int[]{android.R.attr.state_selected}, pressed);
            selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        selector.addState(new int[]{}, normal);
        setBackgroundDrawable(selector);
    }

    /**
     * @param normalSolid     正常状态背景色
     * @param pressedSolid    按下状态背景色
     * @param radius          圆角大小
     * @param isSetStateColor 是否设置selected状态
     */
    public void setBackGround(int normalSolid, int pressedSolid, int radius, boolean isSetStateColor) {
        int normalS = getResources().getColor(normalSolid);
        int pressedS = getResources().getColor(pressedSolid);
        selector = new StateListDrawable();
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(normalS);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(pressedS);
        // This overload draws no stroke; negative radius handling matches the other overloads.
        if (radius < 0) {
            normal.setCornerRadius(this.radius);
            pressed.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            normal.setCornerRadius(radius);
            pressed.setCornerRadius(this.radius);
        }
        if (isSetStateColor) {
            selector.addState(new int[]{android.R.attr.state_selected}, pressed);
            selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        selector.addState(new int[]{}, normal);
        setBackgroundDrawable(selector);
    }


    /**
     * @param normalColor   正常状态字体颜色
     * @param selectedColor 选中状态字体颜色
     */
    public void setTextColor(int normalColor, int selectedColor) {
        int normal = getResources().getColor(normalColor);
        int changed = getResources().getColor(selectedColor);
        // Same state order as the XML text colours: selected and pressed share the second colour,
        // and every other state gets the first.
        int[][] states = new int[3][1];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        int[] colors = new int[]{changed, changed, normal};
        setTextColor(new ColorStateList(states, colors));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling puts back whichever selector was built last, from XML or from a setBackGround
        // call.
        if (enabled) {
            setBackgroundDrawable(selector);
        } else {
            // Only the uniform radius is checked, so a view with only per-corner radii gets a
            // square disabled background.
            if (radius != 0) {
                GradientDrawable disableDrawable = new GradientDrawable();
                disableDrawable.setColor(pressedSolid == 0 ? getResources().getColor(R.color.gray) : pressedSolid);
                disableDrawable.setCornerRadius(radius);
                setBackgroundDrawable(disableDrawable);
            } else {
                setBackgroundColor(pressedSolid == 0 ? getResources().getColor(R.color.gray) : pressedSolid);
            }
        }
        // The parent call runs after the background swap, so the enabled flag changes after the
        // new background is in place.
        super.setEnabled(enabled);
    }
}
