/*
 * Shows the members of one contact group and lets the user search them, edit the group, and start
 * a conference with the listed members. On create it reads the group id and name from the intent,
 * builds the adapter, then runs a two-step fetch. The blacklist query runs first, and its result
 * or failure always leads into the group-member query, with the blacklisted numbers to drop. The
 * member query removes blacklisted entries and the user's own SIP number, stores the rest in
 * userDetailLists and refreshes the adapter view, which deduplicates and reapplies any search
 * text. Returning from the edit screen reruns the same two-step fetch.
 */
package com.huawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.adapter.LocalAddressGroupDetailAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.net.api.ConfApi;
import com.huawei.app.net.bean.GroupDetailBean;
import com.huawei.app.net.bean.GroupDetailBeanList;
import com.huawei.app.net.bean.WhiteBlackPersonBean;
import com.huawei.app.view.ScrollListView;
import com.huawei.common.ConfigApp;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.util.RxView;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelper;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class LocalAddressGroupDetailActivity extends BaseActivity {

    private TextView groupDetailTitleView;

    private ScrollListView localGroupDetailView;

    private ImageView ivBackView;

    private TextView editGroupView;

    private EditText etSearchGroupPeople;

    private Button btnLaunchConf;

    /**
     * Integer.MIN_VALUE marks a missing group id; requestGroupPeopleLists makes no request while
     * it holds this value.
     */
    private int groupId = Integer.MIN_VALUE;

    private String localGroupName;

    private LocalAddressGroupDetailAdapter localAddressGroupDetailAdapter;

    /**
     * Members from the last successful fetch, after blacklist, self and duplicate removal; it is
     * the search base and is sent to the edit screen.
     */
    private ArrayList<GroupDetailBean> userDetailLists = new ArrayList<GroupDetailBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_address_group_detail_activity);
        // initView must run first: it reads groupId from the intent before the adapter is built
        // with it and before the fetch uses it.
        initView();
        requestLocalGroupConfLists();
        setListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. 1 means the group was renamed, so
        // the title takes the returned name before reloading, but only if result data came back. 2
        // reloads the members only. Any other code leaves the screen as it is.
        if (resultCode == 1) {
            if (data != null) {
                localGroupName = data.getStringExtra("localGroupName");
                groupDetailTitleView.setText(localGroupName);
                requestLocalGroupConfLists();
            }
        } else if (resultCode == 2) {
            requestLocalGroupConfLists();
        }
    }

    private void initView() {
        groupDetailTitleView = findViewById(com.yantai.esx.R.id.tv_title);

        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", Integer.MIN_VALUE);
            localGroupName = getIntent().getStringExtra("localGroupName");
            groupDetailTitleView.setText(localGroupName);
        }

        editGroupView = findViewById(com.yantai.esx.R.id.tv_right_operation);
        editGroupView.setText("编辑");
        editGroupView.setVisibility(View.VISIBLE);

        localGroupDetailView = findViewById(R.id.local_group_detail_view);
        localAddressGroupDetailAdapter = new LocalAddressGroupDetailAdapter(this, groupId);
        localGroupDetailView.setAdapter(localAddressGroupDetailAdapter);

        ivBackView = findViewById(com.yantai.esx.R.id.iv_back);

        etSearchGroupPeople = findViewById(R.id.et_search_group_people);

        btnLaunchConf = findViewById(R.id.btn_launch_conf);
    }

    private void setListeners() {
        // Opens the edit screen for a result with request code 0, passing the id, the current name
        // and the current member list; onActivityResult handles what comes back.
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                Intent editGroupIntent = new Intent(LocalAddressGroupDetailActivity.this, EditGroupActivity.class);
                editGroupIntent.putExtra("groupId", groupId);
                editGroupIntent.putExtra("localGroupName", localGroupName);
                editGroupIntent.putExtra("editGroupConfLists", userDetailLists);
                startActivityForResult(editGroupIntent, 0);
            }
        }, 600, editGroupView);

        ivBackView.setOnClickListener(v -> finish());

        btnLaunchConf.setOnClickListener(v -> {
            // Only status 0 allows starting a conference; any other status shows a toast saying a
            // call is already in progress and a second one cannot be started.
            if (CallLogic.getIns().getVoipStatus() == 0) {
                launchNewConf();
            } else {
                Toast.makeText(this, "当前已处于会议中,不能发起两路通话...", Toast.LENGTH_SHORT).show();
            }
        });

        etSearchGroupPeople.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (localAddressGroupDetailAdapter != null) {
                    // The adapter's base is reset to the full member list before each edit, so the
                    // filter never narrows an already filtered result.
                    localAddressGroupDetailAdapter.setOriginalValues(userDetailLists);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (localAddressGroupDetailAdapter != null) {
                    localAddressGroupDetailAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void launchNewConf() {

        ArrayList<PersonalContact> newPersonalContactLists = new ArrayList<>(0);

        ArrayList<GroupDetailBean> newSelectedLists = new ArrayList<>(0);
        // Uses the adapter's current rows, so an active search limits the conference to the
        // members shown; the stored full list is used only when no adapter exists.
        if (localAddressGroupDetailAdapter != null) {
            newSelectedLists.addAll(localAddressGroupDetailAdapter.getData());
        } else {
            newSelectedLists.addAll(userDetailLists);
        }

        for (GroupDetailBean groupDetailBean : newSelectedLists) {
            if (groupDetailBean == null) {
                continue;
            }
            // Each non-null member becomes a contact: name, terminal URI as first number, unit as
            // department, and network type as its decimal string (for example 2 becomes "2").
            PersonalContact personalContact = new PersonalContact();
            personalContact.setName(groupDetailBean.getSiteName());
            personalContact.setNumberOne(groupDetailBean.getTerUri());
            personalContact.setDepartmentName(groupDetailBean.getUnitName());
            personalContact.setNetworkType(String.valueOf(groupDetailBean.getNetworkType()));
            newPersonalContactLists.add(personalContact);
        }

        // HomeActivity receives the contact list together with fragment index 1; no result is
        // expected back.
        Intent newSelectedContactIntent = new Intent(this, HomeActivity.class);
        newSelectedContactIntent.putExtra("fragmentFlagIndex", 1);
        newSelectedContactIntent.putExtra("newSelectedContactList", newPersonalContactLists);
        startActivity(newSelectedContactIntent);
    }

    private void requestLocalGroupConfLists() {
        String encryptAesInfo = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            encryptAesInfo = SecurityUtil.aesEncrypt(encryptAesInfo);
        }
        // Both requests send the user token alongside the optionally encrypted certification.
        String token = ConfigApp.getInstance().getUserToken();
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
            .queryBlackWhiteList(encryptAesInfo, token, Urls.INSTANCE.getAPP_TYPE())
            .compose(new CustomCompose<>())
            .subscribe(new Consumer<WhiteBlackPersonBean>() {
                @Override
                public void accept(WhiteBlackPersonBean baseData) throws Exception {
                    if (baseData != null) {
                        if (Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                            // A successful response with null data requests the members with no
                            // blacklist filtering.
                            if (baseData.getData() != null) {
                                ArrayList<String> blackIds = new ArrayList<>();
                                // The blacklist arrives as one comma-separated string: "1001,1002"
                                // becomes ["1001","1002"]. These entries are later compared as
                                // whole strings against each member's terminal URI.
                                String[] blackArrays = baseData.getData().split(",");
                                if(blackArrays != null){
                                    for(int i = 0; i < blackArrays.length; i++){
                                        if(blackArrays[i] != null){
                                            blackIds.add(blackArrays[i]);
                                        }
                                    }
                                }
                                //请求分组成员列表，并过滤黑名单号码
                                requestGroupPeopleLists(blackIds);
                            } else {
                                //请求分组成员列表
                                requestGroupPeopleLists(new ArrayList<>());
                            }
                        }else{
                            //请求分组成员列表
                            requestGroupPeopleLists(new ArrayList<>());
                        }
                    }else{
                        //请求分组成员列表
                        requestGroupPeopleLists(new ArrayList<>());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) throws Exception {
                    // A failed blacklist query still loads the members, just without filtering.
                    if (error != null) {
                        Log.e("appdev", "queryBlackWhiteList errorMsg = " + error.getMessage());
                    }
                    //请求分组成员列表
                    requestGroupPeopleLists(new ArrayList<>());
                }
            });
        // Opened after the request chain is set up; every branch of requestGroupPeopleLists
        // dismisses it, including the missing-id case.
        showProgressDialog("获取分组详情列表...");
    }

    private void requestGroupPeopleLists(ArrayList<String> filterSips) {
        // Without a valid group id no request is made; the dialog is closed and a toast says the
        // group id is required.
        if (groupId != Integer.MIN_VALUE) {
            String encryptAesInfo = ConfigApp.getInstance().getCertification();
            if (Urls.INSTANCE.isSecureEncryptFlag()) {
                encryptAesInfo = SecurityUtil.aesEncrypt(encryptAesInfo);
            }
            String token = ConfigApp.getInstance().getUserToken();
            String selfSipNum = ConfigApp.getInstance().getSipNum();
            RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
                .queryByGroupId(Urls.INSTANCE.getAPP_TYPE(), encryptAesInfo, token, groupId)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<GroupDetailBeanList>() {
                    @Override
                    public void accept(GroupDetailBeanList baseData) throws Exception {
                        if (baseData != null) {
                            if (baseData.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                ArrayList<GroupDetailBean> queryByGroupIdLists = new ArrayList<>(0);
                                for (GroupDetailBean groupDetailBean : baseData.getData()) {
                                    if(groupDetailBean != null) {
                                        // A member is dropped if its terminal URI is in the
                                        // blacklist or equals the user's own SIP number. Example:
                                        // members 1001 and 1002, own number 1003 and blacklist
                                        // [1001] leave only 1002.
                                        if (filterSips != null && filterSips.size() > 0 && filterSips.contains(groupDetailBean.getTerUri())) {
                                            Log.i("appdev", "queryByGroupId filterSips siteName = " + groupDetailBean.getSiteName()
                                                + " terUri = " + groupDetailBean.getTerUri());
                                        } else {
                                            if(!TextUtils.equals(groupDetailBean.getTerUri(), selfSipNum)){
                                                queryByGroupIdLists.add(groupDetailBean);
                                            }
                                        }
                                    }
                                }
                                // The stored list is replaced only after the whole response has
                                // been filtered, so a failed request keeps the previous members.
                                userDetailLists.clear();
                                userDetailLists.addAll(queryByGroupIdLists);
                                refreshLocalAddressGroupAdapter();
                            } else {
                                Log.e("appdev", "queryByGroupId baseData.code = " + baseData.getCode());
                                // Non-success responses show the server's own message.
                                ToastHelper.INSTANCE.show(baseData.getMsg(), 0);
                            }
                        } else {
                            Log.e("appdev", "queryByGroupId baseData is null...");
                            ToastHelper.INSTANCE.show("请求分组详情列表失败...", 0);
                        }
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        if (error != null) {
                            Log.e("appdev","queryByGroupId errorMsg = " + error.getMessage());
                        }
                        dismissProgressDialog();
                        ToastHelper.INSTANCE.show("请求分组详情列表失败...", 0);
                    }
                });
        } else {
            Log.e("appdev", "queryByGroupId groupId is empty...");
            dismissProgressDialog();
            ToastHelper.INSTANCE.show("分组ID不能为空...", 0);
        }
    }

    private void refreshLocalAddressGroupAdapter() {
        if (localAddressGroupDetailAdapter != null) {
            String searchDatas = etSearchGroupPeople.getText().toString();
            if (TextUtils.isEmpty(searchDatas)) {
                // With no search text, the stored list itself is deduplicated in place, so the
                // edit screen and later searches also see unique members.
                ArrayList<GroupDetailBean> repeatGroupDetailLists = filterRepeatLists(userDetailLists);
                //当输入框没有输入内容，直接展示全部数据
                userDetailLists.clear();
                userDetailLists.addAll(repeatGroupDetailLists);
                localAddressGroupDetailAdapter.setData(userDetailLists);
                localAddressGroupDetailAdapter.notifyDataSetChanged();
            } else {
                //当输入框输入内容则展示搜索的数据结果
                ArrayList<GroupDetailBean> localGroupSearchLists = new ArrayList<>(0);
                for (int i = 0; i < userDetailLists.size(); i++) {
                    GroupDetailBean mLocalAddressListBean = userDetailLists.get(i);
                    if (mLocalAddressListBean != null) {
                        String siteName = mLocalAddressListBean.getSiteName();
                        if (!TextUtils.isEmpty(siteName)) {
                            // Case-insensitive substring match on the site name: "al" matches
                            // "Alpha" but not "Beta". Members with null or empty names are left
                            // out while searching.
                            if (siteName.toLowerCase().contains(searchDatas.toLowerCase())) {
                                localGroupSearchLists.add(userDetailLists.get(i));
                            }
                        }
                    }
                }
                // The search result is deduplicated too, before it reaches the adapter.
                ArrayList<GroupDetailBean> repeatGroupSearchLists = filterRepeatLists(localGroupSearchLists);
                localGroupSearchLists.clear();
                localGroupSearchLists.addAll(repeatGroupSearchLists);

                localAddressGroupDetailAdapter.setData(localGroupSearchLists);
                localAddressGroupDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns a new list with nulls removed and only the first of each set of equal items kept
     * (compared by equals), in the original order. For example, [a, null, b, a] becomes [a, b].
     * contains is a linear scan, so the cost grows with the square of the list size.
     */
    private <T> ArrayList<T> filterRepeatLists(ArrayList<T> srcLists) {
        ArrayList<T> dstLists = new ArrayList<>();
        for (int index = 0; index < srcLists.size(); index++) {
            T repeatData = srcLists.get(index);
            if (repeatData != null) {
                if (!dstLists.contains(repeatData)) {
                    dstLists.add(srcLists.get(index));
                }
            }
        }
        return dstLists;
    }

    @Override
    public void clearData() {

    }
}
