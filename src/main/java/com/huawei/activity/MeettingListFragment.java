/*
 * Shows the user's scheduled conferences in a pull-to-refresh list with paging, copy-to-clipboard
 * and modify or cancel actions. Each load asks ConfService over the network for a page of 10, and,
 * when a voip instance exists, also asks the SDK for the same page. ConfService beans become
 * ConfInfo rows and are kept in confBeanList for the dialog actions. The SDK's ConfList comes back
 * as message 1164 through sendHandlerMessage and the handler, where it is filtered against
 * conferences saved in the local database; both paths write the shared data list the adapter
 * shows. The page, isLoadingMore, isRefreshing and hasRemainConf fields coordinate pull refresh,
 * scroll-triggered load-more and a first-page fill check, and onCreateView must run before any
 * load because it builds the views and the handler the loads use.
 */
package com.huawei.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.huawei.app.adapter.ConfListAdapter;
import com.huawei.app.dialog.ConfOperationSelectDialog;
import com.huawei.app.net.bean.BaseData;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.ConfBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.view.RefreshListView;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.db.GreenDaoUtil;
import com.huawei.entity.ConfInfoBean;
import com.huawei.util.DateUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.ToastHelper;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import evvovex.common.TupBool;
import evvovex.object.ConfInfo;
import evvovex.object.ConfList;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/*
*
* 会议列表
* */
public class MeettingListFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    private Context context;
    private RefreshListView listView;
    private ConfListAdapter adapter;
    private Handler handler;
    /**
     * True while a next page is requested; set by the scroll listener or checkLoadMoreTask,
     * cleared by an SDK reply or the voip-null task, and while set no further load-more starts.
     */
    private boolean isLoadingMore = false;
    /**
     * Only an SDK reply updates this; it starts true, so scrolling may ask for page 2 before any
     * reply has arrived.
     */
    private boolean hasRemainConf = true;
    /**
     * Set after a pull refresh or refresh() starts a load; while true, scrolling never starts
     * load-more.
     */
    private boolean isRefreshing = false;
    /**
     * Rows the adapter shows; both the ConfService response and the SDK reply rebuild or extend
     * this same list.
     */
    private List<ConfInfo> data = new ArrayList<>(0);
    /**
     * Backend beans for the loaded pages; startMeetingDetail searches it by access code to find
     * the bean for the modify or cancel dialog.
     */
    private List<ConfBean> confBeanList=new ArrayList<>(0);
    private View footerView;
    /**
     * 1-based page sent to both sources; reset to 1 by onResume, pull refresh, retry and
     * refresh(), and incremented by each load-more.
     */
    private int page = 1;
    private String userLoginId;
    private String token;

    private View emptyView;
    private View tvNoMeetting;
    private View loadingLayout;

    private List<ConfInfoBean> saveInfoList = new ArrayList<>(0);
    /**
     * Saved conferences from the local database; null until getSaveInfoList runs, and
     * filterConfList matches SDK rows against it by name.
     */
    private List<ConfInfoBean> confInfoBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        // The pad layout is used only when the ConfigApp flag is on and LayoutUtil reports a
        // phone; every other case gets the default layout.
        if (ConfigApp.getInstance().isUsePadLayout() && LayoutUtil.isPhone()) {
            rootView = inflater.inflate(R.layout.meetting_list_fraglayout_pad, container, false);
        } else {
            rootView = inflater.inflate(R.layout.meetting_list_fraglayout, container, false);
        }

        // Both setup steps finish here, before onResume, whose load needs the list view, adapter
        // and handler.
        initComp();

        initHandler();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Saved conferences are re-read before the request so the SDK reply is filtered against
        // current local data.
        getSaveInfoList();
        page = 1;
        getConfList();
    }

    /*
     * 获取当前时间下的会议
     * */
    private void getSaveInfoList() {
        confInfoBeans = GreenDaoUtil.queryConfInfoListByEndTime();
        Log.i("getSaveInfoList","当前时间:"+confInfoBeans.size());
    }

    private void initComp() {
        userLoginId = ConfigApp.getInstance().getLoginNumber();
        token = ConfigApp.getInstance().getUserToken();
        //阻止冒泡
        rootView.setOnClickListener(this);
        // The back button id comes from a second R class; onClick matches against that same class,
        // so both must stay in step.
        rootView.findViewById(com.yantai.esx.R.id.backBtn).setOnClickListener(this);
        listView = (RefreshListView) rootView.findViewById(R.id.listview);
        initEmptyView();

        // Inflated once and reused: the SDK reply removes it before adding it, so it is attached
        // to the list at most once.
        footerView = View.inflate(context, R.layout.custom_refresh_listview_footer_view, null);

        adapter = new ConfListAdapter(context, ConfigApp.getInstance().isUsePadLayout());
        // The adapter is handed the shared data list; every later update edits that list and then
        // calls notifyDataSetChanged.
        adapter.setData(data);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getConfList();
                // Set after the request is issued; on the voip-null path the flag is cleared by a
                // posted task that runs after this line, so it does not stay stuck.
                isRefreshing = true;
            }
        });
        listView.setOnScrollStateChangedListener(onScrollStateChangedListener);
        adapter.setOnJoinConfClickListener(new ConfListAdapter.OnJoinConfClickListener() {
            @Override
            public void joinConf(View v, int position) {

            }

            @Override
            public void copyInfo(View v, int position) {

            }

            @Override
            public void copyInfo(String confName, String startTime, String timeSpan, String confNumber, String confPsw) {
                // Puts the formatted text on the system clipboard as plain text, replacing the
                // previous primary clip.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", copyConfInfo(confName, startTime, timeSpan,
                        confNumber, confPsw));
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "复制会议信息成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void startMeetingDetail(String confId, String confNumber, long startTime, String conferenceManager, String endConferenceDate,boolean hasPassword) {
                // The fourth value is the row's conference ID: a conference the backend holds can be
                // modified or cancelled.
                for (final ConfBean confBean : confBeanList) {
                    // Every bean whose access code equals conferenceManager opens its own dialog,
                    // so duplicate codes across loaded pages show several dialogs and no match
                    // shows nothing.
                    if (confBean.getAccessCode().equals(conferenceManager)) {
                        ConfOperationSelectDialog dialog = new ConfOperationSelectDialog(context);
                        // Both dialog actions use the bean captured by this loop iteration.
                        dialog.setOperationSelectListener(new ConfOperationSelectDialog.onOperationSelectListener() {
                            @Override
                            public void modifyConfClick() {
                                ModifyConfActivity.startActivity(getActivity(), confBean);
                            }

                            @Override
                            public void deleteConfClick() {
                                cancelConf(confBean);
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    /*
     * 会议信息
     *
     * */
    private String copyConfInfo(String confName, String startTime, String timeSpan,
                                String confNumber, String confPsw) {
        // With confPsw empty the result is four lines, topic, start time, duration and number,
        // with no trailing newline; a non-empty password adds a fifth line.
        StringBuilder stb = new StringBuilder();
        stb.append("会议主题：").append(confName).append("\n");
        stb.append("开始时间：").append(startTime).append("\n");
        stb.append("会议时长：").append(timeSpan).append("\n");
        stb.append("会议号：").append(confNumber);
        if (!TextUtils.isEmpty(confPsw)) {
            stb.append("\n会议密码：").append(confPsw);
        }
        return stb.toString();
    }

    private void initHandler() {
        // Created without a Looper argument, so it uses the looper of the thread running
        // onCreateView, the main thread, where the reply code may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A 1164 whose object is not a ConfList is logged and consumed; every other
                // message falls through to the default Handler behaviour.
                if (receiveConfList(msg)) return;
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Same handling as receiveConfList except that SDK rows are added without filtering against
     * saved conferences.
     */
    private boolean receiveConfListOlf(Message msg) {
        switch (msg.what) {
            case 1164:
                if (msg.obj != null && msg.obj instanceof ConfList) {
                    // 获取会议列表成功
                    ConfList confList = (ConfList) msg.obj;
                    LogUI.i("confCount: " + confList.getConfCount());
                    LogUI.i("remainConf: " + confList.getHasRemainConf().toString());
                    if (confList.getHasRemainConf() == TupBool.TUP_TRUE) {
                        hasRemainConf = true;
                        listView.removeFooterView(footerView);
                        listView.addFooterView(footerView);
                    } else {
                        hasRemainConf = false;
                        listView.removeFooterView(footerView);
                    }
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        listView.setRefreshable(true);
                        data.addAll(confList.getConfInfoList());
                    } else {
                        isRefreshing = false;
                        listView.completeRefresh();
                        data.clear();
                        data.addAll(confList.getConfInfoList());
                    }
                    if (data.isEmpty()) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    resetEmptyView();
                    adapter.notifyDataSetChanged();
                    listView.post(checkLoadMoreTask);
                } else {
                    LogUI.e("confList: " + msg.obj);
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean receiveConfList(Message msg) {
        switch (msg.what) {
            case 1164:
                if (msg.obj != null && msg.obj instanceof ConfList) {
                    // 获取会议列表成功
                    ConfList confList = (ConfList) msg.obj;
                    LogUI.i("confCount: " + confList.getConfCount());
                    LogUI.i("remainConf: " + confList.getHasRemainConf().toString());
                    // The footer is shown only while the SDK says more conferences remain;
                    // hasRemainConf then gates the scroll and first-page load-more checks.
                    if (confList.getHasRemainConf() == TupBool.TUP_TRUE) {
                        hasRemainConf = true;
                        listView.removeFooterView(footerView);
                        listView.addFooterView(footerView);
                    } else {
                        hasRemainConf = false;
                        listView.removeFooterView(footerView);
                    }
                    // A load-more reply appends and re-enables pull refresh; any other reply ends
                    // the refresh animation and replaces the rows. E.g. with 10 rows shown, a page
                    // 2 reply with 4 matching conferences leaves 14 rows.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        listView.setRefreshable(true);
                       data.addAll(filterConfList(confList.getConfInfoList()));
                    } else {
                        isRefreshing = false;
                        listView.completeRefresh();
                        data.clear();
                        data.addAll(filterConfList(confList.getConfInfoList()));
                    }
                    if (data.isEmpty()) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    resetEmptyView();
                    adapter.notifyDataSetChanged();
                    // Posted so the fill check runs on a later main-thread turn, after this update
                    // has been handed to the list.
                    listView.post(checkLoadMoreTask);
                } else {
                    LogUI.e("confList: " + msg.obj);
                    // Returning true skips super.handleMessage; rows and flags are left as they
                    // were, so a running refresh is not completed by this message.
                    return true;
                }
                break;
        }
        return false;
    }


    /*
     * 筛选出本地已保存的会议
     * */
    private List<ConfInfo> filterConfList(List<ConfInfo> confInfoList) {
        // Keeps only SDK conferences whose name equals some saved conference's name, in SDK order;
        // duplicates stay as often as they arrive, and an empty saved list yields an empty result,
        // which shows the empty view.
        List<ConfInfo> confInfos = new ArrayList<>();
        for (ConfInfo confInfo : confInfoList) {
            if (getConfInfoByName(confInfo)) {
                confInfos.add(confInfo);
            }
        }
        return confInfos;
    }

    private boolean getConfInfoByName(ConfInfo confInfo) {
        for (ConfInfoBean confInfoBean : confInfoBeans) {
            // Name equality is the only match key; no id or time is compared.
            if (confInfoBean.getConfName().equals(confInfo.getConfName())) {
                return true;
            }
        }
        return false;
    }

    private RefreshListView.OnScrollStateChangedListener onScrollStateChangedListener =
            new RefreshListView.OnScrollStateChangedListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 上拉加载更多
            // scrollState上拉或下拉时,清空焦点适配器,避免焦点显示错误
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View v = MeettingListFragment.this.getActivity().getCurrentFocus();
                if (null != v) {
                    v.clearFocus();
                }
            }
            // Load-more starts only when the list comes to rest with its last position visible,
            // more conferences remain and no load or refresh is running. E.g. page 1 shown, last
            // row visible, idle: page becomes 2 and getConfList asks for page 2.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && hasRemainConf
                    && view.getLastVisiblePosition() == view.getCount() - 1
                    && !isLoadingMore
                    && !isRefreshing) {
                LogUI.i("loadMore");
                isLoadingMore = true;
                page++;
                getConfList();
                // Pull refresh stays off until the reply or the voip-null task turns it back on,
                // so a refresh cannot overlap a page load.
                listView.setRefreshable(false);
            }
        }
    };

    private Runnable checkLoadMoreTask = new Runnable() {
        public void run() {
            // Runs after each SDK reply but acts only on page 1: if every row fits on screen the
            // user cannot scroll to the end, so the next page is requested here instead.
            if (page == 1) {
                // 第一页,先检查屏幕内容是否填满
                if (listView.getLastVisiblePosition() == listView.getCount() - 1
                        && hasRemainConf
                        && !isLoadingMore) {
                    LogUI.i("screen is long and has RemainConf,load more");
                    isLoadingMore = true;
                    page++;
                    getConfList();
                    listView.setRefreshable(false);
                }
            }
        }
    };

    private void initEmptyView() {
        emptyView = rootView.findViewById(R.id.empty_view);
        tvNoMeetting = rootView.findViewById(R.id.tv_no_meetting);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        tvNoMeetting.setOnClickListener(this);

        // Starts with the empty view shown; the first reply decides which of the two stays
        // visible.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Within the empty view, swaps the retry text for the loading indicator; resetEmptyView swaps
     * back after each reply.
     */
    private void showEmptyLoadingLayout() {
        tvNoMeetting.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void resetEmptyView() {
        tvNoMeetting.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.yantai.esx.R.id.backBtn:
                //回到主界面
                HomeActivity.sendHandlerMessage(244, null);
                break;
            case R.id.tv_no_meetting://重新加载
                // Retry from the empty state: shows loading, then requests page 1 again.
                showEmptyLoadingLayout();
                page = 1;
                getConfList();
                break;
        }
    }

    /**
     * Puts the screen into its loading state and reloads page 1 after re-reading saved
     * conferences; cancelConf calls it after a successful cancel. It uses the views at once, so it
     * must only run after onCreateView.
     */
    public void refresh() {
        getSaveInfoList();
        listView.smoothScrollToPosition(0);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        showEmptyLoadingLayout();
        page = 1;
        getConfList();
        isRefreshing = true;
    }

    /**
     * Lets other code deliver results, such as the SDK's 1164 reply, onto this fragment's handler;
     * initHandler must have run first, or handler is null.
     */
    public void sendHandlerMessage(int msgId, Object obj) {
        Message msg = handler.obtainMessage(msgId, obj);
        handler.sendMessage(msg);
    }

    /*
     * 获取SDK会议列表
     * */
    private void getConfList() {
        // Always asks the backend and the SDK for 10 conferences per page, using the current page
        // field. When there is no voip instance the SDK is not asked, so the loading flags are
        // cleared by a posted task instead of an SDK reply.
        LogUI.i("getConfList enter");
        // The backend request is sent first, whatever the voip state.
        getConfList(page);
        String number = ConfigApp.getInstance().getVoipNumber();
        if (null == CommonManager.getInstance().getVoip()) {
            LogUI.i("voip is null, return");
            // Posted, not run inline, so it executes after callers such as onRefresh and refresh()
            // have set isRefreshing to true.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isLoadingMore = false;
                    isRefreshing = false;
                    listView.setRefreshable(true);
                    listView.completeRefresh();
                }
            });
            return;
        }
        // The SDK call returns nothing here; receiveConfList handles a ConfList delivered later as
        // message 1164.
        CommonManager.getInstance().getVoip()
                .getConfList(number, DateUtil.getEndTime(),
                        10, page);
    }

    /**
     * This overload fetches page pageNum with 10 items from ConfService. Only when the response
     * code equals the success code does it set page and list the conferences: page 1 replaces
     * them, a later page adds to them.
     */
    private void getConfList(int pageNum) {
        ConfService.INSTANCE
                .queryConfList(pageNum, 10, userLoginId, token)
                .subscribe(new Consumer<BaseData<ConfBean>>() {
                               @Override
                               public void accept(BaseData<ConfBean> confBeanBaseData) throws Exception {
                                   if (Urls.INSTANCE.getSUCEESS_CODE() == confBeanBaseData.getCode()) {
                                       // Clearing confBeanList together with data keeps the dialog
                                       // lookup in line with the rows shown.
                                       if(pageNum == 1){
                                           page = 1;
                                           confBeanList.clear();
                                           data.clear();
                                       }else{
                                           page = pageNum;
                                       }
                                       confBeanList.addAll(confBeanBaseData.getData());
                                       for (ConfBean confBean : confBeanBaseData.getData()) {
                                           ConfInfo confInfo = new ConfInfo();
                                           confInfo.setConfID(confBean.getAccessCode());
                                           confInfo.setConfName(confBean.getName());
                                           // Both times are parsed with the pattern shown, divided
                                           // by 1000 and truncated to int; e.g. a parsed 90,500
                                           // becomes 90.
                                           confInfo.setUdwConfStartTime((int) (DateUtil.stringToLong(confBean.getBeginTime(), "yyyy-MM-dd HH:mm:ss") / 1000));
                                           confInfo.setUdwConfEndTime((int) (DateUtil.stringToLong(confBean.getEndTime(), "yyyy-MM-dd HH:mm:ss") / 1000));
                                           data.add(confInfo);
                                       }
                                       // Visibility follows this response alone; a later
                                       // non-load-more SDK reply clears and refills the same rows.
                                       listView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                                       emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                                       resetEmptyView();
                                       adapter.notifyDataSetChanged();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );

    }

    /*
     * 取消预约的会议，成功后刷新列表
     * */
    private void cancelConf(ConfBean confBean) {
        // Cancels by the bean's id, not its access code; a success code reloads from page 1, and
        // any other code shows the server message as a short toast.
        ConfService.INSTANCE.cancelConf(confBean.getId(), userLoginId, token)
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseDataNoList) throws Exception {
                        if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                            refresh();
                        } else {
                            ToastHelper.INSTANCE.showShort(baseDataNoList.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void joinConference(String confNumber) {
        // Sends message 1 with the conference number to CallFragment's static handler.
        CallFragment.sendHandlerMessage(1, confNumber);
    }
}
