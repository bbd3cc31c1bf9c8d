/*
 * Shows the call records for one contact or number, starting from the record held by
 * CallRecordDetailAdapter's static getter and the intent's "pos" and "currentTabIndex" extras.
 * onCreate builds a CallRecordDetailView and a CallRecordDetailAdapter. showDetailView then fills
 * the shared callRecords list from DataManager and hands that list to both the adapter and the
 * view. A row tap opens a JoinConfDialog whose confirmation stores the mic and camera choices and
 * dials through the adapter, and a long press opens a CallRecordMenuWindow that deletes one
 * record. clearData unregisters the view's listener, sets the view, the adapter and the list to
 * null, and finishes the activity.
 */
package com.huawei.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.app.adapter.CallRecordDetailAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.JoinConfDialog;
import com.huawei.app.popupwindow.CallRecordMenuWindow;
import com.huawei.app.ui.CallRecordDetailView;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataManager;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the popup's clear button and as the CallRecordDetailAction that
 * the detail view calls back for going back and clearing data.
 */
public class CallRecordDetailActivity extends BaseActivity implements View.OnClickListener, CallRecordDetailView.CallRecordDetailAction
{
    private View rootView;
    
    private CallRecordDetailAdapter callRecordDetailAdapter;
    
    private CallRecordDetailView callRecordDetailView;
    
    /**
     * DataManager fills this list in place, and the adapter and the view receive the same object.
     * It is cleared on each showDetailView and set to null by clearData, which is why later users
     * check it for null.
     */
    private List<CallRecordInfo> callRecords = new ArrayList<CallRecordInfo>(0);
    
    private PopupWindow recordDetailMenuPopupwindow;
    
    private View recordDetailMenuView;
    
    /**
     * Records whether a menu key press has been seen for the popup. The key listener sets it on
     * the first press and only dismisses the popup once it is already true.
     */
    private boolean isPopShowing = false;

    /**
     * Tab index that limits the details to missed calls; every other index shows all record types.
     */
    private static final int TAB_CALL_MISS = 1;

    /**
     * Read from the intent and defaulting to 0, so a missing extra shows all record types.
     */
    private int curTabIndex;

