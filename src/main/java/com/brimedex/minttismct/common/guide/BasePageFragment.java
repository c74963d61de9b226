/*
 * Abstract guide page that, after base view setup, forwards clicks on its ll_next view to an
 * optional next-click listener.
 */
package com.brimedex.minttismct.common.guide;

import android.view.View;
import android.widget.LinearLayout;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseFragment;

/**
 * 功能:基础页面
 */

public abstract class BasePageFragment extends BaseFragment {
   protected LinearLayout llNext;
   protected OnNextClickListener onNextClickListener;

   public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
      this.onNextClickListener = onNextClickListener;
   }

   @Override
   protected void initViews(View view) {
      super.initViews(view);
      // Every subclass layout needs an ll_next LinearLayout, or the next line throws.
      llNext = (LinearLayout) view.findViewById(R.id.ll_next);
      llNext.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The field is read on each click, so a listener set after setup still applies.
            if (onNextClickListener != null){
               onNextClickListener.onNextClick();
            }
         }
      });
   }
}
