/*
 * A tab fragment that only supplies the measure content layout. IndexFragment shows it once a BLE
 * address is stored or a SkipIndexEvent arrives.
 */
package com.brimedex.minttismct.home.test;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.TabFragment;

/**
 * Main Content Fragment ...
 */
public class IndexContentFragment extends TabFragment
{

        //=========================================================================
        // Override Method
        //=========================================================================

        @Override
        protected int getLayoutId()
        {
                return R.layout.fragment_measure_content;
        }


}
