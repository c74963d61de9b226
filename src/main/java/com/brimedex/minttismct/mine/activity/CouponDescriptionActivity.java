/*
 * Static help screen for coupon use. It fills four title/value text pairs from string resources,
 * and the second and third values are parsed as HTML so their markup shows as styled text.
 */
package com.brimedex.minttismct.mine.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindViews;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券使用说明
 */

public class CouponDescriptionActivity extends BaseActivity {

    /**
     * Views are kept in the order of the listed ids, so index 0 is tv_title_1; the empty initial
     * list is replaced when the views are bound.
     */
    @BindViews({R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_4})
    List<TextView> tvTitle = new ArrayList<>();

    @BindViews({R.id.tv_value_1, R.id.tv_value_2, R.id.tv_value_3, R.id.tv_value_4})
    List<TextView> tvValue = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_description;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Each index pairs a title with the value at the same position, from 0 to 3.
        tvTitle.get(0).setText(R.string.text_choose_instructions_content);
        tvValue.get(0).setText(R.string.text_choose_instructions_content_value);

        tvTitle.get(1).setText(R.string.text_choose_instructions_content2);
        // Html.fromHtml turns the tags in this string into styled spans, whereas the plain setText
        // calls show their strings unparsed.
        tvValue.get(1).setText(Html.fromHtml(getString(R.string.text_choose_instructions_content2_value)));

        tvTitle.get(2).setText(R.string.text_choose_instructions_content3);
        tvValue.get(2).setText(Html.fromHtml(getString(R.string.text_choose_instructions_content3_value)));

        tvTitle.get(3).setText(R.string.text_choose_instructions_content4);
        tvValue.get(3).setText(R.string.text_choose_instructions_content4_value);
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_choose_instructions_title;
    }
}
