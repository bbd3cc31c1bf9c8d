/*
 * Phone-layout conference tab with two panes. The main pane shows the first conference of the
 * latest list with a join button. The create pane lets the user pick attendees in an embedded
 * ContactsFragment and book a conference. A booking runs like this: OK disables itself, then
 * either doBookConf is called directly or, on Mediax networks, the token is refreshed and the
 * booking follows later through doBookMediaxConf; the result returns through showCreatedView and
 * setConfBtn. reset restores both panes and the shared selection state, and most public methods
 * return early while rootView is null, so calls that arrive before the view exists are dropped.
 */
package com.huawei.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.application.BaseActivity;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.util.DateUtil;
import com.huawei.util.DeviceUtil;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

import evvovex.object.ConfInfo;
import evvovex.object.ConfList;

/**
 * 会议页（手机布局）：最近的会议及入会、创建即时会议（在通讯录中选择与会者）
 */
public class ConferenceFragment extends Fragment implements View.OnClickListener {
    /** 视频会议 */
    private static final int MEETING_TYPE_VIDEO = 0x4B00;
    /** 不带数据会议 */
    private static final int NO_DATA_CONF = 3;
    /** Mediax 视频会议 */
    private static final int MEDIAX_VIDEO = 1;

    /**
     * Set from outside through setContactsFragment; it owns the selected-attendee list read here,
     * so selecting, booking and adding do nothing while it is null.
     */
    private ContactsFragment contactsFragment;
    private View rootView;
    private View mainLayout;
    private View createLayout;
    private View meetingLayout;
    private TextView netTipView;
    private TextView noMeetingView;
    private TextView meetingTitleView;
    private TextView meetingTimeView;
    private TextView selectedView;
    private TextView resultView;
    private Button createBtn;
    private Button okBtn;
    private Button joinBtn;
    /**
     * The first conference of the last list given to setConfInfo, or null when there is none;
     * joining and the join button's state depend on it.
     */
    private ConfInfo confInfo;
    /**
     * Becomes true once the contacts fragment has been placed in the child container, so that
     * placement runs at most once for this instance.
     */
    private boolean contactsShown;

