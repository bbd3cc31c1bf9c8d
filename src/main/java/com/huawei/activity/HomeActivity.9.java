package com.huawei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.app.view.DragExpandListView;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.util.EasyPermissions;
import com.huawei.util.NotificationUtil;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;

import dorranex.MTNumberContainer;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
    SettingMorePopWindow.SettingMoreServer, DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack,
    EasyPermissions.PermissionCallback {
    private int tabFragmentShow = 0;

    private boolean newBulletinExist = false;// 发布公告标记

    private boolean isExp = false;
    
    private static boolean isFreshing = false;
    
    private TextView applyChairmanBtn;

    private View addAttendeeBtn;
    private AddressFragment addressFragment;
    private FrameLayout callRecAreaLayout;
    private CallRecordFragment callRecordFragment;
    private FrameLayout confAreaLayout;
    private ConferenceFragment confFragment;
    private ConferenceListAdapter confListAdapter;
    private View confListBack;
    private DragExpandListView confListView;
    private View confListViewLayout;
    private FrameLayout contactAreaLayout;
    private ContactsFragment contactsFragment;
    private FrameLayout dialAreaLayout;
    private DialFragment dialFragment;
    private EditText etSearchContent;
    private View extendedConfBtn;
    private View lockMeetingBtn;
    private MTNumberContainer selfMTNumberContain;
    private FrameLayout settingAreaLayout;
    private SettingFragment settingFragment;
    private TextView tipDisplay;
    private TextView tvConfControlMore;
    private TextView tv_mute_all;
    private TextView unreadMissCallCntTxtView;
    public List<SiteInfo> confContacts = new ArrayList<SiteInfo>(0);
    private List<SiteInfo> allConfContacts = new ArrayList<SiteInfo>(0);

    /**
     * Static nested class, so it holds no reference to the activity. Its only job is to dismiss
     * the dialog.
     */
    private static class ConfirmDismissListener implements DialogInterface.OnClickListener {
        ConfirmDismissListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    public void onChangeToView() {
        settingBtnClick();
    }
    
    @Override
    public void onShowView(int position) {
        switch (position) {
            case 3:
                showErrorReportView();
                break;
            case 5:
                showHelpView();
                break;
            default:
                break;
        }
    }
    private void showHelpView(){
        LogUI.d("Start Help Page");
        Intent i = new Intent(this, HelpInfoActivity.class);
        startActivity(i);
    }
    private void showErrorReportView(){
        startSettingActivity(0);
    }

    /**
     * 是否有发布公告的标记
     */
    @Override
    public boolean isNewBulletinExist() {
        return newBulletinExist;
    }
    
    public static boolean isinFreshing(){
    	return isFreshing;
    }
    
    /**
     * Lazy and idempotent: the early return means the transaction is never committed twice. Only
     * addressFragment is placed in the layout. contactsFragment is created but not attached here.
     */
    private void initContactFragment() {
        if (null != this.contactsFragment) {
            return;
        }
        contactsFragment = new ContactsFragment();
        addressFragment = new AddressFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contactAreaLayout, addressFragment);// 将此界面替换到到界面中。
        try {
            // commitAllowingStateLoss lets the replace go through after the activity state has
            // been saved. The catch keeps any IllegalStateException from the commit from crashing
            // the screen.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUI.d("IllegalStateException error.");
        }
    }

    /**
     * addressFragment must have been created by initContactFragment before this runs.
     * queryOrganMemberList reloads the member list on every show.
     */
    private void showContactsFragment() {
        LogUI.i("HomeActivity show ContactsFragment ");
        contactAreaLayout.setVisibility(View.VISIBLE);
        addressFragment.queryOrganMemberList();
        tabFragmentShow = 1;
        closeMutexTabLayout();
    }

    private void closeContactsLayout() {
        if (null == contactAreaLayout) {
            LogUI.d("contactAreaLayout is null.");
            return;
        }
        contactAreaLayout.setVisibility(View.GONE);
    }
    
    private void initCallRecordFragment() {
        if (null != this.callRecordFragment) {
            return;
        }
        callRecordFragment = new CallRecordFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.callRecordAreaLayout, callRecordFragment);// 将此界面替换到到界面中。
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUI.d("IllegalStateException error.");
        }
    }

    /**
     * The count is stored in ConfigApp before the badge and the notification are updated, so those
     * two reflect the stored value.
     */
    private void refreshUnreadMissCallCount(int unreadCount) {
        LogUI.d("refreshUnreadMissCallCount" + unreadCount);
        ConfigApp.getInstance().setCurUserUnreadMissCallCount(unreadCount);
        showUnreadmisscallCount(unreadCount);
        NotificationUtil.getIns().showMissCallIconNotification();
    }

    /**
     * The badge hides at zero or below and is capped at "99+". For example, 120 shows "99+", while
     * 99 shows "99".
     */
    private void showUnreadmisscallCount(int unreadCount) {
        if (unreadCount <= 0) {
            unreadMissCallCntTxtView.setVisibility(View.GONE);
            return;
        }
        unreadMissCallCntTxtView.setVisibility(View.VISIBLE);
        if (99 < unreadCount) {
            unreadMissCallCntTxtView.setText(String.valueOf(99) + "+");
        } else {
            unreadMissCallCntTxtView.setText(String.valueOf(unreadCount));
        }
        LogUI.d("showUnreadmisscallCount:" + unreadCount);
    }

    /**
     * reset and setShowFragment(true) run before the layout is made visible. The missed-call
     * notification is cleared once the record tab is shown.
     */
    private void showCallRecordFragment() {
        LogUI.d("show CallRecordFragment ");
        if (null == callRecordFragment) {
            return;
        }
        callRecordFragment.reset();
        callRecordFragment.setShowFragment(true);
        callRecAreaLayout.setVisibility(View.VISIBLE);
        tabFragmentShow = 4;
        closeMutexTabLayout();
        NotificationUtil.getIns().clearMissCallNotification();
    }

    /**
     * Only the layout is null-checked. callRecordFragment must also exist by the time
     * closeMutexTabLayout runs with the call-record bit clear.
     */
    private void closeCallRecordLayout() {
        if (null == callRecAreaLayout) {
            LogUI.d("callRecAreaLayout is null.");
            return;
        }
        callRecordFragment.setShowFragment(false);
        callRecAreaLayout.setVisibility(View.GONE);
    }

	private void initDialFragment() {
		if (null != this.dialFragment) {
			return;
		}
		dialFragment = new DialFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.dialAreaLayout, dialFragment);// 将此界面替换到到界面中。
		try {
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			LogUI.d("IllegalStateException error.");
		}
	}

    private void showDialFragment() {
        if (null == dialFragment || null == dialAreaLayout) {
            LogUI.d("dialFragment(" + dialFragment + ") or dialAreaLayout(" + dialAreaLayout
                + ") is null.");
            return;
        }
        // The result of the fallback lookup on the login number is not used. Only the check has
        // any effect on this path.
        if (TextUtils.isEmpty(StringUtil.getSipNumber(ConfigSDK.getIns().getESpaceName()))) {
            StringUtil.getSipNumber(ConfigApp.getInstance().getLoginEspaceNumber());
        }
        LogUI.DEBUG("showDialFragment doDialField-->当前的用户名称:"+ConfigSDK.getIns().getUserName());
        tabFragmentShow = 2;
        closeMutexTabLayout();
        dialAreaLayout.setVisibility(View.VISIBLE);
        dialFragment.reset();
    }

    private void closeDialLayout() {
        if (null == dialAreaLayout) {
            LogUI.d("dialAreaLayout is null.");
            return;
        }
        dialAreaLayout.setVisibility(View.GONE);
    }

    private void initConfFragment() {
        if (null != this.confFragment) {
            return;
        }
        // The contacts fragment is handed over only if initContactFragment has already run.
        // Calling this first leaves confFragment without one.
        confFragment = new ConferenceFragment();
        if (null != contactsFragment) {
            confFragment.setContactsFragment(contactsFragment);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.confAreaLayout, confFragment);// 将此界面替换到到界面中。
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUI.d("IllegalStateException error.");
        }
    }

    /**
     * The visibility test makes a repeated show a no-op. Without it, onConferenceFragmentShow
     * would run again while the conference tab is already on screen. The log text also covers this
     * already-visible case, not only the null cases.
     */
    private void showConfFragment() {
        if (null == confFragment || null == confAreaLayout
            || View.VISIBLE == confAreaLayout.getVisibility()) {
            LogUI.d("confFragment(" + confFragment + ") or confAreaLayout(" + confAreaLayout
                + ") is null.");
            return;
        }
        tabFragmentShow = 16;
        closeMutexTabLayout();
        confAreaLayout.setVisibility(View.VISIBLE);
        confFragment.onConferenceFragmentShow();
    }

    private void closeConfLayout() {
        if (null == confAreaLayout) {
            LogUI.d("confAreaLayout is null.");
            return;
        }
        confAreaLayout.setVisibility(View.GONE);
    }

    private void initSettingFragment() {
        if (null != this.settingFragment) {
            return;
        }
        settingFragment = new SettingFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.settingAreaLayout, settingFragment);// 将此界面替换到到界面中。
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUI.d("IllegalStateException error.");
        }
    }

    private void showSettingFragment() {
        if (null == settingFragment || null == settingAreaLayout) {
            LogUI.d("settingFragment(" + settingFragment + ") or settingAreaLayout("
                + settingAreaLayout + ") is null.");
            return;
        }
        tabFragmentShow = 8;
        closeMutexTabLayout();
        settingAreaLayout.setVisibility(View.VISIBLE);
        settingFragment.reset();
    }

    private void closeSettingLayout() {
        if (null == settingAreaLayout) {
            LogUI.d("settingAreaLayout is null.");
            return;
        }
        settingAreaLayout.setVisibility(View.GONE);
    }

    // tabFragmentShow is a bit mask: 1 contacts, 2 dial, 4 call record, 8 setting, 16 conference
    private void closeMutexTabLayout() {
        if ((tabFragmentShow & 1) == 0) {
            closeContactsLayout();
        }
        if ((tabFragmentShow & 16) == 0) {
            closeConfLayout();
        }
        if ((tabFragmentShow & 2) == 0) {
            closeDialLayout();
        }
        if ((tabFragmentShow & 4) == 0) {
            closeCallRecordLayout();
        }
        if ((tabFragmentShow & 8) == 0) {
            closeSettingLayout();
        }
    }

    /**
     * isExp is cleared only if the group was actually expanded. The current isExp is pushed to the
     * list view either way.
     */
    public void collapseConfListViewGroup(int groupPosition) {
        if (confListView.isGroupExpanded(groupPosition)) {
            confListView.collapseGroup(groupPosition);
            isExp = false;
        }
        confListView.setExp(isExp);
    }

    private int lastClickIndex = -1;

    /**
     * For an audience member, only the row whose M and T numbers both match the user's own
     * terminal is clickable. Everyone else may click any row. A position with no SiteInfo is never
     * clickable.
     */
    private boolean checkIsEnableConfListViewClick(int groupPosition) {
        SiteInfo site = (SiteInfo) confListView.getItemAtPosition(groupPosition);
        if (null == site) {
            return false;
        }
        if (ConfigSDK.getIns().isAudience()) {
            return (selfMTNumberContain.getmNumber() == site.getM() && selfMTNumberContain.gettNumber() == site.getT());
        }
        return true;
    }

    private void setConfListViewClickListener() {
        confListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                long id) {
                /**
                 * 判断当前是否是第一次展开列表，并且设置当前标记。
                 */
                if (lastClickIndex == -1) {// 未开始时还是闭合状态
                    if (!checkIsEnableConfListViewClick(groupPosition)) {
                        return true;
                    }
                    confListView.expandGroup(groupPosition);
                    isExp = true;
                }

                // Switching groups collapses the previous group first. If the clicked group is not
                // allowed, the previous group is re-expanded only when it was open, so a rejected
                // click leaves the list looking as it did before.
                if (lastClickIndex != -1 && lastClickIndex != groupPosition) {
                    confListView.collapseGroup(lastClickIndex);
                    // 闭合上一个，并展开当前点击了的项目
                    if (!checkIsEnableConfListViewClick(groupPosition)) {
                        if (isExp) {
                            confListView.expandGroup(lastClickIndex); // 如果被点击的条目不可用的话，就应该还要展开原来的那个。
                        }
                        return true;
                    }
                    confListView.expandGroup(groupPosition);
                    isExp = true;
                } else if (lastClickIndex == groupPosition) {
                    if (!checkIsEnableConfListViewClick(groupPosition)) {
                        return true;
                    }
                    if (confListView.isGroupExpanded(groupPosition)) {
                        confListView.collapseGroup(groupPosition);
                        isExp = false;
                    } else if (!confListView.isGroupExpanded(groupPosition)) {
                        confListView.expandGroup(groupPosition);
                        isExp = true;
                    }
                }
                lastClickIndex = groupPosition;
                confListView.setExp(isExp);
                confListView.setLastClickIndex(groupPosition);
                // When the last group is expanded it is selected, so its children can scroll into
                // view. For example, with 5 groups this happens when groupPosition is 4.
                if (isExp
                    && confListView.getExpandableListAdapter().getGroupCount() == groupPosition + 1) {
                    confListView.setSelectedGroup(lastClickIndex);
                    confListView.setSelected(true);
                }
                // Returning true consumes the click, so ExpandableListView does not expand or
                // collapse on its own. All expansion state is driven here and mirrored into isExp
                // and the list view.
                return true;
            }
        });

        confListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });
    }

    private void initConfListView() {
        confListViewLayout = (View) findViewById(R.id.conf_list_view_layout);
        confListBack = confListViewLayout.findViewById(R.id.conf_list_back);
        if (null != confListBack) {
            confListBack.setOnClickListener(this);
            confListBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_btn_back_bg));
        }
        
        tipDisplay = (TextView)confListViewLayout.findViewById(R.id.tip_display);
        tipDisplay.setText(getString(R.string.conf_list));

        lockMeetingBtn = (View) confListViewLayout.findViewById(R.id.lock_meeting);
        if (null != lockMeetingBtn) {
            lockMeetingBtn.setOnClickListener(this);
            lockMeetingBtn
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.te_state_lock_conf));
            lockMeetingBtn.setVisibility(View.GONE);
            // The lock button is visible only when the network type string equals "Mediax".
            // Otherwise it stays hidden.
            if (true == ConfigApp.getInstance().getNetTypeStr().equals("Mediax")) {
                lockMeetingBtn.setVisibility(View.VISIBLE);
            }
        }

        extendedConfBtn = confListViewLayout.findViewById(R.id.entended_meeting);
        if (null != extendedConfBtn) {
            extendedConfBtn.setOnClickListener(this);
        }
        
        applyChairmanBtn = (TextView)confListViewLayout.findViewById(R.id.oper_chairman);
        if (null != applyChairmanBtn) {
            applyChairmanBtn.setOnClickListener(this);
        }
        // The chairman button is hidden for non-video calls. This line dereferences
        // applyChairmanBtn without the null check used above, so the view must exist in the
        // layout.
        if(CallLogic.getIns().isVideoCall() == false){
            applyChairmanBtn.setVisibility(View.GONE);
        }
        
        tvConfControlMore = (TextView) confListViewLayout.findViewById((R.id.oper_more));
        if (null != tvConfControlMore) {
            tvConfControlMore.setOnClickListener(this);
        }

        addAttendeeBtn = confListViewLayout.findViewById(R.id.add_attendee);
        if (null != addAttendeeBtn) {
            addAttendeeBtn.setOnClickListener(this);
            addAttendeeBtn.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.te_image_addattendee));
            addAttendeeBtn.setVisibility(View.GONE);
        }


		tv_mute_all = (TextView) confListViewLayout.findViewById(R.id.tv_mute_all);
		if(null != tv_mute_all){
			tv_mute_all.setOnClickListener(this);
			tv_mute_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.ic_all_mic_close, 0, 0);	
		}

       
        etSearchContent = (EditText)confListViewLayout.findViewById(R.id.etSearchContent);
        etSearchContent.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                if(s.length()>0){
                    List<SiteInfo> tempContact = new ArrayList<SiteInfo>(0);
                    for(int i=0,len = allConfContacts.size();i<len;i++){
                        if(allConfContacts.get(i).getName().contains(s.toString())){
                            tempContact.add(allConfContacts.get(i));
                        }
                    }
                    confListAdapter.setConfContacts(tempContact);
                    confListAdapter.notifyDataSetChanged();
                } else {
                    confListAdapter.setConfContacts(allConfContacts);
                    confListAdapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
                
            }
            
            @Override
            public void afterTextChanged(Editable s){
                
            }
        });

        confListView = (DragExpandListView) confListViewLayout.findViewById(R.id.conf_list_listview);

        confListAdapter = new ConferenceListAdapter(this);
        
        confListAdapter.setChildItemClickListener(new ConferenceListAdapter.ChildItemClickListener() {
            
            
            @Override
            public void hangupHall(int groupPosition, TEAttendee item) {
                showControlAttendeeDialog(groupPosition, 0, "挂断", item);
            }
            
            @Override
            public void deleteHall(int groupPosition, TEAttendee item) {
                showControlAttendeeDialog(groupPosition, 1, "删除", item);
            }

            @Override
            public void deleteHall(TEAttendee item) {
                
            }

            @Override
            public void hangupHall(TEAttendee item) {
                
            }
        });
        
        LogUI.d("会场长度:"+confContacts.size());
        // allConfContacts and the adapter share the same list object as confContacts, so the
        // search base follows any later changes to that list.
        allConfContacts = confContacts;
        confListAdapter.setConfContacts(confContacts);
        confListView.setAdapter(confListAdapter);
        setConfListViewClickListener();
        initConfControlMorePopup();


    }

    /**
     * In this overload the confirm button does nothing and does not dismiss the dialog. Cancel
     * dismisses it.
     */
    private void showControlAttendeeDialog(TEAttendee item, int invitetype, String invitetypeStr) {
        
        final IOSStyleDialog mDialog = new Builder(this).create();
        android.content.DialogInterface.OnClickListener rightListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        android.content.DialogInterface.OnClickListener leftListener = new ConfirmDismissListener();
        mDialog.setTitle(R.string.end_conf);
        mDialog.setMessage("是否" + invitetypeStr + item.getTerminalNum() + "?");
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", leftListener);
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", rightListener);
        mDialog.show();
    }
    
	/**
	 * The dialog message uses the site name at groupPosition. The confirm action works on the
	 * attendee item: type 1 removes it and type 0 hangs it up. The dialog is dismissed after
	 * either action. Any other type only dismisses.
	 */
	private void showControlAttendeeDialog(final int groupPosition,
			int invitetype, String invitetypeStr, final TEAttendee item) {
		SiteInfo site = confListAdapter.getItem(groupPosition);
		final IOSStyleDialog mDialog = new Builder(this).create();
		final int controlType = invitetype;
		android.content.DialogInterface.OnClickListener rightListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (controlType) {
				case 1:// 删除
					Log.e("ConfList",
							"删除会场siip ："
									+ StringUtil.getSipNumber(confListAdapter
											.getItem(groupPosition).getName()));
					CommonManager.getInstance().getVoip().removeAttendee(item);
					break;
				case 0:// 挂断
					CommonManager.getInstance().getVoip().hangupAttendee(item);
					break;
				default:
					break;
				}
				dialog.dismiss();

			}
		};
		android.content.DialogInterface.OnClickListener leftListener = new ConfirmDismissListener();
		mDialog.setTitle(R.string.msg_tip);
		mDialog.setMessage("是否" + invitetypeStr + site.getName() + "?");
		mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", leftListener);
		mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", rightListener);
		mDialog.show();
	}
}
