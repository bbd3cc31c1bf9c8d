/*
 * Lets the user edit an existing contact group: rename it, change its members, save it or delete
 * it on the server. The member list confSelectedContactList is handed to the grid adapter, and
 * index 0 always holds a placeholder entry that opens the people picker. The picker's result comes
 * back as a local broadcast, which replaces the whole member list. Saving sends the name, the
 * group id and the comma-joined member numbers. Deleting sends only the group id. Every change to
 * the list goes through notifyAdapterRefresh, which caps the list and redraws the grid.
 */
package com.huawei.activity;

import android.content.Intent;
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
import com.huawei.app.net.bean.GroupDetailBean;
import com.huawei.app.net.bean.UserBean;
import com.huawei.app.view.ScrollGridView;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.PersonalContact;
import com.huawei.util.AppUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelper;
import com.huawei.util.localbroadcast.LocBroadcast;
import com.huawei.util.localbroadcast.LocBroadcastReceiver;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑分组名称添加人员类
 */
public class EditGroupActivity extends BaseActivity implements GroupSelectContactAdapter.DeleteContactsServer {

    /**
     * 添加分组与会方时，最大的与会个数 (不包含添加按钮)
     */
    private static final int MAX_ADD_ATTEND_NUM = 200;

    /**
     * Created on the main thread, so the delayed task posted in onResume runs on the UI thread
     * where the button can be touched.
     */
    private Handler mHandler = new Handler();

    private ImageView ivBackView;

    private TextView newGroupTitle;

    private TextView editGroupView;

    private TextView removeGroupView;

    private EditText editGroupName;

    private GroupSelectContactAdapter selectedContactAdapter;

    private ScrollGridView confContactsGridView;

    /**
     * Placeholder shown in the first grid cell. initView marks it with call type 255 and inserts
     * it before any real member, so tapping position 0 opens the picker instead of removing
     * someone.
     */
    private PersonalContact addPersonalContact = new PersonalContact();

    /**
     * Shared with selectedContactAdapter in initView. Index 0 is the placeholder and real members
     * follow from index 1.
     */
    private List<PersonalContact> confSelectedContactList = new ArrayList<>(0);

    /**
     * The same array is used both to register and to unregister the receiver, so both calls cover
     * the same action.
     */
    private String[] actions = new String[]{"GROUP_ADD_CONF_SITES"};

