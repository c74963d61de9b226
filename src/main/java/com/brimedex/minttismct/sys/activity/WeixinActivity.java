/*
 * Fills the account name into the content text. Tapping either the add button or the surrounding
 * row launches the WeChat app by its package name, or shows a toast when it cannot be launched.
 */
package com.brimedex.minttismct.sys.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;

/**
 * 微信公众号：提示已复制的微信号，并打开微信去添加
 */
public class WeixinActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.setting_wechat_title;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // weixin_content is a format string; the account name from setting_wechat_ is its
        // argument.
        tvContent.setText(getString(R.string.weixin_content, getString(R.string.setting_wechat_)));
    }

    @OnClick({R.id.tv_add, R.id.rl_layout})
    public void onOpenWeixin(View view) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which is the case the toast covers.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            showToast(R.string.weixin_not_installed);
            return;
        }
        startActivity(intent);
    }
}
