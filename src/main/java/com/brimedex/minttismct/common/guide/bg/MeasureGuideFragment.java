/*
 * Fills the base guide's page fields and fragments list with the seven measurement pages, and
 * closes the guide once the seventh page's next step is handled.
 */
package com.brimedex.minttismct.common.guide.bg;

import com.brimedex.minttismct.common.guide.BaseGuideFragment;

/**
 * 功能:Measurement Guide bg
 */

public class MeasureGuideFragment extends BaseGuideFragment {
   @Override
   protected void initPage() {
      page1 = new MeasurePageOne();
      page2 = new MeasurePageTwo();
      page3 = new MeasurePageThree();
      page4 = new MeasurePageFour();
      page5 = new MeasurePageFive();
      page6 = new MeasurePageSix();
      page7 = new MeasurePageSeven();
      // Page order in the guide follows the order of these adds.
      fragments.add(page1);
      fragments.add(page2);
      fragments.add(page3);
      fragments.add(page4);
      fragments.add(page5);
      fragments.add(page6);
      fragments.add(page7);
   }

   @Override
   protected void handlePage7Next() {
      dismiss();
   }

}
