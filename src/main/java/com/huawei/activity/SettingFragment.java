/*
 * Shows the signed-in user's account details and a menu of settings entries, and sends each
 * entry's tap to the screen it opens. onCreateView builds the view in a fixed order: initComponent
 * finds every widget, initListener wires taps, and initData fills the text once. Later,
 * refreshState (on a status change) and reset rerun refreshData, which re-reads the account, SIP
 * URI and port from the shared ConfigApp, ConfigAccount and eSpaceService state and rewrites the
 * labels, while onResume refreshes only the local IP. The widget and string fields are shared by
 * all of these methods, and onDestroy releases the view references through clearData.
 */
package com.huawei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.Constant;
import com.huawei.common.LogUI;
import com.huawei.service.eSpaceService;
import com.huawei.util.PackageUtil;
import com.huawei.util.RxView;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

public class SettingFragment extends Fragment {
    /**
     * Root of the inflated layout; clearData removes its children and sets it to null when the
     * fragment is destroyed.
     */
    private View rootView;

    private View settingItem;

    private View passwordItem;

    private View feedBackItem;

    private View privacyPolicyItem;

    private View aboutItem;

    private SettingClickedListener listener;

    private TextView selfAccountTxtView;

    private TextView selfCallNumTxtView;

    private TextView selfIpAddrTxView;

    private TextView selfSipuriTxtView;

    private TextView tv_version_name;

    private TextView tv_version;

    private View selfCallNumTxtLayout, selfSipuriTxtLayout;

    private View selfIpAddrTxLayout;
    private View selfInfoField;

    private TextView sipPortTxView;

    private View sipPortTxLayout;

    /**
     * Account number for the account label; initData takes it from the login account, refreshData
     * from the ConfigApp login number, or "_ANONYMITY_" for anonymous accounts.
     */
    private String eSpaceNumber;

    /**
     * SIP URI of the user, expected in user@domain form; the part before "@" is shown as the call
     * number.
     */
    private String sipUri;

    /**
     * Assigned only when the whole eSpaceService call-manager chain is non-null, so otherwise it
     * keeps its previous value, null at first.
     */
    private String sipPort;

    private String localIP;

    /**
     * Assigned only in initData, so refreshData can build a fallback SIP URI from it only after
     * initData has run.
     */
    private String serverIP;