    private JoinConfDialog joinConfDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callrecord_detail_layout);
        
        rootView = findViewById(R.id.callrecord_rootview);
        if (null != rootView)
        {
            // The background is set only when the layout has the root view.
            // initCallRecordDetailView below passes rootView on even when it is null.
            rootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_mobile_home_bg));
        }
        
        // Must run before showDetailView, which uses the detail view and the adapter built here.
        initCallRecordDetailView();
        // 显示从主界面传递过来的record详细信息
        CallRecordInfo callRecordInfo = CallRecordDetailAdapter.getCallRecordInfo();
        Intent intent = getIntent();
        if (null == intent)
        {
            LogUI.e("the intent is null");
            return;
        }
        // The position defaults to 0 when the extra is missing and is passed unchanged to the
        // view's showDetailView.
        int pos = intent.getIntExtra("pos", 0);

        curTabIndex = intent.getIntExtra("currentTabIndex", 0);
        // Example: currentTabIndex 1 loads only missed calls, while 0 or any other value loads all
        // types. The early return above skips this call and the contact refresh below.
        showDetailView(callRecordInfo, pos, curTabIndex);
        callRecordDetailView.refreshContactState();
        
    }
    
    // ///////////////////////////////////////////////////
    // 生命周期管理
    // ////////////////////////////////////////////////////////
    @Override
    protected void onResume()
    {
        super.onResume();
        ActivityStackManager.INSTANCE.setNowShowActivity();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the last-shown entry only when it is a CallRecordDetailActivity, so an entry left
        // by another screen type stays.
        BaseActivity act = ActivityStackManager.INSTANCE.getLastShowActivity();
        if (act != null && act instanceof CallRecordDetailActivity)
        {
            ActivityStackManager.INSTANCE.setLastShowActivity(null);
        }
    }
    
    // ////////////////////////////////////////////////////
    // UI
    // /////////////////////////////////////////////////////////
    private void initCallRecordDetailView()
    {
        // The activity itself fills all three constructor arguments, because it implements both
        // listener interfaces this class uses.
        this.callRecordDetailView = new CallRecordDetailView(this, this, this);
        this.callRecordDetailAdapter = new CallRecordDetailAdapter(this);
        this.callRecordDetailView.initCallerView(rootView, callRecordDetailAdapter);
        ListView callRecordsList = (ListView) this.findViewById(R.id.callerlistview);
        callRecordsList.setDividerHeight(0);
        // The view received this same adapter in initCallerView above, so both work on one data
        // source.
        callRecordsList.setAdapter(callRecordDetailAdapter);
        callRecordsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3)
            {
                // A tap dials the tapped record, asking for video when its call-out type is VIDEO
                // and for voice otherwise.
                CallRecordInfo recordInfo = callRecordDetailAdapter.getItem(position);
                showJoinConfDialog(recordInfo, recordInfo.getCallOutType() == CallRecordInfo.DialType.VIDEO);
            }
        });
        // 初始化长按弹出菜单
        initRecordDetailMenuPopupwindow();
        callRecordsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3)
            {
                showDetailDeleteMenu(position, arg1);
                // Returning true consumes the long-click.
                return true;
            }
        });
    }

    private void initRecordDetailMenuPopupwindow()
    {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, because the PopupWindow below supplies the width and height.
        recordDetailMenuView = mLayoutInflater.inflate(R.layout.record_detail_menu_setting, null);
        // Focusable in touch mode so the key listener below receives the menu key while the popup
        // holds focus.
        recordDetailMenuView.setFocusableInTouchMode(true);
        recordDetailMenuView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // The first menu press only sets the flag. A later press dismisses the popup if it
                // is showing and clears the flag. Both branches return false, so the key event is
                // not consumed.
                if ((keyCode == KeyEvent.KEYCODE_MENU) && !isPopShowing)
                {
                    isPopShowing = !isPopShowing;
                }
                else if ((keyCode == KeyEvent.KEYCODE_MENU) && recordDetailMenuPopupwindow.isShowing() && isPopShowing)
                {
                    isPopShowing = false;
                    recordDetailMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        LinearLayout clearRecordDetailButton = (LinearLayout) recordDetailMenuView.findViewById(R.id.clear_record_detail);
        // Taps on the clear entry go to onClick, which matches on R.id.clear_record_detail.
        clearRecordDetailButton.setOnClickListener(this);
        // Full-width, content-height and focusable popup. Its empty BitmapDrawable background
        // together with setOutsideTouchable lets a touch outside the popup dismiss it.
        recordDetailMenuPopupwindow = new PopupWindow(recordDetailMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        recordDetailMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());
        recordDetailMenuPopupwindow.setOutsideTouchable(true);
        recordDetailMenuPopupwindow.setFocusable(true);
    }
    
    // ////////////////////////////////////////////////////////////////
    //
    // Listener response
    //
    // /////////////////////////////////////////////////////////////////
    protected void showDetailView(CallRecordInfo callRecordInfo, final int pos, final int tabIndex)
    {
        // With a null record nothing is reloaded, and the list keeps whatever it held before.
        if (null == callRecordInfo)
        {
            LogUI.d("callRecordInfo is null");
            return;
        }
        // Clearing in place keeps the list object the adapter already holds, so a reload does not
        // start with the previous records.
        if (null != callRecords)
        {
            callRecords.clear();
        }
        PersonalContact pc = callRecordInfo.getPc();
        // Example: tabIndex 1 selects CALL_RECORD_MISS, and 0, 2 or any other value selects
        // CALL_RECORD_ALL.
        final CallRecordInfo.RecordType type = (tabIndex != TAB_CALL_MISS) ? CallRecordInfo.RecordType.CALL_RECORD_ALL : CallRecordInfo.RecordType.CALL_RECORD_MISS;
        // A record linked to a contact is looked up by contact id, covering all of that contact's
        // numbers; otherwise it is looked up by its raw number.
        if (pc != null)
        {
            DataManager.getIns().getRecordsByContactIdAndType(pc.getContactId(), type, callRecords);
        }
        else
        {
            DataManager.getIns().getRecordsByNumberAndType(callRecordInfo.getNumber(), type, callRecords);
        }
        // callRecords is null only after clearData, and in that case the adapter and view are left
        // untouched.
        if (null == callRecords)
        {
            return;
        }
        
        if (null != callRecordDetailAdapter)
        {
            callRecordDetailAdapter.setDetailDataSource(callRecords);
        }
        // Ends up equal to tabIndex == TAB_CALL_MISS, the same test used for the record type
        // above.
        boolean isOnlyCallMiss = false;
        if (tabIndex == TAB_CALL_MISS) {
            isOnlyCallMiss = true;
        }else {
            isOnlyCallMiss = false;
        }
        callRecordDetailView.showDetailView(callRecordInfo, pos, callRecords,isOnlyCallMiss);
    }
    
    /*
     * 在详情页面，点击条目，拨打电话
     */
    public void callRecordItemClick(final String number, final boolean isVideo)
    {
        LogUI.d("callRecordItemClick enter.");
        // The home activity is brought to the front only when CallLogic reports that calling is
        // enabled. The dial message below goes to CallFragment in either case.
        if (CallLogic.getIns().isCallEnable(this))
        {
            //首先将home页面放到栈顶
            ActivityStackManager.INSTANCE.bringHomeActivityToFront(CallRecordDetailActivity.this);
        }
 
        //通过handler通知fragment进行拨打操作
        if (isVideo)
        {
            // The video branch sends message 1 and the voice branch message 2, each carrying the
            // number.
            CallFragment.sendHandlerMessage(1, number);
        }
        else
        {
            CallFragment.sendHandlerMessage(2, number);
        }
        LogUI.d("callRecordItemClick leave.");
    }
    
    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    // 长按弹出菜单
    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    private void showDetailDeleteMenu(final int position, View view)
    {

        // The record is captured now. The delete callback later removes this position from
        // callRecords and deletes this record's id from storage.
        CallRecordInfo recordInfo = callRecordDetailAdapter.getItem(position);
        new CallRecordMenuWindow(this, recordInfo, new CallRecordMenuWindow.CallRecordMenuServer()
        {
            
            @Override
            public void add(String number)
            {
            }

            @Override
            public void detailListDelete(CallRecordInfo callRecordInfo)
            {
                if (callRecords == null) {
                    return;
                }

                // Removes by the long-pressed position from the local list first, then deletes the
                // stored record by the captured record's id rather than the callback argument.
                callRecords.remove(position);
                DataManager.getIns().deleteCallRecordById(recordInfo.getId());
            }
            
            @Override
            public boolean isAddToContactEnable()
            {
                return false;
            }
            
            @Override
            public boolean isSaveToContactEnable()
            {
                return false;
            }
            
            @Override
            public boolean isDeleteEnable()
            {
                return false;
            }
            
            // Of the menu's flags only detail delete returns true; add, save, delete and
            // delete-by-type are all off, and their callbacks do nothing.
            @Override
            public boolean isDetailDeleteEnable()
            {
                return true;
            }
            
            @Override
            public void deleteByCallRecordType(CallRecordInfo callRecordInfo)
            {
            }
        }).show(view);
    }

    @Override
    public void backToCallRecordView()
    {
        Log.i("AppTrace", "backToCallRecordView...");
        // clearData finishes this activity before HomeActivity is sent message 1712.
        clearData();
        HomeActivity.sendHandlerMessage(1712, 0);
    }

    @Override
    public void clearData()
    {
        // The view stops listening for record events before its reference is dropped. The list is
        // emptied and set to null, and then the activity finishes.
        if(callRecordDetailView != null)
        {
            callRecordDetailView.unregCallRecordEventListen();
        }
        callRecordDetailView = null;
        callRecordDetailAdapter = null;
        if(callRecords != null)
        {
            callRecords.clear();
        }
        callRecords = null;
        this.finish();
    }

    @Override
    public void finish()
    {
        super.finish();
        LogUI.d("has finish");
    }

    @Override
    public void setTheme(int resid)
    {
        // Pad layouts keep the requested theme, and every other device gets android.R.style.Theme
        // whatever resid was asked for.
        super.setTheme(ConfigApp.getInstance().isUsePadLayout() ? resid : android.R.style.Theme);
    }

    @Override
    public void onClick(View v)
    {
        // Only the popup's clear entry is handled: the popup closes if it is showing, and then the
        // view deletes all records.
        if (v.getId() == R.id.clear_record_detail)
        {
            if (recordDetailMenuPopupwindow.isShowing())
            {
                recordDetailMenuPopupwindow.dismiss();
            }
            callRecordDetailView.deleteAllRecord();
        }
    }

    public void onAreaClick(View v)
    {
    }

    private void showJoinConfDialog(final CallRecordInfo callRecordItem, final boolean callVideo){
        // Each tap builds a new dialog and overwrites the previous reference. The video flag comes
        // from the tapped record's call-out type.
        joinConfDialog =  new JoinConfDialog(CallRecordDetailActivity.this, callVideo, true);
        joinConfDialog.setJoinConfClickListener(new JoinConfDialog.joinConfClickListener() {
            // The overload without a password does nothing; only the password overload below
            // dials.
            @Override
            public void onConfirmClick(boolean enableMic, boolean enableCamera) {
            }

            @Override
            public void onConfirmClick(boolean enableMic, boolean enableCamera, String password) {
                // The mic and camera choices are stored in CommonVariables before dialing so the
                // call can read them.
                CommonVariables.getIns().setEnabledMic(enableMic);
                CommonVariables.getIns().setEnabledCamera(enableCamera);
                // An empty or null password dials the plain number. Otherwise the password follows
                // a '*': number 8001 with password 1234 dials "8001*1234".
                if(TextUtils.isEmpty(password)){
                    callRecordDetailAdapter.callRecordItemClick(callRecordItem.getNumber(), callVideo);
                    return;
                }
                callRecordDetailAdapter.callRecordItemClick(callRecordItem.getNumber() + "*" + password, callVideo);
            }
        });
        joinConfDialog.show();
    }
}
