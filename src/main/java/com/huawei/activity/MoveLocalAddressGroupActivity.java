/*
 * Lets the user move a contact, identified by the SIP number in the launching intent, from its
 * current local group to another group, and create new empty groups. On create it reads the source
 * group id and SIP number from the intent and loads the group list from the server into a list
 * shared with the adapter. Tapping a row shows a progress dialog and pushes that row's group id
 * into a debounced subject, whose subscriber sends the move request. A successful move returns
 * result code 2 and closes the screen. Creating a group posts the name and, on success, reloads
 * the list.
 */
package com.huawei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.NewEmptyGroupDialog;
import com.huawei.app.net.api.ConfApi;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.GroupBean;
import com.huawei.app.net.bean.GroupBeanList;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.logic.CallLogic;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelper;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 查看或者切换 -> 本地分组
 */
public class MoveLocalAddressGroupActivity extends BaseActivity {

    private TextView newGroupTitle;

    private LinearLayout newEmptyGroupView;

    private ImageView ivBackView;

    private ListView localAddressGroupsView;

    /**
     * Backing list shared by reference with the adapter; it is refilled in place with clear and
     * addAll so the adapter sees new rows without being replaced.
     */
    private ArrayList<GroupBean> localAddressGroupLists = new ArrayList<>();

    private MoveGroupAdapter moveGroupAdapter;

    /**
     * Carries the destination group id of each tapped row as a string; initPublishSubject
     * debounces it before the move request is sent.
     */
    private PublishSubject<String> btnClickSubject;

    /**
     * Source group of the move; Integer.MIN_VALUE means no id was supplied, the same default
     * initData passes to getIntExtra.
     */
    private int currentLocalGroupId;

    /**
     * Passed as the loginMobile argument of the move request; getStringExtra yields null when the
     * intent lacks it.
     */
    private String currentSipNum;

