/*
 * Covers the three-step password reset: phone entry, code check and new password, each on its own
 * screen. The first test proves that a wrong code and mismatched passwords are refused on their
 * step. It then shows that after the reset the old password fails and the new one logs in. The
 * second test opens the code and password steps with no account in the intent and expects each to
 * have finished itself.
 */
package com.brimedex.minttismct.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.testing.AppTestBase;
import com.brimedex.minttismct.user.activity.LoginActivity;
import com.brimedex.minttismct.user.activity.ResetPassCodeActivity;
import com.brimedex.minttismct.user.activity.ResetPassPassActivity;
import com.brimedex.minttismct.user.activity.ResetPassPhoneActivity;
import com.brimedex.minttismct.user.fragment.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgotPasswordTest extends AppTestBase {

    @Test
    public void resetWithCodeThenOnlyTheNewPasswordLogsIn() {
        String name = nextAccount();
        // The account only needs to exist on the backend; the profile guide that register leaves
        // open is not used.
        register(name, PASSWORD);
        LoginActivity login = launch(LoginActivity.class);
        click(fragment(login, LoginFragment.class).getView(), R.id.tv_forget_pass);
        ResetPassPhoneActivity phone = follow(ResetPassPhoneActivity.class);
        type(phone, R.id.et_phone, name);
        click(phone, R.id.btn_next);

        ResetPassCodeActivity code = follow(ResetPassCodeActivity.class);
        assertEquals(name, text(code, R.id.tv_phone));
        // The backend records the code under the "forget" purpose; the wrong guess is "000000"
        // unless that is the real code, in which case it is "111111".
        String sent = backend.verificationCode(name, "forget");
        type(code, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        click(code, R.id.btn_next);
        await("rejection", () -> string(R.string.verification_error).equals(toast()));
        // No screen was started, so the rejected code kept the user on this step.
        assertNull(shadowOf(app).peekNextStartedActivity());
        type(code, R.id.et_code, sent);
        click(code, R.id.btn_next);

        ResetPassPassActivity pass = follow(ResetPassPassActivity.class);
        type(pass, R.id.et_pass, "newpass1");
        type(pass, R.id.et_repass, "newpass2");
        click(pass, R.id.btn_finish);
        // The mismatch is asserted without await, so it is reported without waiting for any reply
        // from the backend.
        assertEquals(string(R.string.text_repass_pass_error), toast());
        type(pass, R.id.et_repass, "newpass1");
        click(pass, R.id.btn_finish);
        started(LoginActivity.class);
        // A finished reset returns to login with the stored token set to an empty string.
        assertEquals("", AppContext.getInstance().getToken());

        View view = fragment(launch(LoginActivity.class), LoginFragment.class).getView();
        type(view, R.id.et_phone, name);
        type(view, R.id.et_pass, PASSWORD);
        click(view, R.id.btn_login);
        await("old password rejected", () -> string(R.string.account_password_error).equals(toast()));
        type(view, R.id.et_pass, "newpass1");
        click(view, R.id.btn_login);
        started(HomeActivity.class);
    }

    @Test
    public void codeAndPasswordStepsCloseWithoutAnAccount() {
        // Built without an intent, the screen has no account to work with and must call finish
        // during create.
        assertTrue(Robolectric.buildActivity(ResetPassCodeActivity.class).create().destroy().get().isFinishing());
        // Only the code step is checked for the operation_failed toast.
        assertEquals(string(R.string.operation_failed), toast());
        assertTrue(Robolectric.buildActivity(ResetPassPassActivity.class).create().destroy().get().isFinishing());
    }
}
