/*
 * Shows static text chosen by the ARG extra. The default, 0, gives the disclaimer title and leaves
 * the layout's text as it is; 1 replaces the text with the HTML recharge agreement.
 */
package com.brimedex.minttismct.sys.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;

public class DisclaimerActivity  extends BaseActivity{

    @BindView(R.id.tv_content)
    TextView tvContent;

    private int arg = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // arg is read before super.onCreate, so it is already set if the base onCreate calls
        // getToolsTitle or initDatas.
        arg = getIntent().getIntExtra("ARG", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        // Any value other than 0 picks the agreement title, so ARG 2 gets that title but keeps the
        // layout text.
        return arg == 0 ? R.string.setting_disclaimer : R.string.pay_recharge_agreement;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if(arg == 0){}
        else if(arg == 1) {
            tvContent.setText(Html.fromHtml(getString(R.string.charge_agreement)));
        }
    }
}
