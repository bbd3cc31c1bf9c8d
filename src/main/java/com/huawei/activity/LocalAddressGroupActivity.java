/*
 * Shows a server-fetched list of contact groups that the user can search, and opens one of two
 * screens when a group is tapped. The launching intent's extras are read first in onCreate,
 * because the mode flag they carry decides both whether the new-group button shows and what a tap
 * opens. The group list is fetched on every onResume, copied into dataLists and pushed to the
 * adapter through refreshLocalAddressGroupAdapter, which reapplies any search text already typed.
 * Typing in the search box sets dataLists as the adapter's base and asks the adapter's filter to
 * narrow it.
 */
package com.huawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.app.adapter.AddressGroupAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.net.api.ConfApi;
import com.huawei.app.net.bean.GroupBean;
import com.huawei.app.net.bean.GroupBeanList;
import com.huawei.app.net.bean.UserBean;
import com.huawei.common.ConfigApp;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelper;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 本地通讯录里的分组列表展示界面
 */
public class LocalAddressGroupActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView local_groups_title_view;

    private TextView new_group_view;

    private ImageView iv_back_view;

    private ListView local_address_groups_view;

    private AddressGroupAdapter mAdapter;

    /**
     * Full, unfiltered group list from the last successful fetch; the search watcher hands it to
     * the adapter as the base to filter.
     */
    private ArrayList<GroupBean> dataLists = new ArrayList<>();

    private EditText local_address_search_groups;

    /**
     * Mode from the launching intent: 1 opens a group's detail screen on tap, and 2 opens a
     * member-selection screen and hides the new-group button. 0 (extra absent) or any other value
     * shows the button and makes taps do nothing.
     */
    private int localGroupFlag;

    /**
     * Caller's action string, forwarded unchanged in mode 2; only "ADD_ATTENDEE_IN_CONF" also
     * causes notSelectPeoples to be forwarded.
     */
    private String action;

    /**
     * People already chosen by the caller, passed through to the selection screen in mode 2; null
     * if the extra was absent.
     */
    private ArrayList<UserBean> selectPeoples;

    private ArrayList<UserBean> notSelectPeoples;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_address_group_activity);
        // Must run before initView, which reads localGroupFlag to set the new-group button's
        // visibility.
        acceptIntentData();
        initView();
    }

    private void initView() {
        local_address_groups_view = findViewById(R.id.local_address_all_groups_view);
        local_address_search_groups = findViewById(R.id.local_address_et_search_groups);

        local_groups_title_view = findViewById(com.yantai.esx.R.id.tv_title);
        local_groups_title_view.setText("个人通讯录");
        new_group_view = findViewById(com.yantai.esx.R.id.tv_right_operation);
        new_group_view.setText("新建");
        new_group_view.setOnClickListener(this);
        if(localGroupFlag == 2){
            new_group_view.setVisibility(View.GONE);
        }else{
            new_group_view.setVisibility(View.VISIBLE);
        }

        iv_back_view = findViewById(com.yantai.esx.R.id.iv_back);
        iv_back_view.setOnClickListener(this);
        mAdapter = new AddressGroupAdapter(this, true);
        // The adapter starts with the still-empty list; content arrives from the fetch in
        // onResume.
        mAdapter.setData(dataLists);
        local_address_groups_view.setAdapter(mAdapter);
        local_address_groups_view.setOnItemClickListener(this);

        local_address_search_groups.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The base is reset to the full fetched list before every edit, so each filter
                // pass works over all groups.
                if (mAdapter != null) {
                    mAdapter.setOriginalValues(dataLists);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void acceptIntentData(){
        if(getIntent() != null){
            // A missing extra yields 0, which matches neither tap branch in onItemClick.
            localGroupFlag = getIntent().getIntExtra("localGroupFlag", 0);
            action = getIntent().getStringExtra("action");
            // Unchecked casts: both extras are expected to be serialized ArrayList<UserBean>, and
            // a missing extra gives null.
            selectPeoples = (ArrayList<UserBean>) getIntent().getSerializableExtra("selectPeople");
            notSelectPeoples = (ArrayList<UserBean>) getIntent().getSerializableExtra("notSelectPeoples");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes a group created in NewGroupActivity appear when the
        // user comes back.
        requestLocalAddressGroupData();
    }

    private void requestLocalAddressGroupData() {
        // The stored certification is sent AES-encrypted only when the secure-encryption flag is
        // on; otherwise it is sent as stored.
        String encryptAesInfo = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            encryptAesInfo = SecurityUtil.aesEncrypt(encryptAesInfo);
        }

        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
            .queryByGetGroupInfo(Urls.INSTANCE.getAPP_TYPE(), encryptAesInfo)
            .compose(new CustomCompose<>())
            .subscribe(new Consumer<GroupBeanList>() {
                @Override
                public void accept(GroupBeanList baseData) throws Exception {
                    if (baseData != null) {
                        if (Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                            ArrayList<GroupBean> data = baseData.getData();
                            // A successful response with null data leaves the current list and
                            // adapter untouched and shows no message.
                            if (data != null) {
                                // Cleared and refilled in place, so later searches filter over the
                                // newly fetched groups.
                                dataLists.clear();
                                dataLists.addAll(data);
                                refreshLocalAddressGroupAdapter(data);
                            }
                        } else {
                            ToastHelper.INSTANCE.show("请求分组列表失败...", 0);
                        }
                    } else {
                        ToastHelper.INSTANCE.show("请求分组列表失败...", 0);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) throws Exception {
                    if (error != null) {
                        Log.e("appdev","requestLocalAddressGroupData errorMsg = " + error.getMessage());
                    }
                    ToastHelper.INSTANCE.show("请求分组列表失败...", 0);
                }
            });
    }

    private void refreshLocalAddressGroupAdapter(ArrayList<GroupBean> data) {
        // Reapplies the text already in the search box, so a refetch on resume does not undo an
        // active search.
        String searchDatas = local_address_search_groups.getText().toString();
        if (TextUtils.isEmpty(searchDatas)) {
            //当输入框没有输入内容，直接展示全部数据
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            //当输入框输入内容则展示搜索的数据结果
            ArrayList<GroupBean> localGroupSearchLists = new ArrayList<>(0);
            for (int i = 0; i < data.size(); i++) {
                GroupBean mLocalAddressListBean = data.get(i);
                if (mLocalAddressListBean != null) {
                    String siteName = mLocalAddressListBean.getGroupName();
                    if (!TextUtils.isEmpty(siteName)) {
                        // Case-insensitive substring match on the group name: a search of "te"
                        // keeps a group named "Team A" but drops "Sales". Groups with null or
                        // empty names are never shown while searching.
                        if (siteName.toLowerCase().contains(searchDatas.toLowerCase())) {
                            localGroupSearchLists.add(data.get(i));
                        }
                    }
                }
            }
            mAdapter.setData(localGroupSearchLists);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == com.yantai.esx.R.id.iv_back) {
            finish();
        } else if (resId == com.yantai.esx.R.id.tv_right_operation) {
            startActivity(new Intent(this, NewGroupActivity.class));
        }
    }

    @Override
    public void clearData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads the adapter's current data, not dataLists, so the position matches the filtered
        // rows the user actually sees.
        ArrayList<GroupBean> lists = mAdapter.getData();
        if (lists != null) {
            GroupBean baseData = lists.get(position);
            if (baseData != null) {
                int groupId = baseData.getId();
                String localGroupName = baseData.getGroupName();

                if(localGroupFlag == 1){
                    //个人通讯录
                    Intent localAddressGroupDetailIntent = new Intent(this, LocalAddressGroupDetailActivity.class);
                    localAddressGroupDetailIntent.putExtra("groupId", groupId);
                    localAddressGroupDetailIntent.putExtra("localGroupName", localGroupName);
                    startActivity(localAddressGroupDetailIntent);
                    overridePendingTransition(0, 0);
                }else if(localGroupFlag == 2){
                    //邀请列表
                    Intent groupSelectIntent = new Intent(this, LocalAddressGroupSelectActivity.class);
                    groupSelectIntent.putExtra("groupId", groupId);
                    groupSelectIntent.putExtra("localGroupName", localGroupName);
                    groupSelectIntent.putExtra("action",action);
                    groupSelectIntent.putExtra("selectPeople",selectPeoples);
                    // notSelectPeoples is forwarded only for the add-attendee-in-conference
                    // action; for any other action the selection screen gets no such extra.
                    if("ADD_ATTENDEE_IN_CONF".equals(action)) {
                        groupSelectIntent.putExtra("notSelectPeoples",notSelectPeoples);
                    }
                    startActivity(groupSelectIntent);
                    overridePendingTransition(0, 0);
                }
            }
        }
    }
}
