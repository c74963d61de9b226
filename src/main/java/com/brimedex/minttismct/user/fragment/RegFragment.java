/*
 * Runs a registration screen where the user picks a country, enters a phone number or email, asks
 * for a verification code, then submits account, password and code. Clicks arrive through onClick,
 * which sends them to reg, sendVerifyCode, the country picker or the privacy page. Requests go out
 * through HttpClientUserEvent, and their replies come back as bus events that the two
 * onResponseMessage methods handle on the main thread. countryInfo is shared state: it supplies
 * the area code for every request and the country labels, while TimeCount drives the resend
 * countdown shown on tvVerifyCode.
 */
package com.brimedex.minttismct.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionFragment;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.bean.RegData;
import com.brimedex.minttismct.common.network.event.RegEvent;
import com.brimedex.minttismct.common.network.event.VerifyCodeEvent;
import com.brimedex.minttismct.common.utils.AppUtils;
import com.brimedex.minttismct.common.utils.CountryCodeUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.user.activity.CountryListActivity;
import com.brimedex.minttismct.user.activity.RegGuideActivity;
import com.brimedex.minttismct.user.bean.CountryModel;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.jaltalor.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegFragment extends BaseSubscriptionFragment {

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;

    @BindView(R.id.et_phone)
    EditText etName;

    @BindView(R.id.et_pass)
    EditText etPass;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_reg_country_code)
    TextView tvCountryCode;

    @BindView(R.id.tv_reg_country_name)
    TextView tvCountryName;

    @BindView(R.id.checkbox_agreement)
    AppCompatCheckBox checkBoxAgreement;

    /**
     * Resend countdown; a new one is created on each accepted send request and stopped through
     * finishTime.
     */
    private TimeCount timeCount;

    private CommonDialog commonDialog;

    /**
     * Selected country, null until onResume or the picker result fills it; every request reads its
     * area code and sends null when it is absent or empty.
     */
    private CountryModel countryInfo;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Joins the agreement text with the policy title wrapped in a colored font tag, then
        // parses it as HTML so only the title shows in that color.
        tvAgreement.setText(Html.fromHtml(AppContext.resources().getString(R.string.text_reg_agreement_1) + "<font color='#0FE295'>" + AppContext.resources().getString(R.string.privacy_policy) + "</font>"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resolves a country only once, so a choice made in the picker is not overwritten by the
        // device default on later resumes.
        if (countryInfo == null) {
            String zipCode = CountryCodeUtils.getCountryZipCode();
            // An empty zip code skips the lookup and goes straight to the "86" fallback; a code
            // with no matching country also falls back.
            if (!zipCode.equals(""))
                countryInfo = CountryCodeUtils.getCountryInfo(zipCode);
            //默认国家 中国
            if (zipCode.equals("") || countryInfo == null) {
                countryInfo = CountryCodeUtils.getCountryInfo("86");
            }
        }
        // Refreshes the labels on every resume, which is how a country set in onActivityResult
        // becomes visible; area code 86 shows as "+86".
        if (countryInfo != null) {
            tvCountryName.setText(countryInfo.getCountryName());
            tvCountryCode.setText("+" + countryInfo.getAreaCode());
        }
    }

    @OnClick({R.id.tv_verify_code, R.id.ll_reg_countrys, R.id.btn_reg, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reg:
                reg();
                break;
            case R.id.ll_reg_countrys:
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(new Intent(mContext, CountryListActivity.class), 1);
                break;
            case R.id.tv_agreement:
                String url = "http://www.policy-host.example/privacy/app-privacy-en.html";
                // Uses the Chinese policy page when AppUtils.isZh is true, otherwise the English
                // one.
                if (AppUtils.isZh(requireContext())) {
                    url = "http://www.policy-host.example/privacy/app-privacy-zh.html";
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case R.id.tv_verify_code:
                sendVerifyCode();
                break;
        }
    }

    private void showAgreementDialog() {
        MessageDialog dialog = new MessageDialog(R.string.hint, R.string.dialog_read_and_agree_user_agreement);
        dialog.setOkButton(R.string.ok);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only request code 1 with result code 1; the "code" extra is looked up as an area
        // code, and the labels update in the following onResume.
        if (requestCode == 1 && resultCode == 1) {
            if (data == null) {
                return;
            }
            countryInfo = CountryCodeUtils.getCountryInfo(data.getStringExtra("code"));
        }
    }

    private void sendVerifyCode() {
        String account = etName.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.text_login_phone_empty);
            return;
        }
        // Phone numbers and emails use different calls, both with purpose "reg" and the current
        // pageType so the reply can be matched in onResponseMessage; any other text is rejected
        // before the timer starts.
        if (StringUtils.isPhone(account)) {
            if (countryInfo != null && !countryInfo.getAreaCode().equals("")) {
                HttpClientUserEvent.getVerifyCode(account, "reg", pageType, countryInfo.getAreaCode(), rxLifecycleDestroyView());
            } else {
                HttpClientUserEvent.getVerifyCode(account, "reg", pageType, null, rxLifecycleDestroyView());
            }
        } else if (StringUtils.isEmail(account)) {
            if (countryInfo != null && !countryInfo.getAreaCode().equals("")) {
                HttpClientUserEvent.getEmailVerifyCode(account, "reg", pageType, countryInfo.getAreaCode(), rxLifecycleDestroyView());
            } else {
                HttpClientUserEvent.getEmailVerifyCode(account, "reg", pageType, null, rxLifecycleDestroyView());
            }
        } else {
            showToast(R.string.text_account_not_reasonable);
            return;
        }
        // Disables the button and starts a 60 s countdown ticking each second as soon as the
        // request is sent, before any reply; a failed reply undoes this.
        tvVerifyCode.setEnabled(false);
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
    }

    /**
     * Checks, in order, the account, the code, the password, the password length and the agreement
     * box, stopping at the first failure with a toast or dialog; only when all pass does it ask
     * for consent before registering.
     */
    private void reg() {
        String verify = etCode.getText().toString().trim();
        String account = etName.getText().toString().trim();
        String password = etPass.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.text_login_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            showToast(R.string.text_verify_code_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.text_login_pass_empty);
            return;
        }
        // A true result from passwordLengthVerify counts as a length error.
        if (TDevice.passwordLengthVerify(password)) {
            showToast(R.string.text_password_length_error);
            return;
        }
        if (!checkBoxAgreement.isChecked()) {
            showAgreementDialog();
            return;
        }
        showHintCollectInfoDialog(account, password, verify);
    }

    private void showHintCollectInfoDialog(String account, String password, String verify) {
        // Nothing is sent until the user confirms: the ok button, set in the negative slot,
        // dismisses the dialog, shows progress and calls reg with the area code or null, while the
        // cancel label in the positive slot has no callback here.
        commonDialog = new CommonDialog.Builder(requireContext()).content(R.string.is_allow_collect_info)
                .contentGravity(Gravity.CENTER).dividerVisible(true)
                .positiveText(R.string.cancel)
                .negativeText(R.string.ok, commonDialog -> {
                    commonDialog.dismiss();
                    showProgressDialog();
                    if (countryInfo != null && !countryInfo.getAreaCode().equals("")) {
                        HttpClientUserEvent.reg(account, password, verify, countryInfo.getAreaCode(), rxLifecycleDestroyView());
                    } else {
                        HttpClientUserEvent.reg(account, password, verify, null, rxLifecycleDestroyView());
                    }
                }).build();
        commonDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(VerifyCodeEvent<String> event) {
        // Hides progress even for events meant for other pages, then ignores any event whose type
        // is not this page's.
        disProgressDialog();
        if (!checkCurrentPageType(event.getType())) {
            return;
        }
        // Result state 0 means success; on failure the server message is shown and the countdown
        // is stopped so a code can be requested again at once.
        if (event.getResultSate() == 0) {
            showToast(R.string.text_verify_code_success);
        } else {
            showToast(event.getMsg());
            tvVerifyCode.setEnabled(true);
            finishTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(RegEvent<RegData> event) {
        disProgressDialog();
        // On success stores uid and token, saves the username under LAST_ACCOUNT, clears device
        // info and opens the registration guide; unlike verify-code events, these are not filtered
        // by page type.
        if (event.getResultSate() == 0) {
            RegData regData = event.getData();
            AppContext.getInstance().setUid(regData.getUid());
            AppContext.getInstance().setToken(regData.getToken());
            AppContext.set("LAST_ACCOUNT", regData.getUsername());
            AppContext.getInstance().cleanDeviceInfo();
            startActivity(RegGuideActivity.class);
        } else {
            showToast(event.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its callbacks no longer update the button after the view is gone.
        finishTime();
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called directly to restore the button
     * label and enable the button.
     */
    private void finishTime() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * Each tick shows whole seconds left, e.g. 45300 ms left gives 45, and finishing restores the
     * button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getActivity().runOnUiThread(() -> {
                tvVerifyCode.setText(R.string.text_verify_code_get);
                tvVerifyCode.setEnabled(true);
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the button disabled for the whole countdown.
            tvVerifyCode.setEnabled(false);
            tvVerifyCode.setText(StringUtils.formatString(R.string.text_second_unit, (int) (millisUntilFinished / 1000)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg;
    }

    @Override
    protected boolean isEventBusRegister() {
        // Registers the fragment with the event bus so the @Subscribe handlers receive the
        // responses.
        return true;
    }

}
