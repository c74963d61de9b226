/*
 * Shared base for the registration guide steps. Each subclass supplies its layout, its title, a
 * step number from getPage and a handler for the reg_guide_btn click, and reports its input by
 * posting a RegGuideEvent. The back arrow is shown, and pressing it posts a RegGuideEvent built
 * from 0 and the step number instead of running the default back action.
 */
package com.brimedex.minttismct.user.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseFragment;
import com.brimedex.minttismct.common.event.RegGuideEvent;
import com.brimedex.minttismct.common.utils.BusUtils;

public abstract class BaseRegGuideFragment extends BaseFragment {

    @BindView(R.id.reg_guide_tag)
    TextView regGuideTag;

    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        SpannableString spanString = new SpannableString(regGuideTag.getText().toString());
        try {
            TextAppearanceSpan span = new TextAppearanceSpan(AppContext.getInstance(), R.style.text_reg_guide_tag);
            // Styles the characters at indices 2 to 4, since end 5 is exclusive; if the tag text
            // is shorter than 5 characters, setSpan throws and the catch leaves the text unstyled.
            spanString.setSpan(span, 2, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }catch (Exception e){

        }
        regGuideTag.setText(spanString);
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected View.OnClickListener interceptBackListaner() {
        return view -> BusUtils.post(new RegGuideEvent(0, getPage()));
    }

    protected abstract int getPage();

    @OnClick(R.id.reg_guide_btn)
    protected abstract void onClick();

}
