/*
 * Exercises three ways a session ends: changing the password, logging out from settings, and a
 * token the backend rejects. Each ends on the login screen with token and uid cleared.
 */
package com.brimedex.minttismct.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.mine.fragment.MineFragment;
import com.brimedex.minttismct.sys.activity.SettingActivity;
import com.brimedex.minttismct.testing.AppTestBase;
import com.brimedex.minttismct.user.activity.LoginActivity;
import com.brimedex.minttismct.user.activity.ModifyPassActivity;
import com.brimedex.minttismct.user.activity.UserinfoActivity;

import org.junit.Test;

public class PasswordAndLogoutTest extends AppTestBase {

    private void assertLoggedOut() {
        started(LoginActivity.class);
        assertEquals("", AppContext.getInstance().getToken());
        assertEquals(0, AppContext.getInstance().getUid());
    }

    @Test
    public void changingThePasswordLogsOutAndTheNewOneLogsIn() {
        String name = nextAccount();
        register(name, PASSWORD);
        // UserinfoActivity is launched directly after register rather than through Home; its
        // password row opens the change screen.
        click(launch(UserinfoActivity.class), R.id.rl_pass);
        ModifyPassActivity modify = follow(ModifyPassActivity.class);
        type(modify, R.id.et_old_pass, "not-the-old-one");
        type(modify, R.id.et_new_pass, "changed9");
        click(modify, R.id.btn_finish);
        // A wrong old password brings the original_password_error toast and no screen change.
        await("rejection", () -> string(R.string.original_password_error).equals(toast()));
        assertNull(shadowOf(app).peekNextStartedActivity());

        type(modify, R.id.et_old_pass, PASSWORD);
        click(modify, R.id.btn_finish);
        assertLoggedOut();
        // The success message is still the latest toast after the app has moved to login.
        assertEquals(string(R.string.text_update_pass_success), toast());
        // login fails unless Home opens, so this proves the new password is accepted.
        login(name, "changed9");
    }

    @Test
    public void logoutInSettingsReturnsToLogin() {
        register(nextAccount(), PASSWORD);
        HomeActivity home = launch(HomeActivity.class);
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        idle();
        click(fragment(home, MineFragment.class).getView(), R.id.rl_setting);
        SettingActivity settings = follow(SettingActivity.class);
        click(settings, R.id.btn_logout);
        // Logout asks for confirmation first; the positive button confirms it.
        clickDialog(R.id.buttonDefaultPositive);
        assertLoggedOut();
    }

    @Test
    public void rejectedTokenReturnsToLogin() {
        register(nextAccount(), PASSWORD);
        // The backend did not issue this token, so the request the editor makes on launch is
        // refused, and the app must return to login.
        AppContext.getInstance().setToken("expired");
        launch(UserinfoActivity.class);
        assertLoggedOut();
    }
}
