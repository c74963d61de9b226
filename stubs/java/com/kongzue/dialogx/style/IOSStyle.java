/*
 * Working replacement of DialogX's IOSStyle: MaterialStyle's layouts with the iOS button order
 * (cancel left of OK, stacked OK first) and hairline splits between the buttons.
 */
package com.kongzue.dialogx.style;

public class IOSStyle extends MaterialStyle {

    @Override
    public int[] horizontalButtonOrder() {
        return new int[]{BUTTON_OTHER, SPLIT, BUTTON_CANCEL, SPLIT, BUTTON_OK};
    }

    @Override
    public int[] verticalButtonOrder() {
        return new int[]{BUTTON_OK, SPLIT, BUTTON_OTHER, SPLIT, BUTTON_CANCEL};
    }

    @Override
    public int splitColorRes(boolean light) {
        return light ? android.R.color.darker_gray : android.R.color.background_light;
    }
}