    {
        // The instance initializer runs before onCreate, so the subject and the default id exist
        // before any method below reads them.
        btnClickSubject = PublishSubject.create();
        currentLocalGroupId = Integer.MIN_VALUE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_local_address_group_activity);
        // Views and adapter must exist before the load callback notifies the adapter and before
        // listeners are attached; the subject is subscribed before any tap can emit.
        initView();
        initData();
        initPublishSubject();
        requestLocalAddressGroupData();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        newGroupTitle = (TextView) findViewById(com.yantai.esx.R.id.tv_title);
        newGroupTitle.setText("移动群组");
        newEmptyGroupView = (LinearLayout) findViewById(R.id.ll_new_group);
        ivBackView = (ImageView) findViewById(com.yantai.esx.R.id.iv_back);
        localAddressGroupsView = (ListView) findViewById(R.id.local_address_all_groups_view);
        // The adapter receives the same list object, not a copy, which is why the loaders mutate
        // it rather than reassign it.
        moveGroupAdapter = new MoveGroupAdapter(this, localAddressGroupLists);
        localAddressGroupsView.setAdapter(moveGroupAdapter);
    }

    private void initData() {
        if (getIntent() != null) {
            // Without a launching intent both fields keep their defaults: MIN_VALUE and null.
            currentLocalGroupId = getIntent().getIntExtra("localGroupId", Integer.MIN_VALUE);
            currentSipNum = getIntent().getStringExtra("sipNum");
        }
    }

    private void initPublishSubject() {
        // throttleWithTimeout emits a value only after 500 ms pass with no newer one, so if the
        // user taps group 7 and then group 9 within 300 ms only "9" is sent; each tap still calls
        // showProgressDialog. observeOn delivers the id on the main thread.
        btnClickSubject.throttleWithTimeout(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                // Source id and SIP number are read when the debounced value arrives, not when the
                // row was tapped.
                requestMoveGroup(currentSipNum, String.valueOf(currentLocalGroupId), str);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable != null) {
                    Log.e("devtag", "MoveGroup btnClickSubject errorMsg = " + throwable.getMessage());
                }
                // Once this error callback runs the subscription has ended, so the progress dialog
                // shown by the tap is dismissed here.
                ToastHelper.INSTANCE.show("移动分组失败...", Toast.LENGTH_SHORT);
                dismissProgressDialog();
            }
        });
    }

    private void requestLocalAddressGroupData() {
        String certification = ConfigApp.getInstance().getCertification();
        // The certification is AES-encrypted only when the secure flag is set; otherwise the raw
        // value is sent.
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL()).queryByGetGroupInfo(Urls.INSTANCE.getAPP_TYPE(), certification)
                .compose(new CustomCompose<>()).subscribe(new Consumer<GroupBeanList>() {
            @Override
            public void accept(GroupBeanList groupBeanList) throws Exception {
                // Only a response whose code equals the success code updates the list; a non-null
                // response with any other code is just logged and the rows stay as they were.
                if (groupBeanList != null && Urls.INSTANCE.getSUCEESS_CODE() == groupBeanList.getCode()) {
                    ArrayList<GroupBean> list = groupBeanList.getData();
                    if (list != null) {
                        // Clearing and refilling the shared list keeps the adapter's reference
                        // valid; a null data list leaves the previous rows in place.
                        localAddressGroupLists.clear();
                        localAddressGroupLists.addAll(list);
                        if (moveGroupAdapter != null) {
                            moveGroupAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (groupBeanList != null) {
                    Log.e("devtag", "queryByGetGroupInfo error_msg = " + groupBeanList.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable != null) {
                    // A failed load is only logged, so the list stays as it was, which is empty on
                    // the first load.
                    Log.e("devtag", "queryByGetGroupInfo errorMsg = " + throwable.getMessage());
                }
            }
        });
    }

    private void setListeners() {
        ivBackView.setOnClickListener(v -> finish());
        newEmptyGroupView.setOnClickListener(v -> showEmptyGroupDialog());
        localAddressGroupsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (view != null) {
                    TextView tv = view.findViewById(R.id.tv_group_text);
                    // Recolors the tapped row's group text to mark the choice before the move
                    // starts.
                    tv.setTextColor(Color.parseColor("#245399"));
                }
                // Position i indexes the same list the adapter draws from, so it matches the row
                // that was shown.
                GroupBean groupBean = localAddressGroupLists.get(i);
                if (groupBean != null) {
                    showProgressDialog("移动分组中,请稍候...");
                    int groupId = groupBean.getId();
                    btnClickSubject.onNext(String.valueOf(groupId));
                }
            }
        });
    }

    private void setScreenOrientation() {
        if (CallLogic.getIns().getVoipStatus() != 0) {
            if (CallLogic.getIns().isVideoCall()) {
                // 设置为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // 设置为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void clearData() {

    }

    /**
     * sourceGroupId is the group from the intent and destinationGroupId the tapped row's id, both
     * as decimal strings.
     */
    private void requestMoveGroup(String loginMobile, String sourceGroupId, String destinationGroupId) {
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL()).mobileByGroupInfo(Urls.INSTANCE.getAPP_TYPE(), loginMobile, sourceGroupId, destinationGroupId)
                .compose(new CustomCompose<>()).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                if (baseDataNoList != null) {
                    if (baseDataNoList.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                        Intent intent = new Intent();
                        // Result code 2 with an empty intent signals a completed move to the
                        // caller; the activity is removed from the stack manager before finish.
                        setResult(2, intent);
                        ActivityStackManager.INSTANCE.removeActivity(MoveLocalAddressGroupActivity.class);
                        finish();
                    } else {
                        Log.e("devtag", "mobileByGroupInfo errorCode = " + baseDataNoList.getCode() + " errorMsg = " + baseDataNoList.getMsg());
                        // On a server-side error the server's message is shown and the screen
                        // stays open so another group can be picked.
                        ToastHelper.INSTANCE.show(baseDataNoList.getMsg(), Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastHelper.INSTANCE.show("移动分组失败...", Toast.LENGTH_SHORT);
                }
                // The progress dialog is dismissed on every response path, success included.
                dismissProgressDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A transport failure shows its own message when there is one, else the generic
                // failure toast; both branches dismiss the dialog.
                if (throwable != null) {
                    Log.e("devtag", "mobileByGroupInfo errorMsg = " + throwable.getMessage());
                    dismissProgressDialog();
                    ToastHelper.INSTANCE.show(throwable.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    dismissProgressDialog();
                    ToastHelper.INSTANCE.show("移动分组失败...", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void showEmptyGroupDialog() {
        NewEmptyGroupDialog dialog = new NewEmptyGroupDialog(this);
        dialog.setOnClickListener(new NewEmptyGroupDialog.OnClickListener() {
            @Override
            public void onConfirmClick(String newGroupName) {
                // A blank name is rejected with a toast and no request is made, so the progress
                // dialog only appears when a request actually starts.
                if (TextUtils.isEmpty(newGroupName)) {
                    ToastHelper.INSTANCE.show("新建分组名不能为空...", Toast.LENGTH_SHORT);
                } else {
                    showProgressDialog("新建空分组中,请稍候...");
                    createEmptyLocalGroup(newGroupName);
                }
            }
        });
        dialog.show();
    }

    private void createEmptyLocalGroup(String groupName) {
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String usertoken = ConfigApp.getInstance().getUserToken();
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL()).saveByGroupInfo(Urls.INSTANCE.getAPP_TYPE(), certification, usertoken, "", groupName)
                .compose(new CustomCompose<>()).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                if (baseDataNoList != null) {
                    // Success reloads the whole group list so the new group appears; the dialog at
                    // the end of this callback is dismissed as soon as the reload is started,
                    // without waiting for it.
                    if (baseDataNoList.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                        //刷新本地地址簿
                        requestLocalAddressGroupData();
                    } else {
                        Log.e("devtag", "saveByEmptyGroupInfo errorCode = " + baseDataNoList.getCode());
                        Toast.makeText(MoveLocalAddressGroupActivity.this, baseDataNoList.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MoveLocalAddressGroupActivity.this, "新建空分组失败...", Toast.LENGTH_SHORT).show();
                }
                dismissProgressDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network failure: the exception message is shown when present, otherwise a
                // generic failure text; the dialog is dismissed either way.
                if (throwable != null) {
                    Log.e("devtag", "saveByEmptyGroupInfo errorMsg = " + throwable.getMessage());
                    dismissProgressDialog();
                    Toast.makeText(MoveLocalAddressGroupActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    dismissProgressDialog();
                    Toast.makeText(MoveLocalAddressGroupActivity.this, "新建空分组失败...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * List adapter that draws one row per group name from the list it is given and caches each
     * row's text view in a holder.
     */
    class MoveGroupAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<GroupBean> localAddressGroupLists;

        public MoveGroupAdapter(Context context, ArrayList<GroupBean> localAddressGroupLists) {
            this.inflater = LayoutInflater.from(context);
            this.localAddressGroupLists = localAddressGroupLists;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so the ListView shows no rows instead of throwing.
            return localAddressGroupLists != null ? localAddressGroupLists.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return localAddressGroupLists != null ? localAddressGroupLists.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id; groups' own ids are read from the list in the
            // click handler instead.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled view is reused only if it carries a holder tag; otherwise a fresh row is
            // inflated and tagged.
            if (view == null || view.getTag() == null) {
                // Inflating with a null parent means the row layout's own layout params from its
                // root are not applied against the ListView.
                view = inflater.inflate(R.layout.item_choice_or_move_local_address_group, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Any exception while binding is printed and swallowed, so a recycled row may keep its
            // earlier text instead of crashing the list.
            try {
                if (localAddressGroupLists != null) {
                    GroupBean groupBean = localAddressGroupLists.get(i);
                    if (groupBean != null) {
                        holder.groupText.setText(groupBean.getGroupName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }


        /**
         * Holds the row's text view so getView avoids a findViewById on every bind.
         */
        private final class ViewHolder {
            private TextView groupText;

            public ViewHolder(View view) {
                groupText = (TextView) view.findViewById(R.id.tv_group_text);
            }
        }
    }
}
