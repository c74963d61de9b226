/*
 * Shows a full-screen splash whose background fades in and, once the fade ends, routes the user
 * onward. If the disclaimer has not been accepted, a dialog shows it first. The user then goes to
 * the login screen or the home screen, depending on the stored session.
 */
package com.brimedex.minttismct.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.brimedex.minttismct.common.dialog.DisclaimerDialog;
import com.brimedex.minttismct.common.utils.PreferencesUtils;
import com.brimedex.minttismct.user.activity.LoginActivity;

/**
 * <pre>
 *     desc   : 引导页
 * </pre>
 */
public class SplashActivity extends BaseActivity implements Animation.AnimationListener {

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    private Animation atAlpha;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        super.initViews();
        atAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        // The fill settings keep the background at its final alpha after the fade instead of
        // letting it revert.
        atAlpha.setFillEnabled(true);
        atAlpha.setFillAfter(true);
        // setAnimation only attaches the fade, which then starts when the view is drawn. Its end,
        // reported to this listener, drives the routing in onAnimationEnd.
        rlBg.setAnimation(atAlpha);
        atAlpha.setAnimationListener(this);
    }

    private DisclaimerDialog disclaimerDialog;
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Until the disclaimer preference is set, a non-cancelable disclaimer dialog is shown, and
        // routing waits for its cancel-button callback.
        if(!PreferencesUtils.getBoolean(this,"sp_is_read_disclaimer")){
            disclaimerDialog = new DisclaimerDialog(this);
            disclaimerDialog.setCancelable(false);
            disclaimerDialog.setCancelClickListener(new DisclaimerDialog.ICancelClickListener() {
                @Override
                public void onCancelClick() {
                    skipActivity();
                }
            });
            disclaimerDialog.show();
        }else{
            skipActivity();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void  skipActivity(){
        // A missing token or a uid of 0 counts as logged out: stored login info is cleared and the
        // login screen opens. Otherwise the home screen opens. Either way the splash finishes, so
        // Back cannot return to it.
        if (TextUtils.isEmpty(AppContext.getInstance().getToken()) || AppContext.getInstance().getPropertyInt("user.uid")==0) {
            AppContext.getInstance().cleanLoginInfo();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            AppContext.getInstance().getProperty("user.username");
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != atAlpha) {
            atAlpha.cancel();
        }
    }


    // Swallows the back key; other keys are not handled either.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
