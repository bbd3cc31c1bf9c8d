/*
 * Exercises the organisation tree on the contacts tab under Robolectric: browsing down one
 * department and back, searching by name, and starting a voice call from a search result. Every
 * check reads on-screen rows through rows(), so the expected lists are exact and in display order.
 * Each click is followed by an idle pause before its result is read. A second test serves edited
 * backend data first and expects a listed number to disappear from both the tree and the search.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.application.BaseApp;
import com.icbc.esx.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The organisation tree of the contacts tab: departments and people, a search by name, a call. */
@RunWith(RobolectricTestRunner.class)
public class AddressTreeTest {

    @Rule
    public final HomeLogin env = new HomeLogin();

    /** The names on the rows: people's names, departments' names. */
    private static List<String> rows(RecyclerView list) {
        // Only the RecyclerView's attached children are read, so rows off screen are not listed.
        // Each row must carry either a person-name view or a department-name view from the second
        // R class, because the name is taken from whichever is found.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView person = row.findViewById(R.id.tv_people_name);
            TextView organ = row.findViewById(com.yantai.esx.R.id.tv_organ_name);
            names.add((person != null ? person : organ).getText().toString());
        }
        return names;
    }

    @Test
    public void browseSearchAndCall() throws Exception {
        // 王强 works at 综合办公室, below the root department (总部) of the stand-in's data: the whole
        // organisation shows the root's departments and people.
        HomeActivity home = env.loginToContacts("80001003", "Esx@1003");
        // llAllOrgan shows the whole organisation, listing departments first and then people.
        home.findViewById(R.id.llAllOrgan).performClick();
        HomeLogin.idle(1000);
        RecyclerView all = home.findViewById(R.id.rv_all);
        assertEquals(Arrays.asList("信息技术部", "综合办公室", "刘洋"), rows(all));
        ViewGroup path = home.findViewById(R.id.llOrgan);

        // A department opens with its people (the first on screen); the path back shows it.
        all.getChildAt(0).findViewById(R.id.ll_content).performClick();
        HomeLogin.idle(1000);
        assertEquals("张伟", rows(all).get(0));
        // The path holds the root and the opened department, so its second child names that
        // department.
        assertEquals(2, path.getChildCount());
        assertEquals("信息技术部", ((TextView) path.getChildAt(1)).getText().toString());

        // A search by name, over the whole organisation.
        path.getChildAt(0).performClick();
        HomeLogin.idle(1000);
        assertEquals(Arrays.asList("信息技术部", "综合办公室", "刘洋"), rows(all));
        home.findViewById(R.id.fl_search).performClick();
        ((EditText) home.findViewById(R.id.et_search_content)).setText("李");
        HomeLogin.idle(1500);
        RecyclerView found = home.findViewById(R.id.rv_search);
        assertEquals(Arrays.asList("李娜"), rows(found));

        // A voice call to her from the call dialog: handed to the call view as a direct call (her
        // number is no conference's). The call view's own work is CallFragment's, not run here.
        found.getChildAt(0).findViewById(R.id.img_video).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_voice).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("李娜", BaseApp.name);
        // The handover is checked only through two static values: BaseApp.name and
        // SearchPeopleAdapter1's isCall().
        assertEquals(1, SearchPeopleAdapter1.Companion.isCall());
    }

    /** People on the server's black/white list are left out of the tree and of searches. */
    @Test
    public void listedPeopleLeftOut() throws Exception {
        // The backend data is copied to a temp file, deleted on JVM exit, so the shared JSON under
        // stubs/server stays untouched.
        File data = File.createTempFile("backend-data", ".json");
        data.deleteOnExit();
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/esx/stub/backend/backend-data.json")), "UTF-8");
        // The replace matches only the exact text with one space after the colon. Any other
        // spacing leaves the list empty, and the data is served unchanged.
        Files.write(data.toPath(), json.replace("\"blackWhiteList\": \"\"", "\"blackWhiteList\": \"80001003\"")
                .getBytes("UTF-8"));
        // serve is called before login, so the edited data is in place when the contacts load.
        env.serve(data);
        HomeActivity home = env.loginToContacts("80001004", "Esx@1004");
        RecyclerView all = home.findViewById(R.id.rv_all);
        HomeLogin.idle(1000);
        // The second top-level row is opened. With the listed number removed, it must show no rows
        // while the path still has two entries.
        all.getChildAt(1).findViewById(R.id.ll_content).performClick();
        HomeLogin.idle(1000);
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.llOrgan)).getChildCount());
        assertTrue(rows(all).isEmpty());

        home.findViewById(R.id.fl_search).performClick();
        ((EditText) home.findViewById(R.id.et_search_content)).setText("王");
        HomeLogin.idle(1500);
        assertTrue(rows((RecyclerView) home.findViewById(R.id.rv_search)).isEmpty());
    }
}
