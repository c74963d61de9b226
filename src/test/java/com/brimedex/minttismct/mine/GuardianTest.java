/*
 * Adds, edits and deletes a guardian through the app's screens, and checks that a fourth one is
 * refused. Activities the app starts are built by hand from their recorded intents. A country pick
 * is answered by delivering a result to the add form.
 */
package com.brimedex.minttismct.mine;

import android.content.Intent;
import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.network.HttpClientUser;
import com.brimedex.minttismct.mine.activity.GuardianAddActivity;
import com.brimedex.minttismct.mine.activity.MyGuardianActivity;
import com.brimedex.minttismct.user.activity.CountryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GuardianTest extends MineTestBase {

    @Test
    public void addsEditsAndDeletesAGuardian() {
        click(openMine(), R.id.ll_guardian);
        View guardians = root(follow(MyGuardianActivity.class));
        await("the empty list", () -> guardians.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        click(guardians, R.id.btn_add1);
        // The controller is kept so the form can be paused and resumed around the country result.
        ActivityController<GuardianAddActivity> add = Robolectric.buildActivity(GuardianAddActivity.class, started(GuardianAddActivity.class)).setup();
        View form = root(add.get());
        type(form, R.id.et_name, "Ann");
        type(form, R.id.et_note, "Mother");
        type(form, R.id.et_phone, "13800000001");
        click(form, R.id.ll_country);
        Intent pick = started(CountryListActivity.class);
        add.pause();
        // The result is delivered between pause and resume, as the platform does; code 44 must
        // show as +44.
        shadowOf(add.get()).receiveResult(pick, 1, new Intent().putExtra("code", "44"));
        add.resume();
        assertEquals("+44", text(form, R.id.tv_country_code));
        click(form, R.id.btn_save);
        await("the new guardian", () -> rows(guardians, R.id.rv_content) > 1);
        // The row title joins the note and, in brackets, the name.
        assertEquals("Mother(Ann)", text(row(guardians, R.id.rv_content, 1), R.id.tv_title));

        row(guardians, R.id.rv_content, 1).performClick();
        // Tapping the row reopens the add form, now filled with the guardian's data.
        View edit = root(launch(GuardianAddActivity.class, started(GuardianAddActivity.class)));
        assertEquals("Ann", text(edit, R.id.et_name));
        type(edit, R.id.et_note, "Mum");
        click(edit, R.id.btn_save);
        await("the edit", () -> text(row(guardians, R.id.rv_content, 1), R.id.tv_title).equals("Mum(Ann)"));

        click(row(guardians, R.id.rv_content, 1), R.id.tv_delete);
        await("the deletion", () -> guardians.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        // The backend answers 207 once the list is empty.
        assertEquals(207, code(HttpClientUser::getGuardianList));
    }

    @Test
    public void aFourthGuardianIsRefused() {
        View mine = openMine();
        // Three guardians are added directly through the app's client before the list opens.
        for (int i = 1; i <= 3; i++) call(HttpClientUser::addGuardian, "name", "G" + i, "phone", "1380000000" + i, "description", "Friend");
        click(mine, R.id.ll_guardian);
        View guardians = root(follow(MyGuardianActivity.class));
        // One guardian made more than one row, so three need at least four.
        await("three guardians", () -> rows(guardians, R.id.rv_content) >= 4);
        click(guardians, R.id.btn_add);
        assertEquals(string(R.string.my_guardian_upper_limit), toast());
        // The add screen must not open at the limit.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
