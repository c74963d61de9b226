/*
 * Login screen: the phone field is prefilled with the account saved by the last successful login,
 * and the login button validates the input, shows a progress dialog and starts a request through
 * HttpClientUserEvent. The result comes back as a LoginDataEvent delivered to onResponseMessage on
 * the main thread, since isEventBusRegister returns true. Success stores the token and the login
 * data, remembers the account and moves to HomeActivity.
 */
package com.brimedex.minttismct.user.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionFragment;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.bean.LoginData;
import com.brimedex.minttismct.common.network.event.LoginDataEvent;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.user.activity.ResetPassPhoneActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseSubscriptionFragment {

    @BindView(R.id.et_phone)
    EditText etName;
    @BindView(R.id.et_pass)
    EditText etPass;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        etName.setText(AppContext.get("LAST_ACCOUNT", ""));
        // Puts the cursor after the prefilled account so typing continues at its end.
        if(!TextUtils.isEmpty(etName.getText())){
            etName.setSelection(etName.getText().length());
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_pass:
                startActivity(ResetPassPhoneActivity.class);
                break;
        }
    }

    private void login() {
        String phone = etName.getText().toString().trim();
        String pass = etPass.getText().toString().trim();
        // Checks run phone, then password, then connectivity; any failure shows a toast and sends
        // nothing. Both values are trimmed, so spaces around the password are dropped too.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.text_login_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            showToast(R.string.text_login_pass_empty);
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            showToast(R.string.network_not_available);
            return;
        }
        closeKeyboard();
        showProgressDialog(R.string.text_login_login);
        HttpClientUserEvent.login(phone, pass, rxLifecycleDestroyView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(LoginDataEvent<LoginData> event) {
        // The dialog is dismissed for every response, before its result is checked.
        disProgressDialog();
        if (event.getResultSate() == 0) {
            LoginData user = event.getData();
            AppContext.getInstance().setToken(user.getToken());
            LogUtil.d("token", "++++++++ token received ++++++++++");
            AppContext.getInstance().saveLoginData(user);
            // Saves the username from the response, not the typed phone text, and initViews reads
            // it back under the same key next time.
            AppContext.set("LAST_ACCOUNT", user.getUsername());
            AppContext.getInstance().cleanDeviceInfo();
            startActivityFinish(HomeActivity.class);
        }else if(event.getCode() == 204){
            showToast(R.string.account_password_error);
        } else {
            Log.d("login", event.toString());
            showToast(event.getMsg());
        }
    }
}
