/*
 * Contact screen whose four rows each run one action in onClick. The actions are dialing the
 * support number, opening a web page, or copying a contact string to the clipboard; the rl_wechat
 * row also moves on to WeixinActivity. The layout, toolbar title and back button come from the
 * three overrides the base activity asks for.
 */
package com.brimedex.minttismct.sys.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.brimedex.minttismct.common.base.BaseApplication;
import com.brimedex.minttismct.common.utils.TDevice;

/**
 *  联系我们
 *
 */
public class ContactUsActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.setting_contact_us;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @OnClick({R.id.rl_customer,R.id.rl_wechat,R.id.rl_email,R.id.rl_web})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_customer:
                // ACTION_DIAL only fills the dialer with the number, and the user still places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:"+ getString(R.string.setting_customer_)));
                intent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.rl_web:
                TDevice.openBrowser("http://www.vendor.example",this);
                break;
            case R.id.rl_wechat:
                // The copy goes through the application context, and the text is on the clipboard
                // before WeixinActivity starts.
                ClipboardManager cmr = (ClipboardManager) BaseApplication.context().getSystemService(Context.CLIPBOARD_SERVICE);
                cmr.setText(getString(R.string.setting_wechat_));
                startActivity(WeixinActivity.class);
                break;
            case R.id.rl_email:
                TDevice.copyTextToBoard(getString(R.string.setting_email_));
                break;
            default:
                break;
        }
    }
}
