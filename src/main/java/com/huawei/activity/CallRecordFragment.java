/*
 * Shows the user's call history in a two-page ViewPager, with one page for all calls and one for
 * missed calls, each a list backed by a shared record list and its own CallRecordAdapter. An
 * AsyncTask loads the records when the view is built, and they are reloaded from DataManager
 * whenever its record callbacks fire: reloads refill the shared lists on the UI thread, then a
 * single-thread executor hops back there to rebind the adapters and switch the empty-state views.
 * A TabSwitchMediator holds the current tab index; tab taps and pager swipes both update it, and
 * it picks the record type that deletes, detail queries and clear-all act on. A record's call
 * button either creates a conference through ConfService or places a VoIP call through the detail
 * view. A missed-call counter is pushed to HomeActivity, and static helpers at the end call the
 * address-book endpoints.
 */
package com.huawei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.app.adapter.CallRecordAdapter;
import com.huawei.app.adapter.CallRecordDetailAdapter;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.JoinConfDialog;
import com.huawei.app.mediator.TabSwitchMediator;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.AddressBookBean;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.QueryAddressBookBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.popupwindow.CallRecordMenuWindow;
import com.huawei.app.ui.CallRecordDetailView;
import com.huawei.application.BaseApp;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.manager.CallRecordListener;
import com.huawei.manager.ContactStatePresenceListener;
import com.huawei.manager.DataManager;
import com.huawei.util.AppUtil;
import com.huawei.util.SecondConfirmUtil;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ThreadUtils;
import com.huawei.util.ToastHelper;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public class CallRecordFragment extends Fragment implements View.OnClickListener, CallRecordListener,
        ContactStatePresenceListener, CallRecordDetailView.CallRecordDetailAction {

    /**
     * Also the index of the all-calls page in pageViews and in the tab mediator, so tab, page and
     * record type line up through this one number.
     */
    private static final int TAB_CALL_ALL = 0; //全部通话记录

    /**
     * Index 1 is the missed-call page; code that maps an index to a record type treats only this
     * value as missed and anything else as all calls, except CallRecordClickListener.confirm,
     * which treats anything but 0 as missed.
     */
    private static final int TAB_CALL_MISS = 1;// 未接来电

    /**
     * Static, so it is shared by every instance of the fragment and reachable from the static
     * CallRecordClickListener, which holds it while deleting a whole record type.
     */
    private static final Object LOCK = new Object();

    /**
     * Exactly two pages in order: index 0 is the all-calls layout and index 1 the missed-call
     * layout, as built by getUIObject.
     */
    private List<View> pageViews;

    private View rootView;

    private LinearLayout noDataLayout;

    private TextView noCallRecordTextView;

    private ImageView noCallRecordImageView;

    private TextView noMissCallTextView;

    private ImageView noMissCallImageView;

    private LinearLayout noMissCallLayout;

    /**
     * Shown while the first load runs; showWaitView shows it and hideWaitView hides it once
     * LoadCallRecordTask has filled the lists.
     */
    private LinearLayout waitLayout;

    private ViewPager viewPager;

    private ListView callRecordListView;

    private ListView callRecordListViewMiss;

    /**
     * The in-place detail panel; reset hides it when the fragment is reset.
     */
    private RelativeLayout detailLayout;

    private TextView nameText;

    private TextView numberText;

    /**
     * Enabled only while the list of the current tab has records, so clear-all cannot be offered
     * on an empty tab.
     */
    private ImageButton clearBtn;

    private CallRecordAdapter callRecordAllAdapter;

    private CallRecordAdapter callRecordMissAdapter;

    /**
     * Created in initRecentCallComp and later handed to the detail view, so it must exist before
     * initCallRecordDetailView runs.
     */
    private CallRecordDetailAdapter callRecordDetailAdapter;

    /**
     * Holds the last long-press menu so that a swipe on the pager can dismiss it; it stays null
     * until the first long press.
     */
    private CallRecordMenuWindow windows;

    /**
     * Holds the current tab index (0 or 1) that deletes, detail lookups, clear-all and refreshes
     * read.
     */
    private TabSwitchMediator tabSwitcher;

    private View tabCallRecordAll;

    private View tabCallRecordMiss;

    private ListView callerListView;

    //联系人详情界面
    private LinearLayout contactdetaillayout;

    //所有通话记录
    private List<CallRecordInfo> callRecordsAll = new ArrayList<>(10);

    //未接来电通话记录
    private List<CallRecordInfo> callRecordsMiss = new ArrayList<>(10);

    //一个呼叫方通话记录
    private List<CallRecordInfo> callRecordsDetail = new ArrayList<>(10);

    /**
     * Created lazily by refreshCallRecordsData; its single thread only forwards each refresh back
     * to the UI thread.
     */
    private ExecutorService executor;

    /**
     * Null whenever no join dialog is open; dismissJoinConfDialog resets it so each showing gets a
     * new listener.
     */
    private JoinConfDialog joinConfDialog;

    // 显示详情信息 布局
    private CallRecordDetailView callRecordDetailView;

    // 未接来电个数，用于显示
    private int unreadCount = 0;

    //标记当前是否在通话记录tab
    private boolean isShowThisFragment = false;

    /**
     * Seeds unreadCount from the stored per-user missed-call count and pushes it to HomeActivity
     * at once, so the badge is right before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        int count = ConfigApp.getInstance().getCurUserUnreadMissCallCount();
        notifyRefreshUnreadCount(count);
        unreadCount = count;
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs under LOCK; while the detail view is open only its list is reloaded, otherwise both
     * main lists are rebound.
     */
    @Override
    public void onResume() {
        synchronized (LOCK) {
            if (callRecordDetailView.isShowCallRecordDetail()) {
                callRecordDetailView.refreshRecordDetailListData();
            } else {
                refreshCallRecordsData();
            }
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Starts the load task before inflating. onPostExecute is posted to the main thread and cannot
     * run until this call returns, so the views it touches are already assigned by then.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        new LoadCallRecordTask().execute("do");

        rootView = inflater.inflate(R.layout.callrecords_layout, container, false);

        initComp(inflater);

        return rootView;
    }

    /**
     * <br>
     * 功能简述:初始化最近通话控件
     */
    @SuppressWarnings("deprecation")
    private void initComp(LayoutInflater inflater) {
        // Order matters: initRecentCallComp assigns every view, adapter and the tab mediator that
        // the next three steps read.
        initRecentCallComp(inflater);

        //用于从数据库中获取数据，刷新界面的时候显示等待字样
        //当第一次加载数据完成后，调用hideWaitView()方法来显示数据，隐藏等待字样
        showWaitView();

        switchCallRecordTabByType(TAB_CALL_ALL);

        initCallRecordDetailView();

        initCallRecordListener();
    }

    /**
     * 注册通话记录监听器和获取联系人状态的监听器
     */
    public void initCallRecordListener() {
        // Registered with each created view and removed in onDestroy; the callbacks below reload
        // the lists whenever DataManager reports a change.
        DataManager.getIns().regCallRecordEventListen(this);
        DataManager.getIns().regContactStateListen(this);
    }

    /**
     * 重置控件布局或重新初始化被隐藏的控件
     */
    public void reset() {
        // Does nothing before onCreateView has built the view hierarchy.
        if (rootView == null) {
            return;
        }

        if (detailLayout.getVisibility() == View.VISIBLE) {
            detailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 标记外部fragment（通话记录的父fragment）是否在当前位置
     *
     * @param isShowThisFragment
     */
    public void setShowFragment(boolean isShowThisFragment) {
        // Becoming visible clears the missed-call badge; becoming hidden only clears the flag, so
        // onCallRecordAdded starts counting again.
        if (isShowThisFragment) {
            this.isShowThisFragment = true;
            unreadCount = 0;
            notifyRefreshUnreadCount(unreadCount);
        } else {
            this.isShowThisFragment = false;
        }

        // 恢复callRecordDetailView标志位
        if (callRecordDetailView != null) {
            callRecordDetailView.setShowCallRecordDetail(false);
        }
    }

    /**
     * 初始化通话记录详情界面
     */
    private void initCallRecordDetailView() {
        // The fragment passes itself as the detail action, so backToCallRecordView is called when
        // the detail panel closes.
        callRecordDetailView = new CallRecordDetailView(getActivity(), (BaseActivity) getActivity(), this);

        // Both initCallerView overloads are called on the same layout; the first also binds the
        // detail adapter built in initRecentCallComp.
        callRecordDetailView.initCallerView(detailLayout, callRecordDetailAdapter);
        callRecordDetailView.initCallerView(detailLayout);
    }

    /**
     * 初始化最近通话控件
     *
     * @param inflater
     */
    private void initRecentCallComp(LayoutInflater inflater) {
        // The no-argument CallRecordClickListener does nothing in onClick; registering it still
        // makes the layout clickable, so taps on it are consumed there.
        rootView.findViewById(R.id.recentlayout).setOnClickListener(new CallRecordClickListener());
        detailLayout = (RelativeLayout) rootView.findViewById(R.id.callrecorddetaillayout);

        contactdetaillayout = (LinearLayout) rootView.findViewById(R.id.contactdetaillayout);

        viewPager = (ViewPager) rootView.findViewById(R.id.guidePages);

        // The page indices used below (0 for all, 1 for missed) follow the order getUIObject adds
        // the pages.
        pageViews = getUIObject(inflater);

        noDataLayout = (LinearLayout) pageViews.get(0).findViewById(R.id.norecentlayout);
        noMissCallLayout = (LinearLayout) pageViews.get(1).findViewById(R.id.norecentlayout);

        noCallRecordTextView = (TextView) noDataLayout.findViewById(R.id.norecenttxt);
        noCallRecordImageView = (ImageView) noDataLayout.findViewById(R.id.norecentimg);

        noMissCallTextView = (TextView) noMissCallLayout.findViewById(R.id.norecenttxt);
        noMissCallImageView = (ImageView) noMissCallLayout.findViewById(R.id.norecentimg);

        callRecordListView = (ListView) pageViews.get(0).findViewById(R.id.callrecordlv);
        callRecordListViewMiss = (ListView) pageViews.get(1).findViewById(R.id.callrecordlvMiss);

        nameText = (TextView) rootView.findViewById(R.id.nametxt);
        numberText = (TextView) rootView.findViewById(R.id.numbertxt);

        waitLayout = (LinearLayout) rootView.findViewById(R.id.waitlayout);

        // Both adapters are bound to the shared lists here, and setDataResource rebinds them to
        // the same fields after each reload.
        callRecordAllAdapter = new CallRecordAdapter(getActivity());
        callRecordMissAdapter = new CallRecordAdapter(getActivity());

        // Both lists route the call button to showJoinConfDialog, which picks between a conference
        // and a plain call by the number's form.
        callRecordAllAdapter.setClickCallBtnListener(new CallRecordAdapter.CallBtnListener() {
            @Override
            public void clickCallBtn(View v, CallRecordInfo callRecordInfo, boolean isVideo) {
                showJoinConfDialog(callRecordInfo, isVideo);
            }
        });

        callRecordMissAdapter.setClickCallBtnListener(new CallRecordAdapter.CallBtnListener() {
            @Override
            public void clickCallBtn(View v, CallRecordInfo callRecordInfo, boolean isVideo) {
                showJoinConfDialog(callRecordInfo, isVideo);
            }
        });

        callRecordAllAdapter.setDataSource(callRecordsAll);
        callRecordMissAdapter.setDataSource(callRecordsMiss);

        callRecordListView.setAdapter(callRecordAllAdapter);
        callRecordListViewMiss.setAdapter(callRecordMissAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new PageAdapter());
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // A horizontal drag dismisses any open long-press menu; returning false lets the pager
        // still handle the swipe.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_MOVE) {
                    if (windows != null) {
                        windows.dismiss();
                    }
                    return false;
                }
                return false;
            }
        });

        tabCallRecordAll = rootView.findViewById(R.id.taballcaller);
        tabCallRecordMiss = rootView.findViewById(R.id.tabmisscaller);

        callRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen record goes to CallRecordDetailAdapter through a static setter, and
                // the activity receives only the position and tab index; onDestroy clears the
                // static record again.
                CallRecordInfo callRecordInfo = callRecordAllAdapter.getItem(position);
                CallRecordDetailAdapter.setCallRecordInfo(callRecordInfo);

                Intent intent = new Intent(rootView.getContext(), CallRecordDetailActivity.class);
                intent.putExtra("pos", position);
                intent.putExtra("currentTabIndex", TAB_CALL_ALL);
                startActivity(intent);
            }

        });

        // Returning true consumes the long press so no item click follows.
        callRecordListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showCallRecordMenu(position, view, true);
                return true;
            }
        });

        callRecordListViewMiss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CallRecordInfo callRecordInfo = callRecordMissAdapter.getItem(position);
                // Phone layouts open a separate activity; pad layouts show the detail panel inside
                // this fragment.
                if (!ConfigApp.getInstance().isUsePadLayout()) {
                    CallRecordDetailAdapter.setCallRecordInfo(callRecordInfo);

                    Intent intent = new Intent(rootView.getContext(), CallRecordDetailActivity.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("currentTabIndex", TAB_CALL_MISS);
                    startActivity(intent);
                } else {
                    showDetailView(callRecordInfo, position);
                }
            }

        });

        callRecordListViewMiss.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showCallRecordMenu(position, view, false);
                return true;
            }
        });

        //通过tabSwitcher切换tab页面
        View[] views = {tabCallRecordAll, tabCallRecordMiss};
        // Actions line up with views by index: the first opens the all-calls page and the second
        // the missed-call page; both shut actions are empty.
        TabSwitchMediator.TabChangeAction[] actions = {new TabSwitchMediator.TabChangeAction() {
            @Override
            public void doTabOpenAction() {
                switchCallRecordTabByType(TAB_CALL_ALL);
                // Moving the pager also fires PageChangeListener, which stores the index and
                // switches the tab again.
                viewPager.setCurrentItem(TAB_CALL_ALL);
                tabCallRecordAll.setBackgroundDrawable(rootView.getResources().getDrawable(
                        R.drawable.te_fragment_tag_bg_focus));
                tabCallRecordMiss.setBackgroundDrawable(rootView.getResources().getDrawable(
                        R.drawable.te_fragment_tag_bg_normal));
            }

            @Override
            public void doTabShutAction() {
            }
        }, new TabSwitchMediator.TabChangeAction() {
            @Override
            public void doTabOpenAction() {
                switchCallRecordTabByType(TAB_CALL_MISS);
                viewPager.setCurrentItem(TAB_CALL_MISS);
                tabCallRecordAll.setBackgroundDrawable(rootView.getResources().getDrawable(
                        R.drawable.te_fragment_tag_bg_normal));
                tabCallRecordMiss.setBackgroundDrawable(rootView.getResources().getDrawable(
                        R.drawable.te_fragment_tag_bg_focus));
            }

            @Override
            public void doTabShutAction() {
            }
        }};

        tabSwitcher = new TabSwitchMediator(views, actions);

        clearBtn = (ImageButton) rootView.findViewById(R.id.deletebt);

        // The clear action fires from a touch listener, and only on touch-down, so one tap opens
        // one confirm dialog.
        clearBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clearAllRecord();
                }
                return false;
            }
        });

        // Built after the main lists; the detail list uses it and initCallRecordDetailView gets it
        // later in initComp.
        callRecordDetailAdapter = new CallRecordDetailAdapter(getActivity());
        callerListView = (ListView) rootView.findViewById(R.id.callerlistview);
        callerListView.setDividerHeight(0);
        callerListView.setAdapter(callRecordDetailAdapter);
        // Returns false, so the long press is not reported as consumed.
        callerListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDetailDeleteMenu(position, view);
                return false;
            }

        });
    }

    /**
     * <br>
     * 功能简述:初始化ViewPager里面的内容
     */
    @SuppressWarnings("deprecation")
    private List<View> getUIObject(LayoutInflater inflater) {
        // Each page is inflated with no parent, because PageAdapter adds and removes it from the
        // pager itself.
        List<View> views = new ArrayList<View>(10);
        View callRecordAll = inflater.inflate(R.layout.callrecordall, null);
        View callRecordMiss = inflater.inflate(R.layout.callrecordmiss, null);
        views.add(callRecordAll);
        views.add(callRecordMiss);

        return views;
    }

    /**
     * The listener is built with the record, so its detailListDelete can delete that one record by
     * id; isDetailDeleteEnable returns true for it.
     */
    private void showDetailDeleteMenu(int position, View anchor) {

        CallRecordInfo callRecordInfo = callRecordDetailAdapter.getItem(position);
        CallRecordMenuWindow callRecordMenuWindow = new CallRecordMenuWindow(rootView.getContext(),
                callRecordInfo, new CallRecordClickListener(callRecordInfo));
        callRecordMenuWindow.show(anchor);
    }

    private void showCallRecordMenu(int position, View anchor, boolean isAllList) {
        CallRecordInfo callRecordInfo;
        if (isAllList) {
            callRecordInfo = callRecordAllAdapter.getItem(position);
        } else {
            callRecordInfo = callRecordMissAdapter.getItem(position);
        }
        final CallRecordInfo finalCallRecordInfo = callRecordInfo;

        // Anonymous menu server for the main lists: whole-record delete is on, detail delete is
        // off, and add or save to contacts is on only when the record has no linked
        // PersonalContact.
        CallRecordMenuWindow.CallRecordMenuServer callRecordMenuServer = new CallRecordMenuWindow.CallRecordMenuServer() {

            @Override
            public void add(String number) {
                // Opens the contact editor in create mode with the number already in the first
                // number field.
                Intent intent = new Intent(rootView.getContext(), ContactDialogActivity.class);
                LogUI.d("add new contact from callrecord");
                PersonalContact pc = new PersonalContact();
                pc.setNumberOne(number);
                intent.putExtra("contact", pc);
                intent.putExtra("isCreate", true);
                startActivityForResult(intent, 180);
            }

            @Override
            public void detailListDelete(CallRecordInfo callRecordInfo) {
                // to do nothing
            }

            @Override
            public boolean isDeleteEnable() {
                return true;
            }

            @Override
            public boolean isDetailDeleteEnable() {
                return false;
            }

            @Override
            public boolean isAddToContactEnable() {
                PersonalContact pc = finalCallRecordInfo.getPc();
                if (pc == null) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean isSaveToContactEnable() {
                PersonalContact pc = finalCallRecordInfo.getPc();
                if (pc == null) {
                    return true;
                } else {
                    return false;
                }
            }

            // Delete waits for a second confirmation; only confirm calls deleteRecord.
            @Override
            public void deleteByCallRecordType(CallRecordInfo callRecordInfo) {
                final CallRecordInfo callRecord = callRecordInfo;
                SecondConfirmUtil.SecondConfirmAction confirmAction = new SecondConfirmUtil.SecondConfirmAction() {

                    @Override
                    public void confirm() {
                        deleteRecord(callRecord);
                    }

                    @Override
                    public void cancel() {
                        // to do nothing
                    }
                };

                String title = getActivity().getString(R.string.delete);
                String info = getActivity().getString(R.string.deletethiscall);
                SecondConfirmUtil.showSecondConfirmDialog((BaseActivity) getActivity(), title, info, confirmAction);
            }

        };
        // Kept in the field so a swipe on the pager can dismiss this menu.
        windows = new CallRecordMenuWindow(rootView.getContext(), finalCallRecordInfo, callRecordMenuServer);
        windows.show(anchor);
    }

    /**
     * <br>
     * 功能简述:删除一条通话记录
     */
    private void deleteRecord(final CallRecordInfo info) {

        // Runs on an IO thread. The lists are not changed here; they are reloaded through the
        // DataManager callbacks.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                if (null == info) {
                    LogUI.d("deletedb info is null");
                    return "";
                }

                CallRecordInfo.RecordType callRecordType = CallRecordInfo.RecordType.CALL_RECORD_ALL;
                // The tab is read when the task runs, not when the menu opened, and only
                // TAB_CALL_MISS narrows the type to missed calls.
                int tabIndex = tabSwitcher.getCurTabIndex();
                if (tabIndex == TAB_CALL_MISS) {
                    callRecordType = CallRecordInfo.RecordType.CALL_RECORD_MISS;
                }

                // A record linked to a contact is deleted by contact id; otherwise it is deleted
                // by number, in both cases together with the record type.
                PersonalContact pc = info.getPc();
                if (pc != null) {
                    DataManager.getIns().delCallRecordByContactId(pc.getContactId(), callRecordType);
                } else {
                    DataManager.getIns().delCallRecordByNumber(info.getNumber(), callRecordType);
                }

                LogUI.i("delete a call record");
                return "";
            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    protected void clearlog() {
        clearCallRecord(tabSwitcher.getCurTabIndex());
    }

    /**
     * The message follows the tab, but the deleting is done by CallRecordClickListener.confirm
     * using the tabIndex captured here.
     */
    protected void clearCallRecord(int tabIndex) {
        LogUI.d("tabIndex:" + tabIndex);
        String title = getString(R.string.delete);
        String info = getString(R.string.deleteallcall);
        if (tabIndex == TAB_CALL_MISS) {
            info = getString(R.string.deleteallmisscall);
        }

        // 通话记录二次确认操作
        CallRecordClickListener secondConfirmation = new CallRecordClickListener(tabIndex);
        SecondConfirmUtil.showSecondConfirmDialog((BaseActivity) getActivity(), title, info, secondConfirmation);
    }

    /**
     * Used only in pad layouts; a null record just logs and returns.
     */
    protected void showDetailView(CallRecordInfo callRecordInfo, int position) {
        if (callRecordInfo == null) {
            LogUI.d("callRecordInfo is null");
            return;
        }

        // The detail list is cleared and filled again in place on the calling thread, so the
        // detail adapter keeps the same list object.
        callRecordsDetail.clear();

        PersonalContact pc = callRecordInfo.getPc();
        int tabIndex = tabSwitcher.getCurTabIndex();
        CallRecordInfo.RecordType type = CallRecordInfo.RecordType.CALL_RECORD_ALL;
        if (tabIndex == TAB_CALL_MISS) {
            type = CallRecordInfo.RecordType.CALL_RECORD_MISS;
        }
        // A linked contact pulls all records for its contact id; otherwise records are matched by
        // number. Both are filtered to the current tab's type.
        if (pc != null) {
            DataManager.getIns().getRecordsByContactIdAndType(pc.getContactId(), type, callRecordsDetail);
        } else {
            DataManager.getIns().getRecordsByNumberAndType(callRecordInfo.getNumber(), type, callRecordsDetail);
        }

        boolean isMiss = false;

        if (tabSwitcher.getCurTabIndex() == TAB_CALL_MISS) {
            isMiss = true;
        }

        if (callRecordDetailAdapter != null) {
            callRecordDetailAdapter.setDetailDataSource(callRecordsDetail);
            callRecordDetailAdapter.notifyDataSetChanged();
        }

        // The contact detail layout is hidden so the call record detail panel takes its place.
        if (contactdetaillayout.getVisibility() == View.VISIBLE) {
            contactdetaillayout.setVisibility(View.GONE);
        }

        callRecordDetailView.showDetailView(callRecordInfo, position, callRecordsDetail, isMiss);

    }

    /**
     * Example: 1 selects callRecordsMiss; 0 or any other value selects callRecordsAll. The choice
     * only sets the clear button, because showDataView updates both pages.
     */
    public void switchCallRecordTabByType(int tabIndex) {
        LogUI.d("tabIndex:" + tabIndex);
        CallRecordInfo.RecordType type = CallRecordInfo.RecordType.CALL_RECORD_ALL;
        if (tabIndex == TAB_CALL_MISS) {
            type = CallRecordInfo.RecordType.CALL_RECORD_MISS;
        }
        synchronized (LOCK) {
            List<CallRecordInfo> callRecords = type.equals(CallRecordInfo.RecordType.CALL_RECORD_ALL) ? callRecordsAll
                    : callRecordsMiss;
            showTabCallRecordView(callRecords);
        }
    }

    /**
     * Reads both record types on a worker thread into private lists; the shared lists change only
     * in onPostExecute, on the UI thread, under LOCK.
     */
    private class LoadCallRecordTask extends AsyncTask<String, Void, Boolean> {

        private final List<CallRecordInfo> loadedAll = new ArrayList<>(10);

        private final List<CallRecordInfo> loadedMiss = new ArrayList<>(10);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            if (null == params) {
                LogUI.d("params is null");
            }

            // Gives the worker thread a Looper if it has none, for DataManager code that needs
            // one.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            // Records are read here into the task's own lists; the shared lists that the adapters
            // hold are refilled on the UI thread in onPostExecute.
            DataManager.getIns().getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_ALL, loadedAll);
            DataManager.getIns().getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_MISS, loadedMiss);
            return true;
        }

        // 根据doInBackground执行的结果判断是否成功
        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // doInBackground always returns true, so the wait view is always hidden after the
            // load.
            if (isSuccess == null) {
                return;
            }

            if (isSuccess) {
                synchronized (LOCK) {
                    callRecordsAll.clear();
                    callRecordsAll.addAll(loadedAll);
                    callRecordsMiss.clear();
                    callRecordsMiss.addAll(loadedMiss);
                }
                // Rebinds the adapters and then sets the views for the tab that is current at this
                // moment.
                hideWaitView();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * The missed-call list keeps its visibility here; showDataView sets it once the load has
     * finished.
     */
    private void showWaitView() {
        callRecordListView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noMissCallLayout.setVisibility(View.GONE);

        waitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: the adapters must be rebound and notified before switchCallRecordTabByType
     * decides what is visible.
     */
    private void hideWaitView() {
        waitLayout.setVisibility(View.GONE);
        setDataResource();
        switchCallRecordTabByType(tabSwitcher.getCurTabIndex());
    }

    /**
     * 根据数据是否为空，切换列表与无记录提示的显示
     */
    private void showDataView() {

        // Each page is handled on its own: an empty list hides that page's ListView and shows its
        // no-record layout, and a list with records does the reverse.
        if (callRecordsAll.isEmpty()) {
            callRecordListView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            callRecordListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

        if (callRecordsMiss.isEmpty()) {
            callRecordListViewMiss.setVisibility(View.GONE);
            noMissCallLayout.setVisibility(View.VISIBLE);
        } else {
            callRecordListViewMiss.setVisibility(View.VISIBLE);
            noMissCallLayout.setVisibility(View.GONE);
        }

        // The hint text and image inside both no-record layouts are always made visible; the
        // parent layouts above decide whether they show.
        noCallRecordTextView.setVisibility(View.VISIBLE);
        noMissCallTextView.setVisibility(View.VISIBLE);

        noCallRecordImageView.setVisibility(View.VISIBLE);
        noMissCallImageView.setVisibility(View.VISIBLE);
    }

    private void showTabCallRecordView(List<CallRecordInfo> callRecords) {

        // A null list is treated like an empty one and disables the clear button.
        if (callRecords == null || callRecords.isEmpty()) {
            clearBtn.setEnabled(false);
        } else {
            // 删除按钮置灰恢复
            clearBtn.setEnabled(true);
        }

        showDataView();
    }

    /**
     * <br>
     * 功能简述:获取通话记录数据
     */
    private void getCallRecords() {
        LogUI.i("getCallRecords-->获取通话记录");

        // The record callbacks call this on a worker thread, so the lists the adapters read are
        // refilled on the UI thread.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Refilling in place keeps the list objects the adapters hold. A newly created
                // list reaches the adapters only when setDataResource binds it.
                if (callRecordsAll == null) {
                    callRecordsAll = new ArrayList<>(10);
                } else {
                    callRecordsAll.clear();
                }
                if (callRecordsMiss == null) {
                    callRecordsMiss = new ArrayList<>(10);
                } else {
                    callRecordsMiss.clear();
                }

                // Both reads run on the UI thread, so the adapters never see a list while it is
                // half filled.
                DataManager.getIns().getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_ALL, callRecordsAll);
                DataManager.getIns().getCallRecords(CallRecordInfo.RecordType.CALL_RECORD_MISS, callRecordsMiss);
            }
        });
    }

    private void setDataResource() {
        // Binding comes first and notifying second, so each adapter redraws from the list it now
        // holds.
        if (callRecordAllAdapter != null) {
            callRecordAllAdapter.setDataSource(callRecordsAll);
        }

        if (callRecordMissAdapter != null) {
            callRecordMissAdapter.setDataSource(callRecordsMiss);
        }

        if (null != callRecordAllAdapter) {
            callRecordAllAdapter.notifyDataSetChanged();
        }
        if (null != callRecordMissAdapter) {
            callRecordMissAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves the two fixed views in pageViews; instantiateItem returns the view itself, so
     * isViewFromObject compares by identity, and no page state is saved or restored.
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            LogUI.d("PageAdapter destroyItem.");
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            LogUI.d("PageAdapter getItemPosition.");
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            LogUI.d("PageAdapter instantiateItem.");
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * <br>
     * 功能简述:ViewPager监听器
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Storing the page index keeps the tab mediator in step with swipes, so deletes and
            // refreshes act on the page the user sees.
            tabSwitcher.setCurTabIndex(position);

            if (position == TAB_CALL_ALL) {
                tabCallRecordAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_fragment_tag_bg_focus));
                tabCallRecordMiss.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.te_fragment_tag_bg_normal));
            } else if (position == TAB_CALL_MISS) {
                tabCallRecordAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_fragment_tag_bg_normal));
                tabCallRecordMiss.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.te_fragment_tag_bg_focus));
            }
            // Any position other than 0 maps to the missed-call tab.
            switchCallRecordTabByType(position == TAB_CALL_ALL ? TAB_CALL_ALL : TAB_CALL_MISS);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Every badge change in this class goes through here; the count is sent to HomeActivity as an
     * Integer.
     */
    private void notifyRefreshUnreadCount(int count) {
        LogUI.d("notifyRefreshUnreadCount:" + count);
        HomeActivity.sendHandlerMessage(1712, Integer.valueOf(count));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Has both lists reloaded on the UI thread and then counts missed calls in lstAdded toward the
     * unread badge. A null list skips counting and only refreshes the view.
     */
    @Override
    public void onCallRecordAdded(List<CallRecordInfo> lstAdded) {
        // The refill is posted to the UI thread first. The refresh that follows goes through the
        // executor before reaching the UI thread, so it is queued after the refill.
        synchronized (LOCK) {
            getCallRecords();
            if (lstAdded == null) {
                refreshCallRecordsData();
                return;
            }

            int length = lstAdded.size();
            for (int i = 0; i < length; i++) {
                CallRecordInfo callRecord = lstAdded.get(i);
                // Only missed calls count. Example: unreadCount is 3, the fragment is hidden and
                // no detail is open, and two missed records arrive; the badge is sent 4 and then
                // 5. While the fragment is shown the count stays 0.
                if (CallRecordInfo.RecordType.CALL_RECORD_MISS.equals(callRecord.getCallType())) {
                    if (!callRecordDetailView.isShowCallRecordDetail()) {
                        if (isShowThisFragment) {
                            LogUI.d("CallRecordFragment,onCallRecordAdded(),unreadCount is 0");
                            unreadCount = 0;
                        } else {
                            unreadCount++;
                            LogUI.d("CallRecordFragment,onCallRecordAdded(),unreadCount = " + unreadCount);
                            notifyRefreshUnreadCount(unreadCount);
                        }
                    } else {
                        //和当前最近通话显示的number不是同一个人
                        if (!callRecordDetailView.isCurNumberCallRecord(callRecord)) {
                            unreadCount++;
                            notifyRefreshUnreadCount(unreadCount);
                        }
                    }
                }
            }
        }

        refreshCallRecordsData();
    }

    /**
     * Clear, modify and remove all reload both full lists in the same way; their arguments are not
     * read.
     */
    @Override
    public void onCallRecordClear(CallRecordInfo.RecordType callRecordType) {

        synchronized (LOCK) {
            getCallRecords();
            refreshCallRecordsData();
        }

    }

    @Override
    public void onCallRecordModied(List<CallRecordInfo> lstModied) {

        synchronized (LOCK) {
            getCallRecords();
            refreshCallRecordsData();
        }

    }

    @Override
    public void onCallRecordRemoved(List<CallRecordInfo> lstRemoved) {

        synchronized (LOCK) {
            getCallRecords();
            refreshCallRecordsData();
        }
    }

    /**
     * The executor thread only posts the rebind back to the UI thread, so the refresh runs after
     * work already queued there, and the list chosen is the one for the tab current at that
     * moment.
     */
    private void refreshCallRecordsData() {
        if (executor == null) {
            LogUI.d("executor  is null");
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setDataResource();
                        List<CallRecordInfo> tempCallRecord = (tabSwitcher.getCurTabIndex() == TAB_CALL_ALL
                                ? callRecordsAll
                                : callRecordsMiss);

                        showTabCallRecordView(tempCallRecord);
                    }
                });
            }
        });

    }

    /**
     * The listeners are removed so DataManager stops calling into this fragment, and the static
     * record handed to the detail adapter is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataManager.getIns().unregCallRecordEventListen(this);
        DataManager.getIns().unregContactStateListen(this);
        clearData();
    }

    private void clearData() {
        CallRecordDetailAdapter.setCallRecordInfo(null);
    }

    /**
     * Called by the detail view when it closes; the badge is reset to 0.
     */
    @Override
    public void backToCallRecordView() {
        unreadCount = 0;
        notifyRefreshUnreadCount(unreadCount);
    }

    public void clearAllRecord() {
        clearCallRecord(tabSwitcher.getCurTabIndex());
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getNumberText() {
        return numberText;
    }

    /**
     * Presence changes only redraw the rows from the lists they already hold; nothing is reloaded.
     * The main adapters are redrawn only when both exist.
     */
    @Override
    public void onStatePresenceRefresh(List<PersonalContact> lstContact) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callRecordDetailAdapter != null) {
                    callRecordDetailAdapter.notifyDataSetChanged();
                }

                if (callRecordAllAdapter != null && callRecordMissAdapter != null) {
                    callRecordAllAdapter.notifyDataSetChanged();
                    callRecordMissAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Serves as both a menu server and a confirm action. Each constructor sets one field: the
     * record for detail delete, or the tab index for clear-all. tabIndex defaults to 0, which
     * equals TAB_CALL_ALL.
     */
    private static class CallRecordClickListener
            implements View.OnClickListener, CallRecordMenuWindow.CallRecordMenuServer,
            SecondConfirmUtil.SecondConfirmAction {
        private int tabIndex;

        private CallRecordInfo recordInfo;

        CallRecordClickListener() {
        }

        CallRecordClickListener(CallRecordInfo recordInfo) {
            this.recordInfo = recordInfo;
        }

        CallRecordClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public boolean isDeleteEnable() {
            return false;
        }

        @Override
        public boolean isDetailDeleteEnable() {
            return true;
        }

        @Override
        public boolean isAddToContactEnable() {
            return false;
        }

        @Override
        public boolean isSaveToContactEnable() {
            return false;
        }

        @Override
        public void add(String number) {
            // to do nothing
        }

        @Override
        public void deleteByCallRecordType(CallRecordInfo callRecordInfo) {
            // to do nothing
        }

        @Override
        public void detailListDelete(CallRecordInfo callRecordInfo) {
            // Needs the record passed to the record constructor; it deletes that single record by
            // its id.
            DataManager.getIns().deleteCallRecordById(recordInfo.getId());
        }

        @Override
        public void onClick(View v) {
            // to do nothing
        }

        @Override
        public void confirm() {
            // Missed calls are the default and only TAB_CALL_ALL switches to all records. Example:
            // a tabIndex of 1 deletes every missed-call record, and 0 deletes every record.
            CallRecordInfo.RecordType callRecordType = CallRecordInfo.RecordType.CALL_RECORD_MISS;
            if (tabIndex == TAB_CALL_ALL) {
                callRecordType = CallRecordInfo.RecordType.CALL_RECORD_ALL;
            }
            // The shared lists are rebuilt later by the onCallRecordClear callback, not here.
            synchronized (LOCK) {
                DataManager.getIns().delCallRecordByRecordType(callRecordType);
            }

            if (CallRecordInfo.RecordType.CALL_RECORD_ALL == callRecordType) {
                LogUI.i("delete all call records");
            } else {
                LogUI.i("delete all missed call records");
            }
        }

        @Override
        public void cancel() {
            // to do nothing
        }
    }

    /**
     * 打开一个普通call
     */
    private void startCallOut(CallRecordInfo info, boolean isVideo) {
        // Stops with only a log line when CallLogic reports that a VoIP call cannot be placed.
        if (!CallLogic.getIns().isCallVoip(getActivity())) {
            LogUI.d("Voip call is failed");
            return;
        }

        if (null != callRecordDetailView) {
            LogUI.d("Voip call is starting");
            String strNO = info.getNumber();
            // In passcode mode the configured conference access number goes in front. Example: an
            // access number "X" and a record number "8001" dial "X8001".
            if (ConfigApp.getInstance().isCusPasscodeMode()) {
                strNO = ConfigApp.getInstance().getCusConfAccessNum() + strNO;
            }
            // BaseApp.name is set to the record's name before the session activity starts.
            BaseApp.name = info.getName();
            callRecordDetailView.startChatSessionActivity(strNO, isVideo);
        }

    }

    /**
     * 带闪电会议密码
     *
     * @param accessCode
     */
    private void startCallOut(CallRecordInfo info, boolean isVideo, String accessCode) {
        if (!CallLogic.getIns().isCallVoip(getActivity())) {
            LogUI.d("Voip call is failed");
            return;
        }

        if (null != callRecordDetailView) {
            LogUI.d("Voip call is starting");
            String strNO = info.getNumber();
            if (ConfigApp.getInstance().isCusPasscodeMode()) {
                strNO = ConfigApp.getInstance().getCusConfAccessNum() + strNO;
            }
            // An empty access code dials the number alone. Otherwise it is appended after a star;
            // example: "8001" with code "123456" dials "8001*123456".
            if (TextUtils.isEmpty(accessCode)) {
                BaseApp.name = info.getName();
                callRecordDetailView.startChatSessionActivity(strNO, isVideo);
            } else {
                BaseApp.name = info.getName();
                callRecordDetailView.startChatSessionActivity(strNO + "*" + accessCode, isVideo);
            }
        }
    }

    private void showJoinConfDialog(final CallRecordInfo info, final boolean isVideo) {
        String number = info.getNumber();
        // Numbers of 12 or more characters skip the dialog. A first digit of 0 to 4 creates a
        // conference with the number (type 1 for video, 0 otherwise). Any other first character
        // turns mic and camera on and places a direct call.
        if (number.length() >= 12) {
            String tag = number.substring(0, 1);
            if (tag.equals("0") || tag.equals("1") || tag.equals("2") || tag.equals("3") || tag.equals("4")) {
                //设备入会
                openConf(info.getNumber(), isVideo ? 1 : 0);
                SearchPeopleAdapter1.Companion.setCall(0);
            } else {
                //人员入会
                CommonVariables.getIns().setEnabledMic(true);
                CommonVariables.getIns().setEnabledCamera(true);
                SearchPeopleAdapter1.Companion.setCall(1);
                startCallOut(info, isVideo);
            }
            // The long-number branches return here, so the join dialog is only used for numbers
            // shorter than 12 characters.
            return;
        }

        // Any earlier dialog is dropped first, so each call builds a new dialog whose listener
        // captures this call's info and isVideo.
        dismissJoinConfDialog();
        if (joinConfDialog == null) {
            joinConfDialog = new JoinConfDialog(getActivity(), isVideo, true);
            joinConfDialog.setJoinConfClickListener(new JoinConfDialog.joinConfClickListener() {

                // The three-argument confirm stores the chosen mic and camera flags and dials with
                // the access code; the two-argument form only closes the dialog.
                @Override
                public void onConfirmClick(boolean enabledMic, boolean enabledCamera, String accessCode) {
                    // 加入会议
                    CommonVariables.getIns().setEnabledMic(enabledMic);
                    CommonVariables.getIns().setEnabledCamera(enabledCamera);
                    startCallOut(info, isVideo, accessCode);
                    dismissJoinConfDialog();
                }

                @Override
                public void onConfirmClick(boolean enabledMic, boolean enabledCamera) {
                    dismissJoinConfDialog();
                }

            });
            joinConfDialog.show();
        } else {
            joinConfDialog.show();
        }
    }

    private void dismissJoinConfDialog() {
        if (joinConfDialog != null) {
            joinConfDialog.dismiss();
            joinConfDialog = null;
        }
    }

    /**
     * Creates a conference through ConfService with a 120 duration, "512k" bandwidth and a new
     * random six-digit conference password and chairman password each. The chair list is the
     * login number followed by the dialed number, separated by a comma. isVoice is passed through as the conference type.
     */
    public static void openConf(String number, int isVoice) {
        // Fires and forgets: the Rx subscription is not kept, and the result shows up only as a
        // toast or a log line.
        ConfService confService = ConfService.INSTANCE;
        int duration = 120;
        // Callers pass 1 for video and 0 otherwise.
        int conParType = isVoice;
        String accessCode = AppUtil.getNum();
        ConfigApp app = ConfigApp.getInstance();
        String confName = app.getDisplayName() + "的会议";
        String chairPerson = app.getLoginNumber() + "," + number;
        String certificationRL = app.getCertification();
        String userToken = app.getUserToken();
        String maxBroadBand = "512k";
        String conPassWord = AppUtil.getNum();
        Consumer<BaseDataNoList> onNext = new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                // On the success code it toasts on HomeActivity's instance and asks
                // CallComingActivity to query the conference for its static incomingNumber; any
                // other code shows a failure toast.
                if (baseDataNoList.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                    Toast.makeText(HomeActivity.getInstance(), "呼叫成功", Toast.LENGTH_SHORT).show();
                    CallComingActivity.queryConfInfo(CallComingActivity.incomingNumber);
                } else {
                    Toast.makeText(HomeActivity.getInstance(), "呼叫失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parse errors are only logged; no toast is shown on this path.
                LogUI.e("会议召集失败:异常" + throwable.getMessage());
            }
        };

        confService.createConf(confName, duration, conParType, accessCode, chairPerson, certificationRL, userToken,
                maxBroadBand, conPassWord).subscribe(onNext, onError);
    }

    /**
     * The certification is AES-encrypted only when the URL config's secure flag is set, and the
     * same preparation repeats in the two address-book calls after this one.
     */
    public static void addAddressBook(String peoplePhoneNumber) {
        String loginNumber = ConfigApp.getInstance().getCertification();
        String certification = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(
                loginNumber) : loginNumber;
        String userToken = ConfigApp.getInstance().getUserToken();
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                               .addAddressBook(certification, userToken, peoplePhoneNumber)
                               .compose(new CustomCompose<AddressBookBean>())
                               .subscribe(new Consumer<AddressBookBean>() {
                                   @Override
                                   public void accept(AddressBookBean addressBookBean) throws Exception {
                                       // A success code leads to no further action; only failures
                                       // reach the user, through the error toast below.
                                       if (addressBookBean != null && addressBookBean.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       LogUI.e("addAddressBook throwable = " + throwable.getMessage());
                                       ToastHelper.INSTANCE.show("云端个人通讯录同步添加失败...", Toast.LENGTH_SHORT);
                                   }
                               });
    }

    public static void deleteAddressBook(String peoplePhoneNumber) {
        String loginNumber = ConfigApp.getInstance().getCertification();
        String certification = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(
                loginNumber) : loginNumber;
        String userToken = ConfigApp.getInstance().getUserToken();
        LogUI.i("deleteAddressBook");
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                               .deleteAddressBook(certification, userToken, peoplePhoneNumber)
                               .compose(new CustomCompose<AddressBookBean>())
                               .subscribe(new Consumer<AddressBookBean>() {
                                   @Override
                                   public void accept(AddressBookBean addressBookBean) throws Exception {
                                       // The code and message are read into locals and nothing
                                       // else is done with them.
                                       int code = addressBookBean.getCode();
                                       String msg = addressBookBean.getMsg();
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       LogUI.e("deleteAddressBook throwable = " + throwable.getMessage());
                                       ToastHelper.INSTANCE.show("云端个人通讯录同步删除失败...", Toast.LENGTH_SHORT);
                                   }
                               });
    }

    /**
     * Requests the address-book list; the response is read into locals only, and errors are logged
     * without a toast.
     */
    public static void addressBookList() {
        String loginNumber = ConfigApp.getInstance().getCertification();
        String certification = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(
                loginNumber) : loginNumber;
        String userToken = ConfigApp.getInstance().getUserToken();
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                               .addressBookList(certification, userToken)
                               .compose(new CustomCompose<QueryAddressBookBean>())
                               .subscribe(new Consumer<QueryAddressBookBean>() {
                                   @Override
                                   public void accept(QueryAddressBookBean queryAddressBookBean) throws Exception {
                                       int code = queryAddressBookBean.getCode();
                                       String msg = queryAddressBookBean.getMsg();
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       LogUI.e("deleteAddressBook throwable = " + throwable.getMessage());
                                   }
                               });
    }
}