    /**
     * Receives the picker's final selection and rebuilds the member list from it.
     */
    private LocBroadcastReceiver addAttendReceiver = new LocBroadcastReceiver() {
        @Override
        public void onReceive(String action, Object obj) {
            switch (action) {
                case "GROUP_ADD_CONF_SITES":
                    // Closes the picker screen through the stack manager once its result has
                    // arrived.
                    ActivityStackManager.INSTANCE.removeActivity(SelectPeopleActivity.class);
                    // The payload is expected to be the set of users chosen in the picker.
                    ArraySet<UserBean> set = (ArraySet<UserBean>) obj;
                    List<PersonalContact> configSiteUriList = new ArrayList<>(0);
                    if (set.size() > 0) {
                        for (UserBean bean : set) {
                            PersonalContact contact = new PersonalContact();
                            contact.setName(bean.getUserName());
                            contact.setNumberOne(bean.getSipNum());
                            contact.setDepartmentName(bean.getShortName());
                            contact.setNetworkType(bean.getNetworkType());
                            configSiteUriList.add(contact);
                        }
                    }
                    // Replaces the list instead of merging into it. The picker was started with
                    // every current member pre-selected, so its result is the complete new
                    // membership.
                    confSelectedContactList.clear();
                    confSelectedContactList.addAll(configSiteUriList);
                    // Puts the placeholder back at index 0, because clear() removed it. Without
                    // this, position 0 in the grid would be a real member.
                    confSelectedContactList.add(0, addPersonalContact);
                    notifyAdapterRefresh();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 传送过来的分组编号
     */
    private int groupId = Integer.MIN_VALUE;

    /**
     * The views must exist before listeners are attached to them. The receiver is registered last,
     * once the list and adapter are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_group_activity);
        initView();
        setListeners();
        registerAddAttendBroadcast();
    }

    @Override
    protected void onResume() {
        // The save button starts disabled in initView. Each resume schedules it to become enabled
        // again after the 500 ms delay.
        super.onResume();
        // 500毫秒后该保存按钮才可点击
        mHandler.postDelayed(() -> editGroupView.setEnabled(true), 500);
    }

    private void registerAddAttendBroadcast() {
        LocBroadcast.getInstance().registerBroadcast(addAttendReceiver, actions);
    }

    private void unRegisterAddAttendBroadcast() {
        LocBroadcast.getInstance().unRegisterBroadcast(addAttendReceiver, actions);
    }

    /**
     * The order of the list is the placeholder first, then the members from the intent. For
     * example, two passed-in members give the list [placeholder, A, B].
     */
    private void initView() {
        newGroupTitle = findViewById(com.yantai.esx.R.id.tv_title);
        newGroupTitle.setText("编辑群组");
        editGroupView = findViewById(com.yantai.esx.R.id.tv_right_operation);
        editGroupView.setText("保存");
        editGroupView.setClickable(true);
        editGroupView.setVisibility(View.VISIBLE);
        editGroupView.setEnabled(false);
        removeGroupView = findViewById(R.id.tv_remove_group);
        editGroupName = findViewById(R.id.et_edit_group);
        ivBackView = findViewById(com.yantai.esx.R.id.iv_back);
        LayoutInflater mInflater = LayoutInflater.from(this);
        selectedContactAdapter = new GroupSelectContactAdapter(mInflater, this, this);
        selectedContactAdapter.setConfSelectedContactList(confSelectedContactList);
        confContactsGridView = findViewById(R.id.conf_selected_contacts_gridview);
        confContactsGridView.setAdapter(selectedContactAdapter);
        setContactsGroupView(confContactsGridView);
        // updateByGroupInfo and the grid click rule both depend on this entry staying at index 0.
        addPersonalContact.setCallType(255);
        confSelectedContactList.add(addPersonalContact);
        // A missing groupId extra leaves Integer.MIN_VALUE, which is then sent to the server
        // unchanged.
        if (getIntent() != null) {

            // 获取传送过来的群组ID参数
            groupId = getIntent().getIntExtra("groupId", Integer.MIN_VALUE);
            String groupLocalNameEdit = getIntent().getStringExtra("localGroupName");
            editGroupName.setText(groupLocalNameEdit);
            // Null entries in the passed list are skipped. The numeric network type is stored as a
            // String to match the picker's UserBean form.
            ArrayList<GroupDetailBean> groupDetailBeans = (ArrayList<GroupDetailBean>) getIntent().getSerializableExtra("editGroupConfLists");
            if (groupDetailBeans != null) {
                List<PersonalContact> confSelectedContactLists = new ArrayList<>();
                for (GroupDetailBean bean : groupDetailBeans) {
                    if (bean != null) {
                        PersonalContact contact = new PersonalContact();
                        contact.setName(bean.getSiteName());
                        contact.setNumberOne(bean.getTerUri());
                        contact.setDepartmentName(bean.getUnitName());
                        contact.setNetworkType(String.valueOf(bean.getNetworkType()));
                        confSelectedContactLists.add(contact);
                    }
                }
                confSelectedContactList.addAll(confSelectedContactLists);
            }
        }
        // Refreshes once after the passed members are added, which also applies the 200-member cap
        // to them.
        notifyAdapterRefresh();
    }

    private void setListeners() {
        ivBackView.setOnClickListener(v -> finish());
        // The name must be non-blank after trimming. Input such as "   " shows a toast and sends
        // no request.
        editGroupView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(editGroupName.getText().toString().trim())) {
                updateByGroupInfo();
            } else {
                ToastHelper.INSTANCE.show("群组名不能为空...", Toast.LENGTH_SHORT);
            }
        });

        // The progress dialog is shown here, and the callbacks in delByGroupInfo dismiss it on
        // every outcome.
        removeGroupView.setOnClickListener(v -> {
            showProgressDialog("删除分组中,请稍候...");
            delByGroupInfo();
        });

        confContactsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is always the placeholder, so tapping it opens the picker. Tapping
                // any other cell removes that member.
                PersonalContact personalContact = confSelectedContactList.get(position);
                if (position == 0) {
                    addAttendeeViewInit();
                } else {
                    removeContactsInList(personalContact);
                }
            }
        });

    }

    /**
     * 删除分组
     */
    private void delByGroupInfo() {
        // The certificate is AES-encrypted only when the secure-encrypt flag is on. Otherwise it
        // is sent as stored.
        String certificate = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certificate = SecurityUtil.aesEncrypt(certificate);
        }
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
                .delByGroupInfo(Urls.INSTANCE.getAPP_TYPE(),
                        certificate,
                        groupId)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (baseData != null) {
                            // On success this screen and the group detail screen are both closed.
                            // Any other code is logged and its message shown as a toast.
                            if (baseData.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                // 关闭该页面及分组详情页
                                ActivityStackManager.INSTANCE.removeActivity(EditGroupActivity.class);
                                ActivityStackManager.INSTANCE.removeActivity(LocalAddressGroupDetailActivity.class);
                                finish();
                            } else {
                                Log.e("EditGroupActivity", "delByGroupInfo" + " errorCode = "
                                        + baseData.getCode() + " errorMsg = " + baseData.getMsg());
                                ToastHelper.INSTANCE.show(baseData.getMsg(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastHelper.INSTANCE.show("删除分组失败...", Toast.LENGTH_SHORT);
                        }
                        // Runs after every branch above, so the dialog closes on success, on an
                        // error code and on a null body alike.
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            String errorMsg = throwable.getMessage();
                            Log.e("EditGroupActivity", "delByGroupInfo" + " errorMsg = " + errorMsg);
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.show(throwable.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.show("删除分组失败...", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Joins the number of every entry from index 1 onward with commas, leaving out the
     * placeholder. For example, [placeholder, 1001, 1002] gives "1001,1002". A list holding only
     * the placeholder sends an empty string.
     */
    private void updateByGroupInfo() {
        // 获取与会方号码字符串
        int listSize = this.confSelectedContactList.size();
        String siteStrList = "";
        if (listSize > 1) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < listSize; i++) {
                PersonalContact personalContact = this.confSelectedContactList.get(i);
                if (personalContact != null) {
                    String terminal = personalContact.getNumberOne();
                    // The comma is left off the last index, so no comma trails the joined list.
                    if (i == listSize - 1) {
                        builder.append(terminal);
                    } else {
                        builder.append(terminal).append(",");
                    }
                }
            }
            siteStrList = builder.toString().trim();
        }

        // The trimmed name is captured here and reused in the success callback as the result for
        // the caller.
        String groupName = editGroupName.getText().toString().trim();
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String token = ConfigApp.getInstance().getUserToken();
        // Unlike delete, the progress dialog for saving is shown here after validation, just
        // before the request.
        showProgressDialog("更新分组中,请稍候...");
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
                .updateByGroupInfo(Urls.INSTANCE.getAPP_TYPE(),
                        certification,
                        token,
                        siteStrList,
                        groupName,
                        groupId)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (baseData != null) {
                            if (baseData.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                // 将更新后的群组名名称返回
                                Intent intent = new Intent();
                                intent.putExtra("localGroupName", groupName);
                                // Returns result code 1 with the new name so the calling screen
                                // can update its title.
                                setResult(1, intent);
                                finish();
                            } else {
                                Log.e("EditGroupActivity", "updateByGroupInfo" + " errorCode = "
                                        + baseData.getCode() + " errorMsg = " + baseData.getMsg());
                                ToastHelper.INSTANCE.show(baseData.getMsg(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            ToastHelper.INSTANCE.show("保存更新群组失败...", Toast.LENGTH_SHORT);
                        }
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            String errorMsg = throwable.getMessage();
                            Log.e("EditGroupActivity", "updateByGroupInfo" + " errorMsg = " + errorMsg);
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.show(throwable.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.show("保存更新群组失败...", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }


    /**
     * Navigation happens only when AppUtil.isFastClick() returns true. Any other return does
     * nothing.
     */
    private void addAttendeeViewInit() {
        boolean isFastClick = AppUtil.isFastClick();
        if (isFastClick) {
            // The current members are passed as SELECT_NUMBERS so the picker opens with them
            // already selected.
            ArrayList<UserBean> arrayList = getSelectArraySet();
            Intent intent = new Intent(this, SelectPeopleActivity.class);
            intent.putExtra("ACTION", "GROUP_ADD_CONF_SITES");
            intent.putExtra("SELECT_NUMBERS", arrayList);
            intent.putExtra("SELECT_ADD_CONF_FLAG", 2);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }


    /**
     * Converts the member list into UserBean objects for the picker. Entries whose name is null or
     * empty are skipped; the placeholder is given only a call type in this code.
     */
    private ArrayList<UserBean> getSelectArraySet() {
        ArrayList<UserBean> arraySet = new ArrayList<>();
        for (PersonalContact contact : confSelectedContactList) {
            if (TextUtils.isEmpty(contact.getName())) {
                continue;
            }
            // Only name, department, number and network type come from the contact. Every other
            // constructor argument is a fixed default.
            UserBean userBean = new UserBean(0, "", contact.getName(),
                    "0", "0", contact.getDepartmentName(),
                    false, contact.getNumberOne(),
                    "", "", "", "", "", "",
                    "", "", contact.getNetworkType(), 0);
            arraySet.add(userBean);
        }
        return arraySet;
    }

    /**
     * Callback from the adapter's delete action. It uses the same removal path as tapping a grid
     * cell.
     */
    @Override
    public void doContactDelete(PersonalContact personalContact) {
        removeContactsInList(personalContact);
    }

    /**
     * 移除confSelectedContactList成员
     *
     * @param personalContact 需要移除的成员
     */
    private void removeContactsInList(PersonalContact personalContact) {
        // Finds the first entry whose number and call type both match, then removes only that one.
        // If nothing matches, the method returns without refreshing the grid.
        int position = -1;
        for (int pos = 0, listSize = confSelectedContactList.size(); pos < listSize; pos++) {
            PersonalContact pContact = confSelectedContactList.get(pos);
            if (pContact != null) {
                if (personalContact.getNumberOne().equals(pContact.getNumberOne())
                        && personalContact.getCallType() == pContact.getCallType()) {
                    position = pos;
                    break;
                }
            }
        }
        if (-1 == position) {
            return;
        }
        confSelectedContactList.remove(position);
        notifyAdapterRefresh();
    }

    /**
     * notify GroupSelectContactAdapter
     */
    private void notifyAdapterRefresh() {
        // Caps the list at MAX_ADD_ATTEND_NUM + 1 entries, the placeholder plus 200 members. Extra
        // entries are dropped from the end and a toast reports the limit. For example, 250 entries
        // leave the first 201.
        if (selectedContactAdapter != null && confSelectedContactList != null) {
            if (confSelectedContactList.size() > MAX_ADD_ATTEND_NUM + 1) {
                List<PersonalContact> tempList = new ArrayList<>();
                for (int i = 0; i < MAX_ADD_ATTEND_NUM + 1; i++) {
                    tempList.add(confSelectedContactList.get(i));
                }
                confSelectedContactList.clear();
                confSelectedContactList.addAll(tempList);
                selectedContactAdapter.notifyDataSetChanged();
                Toast.makeText(this, "分组会场的最大数目: " + MAX_ADD_ATTEND_NUM, Toast.LENGTH_SHORT).show();
            } else {
                selectedContactAdapter.notifyDataSetChanged();
            }
        } else if (selectedContactAdapter != null) {
            selectedContactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 控制一行显示的列数
     *
     * @param gridView 要控制列数的GridView
     */
    private void setContactsGroupView(GridView gridView) {
        // Phone layout shows 5 cells per row and pad layout shows 7.
        boolean bUsePadLayout = ConfigApp.getInstance().isUsePadLayout();
        if (!bUsePadLayout) {
            gridView.setNumColumns(5);
        } else {
            gridView.setNumColumns(7);
        }
    }

    @Override
    public void clearData() {

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy() so no further picker result updates the list of a
        // destroyed screen.
        unRegisterAddAttendBroadcast();
        super.onDestroy();
    }
}
