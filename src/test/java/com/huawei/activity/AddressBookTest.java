/*
 * Drives the contacts screen under Robolectric through the HomeLogin rule. After login, a person's
 * icon opens the group chooser, and a new group is created through its dialog and then picked. The
 * test then queries the server directly through the app's Retrofit ConfApi to confirm the group
 * and its member. The UI steps must run in this order, because each click opens the screen or
 * dialog that the next step reads.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.huawei.app.net.api.ConfApi;
import com.huawei.app.net.bean.GroupBean;
import com.huawei.app.net.bean.GroupBeanList;
import com.huawei.app.net.bean.GroupDetailBean;
import com.huawei.app.net.bean.GroupDetailBeanList;
import com.huawei.common.ConfigApp;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The personal address book from the contacts tab. The app keeps it in groups
 * (ConfigApp.isLocalAddressGroup), so a person's book icon puts the person into one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Rule
    public final HomeLogin env = new HomeLogin();

    /**
     * Turns an RxJava request into a value. The subscriber adds each emission to a list,
     * LoginTestEnv.waitUntil waits for the list to become non-empty, and the first emission is
     * returned; any later emissions are ignored.
     */
    private static <T> T await(Observable<T> request) throws InterruptedException {
        final List<T> answer = new ArrayList<>();
        // The request goes through CustomCompose from the app's scheduler package before
        // subscribing, just as the app's own requests do.
        request.compose(new CustomCompose<T>()).subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                answer.add(value);
            }
        });
        LoginTestEnv.waitUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void personAddedToANewGroupOfTheBook() throws Exception {
        HomeActivity home = env.loginToContacts("80001001", "Esx@1001");
        RecyclerView all = home.findViewById(R.id.rv_all);
        // On the first row, the img_voice view is the icon that opens
        // ChoiceLocalAddressGroupActivity.
        all.getChildAt(0).findViewById(R.id.img_voice).performClick();
        ChoiceLocalAddressGroupActivity choice = HomeLogin.next(home, ChoiceLocalAddressGroupActivity.class);
        HomeLogin.idle(500);
        ListView groups = choice.findViewById(R.id.local_address_all_groups_view);
        // The chooser must start with no groups. Both the later count of 1 and the server
        // returning exactly one group rely on this.
        assertEquals(0, groups.getCount());

        choice.findViewById(R.id.ll_new_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_create_empty_group)).setText("同事");
        // Confirming the dialog with the typed name must add exactly one row to the same ListView
        // read above.
        dialog.findViewById(R.id.btn_ok).performClick();
        HomeLogin.idle(800);
        assertEquals(1, groups.getCount());
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        HomeLogin.idle(1200);
        // Picking the new group must add the person and close the chooser.
        assertTrue(choice.isFinishing());

        // The book on the server: the group, with her in it.
        ConfApi api = RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL());
        // Groups are looked up by the logged-in user's certification. The member query also needs
        // the user token and the group id.
        String user = ConfigApp.getInstance().getCertification();
        GroupBeanList book = await(api.queryByGetGroupInfo(Urls.INSTANCE.getAPP_TYPE(), user));
        assertEquals(1, book.getData().size());
        GroupBean group = book.getData().get(0);
        assertEquals("同事", group.getGroupName());
        GroupDetailBeanList members = await(api.queryByGroupId(Urls.INSTANCE.getAPP_TYPE(), user,
                ConfigApp.getInstance().getUserToken(), group.getId()));
        List<String> numbers = new ArrayList<>();
        for (GroupDetailBean member : members.getData()) {
            numbers.add(member.getTerUri());
        }
        // Members are matched by terUri, so the expected number must be among those returned.
        assertTrue(numbers.contains("80001002"));
    }
}
