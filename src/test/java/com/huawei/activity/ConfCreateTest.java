package com.huawei.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.huawei.common.PersonalContact;
import com.icbc.esx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** An instant conference with chosen attendees, booked through the conference engine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class ConfCreateTest {
    @Rule
    public final ConfLogin session = new ConfLogin();

    @Test
    public void instantConferenceWithChosenAttendees() throws Exception {
        HomeActivity home = session.login();
        // The attendees come as a group screen hands them over: HomeActivity, conference tab.
        PersonalContact attendee = new PersonalContact();
        attendee.setName("李娜");
        attendee.setNumberOne("80001002");
        ArrayList<PersonalContact> chosen = new ArrayList<>();
        chosen.add(attendee);
        Intent intent = new Intent(home, HomeActivity.class);
        intent.putExtra("fragmentFlagIndex", 1);
        intent.putExtra("newSelectedContactList", chosen);
        session.controller.newIntent(intent);
        HomeLogin.idle(200);
        TextView selected = home.findViewById(R.id.conf_fragment_selected);
        assertEquals(home.getString(R.string.home_conf_selected_count, 1), selected.getText().toString());

        home.findViewById(R.id.conf_fragment_ok_btn).performClick();
        HomeLogin.idle(1500);
        TextView result = home.findViewById(R.id.enter_conf_result_txt);
        assertEquals(home.getString(R.string.create_conference_success), result.getText().toString());
    }
}
