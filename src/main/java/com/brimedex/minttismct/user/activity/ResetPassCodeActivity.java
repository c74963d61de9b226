/*
 * Second step of password recovery: it shows the account passed in, starts a 60-second resend
 * countdown on entry, and sends the typed code to be checked. Server replies arrive as
 * VerifyCodeEvent on the main thread. A failed send re-enables resend and stops the countdown,
 * while a successful check stops it and opens ResetPassPassActivity with the same account. The
 * TimeCount timer and finishTime share the resend label, and finishTime ends the countdown and
 * restores the label at once.
 */
package com.brimedex.minttismct.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.VerifyCodeEvent;
import com.brimedex.minttismct.common.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPassCodeActivity extends BaseSubscriptionActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;

    /**
     * Null until the first countdown starts, which is why finishTime checks for null.
     */
    private TimeCount timeCount;

    private String phone;
    private String countryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PHONE may hold a phone number or an email address, since verifyCode tests it with
        // isEmail; COUNTRY_ID is the area code forwarded when a code is resent.
        phone = getIntent().getStringExtra("PHONE");
        countryId = getIntent().getStringExtra("COUNTRY_ID");
        if (TextUtils.isEmpty(phone)) {
            // super.onCreate must still run before finish, because Android throws if an activity's
            // onCreate skips it.
            super.onCreate(savedInstanceState);
            showToast(R.string.operation_failed);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateAfter() {
        super.onCreateAfter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvPhone.setText(phone);
        // Posting defers the countdown until the current main-thread message has finished, so it
        // starts once screen setup has returned; the previous screen has already requested a code.
        tvVerifyCode.post(() -> startTimeCount());
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_verify_code_title;
    }

    @OnClick(R.id.btn_next)
    public void onNext() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.text_verify_code_empty);
            return;
        }

        showProgressDialog();
        // The result comes back through onResponseMessage, where it is handled as the tag 1 case.
        HttpClientUserEvent.checkVerifyCode(phone, code, pageType, rxLifecycleDestroy());
    }

    private void startTimeCount() {
        tvVerifyCode.setEnabled(false);
        // The timer runs 60 s in 1 s steps, and the label stays disabled until onFinish re-enables
        // it.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
    }

    @OnClick(R.id.tv_verify_code)
    public void verifyCode() {
        // The countdown starts before the request, so the label cannot be tapped again while the
        // request is pending.
        startTimeCount();
        showProgressDialog(R.string.text_verify_code_get);
        // The account decides the channel: an email address gets an emailed code and anything else
        // an SMS code, both for the "forget" purpose.
        if (StringUtils.isEmail(phone)) HttpClientUserEvent.getEmailVerifyCode(phone, "forget", pageType, countryId, rxLifecycleDestroy());
        else HttpClientUserEvent.getVerifyCode(phone, "forget", pageType, countryId, rxLifecycleDestroy());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(VerifyCodeEvent<String> event) {
        // The dialog is dismissed before the page-type filter, so a reply meant for another screen
        // still hides it.
        disProgressDialog();

        // pageType is sent with each request and compared here, so replies for other screens that
        // share this event are ignored.
        if (!checkCurrentPageType(event.getType())) {
            return;
        }

        if (event.getTag() == 0) {
            if (event.getResultSate() == 0) {
                showToast(R.string.text_verify_code_success);
            } else {
                showToast(event.getMsg());
                // When a send fails, the resend label is freed at once instead of waiting for the
                // countdown.
                tvVerifyCode.setEnabled(true);
                finishTime();
            }
        } else if (event.getTag() == 1) {
            if (event.getResultSate() == 0) {
                finishTime();
                Intent intent = new Intent();
                intent.putExtra("PHONE", phone);
                startActivity(intent, ResetPassPassActivity.class);
            } else if (event.getCode() == 201) {
                showToast(R.string.verification_error);
            } else {
                showToast(event.getMsg());
            }
        }

    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates this screen's views after destruction.
        finishTime();
    }

    /**
     * 计数器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            runOnUiThread(() -> {
                tvVerifyCode.setText(R.string.text_verify_code_get);
                tvVerifyCode.setEnabled(true);
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvVerifyCode.setEnabled(false);
            // Whole seconds left, truncated: with 42500 ms remaining the label shows 42.
            tvVerifyCode.setText(StringUtils.formatString(R.string.text_second_unit, (int) (millisUntilFinished / 1000)));
        }
    }

    /**
     * Cancels the timer and then calls onFinish directly, because cancel alone would leave the
     * label disabled and showing the last second count.
     */
    private void finishTime() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password_code;
    }
}
