package com.huawei.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.app.net.bean.QueryConfSiteBean;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.service.eSpaceService;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;

import evvovex.common.TupBool;
import evvovex.object.SiteInfo;

import dorranex.MTNumberContainer;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//主页面
public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener, DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback {
    private boolean isPadLayout = false;//是否是平板设备
    private FrameLayout contactAreaLayout;
    private TextView applyChairmanBtn;
    private TextView tipDisplay;
    private FrameLayout settingAreaLayout;
    private Button homeTipButton;
    private AddressFragment addressFragment;
    private CallFragment callFragment;
    private EditText etSearchContent;
    //是否正在主持人提示中
    private boolean isTiping = false;
    /**
     * 当前会议中广播的会场信息，用于与会方列表中
     */
    private MTNumberContainer currentBroadMT;
    /**
     * 当前自己信息，用于在会议列表中识别自己的信息
     */
    private MTNumberContainer selfMTNumberContain;

    /**
     * 主页列表中fragment的显示状态，用于退出会议后恢复显示对应的fragment
     */
    private int tabFragmentShow = 0;
    private boolean isConfrence;

    private ConferenceFragment confFragment;
    private View dialField, confField, settingField;

    private boolean isCloseAllMic = false;
    private Handler handler;

    public List<SiteInfo> confContacts = new ArrayList<SiteInfo>(0);
    private List<SiteInfo> allConfContacts = new ArrayList<SiteInfo>(0);
    private int inConfCount = 0;    //会议中的人数
    private int allConfCount = 0;    //所有人数
    public Dialog endConfDialog;
    private List<SiteInfo> confContactList = null;    //获取的全部与会者信息
    private ConferenceListAdapter confListAdapter;
    //需要从与会者列表中移除的会场
    private ArrayList<SiteInfo> tmpRemoveSites = new ArrayList<>(0);
    //自己是否静音
    private boolean selfIsMute = false;

    //广播回调
    private void notifyConfLocalBroadcast(TupBool isBroadcast) {
        confListAdapter.setIslocalBroadcast(isBroadcast);
        //根据广播状态排序
        confContactsSort(7501);
        refreshConfList();
    }

    private void matchBroadcastAttendee(final MTNumberContainer brocastMTNum) {
        confListAdapter.setWatchedSiteInfoMTnum(brocastMTNum);
        confContactsSort(7514);
        refreshConfList();
    }

    private void refreshSiteInfoMap() {
        try {
            if (null != eSpaceService.getService() && null != eSpaceService.getService().confManager) {
                MTNumberContainer myMtNum = CommonManager.getInstance().getVoip().getSelfMTNumber();
                Map<MTNumberContainer, SiteInfo> siteMap = eSpaceService.getService().confManager.getConfSiteInfosMap(myMtNum);
                confContactList = new ArrayList<>(siteMap.values());
                for (SiteInfo info : confContactList) {
                    if (info == null) continue;
                    String sitName = info.getName();
                    if (!TextUtils.isEmpty(sitName))
                        sitName = sitName.trim();
                    if (sitName == null) continue;
                    // A site named "." is always queued for removal. Later names are never
                    // compared against it.
                    if (sitName.equals(".")) {
                        tmpRemoveSites.add(info);
                        continue;
                    } else if ("0030".equals(info.getNumber()) || sitName.contains("锐取录播")) {
                        //录播会场不做处理
                    } else {
                        try {
                            String number = info.getNumber();
                            Map<String, AttendeeInfo> siteListMaps = EspaceApp.getIns().mSiteListMaps;
                            // When the local attendee map is empty, no site is removed for being
                            // unknown. This keeps the list from emptying before that map is
                            // loaded.
                            if (!TextUtils.isEmpty(number) && !siteListMaps.isEmpty()) {
                                AttendeeInfo info1 = siteListMaps.get(number);
                                // The contains check keeps a site from being queued twice.
                                // tmpRemoveSites is never cleared here, so entries from earlier
                                // refreshes stay in it.
                                if (info1 == null && !tmpRemoveSites.contains(info)) {
                                    tmpRemoveSites.add(info);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A six-digit-prefixed name is first mapped through the attendee map by
                        // name. Only afterwards is the possibly renamed value checked again for
                        // the cached or queried display name.
                        if (StringUtil.startWithNumber(sitName, 6)) {
                            AttendeeInfo confUserInfo = EspaceApp.getIns().mSiteListMaps.get(sitName);
                            if (confUserInfo != null) {
                                info.setName(confUserInfo.getSiteName());
                            }
                        }
                        try {
                            String number = info.getNumber();
                            if (!TextUtils.isEmpty(number)) {
                                AttendeeInfo attendeeInfo = EspaceApp.getIns().mSiteListMaps.get(number);
                                if (attendeeInfo != null) {
                                    info.setIsAutoBroad(attendeeInfo.getBroadcastStatus());
                                    info.setIsAutoView(attendeeInfo.isRollCall());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String siteName = info.getName();
                            if (StringUtil.startWithNumber(siteName, 6)) {
                                // Reading the cached name and starting a query happen under one
                                // class-wide lock. The query result only reaches the cache later,
                                // so a site seen again before the reply can trigger a second
                                // query.
                                synchronized (HomeActivity.class) {
                                    String saveNameBySiteUri = ConfigSDK.getIns().getPeopleName(siteName);
                                    if (TextUtils.isEmpty(saveNameBySiteUri))
                                        querySiteNameBySiteUri(siteName);
                                    else
                                        info.setName(saveNameBySiteUri);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Removal happens after the loop because removing from confContactList while
                // iterating it would throw ConcurrentModificationException.
                confContactList.removeAll(tmpRemoveSites);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 有时候可能在现有联系人找不到对应的名字，需要调用接口去查询名字，查询到对应的名字之后存起来，保证同一个人同一个名字
     */
    private void querySiteNameBySiteUri(final String newSiteName) {
        Consumer<QueryConfSiteBean> consumer = new Consumer<QueryConfSiteBean>() {
            @Override
            public void accept(QueryConfSiteBean bean) throws Exception {
                if (bean != null) {
                    // A successful reply caches the site name under the queried key, so later
                    // refreshes read it from ConfigSDK instead of querying again. Any other code,
                    // a null bean or an error counts as one failed attempt.
                    if (bean.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                        String sitName = bean.getData().getSiteName();
                        ConfigSDK.getIns().setPeopleName(newSiteName, sitName);
                        LogUI.i("querySiteNameBySiteUri save siteName = " + sitName);
                    } else
                        trySaveInfo(newSiteName, 2);
                } else {
                    trySaveInfo(newSiteName, 2);
                }
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                trySaveInfo(newSiteName, 2);
            }
        };
        RetrofitManager.INSTANCE.create(ConfControlApi.class,
                Urls.INSTANCE.getBASE_URL()).queryConfBySiteInfosAccessCode(newSiteName).
                compose(new CustomCompose<QueryConfSiteBean>()).
                subscribe(consumer, errorConsumer);
    }

    private Map<String, Integer> tryCountMaps = new HashMap();

    /**
     * 查询失败达到一定次数后，直接把号码作为名字保存，不再查询
     */
    private void trySaveInfo(String siteNumber, int allCount) {

        // The counter starts at 1 on the first failure and goes up by one on each later failure.
        // Once a stored count is at or above allCount, the number itself is saved as the name.
        // With allCount 2, failures store 1, then 2, and the third failure saves the number.
        Integer tryCount = tryCountMaps.get(siteNumber);
        if (tryCount != null) {
            if (tryCount >= allCount) {
                //尝试达到一定次数，认为不需要再查找
                ConfigSDK.getIns().setPeopleName(siteNumber, siteNumber);
                LogUI.i("trySaveInfo has save siteNumber = " + siteNumber + " allCount = " + tryCount);
            } else {
                int nCount = tryCount + 1;
                tryCountMaps.put(siteNumber, nCount);
                LogUI.e("trySaveInfo siteNumber = " + siteNumber + " nCount = " + nCount);
            }
        } else {
            int nCount = 1;
            tryCountMaps.put(siteNumber, nCount);
            // This branch only saves on the first failure when allCount is 1.
            if (nCount == allCount) {
                ConfigSDK.getIns().setPeopleName(siteNumber, siteNumber);
            }
            LogUI.e("trySaveInfo siteNumber = " + siteNumber + " nCount = " + nCount);
        }
    }

    public synchronized void refreshAttendeeListInfo() {
        refreshSiteInfoMap();
        if (confContactList == null) {
            LogUI.e("confContactList is null.");
            return;
        }
        confContacts.clear();
        final int siteSize = confContactList.size();
        int chairInt = -1;
        //遍历site
        for (int i = 0; i < siteSize; i++) {
            SiteInfo site = confContactList.get(i);
            if (site == null || StringUtil.isStringEmpty(site.getName())) {
                continue;
            }
            int confContactM = site.getM();
            int confContactT = site.getT();
            int is_chair = site.getIsChair();
            // 判断是否自己
            boolean isSelf = false;
            if (selfMTNumberContain != null && confContactM == selfMTNumberContain.getmNumber() && confContactT == selfMTNumberContain.gettNumber()) {
                isSelf = true;
            }
            // The chair is routed to the last branch whatever its join state, so it is never added
            // here and never appears twice. Sites with getJoinConf() == 0 are skipped in this pass
            // and appended after the count in the second pass.
            if (site.getJoinConf() != 0 && !isSelf && 1 != is_chair) {
                confContacts.add(site);
            } else if (isSelf) {
                if (1 == site.getIsMute()) {
                    selfIsMute = true;
                } else {
                    selfIsMute = false;
                }
                confContacts.add(0, site);
            }
            //是主席就先记下主席位置
            else if (1 == is_chair) {
                chairInt = i;
            }
        }
        //主席加到与会者第二项
        if (chairInt != -1 && !confContacts.isEmpty()) {
            // The chair goes in at index 1, behind the entry added at index 0. Index 0 holds self
            // when self was found, otherwise the first in-conference site. The isEmpty guard is
            // needed because add(1, ...) on an empty list throws IndexOutOfBoundsException, so a
            // chair is dropped when no other in-conference site exists.
            confContacts.add(1, confContactList.get(chairInt));
        }
        // The in-conference count is taken before the not-joined sites are appended, so it covers
        // self, the chair and joined sites only. The entries added later, including the
        // multi-picture entry, are not counted.
        inConfCount = confContacts.size();//只加入会中人数
        //遍历site
        for (int i = 0; i < siteSize; i++) {
            // This second pass does not check for an empty name. Not-joined sites with a blank
            // name are still listed even though the first pass skips blank names.
            SiteInfo site = confContactList.get(i);
            if (site == null) {
                continue;
            }
            if (null != site && site.getJoinConf() == 0) {
                confContacts.add(site);
            }
        }
        allConfCount = confContacts.size();
        if (confContactList != null) {
            LogUI.i("confContacts.size = " + confContacts.size() + ",所有会场confContactList.size = " + confContactList.size());
        } else
            LogUI.i("confContacts.size = " + confContacts.size());

        String amountPresent = "";
        String amountAll = "";
        // 300 is the threshold at which the counts switch to the capped "300+" form.
        if (inConfCount >= 300 || allConfCount >= 300) {
            if (inConfCount >= 300) {
                amountPresent = "300+";
            }
            if (allConfCount >= 300) {
                amountAll = "300+";
            }
        }
        if (CallLogic.getIns().isChairman() && (!isTiping)) {
            if (TextUtils.isEmpty(amountPresent) && (TextUtils.isEmpty(amountAll)))
                tipDisplay.setText(getString(com.icbc.esx.R.string.conf_list) + "(" + inConfCount + "/" + allConfCount + ")");
            else
                tipDisplay.setText(getString(com.icbc.esx.R.string.conf_list) + "(" + (TextUtils.isEmpty(amountPresent) ? inConfCount : amountPresent) + "/" + (TextUtils.isEmpty(amountAll) ? allConfCount : amountAll) + ")");

        } else if (!isTiping) {
            if (TextUtils.isEmpty(amountPresent) && (TextUtils.isEmpty(amountAll)))
                tipDisplay.setText(getString(com.icbc.esx.R.string.conf_list) + "(" + inConfCount + "/" + allConfCount + ")");
            else
                tipDisplay.setText(getString(com.icbc.esx.R.string.conf_list) + "(" + (TextUtils.isEmpty(amountPresent) ? inConfCount : amountPresent) + "/" + (TextUtils.isEmpty(amountAll) ? allConfCount : amountAll) + ")");
        }


        if (callFragment != null) {
            callFragment.refreshSideBarConfNumTips(inConfCount, allConfCount);
        }


        final SiteInfo site2 = new SiteInfo();
        site2.setName(getString(com.icbc.esx.R.string.conference_ctrl_multy));
        site2.setT(0);
        if (null != selfMTNumberContain)
            site2.setM(selfMTNumberContain.getmNumber());
        final boolean videoCall = CallLogic.getIns().isVideoCall();
        //视频会议时在列表首项加入多画面选项
        if (videoCall) {
            confContacts.add(0, site2);
        }

        // When the call is not a video call, a leftover multi-picture entry at the head of the
        // list is removed. It is recognised by its label text and T == 0, which are the values set
        // on site2 above.
        if (confContacts.size() > 0 && videoCall != true) {
            SiteInfo tmp = confContacts.get(0);
            if (getString(com.icbc.esx.R.string.conference_ctrl_multy).equals(tmp.getName()) && tmp.getT() == 0) {
                confContacts.remove(0);
            }
        }
        final int siteContactsSize = confContacts.size();
        if (currentBroadMT != null) {
            // The loop runs one step past the end on purpose. Reaching i == siteContactsSize means
            // no listed site matched the broadcast M/T pair, and the broadcast marker is then
            // cleared.
            for (int i = 0; i < siteContactsSize + 1; i++) {
                if (i == siteContactsSize) {//广播的会场已不在列表中
                    currentBroadMT = null;
                    break;
                }

                if ((confContacts.get(i).getM() == currentBroadMT.getmNumber()) && (confContacts.get(i).getT() == currentBroadMT.gettNumber())
                ) {

                    // A broadcast site that matches but has not joined keeps the marker only when
                    // it sits at index 0.
                    if ((confContacts.get(i).getJoinConf() == 0) && (i != 0)) {
                        currentBroadMT = null;
                    }
                    break;
                }
            }

        }
        // 保存展开的项
        int curExpandedPos = confListAdapter.getCurExpandedPos();

        // 给会议控制列表设置数据
        confListAdapter.setConfContacts(confContacts);

        // The expanded position from before the reload is kept only if it still lies inside the
        // new data. If the site now at that position has left the conference, the group is
        // collapsed and the position reset to -1.
        if (curExpandedPos != -1 && curExpandedPos < confListAdapter.getCount()) {
            Log.e("wzc", "会场数量 pos :" + curExpandedPos);
            SiteInfo tmpSite = confListAdapter.getItem(curExpandedPos);
            if (tmpSite != null && tmpSite.getJoinConf() == 0) {
                collapseConfListViewGroup(curExpandedPos);
                confListAdapter.setCurExpandedPos(-1);
            }
            refreshConfList();
        } else {
            if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
                // 刷新左侧会议控制列表
                if (callFragment != null)
                    callFragment.refreshSideBarConfList(confContacts);
            } else {
                List<SiteInfo> confs = new ArrayList<SiteInfo>(0);
                int all_size = allConfContacts.size();
                for (int i = 0; i < all_size; i++) {
                    // Search filters allConfContacts, not the list just built, so the results
                    // depend on whatever that list holds at this point.
                    if (allConfContacts.get(i).getName().contains(etSearchContent.getText().toString())) {
                        confs.add(allConfContacts.get(i));
                    }
                }
                if (callFragment != null)
                    callFragment.refreshSideBarConfList(confs);
            }
        }

    }

    private void confContactsSort(final int where) {
        Log.i("confContactsSort", "开始排序:" + where);
        // Scoring is one point for being joined plus one for being unmuted, for a range of 0 to 2.
        // The chair gets 99 and the "多画面" entry gets 100, so the order is multi-picture, chair,
        // then joined and unmuted. Sites with equal scores keep their order because
        // Collections.sort is stable.
        Collections.sort(confContacts, new Comparator<SiteInfo>() {
            @Override
            public int compare(SiteInfo o1, SiteInfo o2) {
                Integer result1 = 0;
                Integer result2 = 0;
                if (1 == o1.getJoinConf()) {
                    result1++;
                }
                if (1 == o2.getJoinConf()) {
                    result2++;
                }

                if (o1.getIsMute() == 0) {
                    result1++;
                }
                if (o2.getIsMute() == 0) {
                    result2++;
                }

                if ("多画面".equals(o1.getName())) {
                    result1 = 100;
                }
                if ("多画面".equals(o2.getName())) {
                    result2 = 100;
                }
                if (1 == o1.getIsChair()) {
                    result1 = 99;
                }
                if (1 == o2.getIsChair()) {
                    result2 = 99;
                }

                // 分值高的排在前面
                return result2.compareTo(result1);
            }
        });
    }

    /**
     * 清理数据
     * 清除加入会议通知，清除会控编辑模式，清除会场控制列表数据
     */
    private void closeCallBackToHome() {
        try {
            currentBroadMT = null;
            addressFragment.setAllListVisible(View.GONE);
            //清除加入通知
            backToWelcome();
            isCloseAllMic = false;
            homeTipButton.setVisibility(View.GONE);
            CallLogic.getIns().setInMainView(false);//设置为不在主界面

            // On pad layouts the conference views are reset and the left side may return to the
            // dial pad. The phone layout instead restores the bottom bar.
            if (isPadLayout) {
                // 回到初始状态
                confResetViewAndData();
                //平板模式：左侧切回到拨号盘
                if (contactAreaLayout.getVisibility() == View.VISIBLE && ConfigApp.getInstance().isCusPasscodeMode()) {
                    ImageView iv_phone_contact = dialField.findViewWithTag("Image");
                    iv_phone_contact.setImageDrawable(getResources().getDrawable(com.icbc.esx.R.drawable.te_mobile_home_dialpanel_focus));
                    showDialFragment();
                }
            } else {
                //恢复底部按钮的显示
                setPhoneHomeBottomFieldVisiable(View.VISIBLE);
                //回到初始状态
                if (null != confFragment) {
                    confFragment.reset();
                }
            }
            //恢复会议相关的界面状态
            if (isConfrence || CallLogic.getIns().isAddAttendeeInConf()) {
                CallLogic.getIns().setAddAttendeeInConf(false);
                setGrayEnable(true);
                isConfrence = false;
                if (settingAreaLayout.isShown()) {
                    ImageView iv_phone_conf = confField.findViewWithTag("Image");
                    iv_phone_conf.setImageDrawable(getResources().getDrawable(com.icbc.esx.R.drawable.te_mobile_home_phone_conf_normal));
                    TextView text_phone_conf = confField.findViewWithTag("Text");
                    if (null != text_phone_conf) {
                        text_phone_conf.setTextColor(getResources().getColor(com.icbc.esx.R.color.text_set_gray));
                    }
                    ImageView iv_phone_setting = settingField.findViewWithTag("Image");
                    iv_phone_setting.setImageDrawable(getResources().getDrawable(com.icbc.esx.R.drawable.te_mobile_home_phone_setting_selected));
                    TextView text_phone_setting = settingField.findViewWithTag("Text");
                    if (null != text_phone_setting) {
                        text_phone_setting.setTextColor(getResources().getColor(com.icbc.esx.R.color.text_blue));
                    }
                }
            }
            //清除会控编辑模式
            LogUI.i("clear confContacts");
            dismissConferenceListView();
            if (endConfDialog != null && endConfDialog.isShowing()) {
                endConfDialog.dismiss();
                endConfDialog = null;
            }
            if (null != confFragment)
                confFragment.enableConfBtn(true);
            //清除与会者列表
            confContacts.clear();
            //清除sdk保存的与会列表
            if (null != eSpaceService.getService() && null != eSpaceService.getService().confManager)
                eSpaceService.getService().confManager.clearConfSiteInfosMap();
            //设置预览为可点击
            setPreviewBtnUserable();
            //子项目收起
            collapseConfListViewGroup(confListAdapter.getCurExpandedPos());
            LogUI.i("collapse:" + confListAdapter.getCurExpandedPos());
            //清除adapter数据
            confListAdapter.closeCallclearAdapter();
            refreshConfList();
            //重置浮窗位置
            LayoutUtil.getInstance().resetFloatWinPos();

            //恢复界面到之前显示的fragment
            resetShowFragment();
            //设置主持人按钮状态
            setApplyChairManRes(false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //还原之前显示的Fragment
    private void resetShowFragment() {
        LogUI.i("resetShowFragment");
        // tabFragmentShow holds one of the single-bit values 1, 2, 4, 8 or 16. Any other value,
        // including the initial 0, leaves the current fragment as it is.
        switch (tabFragmentShow) {
            case 2:
                showDialFragment();
                break;
            case 8:
                showSettingFragment();
                break;
            case 1:
                showContactsFragment();
                break;
            case 4:
                showCallRecordFragment();
                break;
            case 16:
                showConfFragment();
                break;
            default:
                break;
        }

        if (null != handler) {
            // The contact lists are made visible again in a posted runnable, so it runs after the
            // fragment switch above. When handler is null, a main-looper Handler is used instead
            // so the work still happens on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addressFragment.setAllListVisible(View.VISIBLE);
                }
            });
        } else {
            Handler handler_UI = new Handler(Looper.getMainLooper());
            handler_UI.post(new Runnable() {
                @Override
                public void run() {
                    addressFragment.setAllListVisible(View.VISIBLE);
                }
            });
        }
    }
}
