/*
 * Shows the app's about screen: the base activity reads the layout, toolbar title, back button and
 * event-bus registration from the overrides here. initViews fills the version label, and one click
 * handler either opens the disclaimer screen or sends a policy page URL, chosen by language, to an
 * app that can view it.
 */
package com.brimedex.minttismct.sys.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.network.update.UpdateVersionEvent;
import com.brimedex.minttismct.common.network.update.UpdateVesion;
import com.brimedex.minttismct.common.utils.AppUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关于
 */
public class AboutActivity extends BaseSubscriptionActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    String downloadUrl = "";

    @Override
    protected void initViews() {
        // The base setup runs before tvVersion is used; the binding class assigns that field, so
        // it must be bound by this point.
        super.initViews();
        // Puts the installed version name into the placeholder of the setting_version string.
        tvVersion.setText(StringUtils.formatString(R.string.setting_version, TDevice.getVersionName()));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.setting_about;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @OnClick({R.id.rl_disclaimer, R.id.rl_version_update})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.rl_disclaimer:
                startActivity(DisclaimerActivity.class);
                break;
            case R.id.rl_version_update:
                // English is the default page; Chinese is checked before Spanish, so at most one
                // override applies.
                String privacyUrl = "http://www.company.example/privacyPolic/app-privacypolicy-en.html";
                if (AppUtils.isZh(this)) {
                    privacyUrl = "http://www.company.example/privacyPolic/app-privacypolicy-zh.html";
                }else if (AppUtils.isEs(this)){
                    privacyUrl = "http://www.company.example/privacyPolic/app-privacypolicy-es.html";
                }
                // ACTION_VIEW with an http Uri lets the system pick a browser; if no app can
                // handle it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl));
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UpdateVersionEvent<UpdateVesion> result) {

    }
}
