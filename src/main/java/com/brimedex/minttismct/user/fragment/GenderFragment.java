/*
 * Registration step 0, which collects a nickname and a gender. onClick checks the inputs in order
 * and stops at the first failure with a toast, posting a RegGuideEvent only when all checks pass.
 */
package com.brimedex.minttismct.user.fragment;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.event.RegGuideEvent;
import com.brimedex.minttismct.common.utils.BusUtils;

public class GenderFragment extends BaseRegGuideFragment {

    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.rg_content)
    RadioGroup rgCOntent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gender;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_reg_guide_base;
    }

    @Override
    protected int getPage() {
        return 0;
    }

    @Override
    protected void onClick() {

        // The nickname is trimmed before both checks, so spaces alone count as empty and the
        // 8-character limit counts only the text between them.
        String nick = etNick.getText().toString().trim();
        if(TextUtils.isEmpty(nick)){
            showToast(R.string.text_input_nick);
            return;
        }
        if(nick.length() > 8){
            showToast(R.string.nickname_should_less_eight_char);
            return;
        }
        int gender;
        // rb_man maps to 1 and rb_wman to 2; with no button checked, the group returns an id
        // matching neither and the toast asks for a gender.
        if(rgCOntent.getCheckedRadioButtonId() == R.id.rb_man){
            gender = 1;
        }else if(rgCOntent.getCheckedRadioButtonId() == R.id.rb_wman){
            gender = 2;
        }else {
            showToast(R.string.text_input_gender);
            return;
        }
        BusUtils.post(new RegGuideEvent(nick, 1, gender, getPage()));
    }
}
