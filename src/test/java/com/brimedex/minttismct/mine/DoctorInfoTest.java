/*
 * Opens the doctor screen for an account without a doctor, then assigns one on the backend and
 * reloads by tapping the empty state.
 */
package com.brimedex.minttismct.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimedex.backend.Backend;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.mine.activity.DocterInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DoctorInfoTest extends MineTestBase {

    @Test
    public void showsTheEmptyStateUntilTheAccountHasADoctor() throws Exception {
        View mine = openMine();
        click(mine, R.id.ll_docter);
        View doctor = root(follow(DocterInfoActivity.class));
        ViewGroup empty = doctor.findViewById(R.id.el_layout);
        // The empty layout's second child holds its message text.
        await("the empty state", () -> ((TextView) empty.getChildAt(1)).getText().toString().equals(string(R.string.no_data)));
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.ll_bottom).getVisibility());
        backend.setDoctor(account, new Backend.Doctor("Dr. Lin", "Chief physician", "City Hospital"));
        empty.performClick();
        await("the doctor", () -> text(doctor, R.id.tv_name).equals("Dr. Lin"));
        assertEquals("City Hospital", text(doctor, R.id.tv_hospital));
        // Once a doctor is shown, the bottom bar that was visible in the empty state is hidden.
        assertEquals(View.GONE, doctor.findViewById(R.id.ll_bottom).getVisibility());
    }
}
