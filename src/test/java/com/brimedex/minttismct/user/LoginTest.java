/*
 * Checks login against a freshly registered account. A wrong password shows an error and starts
 * nothing, while the right one opens Home with a new token, a positive uid and the username
 * stored. The next login screen then pre-fills the last account. Registration's session and the
 * remembered account are cleared first, so each effect can only come from this login.
 */
package com.brimedex.minttismct.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.testing.AppTestBase;
import com.brimedex.minttismct.user.activity.LoginActivity;
import com.brimedex.minttismct.user.fragment.LoginFragment;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void wrongPasswordIsRejectedRightOneOpensHomeAndAccountIsRemembered() {
        String name = nextAccount();
        register(name, PASSWORD);
        AppContext context = AppContext.getInstance();
        // Kept to show the login issues a token different from the registration's.
        String regToken = context.getToken();
        context.cleanLoginInfo();
        // Blanking LAST_ACCOUNT makes the empty-field check meaningful, and the final prefill
        // proves the login wrote it again.
        AppContext.set("LAST_ACCOUNT", "");

        LoginActivity screen = launch(LoginActivity.class);
        View view = fragment(screen, LoginFragment.class).getView();
        assertEquals("", text(view, R.id.et_phone));
        type(view, R.id.et_phone, name);
        type(view, R.id.et_pass, "wrong-pass");
        click(view, R.id.btn_login);
        await("rejection", () -> string(R.string.account_password_error).equals(toast()));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals("", context.getToken());

        type(view, R.id.et_pass, PASSWORD);
        click(view, R.id.btn_login);
        started(HomeActivity.class);
        // The login screen finishes itself once Home is started.
        assertTrue(screen.isFinishing());
        assertTrue(context.getToken().length() > 0);
        assertNotEquals(regToken, context.getToken());
        assertTrue(context.getUid() > 0);
        assertEquals(name, context.getProperty("user.username"));

        View next = fragment(launch(LoginActivity.class), LoginFragment.class).getView();
        assertEquals(name, text(next, R.id.et_phone));
    }
}
