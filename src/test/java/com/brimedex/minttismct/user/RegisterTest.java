/*
 * Drives registration through the register tab of the login screen. The first test picks a
 * country, registers by phone with the SMS code the backend recorded, and walks every profile
 * guide page, including the missing-gender check. It then waits for the profile the server returns
 * once Home is open. The second registers with an e-mail address and shows that a wrong code is
 * refused. It also shows that an unchecked agreement box stops registration before the
 * collect-info dialog appears.
 */
package com.brimedex.minttismct.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.testing.AppTestBase;
import com.brimedex.minttismct.user.activity.CountryListActivity;
import com.brimedex.minttismct.user.activity.LoginActivity;
import com.brimedex.minttismct.user.activity.RegGuideActivity;
import com.brimedex.minttismct.user.bean.CountryModel;
import com.brimedex.minttismct.user.fragment.RegFragment;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.jaltalor.widget.picker.NumberPickerView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends AppTestBase {

    @Test
    public void registerWithPickedCountryAndSmsCodeThenProfileGuideSavesAndLandsHome() {
        String phone = nextAccount();
        // The controller is kept, unlike with launch, so the login screen can be paused and
        // resumed around the country result.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        View reg = fragment(login.get(), RegFragment.class).getView();
        assertEquals("+86", text(reg, R.id.tv_reg_country_code));

        click(reg, R.id.ll_reg_countrys);
        Intent pick = started(CountryListActivity.class);
        CountryListActivity list = launch(CountryListActivity.class, pick);
        ListView countries = list.findViewById(R.id.country_list);
        int uk = 0;
        while (!"United Kingdom".equals(((CountryModel) countries.getAdapter().getItem(uk)).getCountryName())) uk++;
        // The click passes the adapter's own row view, with position and id both uk; the list
        // screen finishes once a country is chosen.
        countries.performItemClick(countries.getAdapter().getView(uk, null, countries), uk, uk);
        assertTrue(list.isFinishing());
        // The result is delivered between pause and resume, the order a real return from another
        // screen follows.
        login.pause();
        shadowOf(login.get()).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        login.resume();
        idle();
        assertEquals("+44", text(reg, R.id.tv_reg_country_code));
        assertEquals("United Kingdom", text(reg, R.id.tv_reg_country_name));

        RegGuideActivity guide = submitRegistration(reg, phone, PASSWORD);
        // Registration stores the phone as LAST_ACCOUNT, the value the login tab pre-fills later.
        assertEquals(phone, AppContext.get("LAST_ACCOUNT", ""));

        View page = guidePage(guide, 0).getView();
        type(page, R.id.et_nick, "Anna");
        click(page, R.id.reg_guide_btn);
        // Without a gender the first page does not advance and shows text_input_gender.
        assertEquals(string(R.string.text_input_gender), toast());
        ((RadioButton) page.findViewById(R.id.rb_wman)).setChecked(true);
        click(page, R.id.reg_guide_btn);
        page = guidePage(guide, 1).getView();
        ((NumberPickerView) page.findViewById(R.id.np_year)).setValue(1990 - (Calendar.getInstance().get(Calendar.YEAR) - 200));
        click(page, R.id.reg_guide_btn);
        page = guidePage(guide, 2).getView();
        ((NumberPickerView) page.findViewById(R.id.np_content)).setValue(181);
        click(page, R.id.reg_guide_btn);
        page = guidePage(guide, 3).getView();
        ((NumberPickerView) page.findViewById(R.id.np_content)).setValue(71);
        click(page, R.id.reg_guide_btn);
        page = guidePage(guide, 4).getView();
        ((NumberPickerView) page.findViewById(R.id.np_content)).setValue(1);
        click(page, R.id.reg_guide_btn);
        follow(HomeActivity.class);

        AppContext context = AppContext.getInstance();
        // The profile arrives after Home opens; waiting for the nickname lets the following reads
        // see the server's values.
        await("profile from the server", () -> "Anna".equals(context.getProperty("user.nickname")));
        // The rb_wman choice is stored as sex "2".
        assertEquals("2", context.getProperty("user.sex"));
        assertTrue(context.getProperty("user.birthday").startsWith("1990-"));
        int age = Integer.parseInt(context.getProperty("user.age")), year = Calendar.getInstance().get(Calendar.YEAR);
        // Either age is accepted because the result depends on whether the birthday has passed
        // this year.
        assertTrue(age == year - 1990 || age == year - 1991);
        assertEquals("182", context.getProperty("user.height"));
        assertEquals("72", context.getProperty("user.weight"));
        assertEquals("Hypertension", context.getProperty("user.case_history"));
    }

    @Test
    public void wrongEmailCodeIsRejectedRightOneOpensGuide() {
        // The shared account counter keeps each address unique within the JVM.
        String email = "user" + nextAccount() + "@example.com";
        LoginActivity login = launch(LoginActivity.class);
        View reg = fragment(login, RegFragment.class).getView();
        type(reg, R.id.et_phone, email);
        click(reg, R.id.tv_verify_code);
        await("e-mail code", () -> backend.verificationCode(email, "reg") != null);
        String code = backend.verificationCode(email, "reg");
        // Same wrong-code choice as for phone: any value but the real one.
        type(reg, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_pass, PASSWORD);
        click(reg, R.id.btn_reg);
        // Registration continues through the collect-info dialog's negative button, the same step
        // submitRegistration takes.
        clickDialog(R.id.buttonDefaultNegative);
        await("rejection", () -> string(R.string.verification_error).equals(toast()));
        assertNull(shadowOf(app).peekNextStartedActivity());

        type(reg, R.id.et_code, code);
        CheckBox agreement = reg.findViewById(R.id.checkbox_agreement);
        agreement.setChecked(false);
        // The dialog shown last is recorded so that any new dialog would be seen to replace it.
        Dialog collectInfo = ShadowDialog.getLatestDialog();
        click(reg, R.id.btn_reg);
        // With the agreement unchecked the click opens no collect-info dialog, so the latest
        // dialog is still the recorded one.
        assertSame("no consent, no registration", collectInfo, ShadowDialog.getLatestDialog());
        agreement.setChecked(true);
        click(reg, R.id.btn_reg);
        clickDialog(R.id.buttonDefaultNegative);
        follow(RegGuideActivity.class);
        // A positive uid shows the account was created and its session stored.
        assertTrue(AppContext.getInstance().getUid() > 0);
    }
}