    public void setContactsFragment(ContactsFragment contactsFragment) {
        this.contactsFragment = contactsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.conference_fragment, container, false);
        mainLayout = rootView.findViewById(R.id.conf_fragment_main);
        createLayout = rootView.findViewById(R.id.conf_fragment_create_layout);
        meetingLayout = rootView.findViewById(R.id.conf_fragment_meeting_layout);
        netTipView = rootView.findViewById(R.id.conf_fragment_net_tip);
        noMeetingView = rootView.findViewById(R.id.conf_fragment_no_meeting);
        meetingTitleView = rootView.findViewById(R.id.conf_fragment_meeting_title);
        meetingTimeView = rootView.findViewById(R.id.conf_fragment_meeting_time);
        selectedView = rootView.findViewById(R.id.conf_fragment_selected);
        resultView = rootView.findViewById(R.id.conf_fragment_result);
        createBtn = rootView.findViewById(R.id.conf_fragment_create_btn);
        okBtn = rootView.findViewById(R.id.conf_fragment_ok_btn);
        joinBtn = rootView.findViewById(R.id.conf_fragment_join_btn);
        createBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        joinBtn.setOnClickListener(this);
        noMeetingView.setOnClickListener(this);
        rootView.findViewById(R.id.conf_fragment_cancel_btn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.conf_fragment_create_btn) {
            // null means the create pane opens with no preselected attendees.
            enterCreateConfView(null);
        } else if (id == R.id.conf_fragment_ok_btn) {
            createConf();
        } else if (id == R.id.conf_fragment_cancel_btn) {
            reset();
        } else if (id == R.id.conf_fragment_join_btn) {
            // Joining needs a conference with a non-empty id; otherwise the tap does nothing.
            if (null != confInfo && StringUtil.isNotEmpty(confInfo.getConfID())) {
                CallFragment.sendHandlerMessage(1, confInfo.getConfID());
            }
        } else if (id == R.id.conf_fragment_no_meeting) {
            // Same request as the home screen's "no meeting" tap: fetch the conference list again.
            HomeActivity.sendHandlerMessage(1163, null);
        }
    }

    /**
     * 会议页显示时刷新会议列表
     */
    public void onConferenceFragmentShow() {
        if (rootView == null) {
            return;
        }
        HomeActivity.sendHandlerMessage(1163, null);
    }

    /**
     * 进入创建会议界面；contacts 非空时它们是已选的与会者（PersonalContact）
     */
    public void enterCreateConfView(ArrayList contacts) {
        if (rootView == null) {
            return;
        }
        // Switching panes also hides an old failure text and re-enables OK, so a new booking can
        // start.
        mainLayout.setVisibility(View.GONE);
        createLayout.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        okBtn.setEnabled(true);
        if (contactsFragment != null) {
            // Earlier choices are cleared before the given contacts are added, so the selection
            // holds exactly the list passed in.
            contactsFragment.clearSelectedContacts();
            if (contacts != null) {
                contactsFragment.getConfragSelectedContacts().addAll(contacts);
            }
            // From here a tap on a contact selects it instead of opening it, and ConfigApp records
            // the same mode for other screens.
            contactsFragment.setSelectContact(true);
            ConfigApp.getInstance().setConfViewAddContact(true);
            showContacts();
            contactsFragment.notifyChange();
        }
        // The count is refreshed even without a contacts fragment, in which case it shows 0.
        refreshSelected();
    }

    private void showContacts() {
        // Skipped when the fragment is already placed or already added elsewhere, so it is never
        // put into two containers.
        if (contactsShown || contactsFragment == null || contactsFragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.conf_fragment_contacts, contactsFragment);
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved;
        // the cost is that the swap can be lost if that state is restored.
        transaction.commitAllowingStateLoss();
        contactsShown = true;
    }

    private void refreshSelected() {
        int count = contactsFragment == null ? 0 : contactsFragment.getConfragSelectedContacts().size();
        // The count comes from the live selection: for example, 3 chosen contacts give the
        // formatted text for 3.
        selectedView.setText(getString(R.string.home_conf_selected_count, count));
    }

    private void createConf() {
        // A running SIM call blocks every path, including adding attendees, and a long toast is
        // shown.
        if (DeviceUtil.isInSIMCall()) {
            Toast.makeText(getActivity(), R.string.call_simCalling_tip, Toast.LENGTH_LONG).show();
            return;
        }
        if (contactsFragment == null) {
            return;
        }
        // While attendees are being added to a running conference, OK adds them instead.
        if (CallLogic.getIns().isAddAttendeeInConf()) {
            // Adding passes only the other attendees (withSelf false), and reset then ends the add
            // mode.
            CommonManager.getInstance().getVoip().addAttendee(contactsFragment.getConfSelectNumber(false));
            reset();
            return;
        }
        // A booking starts only if CallLogic allows calls now; otherwise nothing changes and OK
        // stays enabled.
        if (!CallLogic.getIns().isCallEnable(getActivity())) {
            LogUI.w("call is not enable");
            return;
        }
        // Disabled until the booking result arrives (setConfBtn), so one tap books once.
        okBtn.setEnabled(false);
        // The network type string chooses the path, and because the literal comes first, a null
        // type takes the direct path.
        if ("Mediax".equals(ConfigApp.getInstance().getNetTypeStr())) {
            // Mediax books after the token refresh, in doBookMediaxConf.
            CommonManager.getInstance().getVoip().refreshMediaxToken();
        } else {
            // Direct booking sends the own number first plus the chosen attendees, the VoIP number
            // and password, an empty field, video type 0x4B00, no data conference, two zero values
            // and a theme built from the login name.
            CommonManager.getInstance().getVoip().doBookConf(contactsFragment.getConfSelectNumber(true),
                    ConfigApp.getInstance().getVoipNumber(), ConfigApp.getInstance().getPwd(), "",
                    MEETING_TYPE_VIDEO, NO_DATA_CONF, 0, 0, getDefaultConfTheme());
        }
        // The progress dialog appears only when the host is a BaseActivity, and it is shown for
        // both booking paths.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(getString(R.string.home_conf_creating));
        }
    }

    /**
     * Mediax 刷新令牌之后预约会议
     */
    public void doBookMediaxConf(String bookParam) {
        // Called with the booking parameter once the Mediax token refresh finishes; it books the
        // same attendee list as the direct path, with Mediax video type 1.
        if (contactsFragment == null) {
            return;
        }
        CommonManager.getInstance().getVoip().doBookConfMediax(bookParam,
                contactsFragment.getConfSelectNumber(true), MEDIAX_VIDEO, getDefaultConfTheme());
    }

    private String getDefaultConfTheme() {
        String name = ConfigApp.getInstance().getLoginNumber();
        // The domain is cut from the login name, so "user@host" gives "user" in the theme, while a
        // null name is passed to the format string as it is.
        if (name != null && name.contains("@")) {
            name = name.substring(0, name.indexOf('@'));
        }
        return getString(R.string.home_conf_theme, name);
    }

    /**
     * 创建会议的结果
     */
    public void showCreatedView(boolean success, String error) {
        if (rootView == null) {
            return;
        }
        // On success the whole create pane is reset. On failure the pane and selection are kept so
        // the user can retry, the reason is shown below, and OK stays disabled until setConfBtn
        // re-enables it.
        if (success) {
            reset();
            Toast.makeText(getActivity(), R.string.home_conf_created, Toast.LENGTH_SHORT).show();
        } else {
            resultView.setVisibility(View.VISIBLE);
            resultView.setText(getFailReasonStr(error));
        }
    }

    /**
     * 失败信息 "会议号@原因码" 转为提示文字
     */
    public String getFailReasonStr(String error) {
        String reason = error;
        // The text after the last '@' is the reason, so "1234@5678" gives "5678". A string without
        // '@' is used whole, and null, empty or a trailing '@' fall back to the generic failure
        // text.
        if (error != null && error.contains("@")) {
            reason = error.substring(error.lastIndexOf('@') + 1);
        }
        return TextUtils.isEmpty(reason) ? getString(R.string.home_conf_create_failed)
                : getString(R.string.home_conf_create_failed_reason, reason);
    }

    /**
     * 回到会议页的初始界面，清除选择
     */
    public void reset() {
        if (rootView == null) {
            return;
        }
        createLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        okBtn.setEnabled(true);
        // This also ends the add-attendee mode, so the next OK books a new conference instead of
        // adding to the running one.
        CallLogic.getIns().setAddAttendeeInConf(false);
        if (contactsFragment != null) {
            contactsFragment.setSelectContact(false);
            contactsFragment.clearSelectedContacts();
            contactsFragment.notifyChange();
        }
        ConfigApp.getInstance().setConfViewAddContact(false);
    }

    /**
     * @return 是否已处理返回键（创建界面时回到初始界面）
     */
    public boolean onBackPressed() {
        // Back is taken only while the create pane is visible; otherwise false lets the host
        // handle it.
        if (createLayout != null && createLayout.getVisibility() == View.VISIBLE) {
            reset();
            return true;
        }
        return false;
    }

    public void onNetworkStatusChange(boolean isOnline, boolean isLogin) {
        if (rootView == null) {
            return;
        }
        netTipView.setVisibility(isOnline ? View.GONE : View.VISIBLE);
        // The text is set even while the tip is hidden: being logged in but offline shows the
        // offline tip, and any other state shows the network error tip.
        netTipView.setText(isLogin ? R.string.home_offline_tip : R.string.home_net_error_tip);
        // Being offline disables create and join, and being back online enables join only if a
        // conference is known.
        enableConfBtn(isOnline);
    }

    /**
     * 通讯录选择变化后刷新已选人数
     */
    public void notifyConferenceFragmentChange(boolean isChanged) {
        if (rootView != null && isChanged) {
            refreshSelected();
        }
    }

    public void setConfInfo(ConfList confList) {
        if (rootView == null) {
            return;
        }
        // A null list, a null inner list and an empty list all show the no-meeting text, and only
        // the first conference is ever shown.
        List<ConfInfo> list = confList == null ? null : confList.getConfInfoList();
        confInfo = list == null || list.isEmpty() ? null : list.get(0);
        if (confInfo == null) {
            meetingLayout.setVisibility(View.GONE);
            noMeetingView.setVisibility(View.VISIBLE);
            return;
        }
        meetingLayout.setVisibility(View.VISIBLE);
        noMeetingView.setVisibility(View.GONE);
        meetingTitleView.setText(confInfo.getConfName());
        meetingTimeView.setText(DateUtil.getConfTime(confInfo));
        // Join is enabled once DateUtil.isConfStart reports that the start time has been reached;
        // enableConfBtn later sets it from the network state and confInfo alone.
        joinBtn.setEnabled(DateUtil.isConfStart(confInfo.getUdwConfStartTime()));
    }

    /**
     * 创建、入会按钮是否可用（通话中或离线时不可用）
     */
    public void enableConfBtn(boolean enable) {
        if (rootView == null) {
            return;
        }
        createBtn.setEnabled(enable);
        // Join also needs a known conference.
        joinBtn.setEnabled(enable && confInfo != null);
    }

    /**
     * 预约结果返回后恢复确定按钮
     */
    public void setConfBtn(boolean enable) {
        // This checks okBtn rather than rootView, so it only needs the view to have been created
        // once.
        if (okBtn != null) {
            okBtn.setEnabled(enable);
        }
    }

    /**
     * 登录后在会议选人模式下重新加载通讯录目录
     */
    public void loadCatalogue() {
        // The reload is forwarded to the contacts fragment when one is set.
        if (contactsFragment != null) {
            contactsFragment.loadCatalogue();
        }
    }
}
