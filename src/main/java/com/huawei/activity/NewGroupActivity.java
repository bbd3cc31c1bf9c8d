/*
 * Lets the user name a new group and pick its members, then saves the group through a network
 * call. The member grid is backed by confSelectedContactList, whose index 0 holds a placeholder
 * entry that opens the contact picker; real contacts follow from index 1. Picked contacts come
 * back through a local broadcast, which replaces everything after the placeholder, while grid taps
 * or the adapter's delete callback remove single entries. On confirm, the numbers of the entries
 * after index 0 are joined into one comma-separated string and sent with the group name, and a
 * success code closes the screen.
 */
package com.huawei.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.adapter.GroupSelectContactAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.net.api.ConfApi;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.UserBean;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.util.AppUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.localbroadcast.LocBroadcast;
import com.huawei.util.localbroadcast.LocBroadcastReceiver;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NewGroupActivity extends BaseActivity implements GroupSelectContactAdapter.DeleteContactsServer {
    /**
     * Cap on real members; the list may hold one more entry, the placeholder at index 0.
     */
    private static final int MAX_ADD_ATTEND_NUM = 200;

    private ImageView ivBackView;

    private TextView newGroupView;

    private TextView newGroupTitle;

    private EditText newGroupEditText;

    private GridView confContactsGridView;

    /**
     * Handler created with the activity, used to re-enable the confirm button after a delay in
     * onResume.
     */
    private Handler mHandler = new Handler();

    /**
     * Placeholder entry, marked with call type 255 in initView and kept at index 0 so grid
     * position 0 opens the picker.
     */
    private PersonalContact addPersonalContact = new PersonalContact();
    /**
     * List handed to the adapter in initView; the receiver and removeContactsInList follow each
     * change with notifyAdapterRefresh.
     */
    private List<PersonalContact> confSelectedContactList = new ArrayList<PersonalContact>(0);
    private GroupSelectContactAdapter selectedContactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_group_activity);
        // Views are looked up in initView before setListeners attaches handlers to them; the
        // receiver is registered last.
        initView();
        setListeners();
        registerAddAttendBroadcast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView leaves the confirm button disabled; it is enabled 500 ms after each resume, so
        // it cannot be tapped the moment the screen appears.
        mHandler.postDelayed(() -> newGroupView.setEnabled(true), 500);
    }
    /**
     * Only action the receiver is registered for; the same string is sent to the picker as ACTION
     * in addAttendeeViewInit.
     */
    private String[] actions = { "GROUP_ADD_CONF_SITES" };

    private LocBroadcastReceiver addAttendReceiver = new LocBroadcastReceiver() {
        @Override
        public void onReceive(String action, Object obj) {
            switch (action) {
                case "GROUP_ADD_CONF_SITES":
                    // Drops the picker from the stack kept by ActivityStackManager before the
                    // selection is rebuilt.
                    ActivityStackManager.INSTANCE.removeActivity(SelectPeopleActivity.class);
                    List<PersonalContact> newContacts = new ArrayList<>(0);
                    // The payload is cast to an ArraySet of UserBean; each bean becomes a
                    // PersonalContact carrying name, SIP number, short name and network type.
                    ArraySet<UserBean> userBeanArraySet = (ArraySet) obj;
                    if (userBeanArraySet.size() > 0) {
                        for (UserBean bean : userBeanArraySet) {
                            PersonalContact contact = new PersonalContact();
                            contact.setName(bean.getUserName());
                            contact.setNumberOne(bean.getSipNum());
                            contact.setDepartmentName(bean.getShortName());
                            contact.setNetworkType(bean.getNetworkType());
                            newContacts.add(contact);
                        }
                    }
                    //刷新
                    confSelectedContactList.clear();
                    // The result replaces the whole selection instead of adding to it: if the set
                    // holds A and B, the list becomes [placeholder, A, B] whatever it held before.
                    // The placeholder is put back at index 0 because clear() removed it.
                    confSelectedContactList.addAll(newContacts);
                    confSelectedContactList.add(0, addPersonalContact);
                    // Also applies the 200-member cap.
                    notifyAdapterRefresh();

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 检查屏幕方向
     */
    private void setScreenOrientation() {
        if (CallLogic.getIns().getVoipStatus() == 0) {
            return;
        }

        if (CallLogic.getIns().isVideoCall()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void registerAddAttendBroadcast() {
        // 接收通话广播
        LocBroadcast.getInstance().registerBroadcast(addAttendReceiver, actions);
    }

    private void unRegisterAddAttendBroadcast() {
        LocBroadcast.getInstance().unRegisterBroadcast(addAttendReceiver, actions);
    }

    private void initView() {
        newGroupTitle = (TextView) findViewById(com.yantai.esx.R.id.tv_title);
        newGroupTitle.setText("新建群组");
        newGroupView = (TextView) findViewById(com.yantai.esx.R.id.tv_right_operation);
        newGroupView.setText("确定");
        newGroupView.setClickable(true);
        newGroupView.setVisibility(View.VISIBLE);
        // Stays disabled until the delayed post in onResume enables it.
        newGroupView.setEnabled(false);
        newGroupEditText = (EditText) findViewById(R.id.et_new_group);

        ivBackView = (ImageView) findViewById(com.yantai.esx.R.id.iv_back);
        // 已选择成员的Grid
        LayoutInflater inflater = LayoutInflater.from(this);
        // The activity is handed to the adapter and, as a DeleteContactsServer, can receive
        // doContactDelete calls from it.
        selectedContactAdapter = new GroupSelectContactAdapter(inflater, this, this);
        selectedContactAdapter.setConfSelectedContactList(confSelectedContactList);
        confContactsGridView = (GridView) findViewById(R.id.conf_selected_contacts_gridview);
        confContactsGridView.setAdapter(selectedContactAdapter);
        setContactsGroupView(confContactsGridView);
        // Marks the placeholder with call type 255 and makes it the first entry of the still-empty
        // list.
        addPersonalContact.setCallType(255);
        confSelectedContactList.add(addPersonalContact);
    }

    private void setListeners() {
        ivBackView.setOnClickListener(v -> finish());
        newGroupView.setOnClickListener(v -> {
            // The name is trimmed, so input made only of spaces counts as empty and is rejected.
            String groupName = newGroupEditText.getText().toString().trim();
            if (TextUtils.isEmpty(groupName)) {
                Toast.makeText(NewGroupActivity.this, "群组名不能为空...", Toast.LENGTH_SHORT).show();
                return;
            }
            // The progress dialog is dismissed in both result callbacks of createNewGroup.
            showProgressDialog("新建分组中,请稍候...");
            createNewGroup(groupName);
        });
        confContactsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PersonalContact contact = confSelectedContactList.get(position);
                // Position 0 is the placeholder and opens the picker; any other position removes
                // the tapped contact.
                if (0 == position) {
                    addAttendeeViewInit();
                } else {
                    removeContactsInList(contact);
                }
            }
        });
    }

    private void createNewGroup(String groupName) {
        // The certification is AES-encrypted only when the secure-encryption flag is on; the user
        // token is sent as stored.
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String userToken = ConfigApp.getInstance().getUserToken();

        String userIds = "";
        if (confSelectedContactList != null) {
            StringBuilder stringBuilder = new StringBuilder();
            int allUsersize = confSelectedContactList.size();
            // With only the placeholder in the list (size 1), userIds stays an empty string.
            if (allUsersize > 1) {
                // Starts at 1 to skip the placeholder, and entries with a null or empty number are
                // skipped. Example: [placeholder, 100, 101] appends "100," at i=1 and "101" at
                // i=2, the last index, giving "100,101".
                for (int i = 1; i < allUsersize; i++) {
                    PersonalContact cont = confSelectedContactList.get(i);
                    if (null != cont && !StringUtil.isStringEmpty(cont.getNumberOne())) {
                        if (i == (allUsersize - 1)) {
                            stringBuilder.append(cont.getNumberOne());
                        } else {
                            stringBuilder.append(cont.getNumberOne());
                            stringBuilder.append(",");
                        }
                    }
                }
                userIds = stringBuilder.toString().trim();
            }
        }

        // CustomCompose is applied to the request before subscribing; the first consumer handles
        // the response and the second any error.
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
                .saveByGroupInfo(Urls.INSTANCE.getAPP_TYPE(), certification, userToken, userIds, groupName)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseDataNoList) throws Exception {
                        if (baseDataNoList != null) {
                            // Only the success code closes the screen; any other code logs it,
                            // shows the server message and keeps the entered data for another try.
                            if (baseDataNoList.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                finish();
                            } else {
                                Log.e("groupdev", "saveByGroupInfo errorCode = " + baseDataNoList.getCode());
                                Toast.makeText(NewGroupActivity.this, baseDataNoList.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(NewGroupActivity.this, "新建群组失败...", Toast.LENGTH_SHORT).show();
                        }
                        // Runs for a success code, an error code and a null response alike.
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            Log.e("groupdev", "saveByGroupInfo errorMsg = " + throwable.getMessage());
                            dismissProgressDialog();
                            Toast.makeText(NewGroupActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(NewGroupActivity.this, "新建群组失败...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 增加与会者界面初始化
     */
    private void addAttendeeViewInit() {
        // The picker opens only when AppUtil.isFastClick() returns true.
        if (AppUtil.isFastClick()) {
            // The current selection goes to the picker as SELECT_NUMBERS, with the action name
            // this activity's receiver listens for and an add flag of 1.
            ArrayList<UserBean> selectedUsers = getSelectArraySet();
            Intent addAttend = new Intent(NewGroupActivity.this, SelectPeopleActivity.class);
            addAttend.putExtra("ACTION", "GROUP_ADD_CONF_SITES");
            addAttend.putExtra("SELECT_NUMBERS", selectedUsers);
            addAttend.putExtra("SELECT_ADD_CONF_FLAG", 1);
            startActivity(addAttend);
            // Zero animation ids turn off the transition into the picker.
            NewGroupActivity.this.overridePendingTransition(0, 0);
        }
    }
    
    private ArrayList<UserBean> getSelectArraySet() {
        ArrayList<UserBean> contactsSet = new ArrayList<>();

        for (PersonalContact pt : confSelectedContactList) {
            if (TextUtils.isEmpty(pt.getName())) {
                continue;
            }
            // Only name, department, SIP number and network type come from the contact; the other
            // constructor fields get zeros, empty strings and false.
            UserBean userBean = new UserBean(0, "", pt.getName(), "0", "0", pt.getDepartmentName(), false, pt.getNumberOne(),
                    "", "", "", "", "", "", "", "", pt.getNetworkType(),0);
            contactsSet.add(userBean);
        }
        return contactsSet;
    }

    /**
     * Overrides the BaseActivity hook with no action.
     */
    @Override
    public void clearData() {
    }

    /**
     * Removes the first entry whose number and call type both equal the given contact's; null
     * entries are skipped. If nothing matches, the list and grid are left as they are.
     */
    private void removeContactsInList(PersonalContact contacts) {
        int listLength = confSelectedContactList.size();
        int i;
        for (i = 0; i < listLength; i++) {
            PersonalContact psContact = confSelectedContactList.get(i);
            if (psContact == null) {
                continue;
            }
            // Call type is compared as well as number, so two entries with the same number but
            // different call types do not match.
            if (contacts.getNumberOne().equals(psContact.getNumberOne()) && (contacts.getCallType() == psContact.getCallType())) {
                break;
            }
        }

        // 未找到对应联系人
        if (i >= listLength) {
            return;
        }

        confSelectedContactList.remove(i);
        notifyAdapterRefresh();
    }

    /**
     * Trims the list to the placeholder plus the first 200 contacts and refreshes the grid.
     * Example: 203 entries become the first 201, dropping the last two contacts, and a toast shows
     * the limit. With no adapter yet it does nothing.
     */
    private void notifyAdapterRefresh() {
        if (null == selectedContactAdapter) {
            return;
        }
        if (confSelectedContactList != null) {
            if (confSelectedContactList.size() > MAX_ADD_ATTEND_NUM + 1) {
                List<PersonalContact> keptContacts = new ArrayList<>();
                for (int j = 0; j < MAX_ADD_ATTEND_NUM + 1; j++) {
                    keptContacts.add(confSelectedContactList.get(j));
                }
                confSelectedContactList.clear();
                confSelectedContactList.addAll(keptContacts);
                selectedContactAdapter.notifyDataSetChanged();
                Toast.makeText(NewGroupActivity.this, "分组会场的最大数目: " + MAX_ADD_ATTEND_NUM,
                        Toast.LENGTH_SHORT).show();
            } else {
                selectedContactAdapter.notifyDataSetChanged();
            }
        } else {
            selectedContactAdapter.notifyDataSetChanged();
        }
    }

    private void setContactsGroupView(GridView gridView) {
        // Five columns on the phone layout, seven on the pad layout.
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            gridView.setNumColumns(5);
        } else {
            gridView.setNumColumns(7);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onCreate.
        unRegisterAddAttendBroadcast();
        super.onDestroy();
    }

    @Override
    public void doContactDelete(PersonalContact personalContact) {
        // Adapter-side deletes follow the same matching path as grid taps.
        removeContactsInList(personalContact);
    }
}
