/*
 * Last step of password recovery: it takes a new password twice, validates it locally and sends it
 * with the account received from ResetPassCodeActivity. The server reply arrives as a
 * PasswordEvent on the main thread. On success it shows a confirmation and posts AuthFailureEvent
 * on the bus; otherwise it shows the server message.
 */
package com.brimedex.minttismct.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.event.AuthFailureEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.PasswordEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.TDevice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPassPassActivity extends BaseSubscriptionActivity {
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_repass)
    EditText etRePass;

    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("PHONE");
        // Without an account there is nothing to reset, so the screen closes after super.onCreate,
        // which Android requires.
        if (TextUtils.isEmpty(phone)) {
            super.onCreate(savedInstanceState);
            showToast(R.string.operation_failed);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_rpass_pass_title;
    }

    @OnClick(R.id.btn_finish)
    public void onFinish() {
        // Both entries are trimmed, so surrounding spaces are neither counted nor sent.
        String pass1 = etPass.getText().toString().trim();
        String pass2 = etRePass.getText().toString().trim();
        // Checks run in order (first entry empty, second empty, length, then match), and the first
        // one that fails shows its own message.
        if (TextUtils.isEmpty(pass1)) {
            showToast(R.string.text_login_pass_empty);
            return;
        }

        if (TextUtils.isEmpty(pass2)) {
            showToast(R.string.text_repass_pass_2_empty);
            return;
        }
        //密码长度不合法
        if (TDevice.passwordLengthVerify(pass1)) {
            // Reached when passwordLengthVerify returns true, meaning the length is rejected.
            showToast(R.string.text_password_length_error);
            return;
        }

        // Equality is tested only after the length check, so two mismatched entries of invalid
        // length report the length error.
        if (!pass1.equals(pass2)) {
            showToast(R.string.text_repass_pass_error);
            return;
        }

        showProgressDialog();
        // Sent with the account, both entries and pageType; onResponseMessage matches the reply to
        // this screen.
        HttpClientUserEvent.forgetPassword(phone, pass2, pass1, pageType, rxLifecycleDestroy());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(PasswordEvent<String> event) {
        if (!checkCurrentPageType(event.getType())) {
            return;
        }

        // The progress dialog is dismissed only for replies that pass the page-type filter.
        disProgressDialog();
        if (event.getResultSate() == 0) {
            showToast(R.string.text_update_pass_success);
            // AuthFailureEvent is posted only on success, and the screen itself is not finished
            // here.
            BusUtils.post(new AuthFailureEvent());
        } else {
            showToast(event.getMsg());
        }
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password_pass;
    }
}
