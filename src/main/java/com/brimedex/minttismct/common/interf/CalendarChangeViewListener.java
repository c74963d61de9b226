package com.brimedex.minttismct.common.interf;

/**
 * 功能:月历更换视图
 */

public interface CalendarChangeViewListener {

   /**
    * 当切换视图时
    * @param isMonth
    */
   void onChangeView(boolean isMonth);
}
