/*
 * Lists the user's groups, filters them by the search box, and acts on a tapped group according to
 * the "group_flags" extra. onCreate reads the extras, builds the list with an adapter over
 * dataLists, and then starts one asynchronous group query. On a success code, that query replaces
 * the list contents. With flag 1, a tap opens the group's member screen. With flag 2, a tap opens
 * a member picker for result and passes on the already selected users and the SIP numbers of users
 * that must not be picked. Whatever that picker returns, this screen then closes.
 */
package com.huawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.huawei.app.net.bean.GroupBean;
import com.huawei.app.net.bean.GroupListData;
import com.huawei.app.net.bean.UserBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.common.ConfigApp;
import com.huawei.group.activity.GroupElementSelectActivity;
import com.huawei.util.ToastHelper;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddressGroupActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView groups_title_view, new_group_view;

    private ImageView iv_back_view;

    private ListView all_groups_view;

    private EditText et_search_groups;

    /**
     * Read from "group_flags", with 0 as the default. Only 1 and 2 give item taps an effect.
     */
    private int groupFlags;

    private AddressGroupAdapter mAdapter;

    private ArrayList<GroupBean> dataLists = new ArrayList<>();

    /**
     * Passed through unchanged to the member picker with flag 2.
     */
    private String action;

    private ArrayList<UserBean> notSelectPeoples;
    private ArrayList<UserBean> selectPeoples;

    @Override
    public void clearData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groups_activity);
        if(getIntent()!=null){
            groupFlags = getIntent().getIntExtra("group_flags",0);
            action = getIntent().getStringExtra("action");
            // Unchecked casts. They need these extras to be ArrayList<UserBean> or absent (null);
            // any other type throws ClassCastException.
            selectPeoples = (ArrayList<UserBean>) getIntent().getSerializableExtra("selectPeople");
            notSelectPeoples = (ArrayList<UserBean>) getIntent().getSerializableExtra("notSelectPeoples");
        }
        initView();
        requestGroupLists();
    }

    private void initView() {
        all_groups_view = (ListView) findViewById(R.id.all_groups_view);
        et_search_groups = (EditText) findViewById(R.id.et_search_groups);
        groups_title_view = (TextView) findViewById(com.yantai.esx.R.id.tv_title);
        groups_title_view.setText("群组");
        new_group_view = (TextView) findViewById(com.yantai.esx.R.id.tv_right_operation);
        new_group_view.setText("新建");
        new_group_view.setOnClickListener(this);
        // The "新建" button is wired but hidden, so its onClick case cannot be reached from this
        // layout.
        new_group_view.setVisibility(View.GONE);
        iv_back_view = (ImageView) findViewById(com.yantai.esx.R.id.iv_back);
        iv_back_view.setOnClickListener(this);
        mAdapter = new AddressGroupAdapter(this, false);
        mAdapter.setData(dataLists);
        all_groups_view.setAdapter(mAdapter);
        all_groups_view.setOnItemClickListener(this);
        et_search_groups.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (mAdapter != null) {
                    // Each keystroke re-filters the adapter with the whole current text, so an
                    // empty box passes an empty filter string.
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void requestGroupLists() {
        String certification = ConfigApp.getInstance().getCertification();
        String userToken = ConfigApp.getInstance().getUserToken();
        // Credentials come from the ConfigApp singleton at call time; a later token change does
        // not affect this request.
        ConfService.INSTANCE.queryGroupListByPost(certification, userToken).subscribe(new Consumer<GroupListData>() {
            @Override
            public void accept(GroupListData bean) throws Exception {
                if (null != bean) {
                    if (Urls.INSTANCE.getSUCEESS_CODE() == bean.getCode()) {
                        ArrayList<GroupBean> data = bean.getData();
                        // A successful reply with a null or empty list leaves whatever is already
                        // shown, instead of clearing it.
                        if (null != data && data.size() > 0) {
                            if (null != mAdapter) {
                                // dataLists receives a copy of the elements, while the adapter is
                                // given the reply's own list object.
                                dataLists.clear();
                                dataLists.addAll(data);
                                mAdapter.setData(data);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A non-success code shows the server's message; a null reply falls to the
                        // generic failure toast below.
                        ToastHelper.INSTANCE.show(bean.getMsg(), 0);
                    }
                } else {
                    ToastHelper.INSTANCE.show("请求群组列表失败...", 0);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors end up here rather than in the success consumer, and
                // they show the same toast as a null reply.
                Log.e("GroupDebug", "requestGroupLists throwable.msg = " + throwable.getMessage());
                ToastHelper.INSTANCE.show("请求群组列表失败...", 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a non-empty list is cleared and nulled, so an empty dataLists stays referenced.
        if (null != dataLists && dataLists.size() > 0) {
            dataLists.clear();
            dataLists = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id){
        // Drops the tap when multipleClicks() reports a repeat, so quick double taps do not launch
        // two screens.
        if (multipleClicks()) {
            return;
        }
        // position indexes the list the adapter returns, so it matches the row that was tapped
        // even when the search filter is active.
        ArrayList<GroupBean> userGroups = mAdapter.getData();
        if (null != userGroups) {
            GroupBean group = userGroups.get(position);
            int groupId = group.getId();
            String groupName = group.getGroupName();
            if (groupFlags == 1) {
                Intent intent = new Intent(AddressGroupActivity.this, GroupPeopleActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupDetailTitle", groupName);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if (groupFlags == 2) {
                List<String> notSelects = new ArrayList<>();
                // Converts the excluded users to their SIP numbers, because the picker takes
                // strings; null or empty input yields an empty list.
                if(null != notSelectPeoples && notSelectPeoples.size()> 0){
                    for(UserBean user: notSelectPeoples){
                        notSelects.add(user.getSipNum());
                    }
                }
                // Request code 101 is the one onActivityResult checks before passing RESULT_OK up.
                GroupElementSelectActivity.Companion.startActivityForResult(this, String.valueOf(groupId), groupName, selectPeoples,(ArrayList<String>) notSelects, action, 101);
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.yantai.esx.R.id.iv_back:
                this.finish();
                break;
            case com.yantai.esx.R.id.tv_right_operation:
                startActivity(new Intent(AddressGroupActivity.this, NewGroupActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is forwarded only for this request. Any other result, including cancel, still
        // finishes the screen, but without setting a result.
        if(resultCode == RESULT_OK && requestCode == 101){
            setResult(RESULT_OK);
        }
        finish();
    }
}
