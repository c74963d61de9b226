/*
 * Seventh page in the measurement guide; it only supplies the measure_page_seven layout.
 */
package com.brimedex.minttismct.common.guide.bg;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.guide.BasePageFragment;

/**
 * 功能:七
 */

public class MeasurePageSeven extends BasePageFragment {

   @Override
   protected int getLayoutId() {
      return R.layout.measure_page_seven;
   }
}
