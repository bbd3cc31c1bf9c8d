/*
 * Lets the user pick one of the server's address-book groups for a SIP number taken from the
 * intent, or create a new empty group. onCreate loads the groups with the certification token,
 * AES-encrypted when the URL settings ask for it, into localAddressGroupLists. The inner
 * ChoiceGroupAdapter holds that same list, so a refresh clears and refills it and then notifies
 * the adapter. A row tap shows a progress dialog and pushes the group id into a PublishSubject
 * that waits for 500 ms of quiet before sending the move request, and a success code finishes the
 * activity. The move and create requests both dismiss the progress dialog in their success and
 * error handlers.
 */
package com.huawei.activity;

import android.content.Context;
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
import com.huawei.common.ConfigApp;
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

public class ChoiceLocalAddressGroupActivity extends BaseActivity {

    private LinearLayout newEmptyGroupView;
    private ImageView ivBackView;
    private TextView newGroupTitle;
    /**
     * Comes from the intent's "sipNum" extra and stays null when the extra or the intent is
     * missing. It is sent unchanged in the move request.
     */
    private String currentSipNum;

    private ListView localAddressGroupsView;
    /**
     * Shared by reference with ChoiceGroupAdapter. It is refilled in place and never reassigned,
     * because the adapter keeps the object it got at construction.
     */
    private ArrayList<GroupBean> localAddressGroupLists = new ArrayList<>();
    private ChoiceGroupAdapter choiceGroupAdapter;

