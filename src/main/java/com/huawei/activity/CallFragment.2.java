package com.huawei.activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.app.adapter.HandUpListAdapter;
import com.huawei.app.adapter.SideBarConfListAdapter;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.app.view.MicBallProgressView;
import com.huawei.app.view.SideDrawerLayout;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.logic.VideoHandler;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.util.EasyPermissions;
import com.huawei.util.KeyboardUtils;
import com.icbc.esx.R;

import evvovex.common.TupBool;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;

import dorranex.MTNumberContainer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer,
        ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {
    private boolean isTitleShow = false;

    private ViewGroup rootView;

    private RelativeLayout titleLayout;

    private RelativeLayout bottomLayout;

    private RelativeLayout localVideoView;

    private RelativeLayout remoteVideoView;

    private RelativeLayout audioCallLayout;

    private RelativeLayout videoChatLayout;

    private RelativeLayout dataView;

    private RelativeLayout videoDataView;

    private RelativeLayout videoView;

    private LinearLayout localHideContainer;

    private LinearLayout previewLayout;

    private RelativeLayout localVideoLayout;

    private RelativeLayout mobileVideoLayout;

    private ImageView audioCallImg;

    private ImageView audioChatImg;

    private TextView audiocallTipView;

    private TextView audiocallTextView;

    private TextView videocallTipView;

    public TextView videocallTextView;

    private ImageView videoShareTip;

    private View titleMenu;

    private LinearLayout menuBarLayout;

    private View recordStateSymbol;

    private ImageView imgHandUp;

    private ImageView imgHandUpList;

    private LinearLayout llHandUpList;

    private RecyclerView handup_list_listview;

    private TextView handup_list_back;

    private Button audiocancelBtn;

    private LinearLayout remoteSlideTipLl;

    private ImageView lockStateView;

    private LinearLayout processTipLayout;

    private View backMainButton;

    private LinearLayout signalTipsLayout;

    private TextView tipsText;

    private View leftView;

    private View rightView;

    private View topView;

    private View bottomView;

    private RelativeLayout rlMicBallRootView;

    private RelativeLayout micBallProgressViewGroup;

    private MicBallProgressView micBallProgressView;

    private RelativeLayout topMenuLayout;

    private Button backBtn;

    private ImageView ivMicStatus;

    private TextView tvConfTips;

    private Button shareBtn;

    private Button stopShareBtn;

    private TextView shareText;

    private SideDrawerLayout sideDrawer;

    private NavigationView sideBarView;

    private RecyclerView rvConfLists;

    private SideBarConfListAdapter sideBarConfListAdapter;

    private boolean isCanSlideDrawer = false;

    public String finalConfId;

    private List<AttendeeInfo> handUpList = new ArrayList<AttendeeInfo>();

    private List<AttendeeInfo> list = new ArrayList<AttendeeInfo>();

    private EditText etSearchContent;

    HandUpListAdapter handUpListAdapter;

    private boolean isOriginalVideoView = true;

    private ConstraintLayout cl_content;

    private void initComponent() {
        audiocancelBtn = rootView.findViewById(R.id.audio_call_cancel_button);
        audiocancelBtn.setOnClickListener(this);

        remoteSlideTipLl = (LinearLayout) rootView.findViewById(R.id.ll_tip);
        remoteSlideTipLl.setOnClickListener(this);

        audioCallImg = (ImageView) rootView.findViewById(R.id.audio_call_img);
        audioChatImg = (ImageView) rootView.findViewById(R.id.audio_chat_img);
        ImageView audioCallHeadImg = (ImageView) rootView.findViewById(R.id.audio_call_img_head);
        
        // Phone and pad layouts use different head images, so every branch here must set both
        // image views.
        if (!ConfigApp.getInstance().isUsePadLayout()){
            audioChatImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_pad_head_background_02));
            audioCallHeadImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_phone_call_head_photo));
        }else {
            audioChatImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_pad_callout_head_background_02));
            audioCallHeadImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_call_coming_out_head_photo));
        }

        lockStateView = (ImageView) rootView.findViewById(R.id.lock_state_img);
        lockStateView.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_lock_state));
        lockStateView.setVisibility(View.GONE);

        ImageView vedioMenuSingleImg = (ImageView) rootView.findViewById(R.id.vedio_menu_single);
        if (!ConfigApp.getInstance().isUsePadLayout()){
            vedioMenuSingleImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_phone_signal_05));
        }
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        titleLayout.setVisibility(View.VISIBLE);

        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom);
        bottomLayout.setVisibility(View.VISIBLE);

        audiocallTipView = (TextView) rootView.findViewById(R.id.audio_tip_TxtView);
        audiocallTextView = (TextView) rootView.findViewById(R.id.audio_call_TxtView);

        videocallTipView = (TextView) rootView.findViewById(R.id.video_tip_TxtView);
        videocallTextView = (TextView) rootView.findViewById(R.id.video_call_TxtView);

        videoShareTip = (ImageView) rootView.findViewById(R.id.vedio_share_tip);
        videoShareTip.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_vedio_share_right));

        menuBarLayout = (LinearLayout) rootView.findViewById(R.id.menu_bar_layout);
        previewLayout = (LinearLayout) rootView.findViewById(R.id.pre_local_video);

        remoteVideoView = (RelativeLayout) rootView.findViewById(R.id.remote_videoview);
        // The video handler is given the remote container here, so it must be found before any
        // remote video is rendered.
        VideoHandler.getIns().setRemoteVideoView(remoteVideoView);

        localVideoView = (RelativeLayout) rootView.findViewById(R.id.local_videoview);

        audioCallLayout = (RelativeLayout) rootView.findViewById(R.id.audio_calllayout);
        if (ConfigApp.getInstance().isUsePadLayout()){
            audioCallLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_pad_audio_call_background));
        }else {
            audioCallLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_phone_call_background));
        }
        videoChatLayout = (RelativeLayout) rootView.findViewById(R.id.video_chatlayout);

        dataView = (RelativeLayout) rootView.findViewById(R.id.data_view);

        videoDataView = (RelativeLayout) rootView.findViewById(R.id.video_data_view);

        videoView = (RelativeLayout) rootView.findViewById(R.id.video_view);

        titleMenu = rootView.findViewById(R.id.titlemenu_top);
        // Takes the initial title visibility from the layout instead of assuming it, keeping
        // isTitleShow in line with the inflated XML.
        isTitleShow = titleMenu.getVisibility() == View.VISIBLE;

        recordStateSymbol = (View) titleLayout.findViewById(R.id.record_symbol);

        // 录播图标
        ImageView recordingImg = (ImageView) titleLayout.findViewById(R.id.record_symbol_img);
        recordingImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_call_recording_img));

        // Brings the title menu to the front so the video views added below it do not cover it.
        titleMenu.bringToFront();
        localVideoLayout = (RelativeLayout) rootView.findViewById(R.id.local_layout);

        topMenuLayout = (RelativeLayout) rootView.findViewById(R.id.doc_share_local_layout_rl_menu);
        backBtn = (Button) rootView.findViewById(R.id.doc_share_local_layout_btn_back);
        backBtn.setOnClickListener(this);
        shareBtn = (Button) rootView.findViewById(R.id.doc_share_local_layout_btn_share);
        shareBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Starts sharing on ACTION_DOWN rather than on click; returning false leaves the
                // event unconsumed so the button's own press handling still runs.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    docShare();
                    break;
                default:
                    break;
                }
                return false;
            }
        });
        stopShareBtn = (Button) rootView.findViewById(R.id.doc_share_local_layout_btn_stop_share);
        stopShareBtn.setOnClickListener(this);
        shareText = (TextView) rootView.findViewById(R.id.doc_share_text_view);
        sideDrawer = (SideDrawerLayout) rootView.findViewById(R.id.side_drawer);
        sideBarView = (NavigationView) rootView.findViewById(R.id.side_bar_view);
        rvConfLists = (RecyclerView) rootView.findViewById(R.id.rv_conf_lists);
        tvConfTips = (TextView) rootView.findViewById(R.id.tv_conf_tips);
        sideDrawer.setScrimColor(Color.TRANSPARENT);
        // The drawer starts locked closed unless isCanSlideDrawer is set before this runs.
        if (!isCanSlideDrawer) {
            sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvConfLists.setLayoutManager(mLayoutManager);
        // The adapter is built over the same siteConfLists instance that refreshSideBarConfList
        // updates in place, which is why that method clears and refills the list rather than
        // replacing it.
        sideBarConfListAdapter = new SideBarConfListAdapter(getContext(), rvConfLists, siteConfLists);
        rvConfLists.setAdapter(sideBarConfListAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.text_color_8e8e93)));
        rvConfLists.addItemDecoration(divider);
        sideDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            // Opening and closing both check isOriginalVideoView so each animation runs only from
            // the matching state, and both post message 1144 to the host activity.
            @Override
            public void onDrawerOpened(View arg0) {
                Log.i("zhangming", "CallFragment123 onDrawerOpened isOriginalVideoView = " + isOriginalVideoView);
                if (isOriginalVideoView) {
                    startVideoViewAnimation();
                    startRemoteSurfaceAnimation();
                }
                HomeActivity.sendHandlerMessage(1144, null);
            }

            @Override
            public void onDrawerClosed(View arg0) {
                Log.i("zhangming", "CallFragment123 onDrawerClosed isOriginalVideoView = " + isOriginalVideoView);
                // Relocks the drawer after every close, so it cannot be swiped open again until
                // code elsewhere unlocks it.
                sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (!isOriginalVideoView) {
                    resetVideoViewAnimation();
                    resetRemoteSurfaceAnimation();
                }
                HomeActivity.sendHandlerMessage(1144, null);
            }
        });
        sideBarConfListAdapter.setOnItemClickListener((adapter, view, position) -> {

            try {
                // position comes from the adapter over siteConfLists, so a list changed between
                // render and tap can throw here; the catch below swallows it.
                SiteInfo siteInfo = siteConfLists.get(position);
                if (siteInfo == null) {
                    return;
                }
                int isCanWatchAttendee = isCanWatchAttendee(siteInfo);
                Log.i("zhangming", "sideBarConfListAdapter watchAttendee name = " + siteInfo.getName()
                        + " isCanWatchAttendee = " + isCanWatchAttendee);
                // Only code 0 issues a watch request; the other codes are logged and the tap does
                // nothing else.
                if (isCanWatchAttendee == 0) {
                    TEAttendee attendee = new TEAttendee();
                    attendee.setTerminalNum(siteInfo.getT());
                    attendee.setMCUNum(siteInfo.getM());
                    CommonManager.getInstance().getVoip().watchAttendee(attendee);

                    if (sideBarConfListAdapter != null) {
                        sideBarConfListAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // 麦克风图标点击：切换该会场的静音状态
        sideBarConfListAdapter.setOnImageClickListener((view, position) -> {
            if (view.getId() == R.id.iv_mic_status) {
                try {
                    SiteInfo siteInfo = siteConfLists.get(position);
                    // Mute toggling applies only to sites whose join flag is 1; other rows ignore
                    // the tap.
                    if (siteInfo != null && siteInfo.getJoinConf() == 1) {
                        boolean isMuted = (siteInfo.getIsMute() != 0);
                        if (CommonManager.getInstance().getVoip().getSelfMTNumber() == null) {
                            Log.e("zhangming", "sideBarConfListAdapter iv_mic_status selfMTNumber is null...");
                            return;
                        }
                        TEAttendee attendee = new TEAttendee();
                        attendee.setTerminalNum(siteInfo.getT());
                        attendee.setMCUNum(siteInfo.getM());
                        // Sends the inverse of the current state: a muted site (non-zero flag) is
                        // unmuted with TUP_FALSE, an unmuted one is muted with TUP_TRUE.
                        TupBool muteParam = isMuted ? TupBool.TUP_FALSE : TupBool.TUP_TRUE;
                        CommonManager.getInstance().getVoip().muteAttendee(attendee, muteParam);
                        // Redraws at once, but the row still shows the old SiteInfo flags until a
                        // refreshed list arrives through refreshSideBarConfList.
                        sideBarConfListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        leftView = (View) rootView.findViewById(R.id.line_left);
        rightView = (View) rootView.findViewById(R.id.line_right);
        topView = (View) rootView.findViewById(R.id.line_top);
        bottomView = (View) rootView.findViewById(R.id.line_bottom);
        rlMicBallRootView = (RelativeLayout) rootView.findViewById(R.id.rl_mic_ball_root_view);
        micBallProgressViewGroup = (RelativeLayout) rootView.findViewById(R.id.mic_ball_progress_view_group);
        micBallProgressView = (MicBallProgressView) rootView.findViewById(R.id.mic_ball_progress);
        // 初始化时先把麦克的控件隐藏
        micBallProgressViewGroup.setAlpha(0);

        mobileVideoLayout = (RelativeLayout) rootView.findViewById(R.id.video_process);
        backMainButton = (View) rootView.findViewById(R.id.back_main_view);
        backMainButton.setOnClickListener(this);

        processTipLayout = (LinearLayout) rootView.findViewById(R.id.process_tip_layout);

        // 来电按钮
        View callComingSignalBtn = (View) rootView.findViewById(R.id.callcoming_signal_btn);
        // This button exists only in some layouts, so a missing view is allowed.
        if (callComingSignalBtn != null) {
            callComingSignalBtn.setOnClickListener(this);
        }

        signalTipsLayout = (LinearLayout) rootView.findViewById(R.id.signal_tips);
        tipsText = (TextView) rootView.findViewById(R.id.tv_toast);

        localHideContainer = (LinearLayout) rootView.findViewById(R.id.localhideview);
        cl_content = (ConstraintLayout) rootView.findViewById(R.id.cl_content);
        ivMicStatus = (ImageView) rootView.findViewById(R.id.ivMicStatus);
        ivMicStatus.setVisibility(View.GONE);
        ivMicStatus.setOnClickListener(this);

        // Must run last, once rootView has been inflated, since the hand-up views are looked up
        // from it.
        initHandUpLayout();
    }

    // 判断是否可以选看该参会人：0 可选看，1 PSTN会场，2 未入会，3 观众模式下的本端
    private int isCanWatchAttendee(SiteInfo siteInfo) {
        // PSTN会场不参与选看
        if (siteInfo.getIsPSTN() == 1) {
            return 1;
        }
        // A site whose trimmed name equals the multi-picture label may be watched even when its
        // join flag is 0; getName() must not be null here or this throws.
        boolean isTouTiao = getContext().getString(R.string.conference_ctrl_multy).equals(siteInfo.getName().trim());
        if ((siteInfo.getJoinConf() == 0) && (!isTouTiao)) {
            return 2;
        }

        int mtNum = siteInfo.getM();
        int tNum = siteInfo.getT();
        boolean isSelfTE = false;
        MTNumberContainer mtNumberContainer = CommonManager.getInstance().getVoip().getSelfMTNumber();
        // Self is recognised only when both the M and T numbers match; with no self number
        // available the site is never treated as self.
        isSelfTE = (mtNumberContainer != null) && (mtNum == mtNumberContainer.getmNumber())
                && (tNum == mtNumberContainer.gettNumber());
        if (ConfigSDK.getIns().isAudience() && isSelfTE) {
            return 3;
        }
        return 0;
    }

    /**
     * 扩大右侧抽屉的边缘拖拽区域，至少为侧边栏宽度的三分之一
     */
    private void setDrawerRightEdgeSize(DrawerLayout drawerLayout) {
        if (drawerLayout == null) {
            return;
        }
        try {
            // find ViewDragHelper and set it accessible
            Field mRightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            mRightDraggerField.setAccessible(true);
            ViewDragHelper mRightDragger = (ViewDragHelper) mRightDraggerField.get(drawerLayout);
            // find edgesize and set is accessible
            Field mEdgeSizeField = mRightDragger.getClass().getDeclaredField("mEdgeSize");
            mEdgeSizeField.setAccessible(true);
            // Uses the side bar's measured width, so before layout this is 0 and the Math.max
            // below keeps the default edge size; e.g. a 600px side bar gives 200px if that exceeds
            // the default.
            int edgeSize = (sideBarView.getMeasuredWidth() / 3);
            int defaultEdgeSize = mEdgeSizeField.getInt(mRightDragger);
            // Only ever widens the edge zone, never shrinks it below the helper's own default.
            mEdgeSizeField.setInt(mRightDragger, Math.max(defaultEdgeSize, edgeSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<SiteInfo> siteConfLists = new ArrayList<>();

    /**
     * 刷新侧滑中的会场列表数据
     *
     * @param siteInfoList 会场列表
     */
    public void refreshSideBarConfList(List<SiteInfo> siteInfoList) {

        if (siteInfoList != null) {
            // Builds the filtered result first and swaps it in afterwards, so the shared list is
            // only cleared once filtering has finished.
            int size = siteInfoList.size();
            List<SiteInfo> tempList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String name = siteInfoList.get(i).getName();
                String number = siteInfoList.get(i).getNumber();
                // Drops rows with a null or "." name, the number "0030", or a name containing the
                // recorder label; a null input leaves the current list and view unchanged.
                if (name == null || name.equals(".") || "0030".equals(number) || name.contains("锐取录播")) {
                    continue;
                }
                tempList.add(siteInfoList.get(i));
            }
            siteConfLists.clear();
            siteConfLists.addAll(tempList);

            if (sideBarConfListAdapter != null) {
                sideBarConfListAdapter.notifyDataSetChanged();
            }

        }
    }

    // 设置被选看会场的MT号
    public void setWatchedSiteInfoMTnum(MTNumberContainer numberContainer) {
        // A null container is ignored, and the call is also skipped until the adapter exists after
        // initComponent.
        if (numberContainer == null) {
            return;
        }
        if (sideBarConfListAdapter != null) {

            sideBarConfListAdapter.setWatchedSiteInfoMTnum(numberContainer);

        }
    }

    /**
     * 侧滑刷新列表页面tips提示，达到300及以上时显示"300+"
     */
    public void refreshSideBarConfNumTips(int onlinenum, int allnum) {
        if (tvConfTips != null) {
            // Each count is capped on its own: (120/350) is shown as "(120/300+)", while (350/400)
            // is shown as "(300+/300+)".
            if (onlinenum < 300 && allnum < 300) {
                tvConfTips.setText(getString(R.string.conf_list) + "(" + onlinenum + "/" + allnum + ")");
            } else {
                String onlinestr = "";
                String allstr = "";
                if (onlinenum >= 300) {
                    onlinestr = "300+";
                }

                if (allnum >= 300) {
                    allstr = "300+";
                }
                String text = getString(R.string.conf_list) + "(" + (TextUtils.isEmpty(onlinestr) ? onlinenum : onlinestr)
                        + "/" + (TextUtils.isEmpty(allstr) ? allnum : allstr) + ")";
                tvConfTips.setText(text);

            }
        }
    }

    /**
     * 举手列表控件初始化
     *
     */
    private void initHandUpLayout() {

        imgHandUp = (ImageView) rootView.findViewById(R.id.img_handup);
        imgHandUpList = (ImageView) rootView.findViewById(R.id.img_handup_list);
        llHandUpList = (LinearLayout) rootView.findViewById(R.id.handup_list_layout);
        handup_list_back = (TextView) rootView.findViewById(R.id.handup_list_back);
        etSearchContent = (EditText) rootView.findViewById(R.id.etSearchContent);

        handup_list_listview = (RecyclerView) rootView.findViewById(R.id.handup_list_listview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        handup_list_listview.setLayoutManager(mLayoutManager);

        handUpListAdapter = new HandUpListAdapter(R.layout.handup_list_item, handUpList);
        handup_list_listview.setAdapter(handUpListAdapter);

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Matching is a case-sensitive substring test on the site name against the full
                // unfiltered list; getSiteName() must not be null. Clearing the text restores the
                // whole list.
                if (s.length() > 0) {
                    List<AttendeeInfo> filterList = new ArrayList<>(0);
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        if (list.get(i).getSiteName().contains(s.toString())) {
                            filterList.add(list.get(i));
                        }
                    }
                    // replaceData swaps the adapter's data for a new filtered list each time, so
                    // the list field itself is never changed by a search.
                    handUpListAdapter.replaceData(filterList);
                    handUpListAdapter.notifyDataSetChanged();
                } else {
                    handUpListAdapter.replaceData(list);
                    handUpListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        handUpListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the adapter's current data rather than the field list, so the
                // position stays correct while a search filter is active.
                AttendeeInfo attendeeInfo = (AttendeeInfo) adapter.getData().get(position);
                ctrlMic(attendeeInfo.getSiteUri(), 1, attendeeInfo);
            }
        });

        handup_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llHandUpList.setVisibility(View.GONE);
                // Clearing the search text fires onTextChanged with an empty string, which
                // restores the full list before the panel is shown again.
                etSearchContent.setText("");

                KeyboardUtils.hideSoftInput(etSearchContent);
            }
        });

        imgHandUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handUp(ConfigApp.getInstance().getSipNum());

            }
        });

        imgHandUpList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Queries the conference using finalConfId, which is public and set from outside
                // this method; it may still be null if the panel is opened before it is assigned.
                queryConfInfo(finalConfId, 1);
                llHandUpList.setVisibility(View.VISIBLE);

            }
        });
    }

}
