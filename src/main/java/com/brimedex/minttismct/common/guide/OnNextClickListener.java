package com.brimedex.minttismct.common.guide;

/**
 * 功能:next view click listener
 */

public interface OnNextClickListener {
   void onNextClick();
}
