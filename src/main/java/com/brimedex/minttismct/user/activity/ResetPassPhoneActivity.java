/*
 * First step of password recovery: it takes a phone number or email and a country, and requests a
 * verification code for the "forget" purpose. On success it opens ResetPassCodeActivity with the
 * account and area code. The country comes from CountryListActivity through onActivityResult, or
 * from a device-based default chosen in onResume. Because onResume runs after onActivityResult, a
 * newly picked country is shown there. Replies arrive as VerifyCodeEvent on the main thread and
 * are filtered by pageType.
 */
package com.brimedex.minttismct.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.VerifyCodeEvent;
import com.brimedex.minttismct.common.utils.CountryCodeUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.user.bean.CountryModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPassPhoneActivity extends BaseSubscriptionActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;

    /**
     * Null until onResume picks a default or the picker returns a country; every use falls back to
     * area code "86" while it is null.
     */
    private CountryModel countryInfo;
    /**
     * Request code that onActivityResult matches to recognise the country picker's result.
     */
    private final int REQUEST_COUNTRY_CODE = 110;
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An optional prefilled account; unlike on the later screens, an empty value is allowed
        // here.
        phone = getIntent().getStringExtra("PHONE");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A default is filled in only when no country is set yet, so a choice from the picker is
        // kept across resumes.
        if (countryInfo == null) {
            String countryCode = CountryCodeUtils.getCountryZipCode();
            // An empty device code skips the lookup, and a code with no matching country also
            // falls through to the "86" lookup below.
            if (!countryCode.equals("")) {
                countryInfo = CountryCodeUtils.getCountryInfo(countryCode);
            }

            if (countryCode.equals("") || countryInfo == null) {
                countryInfo = CountryCodeUtils.getCountryInfo("86");
            }
        }

        // getCountryInfo may still return null, in which case the labels keep their previous text.
        if (countryInfo != null) {
            tvCountryName.setText(countryInfo.getCountryName());
            tvCountryCode.setText("+" + countryInfo.getAreaCode());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            // Places the cursor after the prefilled text.
            if (etPhone.getText().length() > 0) {
                etPhone.setSelection(etPhone.getText().length());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_COUNTRY_CODE:
                if (data == null) {
                    return;
                }
                String code = data.getStringExtra("code");
                // If the returned code matches no country, countryInfo becomes null and the next
                // onResume picks the default again.
                countryInfo = CountryCodeUtils.getCountryInfo(code);
                break;
        }
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_rpass_title;
    }

    @OnClick(R.id.btn_next)
    public void onNext() {
        // Stored in the field so the reply handler forwards the same account the request used.
        phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.text_login_phone_empty);
            return;
        }
        showProgressDialog(R.string.text_verify_code_get);

        //判断是手机号还是邮箱
        if (StringUtils.isPhone(phone)) {
            // A phone number is tested first, so input that passes both checks is treated as a
            // phone; either request sends the area code, defaulting to "86".
            HttpClientUserEvent.getVerifyCode(phone, "forget", pageType, countryInfo != null ? countryInfo.getAreaCode() : "86", rxLifecycleDestroy());
        } else if (StringUtils.isEmail(phone)) {
            HttpClientUserEvent.getEmailVerifyCode(phone, "forget", pageType, countryInfo != null ? countryInfo.getAreaCode() : "86", rxLifecycleDestroy());
        } else {
            // No request is made for input that is neither, so the dialog opened above is closed
            // here.
            disProgressDialog();
            showToast(R.string.text_account_not_reasonable);
        }
    }

    @OnClick(R.id.ll_countrys)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_countrys:
                // The picker's answer comes back in onActivityResult under REQUEST_COUNTRY_CODE.
                startActivityForResult(new Intent(ResetPassPhoneActivity.this, CountryListActivity.class), REQUEST_COUNTRY_CODE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(VerifyCodeEvent<String> event) {
        disProgressDialog();

        if (!checkCurrentPageType(event.getType())) {
            return;
        }

        // Only tag 0 replies are acted on; other tags are ignored once the dialog closes.
        if (event.getTag() == 0) {
            if (event.getResultSate() == 0) {
                showToast(R.string.text_verify_code_success);
                Intent intent = new Intent();
                // The empty and "86" fallbacks keep both extras non-null, and
                // ResetPassCodeActivity closes itself when PHONE is empty.
                intent.putExtra("PHONE", phone == null ? "" : phone);
                intent.putExtra("COUNTRY_ID", countryInfo == null ? "86" : countryInfo.getAreaCode());
                startActivity(intent, ResetPassCodeActivity.class);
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
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password_phone;
    }
}