    /**
     * Application context rather than the activity, used by refreshState to resolve the status
     * drawables.
     */
    private Context mContent;
    private View newHelperItem;
    private TextView tvSelfName;
    private TextView tvSelfNumber;
    private TextView tvSipNumber;
    private ImageView stateImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.settingfraglayout, container, false);
        mContent = getActivity().getApplicationContext();
        // Order matters: initListener and initData use widgets found by initComponent without null
        // checks, so they must run after it.
        initComponent();
        initListener();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        // Re-reads the device IP each time the fragment returns to the foreground, so the label
        // follows a network change made while it was hidden.
        refreshLocalIP();
        super.onResume();
    }

    /**
     * Public entry for the host to reload all account text through refreshData.
     */
    public void reset() {
        refreshData();
    }

    private void refreshLocalIP() {
        localIP = DeviceManager.getIpAddress();
        if (null != selfIpAddrTxView) {
            selfIpAddrTxView.setText(localIP);
        }
    }

    /**
     * Rebuilds the account labels from current shared state; each view is null-checked because
     * clearData sets several of them to null.
     */
    private void refreshData() {
        eSpaceNumber = ConfigApp.getInstance().getLoginNumber();

        if (Constant.isAnonymousAccount()) {
            eSpaceNumber = "_ANONYMITY_";//匿名
        }

        // A login account status of 0 takes the last stored SIP URI; otherwise the net type string
        // picks the source, and for a type other than "SMC" or "Mediax" sipUri keeps its earlier
        // value.
        if (ConfigAccount.getIns().getLoginAccount().getStatus() == 0) {
            //离线 sipuri
            sipUri = ConfigApp.getInstance().getLastSipUri();
        } else {
            if ("SMC".equals(ConfigApp.getInstance().getNetTypeStr())) {
                sipUri = ConfigApp.getInstance().getSipUriNotAnonymous();
            } else if ("Mediax".equals(ConfigApp.getInstance().getNetTypeStr())) {
                sipUri = ConfigApp.getInstance().getMediaxSipUri();
            }
        }

        if (eSpaceService.getService() != null && eSpaceService.getService().callManager != null
                && eSpaceService.getService().callManager.getVoipConfig() != null
                && eSpaceService.getService().callManager.getVoipConfig().getSipPort() != null) {
            sipPort = eSpaceService.getService().callManager.getVoipConfig().getSipPort();
        }

        // With no URI from config but a known account number, a URI is built from the number and
        // serverIP.
        if (StringUtil.isStringEmpty(sipUri) && !StringUtil.isStringEmpty(eSpaceNumber)) {
            sipUri = StringUtil.getSipUri(eSpaceNumber, serverIP);
        }

        String orgnSipuri = "";//sipuri @前面
        String dominName = "";//sipuri @后面

        // orgnSipuri starts as the whole URI, so an empty or null URI passes on unchanged;
        // otherwise it is split at "@", e.g. "1001@host" gives "1001" and "@host", the "@" staying
        // on the domain part.
        orgnSipuri = sipUri;
        //切割sipuri 分别设置标识符
        if (!StringUtil.isStringEmpty(sipUri)) {
            int index = sipUri.indexOf("@");
            dominName = sipUri.substring(index);
            orgnSipuri = sipUri.substring(0, index);
        }

        // Only the part before "@" goes through setEncrypt before being rejoined with the domain
        // for the log line; the labels below still show the raw sipUri.
        String LoginNumber = ConfigApp.getInstance().setEncrypt(orgnSipuri);
        String sipuri = LoginNumber + dominName;

        LogUI.i("LoginNumber : " + LoginNumber + ",sipUri : " + sipuri);

        if (null != selfAccountTxtView) {
            //账户
            selfAccountTxtView.setText(eSpaceNumber);
        }
        if (null != selfSipuriTxtView) {
            selfSipuriTxtView.setText(sipUri);
        }

        // The call-number label shows the account number when there is no URI, otherwise the text
        // before "@", e.g. "1001" for "1001@host".
        if (StringUtil.isStringEmpty(sipUri)) {
            if (null != selfCallNumTxtView) {
                selfCallNumTxtView.setText(eSpaceNumber);
            }
        } else {
            int index = sipUri.indexOf("@");
            if (null != selfCallNumTxtView) {
                selfCallNumTxtView.setText(sipUri.substring(0, index));
            }
        }
        refreshLocalIP();

        if (null != tvSelfName) {
            tvSelfName.setText(ConfigApp.getInstance().getDisplayName());
        }

        // Ends by rewriting the number and SIP-number labels through setEspaceNumber, which
        // initData also uses.
        setEspaceNumber();

    }

    /**
     * Finds every widget into the fields, sets fixed backgrounds and the logout action, and
     * decides which rows show for anonymous accounts.
     */
    private void initComponent() {
        tvSelfName = (TextView) rootView.findViewById(R.id.tv_self_name);
        tvSelfNumber = (TextView) rootView.findViewById(R.id.tv_self_number);
        this.tvSipNumber = (TextView) this.rootView.findViewById(R.id.tv_sip_number);
        ImageView selfHeadView = (ImageView) rootView.findViewById(R.id.selfinfo_headview);
        selfInfoField = rootView.findViewById(R.id.selfinfo_content_item);
        Button logout_app_btn = (Button) rootView.findViewById(R.id.logout_app_btn);
        // The logout handler casts the activity to HomeActivity, so this fragment must be hosted
        // by HomeActivity.
        if (logout_app_btn != null) {
            logout_app_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) getActivity()).showExitConfimDialog();
                }
            });
        }
        // The state icon starts with the online drawable until refreshState sets the real status.
        stateImg = (ImageView) rootView.findViewById(R.id.setting_layout_state);
        if (null != stateImg) {
            stateImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_home_state_online));
        }
        ImageView settingImg = (ImageView) rootView.findViewById(R.id.setting_img);
        ImageView useFeedBackImg= (ImageView) rootView.findViewById(R.id.use_feed_back_img);
        ImageView privacyPolicyImg= (ImageView) rootView.findViewById(R.id.img_privacy_policy);
        ImageView newHelperImg = (ImageView) rootView.findViewById(R.id.new_helper_img);
        ImageView aboutItemImg = (ImageView) rootView.findViewById(R.id.about_item_img);
        ImageView passwordImg = (ImageView) rootView.findViewById(R.id.password_img);
        rootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_mobile_home_bg));
        // Only selfHeadView is null-checked; the other menu icons are taken as present whenever it
        // is.
        if (selfHeadView != null) {
            selfHeadView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_network));
            settingImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_setting_img));
            passwordImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_password_img));
            newHelperImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_help_img));
            useFeedBackImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_feedback_img));
            privacyPolicyImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_privacy_policy_img));
            aboutItemImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_about_img));
        }
        selfAccountTxtView = (TextView) rootView.findViewById(R.id.self_accountTxt);
        selfCallNumTxtView = (TextView) rootView.findViewById(R.id.self_callNumTxt);
        selfSipuriTxtView = (TextView) rootView.findViewById(R.id.self_sipuriTxt);
        selfSipuriTxtLayout = rootView.findViewById(R.id.self_sipuri);
        selfCallNumTxtLayout = rootView.findViewById(R.id.self_callNum);
        selfIpAddrTxView = (TextView) rootView.findViewById(R.id.self_ipaddrTxt);
        selfIpAddrTxLayout = rootView.findViewById(R.id.self_localip);
        sipPortTxView = (TextView) rootView.findViewById(R.id.self_portTxt);
        sipPortTxLayout = rootView.findViewById(R.id.self_sipport);
        settingItem = rootView.findViewById(R.id.setting_item);
        passwordItem = rootView.findViewById(R.id.password_item);
        feedBackItem = rootView.findViewById(R.id.user_feed_back_item);
        privacyPolicyItem = rootView.findViewById(R.id.rl_privacy_policy);
        newHelperItem = rootView.findViewById(R.id.new_helper_item);
        aboutItem = rootView.findViewById(R.id.about_item);
        tv_version = (TextView) rootView.findViewById(R.id.tv_version);

        // Anonymous accounts show the local IP and SIP port rows, hide the SIP URI and call-number
        // rows, and return early, so the version labels below are not set for them.
        if (Constant.isAnonymousAccount()) {

            if (null != selfIpAddrTxLayout) {
                selfIpAddrTxLayout.setVisibility(View.VISIBLE);
            }
            if (null != sipPortTxLayout) {
                sipPortTxLayout.setVisibility(View.VISIBLE);
            }

            if (null != selfSipuriTxtLayout) {
                selfSipuriTxtLayout.setVisibility(View.GONE);
            }
            if (null != selfCallNumTxtLayout) {
                selfCallNumTxtLayout.setVisibility(View.GONE);
            }
            if (null != passwordItem) {
                setPassItemVisible(true);
            }
            return;
        } else {
            //SMC具有的接口
            if (((ConfigApp.getInstance().isAdConfirmation() && ConfigApp.getInstance().getNetTypeStr().equals("SMC")) || ConfigApp.getInstance().isCusPasscodeMode())) {
                if (passwordItem != null) {
                    setPassItemVisible(true);
                }
            }
        }
        // Looked up just before setVersionName, which writes to it without a null check.
        tv_version_name = (TextView) rootView.findViewById(R.id.tv_version_name);
        setVersionName();
    }

    private void setVersionName() {
        // Both labels get the package version name, each with its own prefix; tv_version was found
        // earlier in initComponent.
        tv_version_name.setText("当前版本: V" + PackageUtil.getVersionName(getContext()));
        tv_version.setText("版本V" + PackageUtil.getVersionName(getContext()));
    }

    /**
     * In passcode mode the call only logs an error and returns.
     */
    public void setPassItemVisible(boolean visible) {
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            LogUI.e("CusPasscodeMode do not show passwordItem");
            return;
        }
    }

    /**
     * First fill of the labels; unlike refreshData it takes the number from the login account and
     * the URI from getSipUriNotAnonymous whatever the net type, stores serverIP, and writes the
     * SIP port label, all without null checks on the views.
     */
    private void initData() {
        eSpaceNumber = ConfigAccount.getIns().getLoginAccount().geteSpaceNumber();
        sipUri = ConfigApp.getInstance().getSipUriNotAnonymous();
        localIP = DeviceManager.getIpAddress();
        if (eSpaceService.getService() != null && eSpaceService.getService().callManager != null
                && eSpaceService.getService().callManager.getVoipConfig() != null
                && eSpaceService.getService().callManager.getVoipConfig().getSipPort() != null) {
            sipPort = eSpaceService.getService().callManager.getVoipConfig().getSipPort();
        }
        serverIP = ConfigApp.getInstance().getServerIp();

        if (StringUtil.isStringEmpty(sipUri) && !StringUtil.isStringEmpty(eSpaceNumber)) {
            sipUri = StringUtil.getSipUri(eSpaceNumber, serverIP);
        }

        selfAccountTxtView.setText(eSpaceNumber);

        selfSipuriTxtView.setText(sipUri);

        if (StringUtil.isStringEmpty(sipUri)) {
            selfCallNumTxtView.setText(eSpaceNumber);
        } else {
            int index = sipUri.indexOf("@");
            selfCallNumTxtView.setText(sipUri.substring(0, index));
        }

        selfIpAddrTxView.setText(localIP);

        // sipPort may still be null here when the eSpaceService chain above was incomplete.
        sipPortTxView.setText(sipPort);

        tvSelfName.setText(ConfigApp.getInstance().getDisplayName());

        setEspaceNumber();

    }

    /**
     * Fills the self-number and SIP-number labels; called from both initData and refreshData.
     */
    private void setEspaceNumber() {
        if (!TextUtils.isEmpty(eSpaceNumber)) {
            String number = eSpaceNumber;
            // Longer numbers lose their first seven characters, e.g. a 12-character number keeps
            // its last 5.
            if (eSpaceNumber.length() > 7) {
                number = eSpaceNumber.substring(7);
            }
            if (null != tvSelfNumber) {
                tvSelfNumber.setText(number);
            }
        }
        // When the label exists, its final text is the certification value from ConfigApp, written
        // after the number above.
        if (null != tvSelfNumber) {
            tvSelfNumber.setText(ConfigApp.getInstance().getCertification());
        }
        if (null != tvSipNumber) {
            tvSipNumber.setText(ConfigApp.getInstance().getSipNum());
        }
    }

    /**
     * Most entries share one SettingClickedListener that dispatches by view id; the feedback row
     * goes through RxView.setOnClickListeners instead, with 600 passed alongside the action.
     */
    private void initListener() {
        listener = new SettingClickedListener();
        settingItem.setOnClickListener(listener);
        passwordItem.setOnClickListener(listener);
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View v) {
                startErrorReportActivity();
            }
        },600,feedBackItem);
        privacyPolicyItem.setOnClickListener(listener);
        newHelperItem.setOnClickListener(listener);
        aboutItem.setOnClickListener(listener);
        // The self-info block opens its sub-screen only for non-anonymous accounts.
        if (!Constant.isAnonymousAccount()) {
            selfInfoField.setOnClickListener(listener);
        }
    }

    private void showAboutLayout() {
        // Hands message code 1050 to HomeActivity's static sender with no payload.
        HomeActivity.sendHandlerMessage(1050, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Releases the view tree by removing the root's children and nulling the fields; refreshData
     * null-checks these same views before writing.
     */
    private void clearData() {
        if (null != rootView) {
            ((ViewGroup) rootView).removeAllViews();
        }
        settingItem = null;
        passwordItem = null;
        feedBackItem = null;
        privacyPolicyItem = null;
        aboutItem = null;
        this.listener = null;
        this.selfAccountTxtView = null;
        this.selfSipuriTxtView = null;
        this.selfCallNumTxtView = null;
        this.rootView = null;
        getResources().finishPreloading();
        getResources().flushLayoutCache();
    }

    /**
     * Dispatches taps by view id; ids with no case, such as the feedback row handled by RxView,
     * are ignored.
     */
    private class SettingClickedListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.setting_item: {
                    startSystemSetting();
                    break;
                }
                case R.id.password_item: {
                    startSettingSub(5);
                    break;
                }

                case R.id.rl_privacy_policy: {
                    startPrivacyPolicyActivity();
                    break;
                }

                case R.id.new_helper_item: {
                    startSettingSub(3);
                    break;
                }
                case R.id.about_item: {
                    showAboutLayout();
                    break;
                }
                case R.id.selfinfo_content_item: {
                    startSettingSub(4);
                    break;
                }
                default: {
                    break;
                }
            }

        }
    }

    /**
     * Opens PhoneSettingActivity with the given "showSubSetting" value (5, 3 or 4 from the
     * listener); FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the task instead of
     * stacking a new one.
     */
    private void startSettingSub(int subLayout) {
        Intent intent = new Intent(getActivity(), PhoneSettingActivity.class);
        intent.putExtra("showSubSetting", subLayout);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Opens SettingActivityEx with "showSubSetting" 1, also as single top.
     */
    private void startSystemSetting() {
        Intent intent = new Intent(getActivity(), SettingActivityEx.class);
        intent.putExtra("showSubSetting", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Opens SettingActivityEx with "showSubSetting" 0 under request code 14, so its result returns
     * to this fragment's onActivityResult; no single-top flag here.
     */
    private void startErrorReportActivity() {
        Intent intent = new Intent(getActivity(), SettingActivityEx.class);
        intent.putExtra("showSubSetting", 0);
        startActivityForResult(intent, 14);
    }

    private void startPrivacyPolicyActivity() {
        Intent intent = new Intent(getActivity(), TEPrivacyPolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the state icon for the status, then reloads all account text; both are skipped while
     * stateImg or mContent is null, and any status other than 1 or 2 shows the offline icon.
     */
    public void refreshState(int status) {
        LogUI.i("set settingFragment status " + status);

        if (null != stateImg && null != mContent) {
//            状态，1：在线；0：离线；2：忙碌
            if (1 == status) {
                stateImg.setImageDrawable(mContent.getResources().getDrawable(R.drawable.te_mobile_home_state_online));
            } else if (2 == status) {
                stateImg.setImageDrawable(mContent.getResources().getDrawable(R.drawable.te_mobile_home_state_busy));
            } else {
                stateImg.setImageDrawable(mContent.getResources().getDrawable(R.drawable.te_mobile_home_state_offline));
            }
            refreshData();
        }
    }

}
