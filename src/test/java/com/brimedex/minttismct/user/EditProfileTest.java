/*
 * Drives the profile editor end to end for a freshly registered user. It opens the editor from the
 * Mine tab's head row, sets gender, birth date, height and weight through picker pop-ups, and
 * picks a medical history on its own screen. It then feeds a generated picture through the gallery
 * and crop screens as the avatar. After saving, it removes the locally cached profile values and
 * reopens the editor, so the second screen has to fill them again from the server. Each picker is
 * reached through the latest dialog, so every pop-up is confirmed before the next row is clicked.
 */
package com.brimedex.minttismct.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RadioButton;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.mine.activity.CropImageActivity;
import com.brimedex.minttismct.mine.activity.MedicalHistoryActivity;
import com.brimedex.minttismct.mine.fragment.MineFragment;
import com.brimedex.minttismct.testing.AppTestBase;
import com.brimedex.minttismct.user.activity.UserinfoActivity;
import com.jaltalor.widget.mpicker.pop.DatePickerPopView;
import com.jaltalor.widget.mpicker.pop.NumberPickerPopView;
import com.jaltalor.widget.mpicker.pop.StringPickerPopView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode gives real bitmap pixels and PNG encoding, which the generated avatar
 * picture and the crop step rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest extends AppTestBase {

    /**
     * Casts the dialog shown last to the expected picker type; a ClassCastException here means
     * some other dialog is on top.
     */
    private static <T> T pop(Class<T> cls) {
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickersHistoryAndCroppedAvatarAreSavedAndReadBack() throws Exception {
        // newUser leaves the nickname "Tester", which the await below uses to know the editor has
        // loaded the profile.
        HomeActivity home = newUser();
        ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        idle();
        click(fragment(home, MineFragment.class).getView(), R.id.rl_head);
        UserinfoActivity info = follow(UserinfoActivity.class);
        // Waiting for the nickname ensures the loaded profile is on screen before any row is
        // edited.
        await("profile", () -> "Tester".equals(text(info, R.id.et_name)));

        click(info, R.id.rl_gender);
        // Index 1 is asserted below to show the female text, unlike the male choice newUser made.
        pop(StringPickerPopView.class).getStringPickerView().setSelectedIndex(1);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        click(info, R.id.rl_birth);
        // Only the year is checked afterwards, as the "1990-" prefix of the shown birth date.
        pop(DatePickerPopView.class).getDatePickerView().setSelectedItem(1990, 6, 15);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        click(info, R.id.rl_height);
        // The chosen numbers come back on the rows with "cm" and "kg" appended, as the asserts
        // below show.
        pop(NumberPickerPopView.class).getNumberPickerView().setSelectedItem(182);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        click(info, R.id.rl_weight);
        pop(NumberPickerPopView.class).getNumberPickerView().setSelectedItem(77);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertEquals(string(R.string.text_female), text(info, R.id.tv_gender));
        assertTrue(text(info, R.id.tv_birth).startsWith("1990-"));
        assertEquals("182cm", text(info, R.id.tv_height));
        assertEquals("77kg", text(info, R.id.tv_weight));

        click(info, R.id.rl_history);
        MedicalHistoryActivity history = follow(MedicalHistoryActivity.class);
        ((RadioButton) history.findViewById(R.id.rb_arrhythmia)).setChecked(true);
        // The title bar's right button saves the history; the screen finishing marks the save as
        // done, and the editor then shows "Arrhythmia".
        click(history, R.id.tv_tools_title_right);
        await("history saved", history::isFinishing);
        assertEquals("Arrhythmia", text(info, R.id.tv_history));

        click(info, R.id.rl_avatar);
        // The avatar row asks another app for content with ACTION_GET_CONTENT, and the test
        // answers in that app's place.
        Intent gallery = started(Intent.ACTION_GET_CONTENT);
        File picture = new File(app.getCacheDir(), "picked.png");
        // A 400 by 300 red PNG in the cache directory is returned as the picked image through a
        // file URI.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropping = started(CropImageActivity.class);
        CropImageActivity crop = launch(CropImageActivity.class, cropping);
        click(crop, R.id.btn_done);
        await("crop saved", crop::isFinishing);
        // The crop screen's result code and intent are handed back to the editor as the reply to
        // its cropping request.
        shadowOf(info).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        click(info, R.id.tv_tools_title_right);
        await("profile saved", info::isFinishing);
        // The success toast confirms the whole profile save went through.
        assertEquals(string(R.string.text_save_success), toast());

        // Removing the cached values forces the reopened editor to reload them; waiting for
        // "182cm" covers that round trip.
        AppContext.getInstance().removeProperty("user.sex", "user.birthday", "user.height", "user.weight", "user.case_history", "user.face");
        UserinfoActivity again = launch(UserinfoActivity.class);
        await("saved profile from the server", () -> "182cm".equals(text(again, R.id.tv_height)));
        assertEquals(string(R.string.text_female), text(again, R.id.tv_gender));
        assertTrue(text(again, R.id.tv_birth).startsWith("1990-"));
        assertEquals("77kg", text(again, R.id.tv_weight));
        assertEquals("Arrhythmia", text(again, R.id.tv_history));
        // A user.face value longer than one character shows an avatar reference came back with the
        // profile.
        assertTrue(AppContext.getInstance().getProperty("user.face").length() > 1);
    }
}