    /**
     * Carries each tapped group's id as a string into the debounced pipeline built in
     * initPublishSubject.
     */
    private PublishSubject<String> btnClickSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_local_address_group_activity);

        // initView comes first because the load request and the listeners use its adapter and
        // views. The subject is subscribed before setListeners, since a PublishSubject passes
        // nothing sent before subscription to a subscriber.
        initView();
        initData();
        initPublishSubject();
        requestLocalAddressGroupData();
        setListeners();
    }

    private void initView() {
        newGroupTitle = (TextView) findViewById(com.yantai.esx.R.id.tv_title);
        newGroupTitle.setText("选择群组");//设置界面title
        newEmptyGroupView = (LinearLayout) findViewById(R.id.ll_new_group);
        ivBackView = (ImageView) findViewById(com.yantai.esx.R.id.iv_back);
        localAddressGroupsView = (ListView) findViewById(R.id.local_address_all_groups_view);

        // The adapter receives the activity's own list, so changes to localAddressGroupLists show
        // after notifyDataSetChanged.
        choiceGroupAdapter = new ChoiceGroupAdapter(this, localAddressGroupLists);
        localAddressGroupsView.setAdapter(choiceGroupAdapter);
    }

    private void initData() {
        if (getIntent() != null) {
            currentSipNum = getIntent().getStringExtra("sipNum");
        }
    }

    private void initPublishSubject() {
        // throttleWithTimeout emits a value only after 500 ms pass with no newer one, so quick
        // taps on several rows send only the last group tapped. observeOn moves requestMoveGroup
        // and the error handling onto the main thread.
        btnClickSubject
                .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>(){
                    @Override
                    public void accept(String result) throws Exception {
                        // The emitted group id is passed as the third argument of
                        // requestMoveGroup, after the SIP number and an empty second argument.
                        requestMoveGroup(currentSipNum, "", result);
                    }
                }, new Consumer<Throwable>() {
                    // In RxJava an error ends this subscription, so taps after it push values that
                    // no longer reach requestMoveGroup.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            Log.e("AppTrace", "ChoiceGroup btnClickSubject errorMsg = " + throwable.getMessage());
                        }
                        ToastHelper.INSTANCE.show("选择分组失败...", 0);
                        dismissProgressDialog();
                    }
                });
    }

    private void requestLocalAddressGroupData() {
        //获取用户认证Token
        String token = ConfigApp.getInstance().getCertification();
        // Starts as the raw certification token and is replaced by its AES-encrypted form only
        // when the secure-encrypt flag is set.
        String tempToken = token;

        //是否需要加密
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            tempToken = SecurityUtil.aesEncrypt(token);
        }

        // Success needs a non-null response whose code equals the success code. A non-null data
        // list then replaces the shown groups in place.
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
                .queryByGetGroupInfo(Urls.INSTANCE.getAPP_TYPE(), tempToken)
                .compose(new CustomCompose<GroupBeanList>())
                .subscribe(new Consumer<GroupBeanList>() {
                    @Override
                    public void accept(GroupBeanList groupBeanList) throws Exception {
                        if (groupBeanList != null &&
                                Urls.INSTANCE.getSUCEESS_CODE() == groupBeanList.getCode()) {
                            ArrayList<GroupBean> groupBeans = groupBeanList.getData();
                            // A null data list leaves the current groups as they are instead of
                            // emptying the screen.
                            if (groupBeans != null) {
                                localAddressGroupLists.clear();
                                localAddressGroupLists.addAll(groupBeans);
                                if (choiceGroupAdapter != null) {
                                    choiceGroupAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A failure code is only logged, with no toast, so the list keeps its
                            // previous content.
                            if (groupBeanList != null) {
                                Log.e("AppTrace", "choice queryByGetGroupInfo error_msg = " + groupBeanList.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors are only logged. No progress dialog was shown for this
                        // request, so none needs dismissing.
                        if (throwable != null) {
                            Log.e("AppTrace", "choice queryByGetGroupInfo errorMsg = " + throwable.getMessage());
                        }
                    }
                });
    }

    private void setListeners() {
        // Back finishes the activity without a result or any request.
        ivBackView.setOnClickListener(v -> ChoiceLocalAddressGroupActivity.this.finish());

        newEmptyGroupView.setOnClickListener(v -> showEmptyGroupDialog());

        localAddressGroupsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped row's text is recolored at once, before the debounced request runs.
                if (view != null) {
                    TextView tvGroupText = view.findViewById(R.id.tv_group_text);
                    tvGroupText.setTextColor(Color.parseColor("#245399"));
                }
                // position indexes the same list the adapter draws from, so it matches the tapped
                // row.
                GroupBean groupBean = localAddressGroupLists.get(position);
                if (groupBean != null) {
                    showProgressDialog("选择分组中,请稍候...");
                    // The numeric id is turned into a string, the subject's item type.
                    int groupId = groupBean.getId();

                    btnClickSubject.onNext(String.valueOf(groupId));
                }
            }
        });
    }

    /**
     * A success code finishes the activity. A null body, a failure code or an error shows a toast
     * instead, and the progress dialog is dismissed in every case.
     */
    private void requestMoveGroup(String sipNum, String groupId, String groupName) {
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
                .mobileByGroupInfo(Urls.INSTANCE.getAPP_TYPE(), sipNum, groupId, groupName)
                .compose(new CustomCompose<BaseDataNoList>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList moveGroupBean) throws Exception {
                        if (moveGroupBean == null) {
                            ToastHelper.INSTANCE.show("选择分组失败...", 0);
                        } else {
                            if (moveGroupBean.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                finish();
                            } else {
                                Log.e("AppTrace", "choice mobileByGroupInfo errorCode = " + moveGroupBean.getCode() + " errorMsg = " + moveGroupBean.getMsg());
                                // On a failure code the server's own message is shown to the user.
                                ToastHelper.INSTANCE.show(moveGroupBean.getMsg(), 0);
                            }
                        }
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's message is shown when there is one; otherwise a fixed
                        // failure text is shown.
                        if (throwable != null) {
                            Log.e("AppTrace", "choice mobileByGroupInfo errorMsg = " + throwable.getMessage());
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.show(throwable.getMessage(), 0);
                        } else {
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.show("选择分组失败...", 0);
                        }
                    }
                });
    }

    private void showEmptyGroupDialog() {
        final NewEmptyGroupDialog mNewEmptyGroupDialog = new NewEmptyGroupDialog(ChoiceLocalAddressGroupActivity.this);
        mNewEmptyGroupDialog.setOnClickListener((groupName -> {
            // TextUtils.isEmpty treats null and "" alike. A name made only of spaces is not empty,
            // so it is sent.
            if (TextUtils.isEmpty(groupName)) {
                ToastHelper.INSTANCE.show("新建分组名不能为空...", 0);
            } else {
                showProgressDialog("新建空分组中,请稍候...");
                createEmptyLocalGroup(groupName);
            }
        }));
        mNewEmptyGroupDialog.show();
    }

    /**
     * 创建空本地通讯录分组
     */
    private void createEmptyLocalGroup(String groupName) {
        //获取用户认证Token
        String token = ConfigApp.getInstance().getCertification();
        // Same token handling as requestLocalAddressGroupData: raw by default, AES-encrypted when
        // the secure flag is set.
        String tempToken = token;

        //是否需要加密
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            tempToken = SecurityUtil.aesEncrypt(token);
        }

        // The stored user token goes with the certification token, followed by an empty value and
        // then the group name.
        String userToken = ConfigApp.getInstance().getUserToken();
        RetrofitManager.INSTANCE.create(ConfApi.class, Urls.INSTANCE.getBASE_URL())
                .saveByGroupInfo(Urls.INSTANCE.getAPP_TYPE(), tempToken, userToken, "", groupName)
                .compose(new CustomCompose<BaseDataNoList>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList newEmptyBean) throws Exception {
                        if (newEmptyBean == null) {
                            Toast.makeText(ChoiceLocalAddressGroupActivity.this, "新建空分组失败...", Toast.LENGTH_SHORT).show();
                        } else {
                            // On success the whole list is fetched again from the server rather
                            // than adding the new group locally. The progress dialog is dismissed
                            // below before that reload answers.
                            if (newEmptyBean.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                //创建本地分组成功后，再次获取最新的本地分组通讯录进行显示
                                requestLocalAddressGroupData();
                            } else {
                                Log.e("AppTrace", "choice saveByEmptyGroupInfo errorCode = " + newEmptyBean.getCode());
                                // A failure code logs the code and shows the server's message.
                                Toast.makeText(ChoiceLocalAddressGroupActivity.this, newEmptyBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        dismissProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the throwable's message when there is one, or a fixed failure text
                        // otherwise, after closing the progress dialog.
                        if (throwable != null) {
                            Log.e("AppTrace", "choice saveByEmptyGroupInfo errorMsg = " + throwable.getMessage());
                            dismissProgressDialog();
                            Toast.makeText(ChoiceLocalAddressGroupActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(ChoiceLocalAddressGroupActivity.this, "新建空分组失败...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void clearData() {
    }

    /**
     * Inner adapter that draws rows from the list reference passed to its constructor. The
     * activity passes its own list, so the activity's clears and refills show after
     * notifyDataSetChanged.
     */
    class ChoiceGroupAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private ArrayList<GroupBean> localAddressGroupLists;

        public ChoiceGroupAdapter(Context context, ArrayList<GroupBean> localAddressGroupLists) {
            inflater = LayoutInflater.from(context);
            this.localAddressGroupLists = localAddressGroupLists;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of throwing.
            if (localAddressGroupLists != null) {
                return localAddressGroupLists.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (localAddressGroupLists != null) {
                return this.localAddressGroupLists.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row is reused only when it carries a ViewHolder tag; otherwise a new row
            // is inflated and tagged with a fresh holder.
            if ((convertView == null) || (convertView.getTag() == null)) {
                convertView = inflater.inflate(R.layout.item_choice_or_move_local_address_group, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Binding errors are printed, and the row is still returned with whatever text it
            // already had.
            try {
                if (localAddressGroupLists != null) {
                    GroupBean groupBean = localAddressGroupLists.get(position);
                    // A null group leaves the row's current text unchanged.
                    if (groupBean != null) {
                        holder.groupText.setText(groupBean.getGroupName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches the row's text view so findViewById runs once for each inflated row.
         */
        private final class ViewHolder {
            public ViewHolder(View convertView) {
                this.groupText = (TextView) convertView.findViewById(R.id.tv_group_text);
            }

            private TextView groupText;
        }
    }
}
