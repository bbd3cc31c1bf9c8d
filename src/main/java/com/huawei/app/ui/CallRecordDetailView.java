/*
 * Drives the detail panel for one call record: it binds the panel's widgets once, fills them from
 * the chosen record, and places calls, joins conferences, creates a contact or deletes the record
 * history from its buttons. A caller first passes the layout and list adapter to initCallerView,
 * then calls showDetailView for each record shown. showDetailView stores the record, its list and
 * the missed-tab flag in the shared CallRecordDetailItemInfo holder and registers this object with
 * DataManager for record and presence events. While the panel is marked shown, those callbacks
 * re-query the same contact's or number's records and hand the list to the adapter on the UI
 * thread. unregCallRecordEventListen removes both registrations.
 */
package com.huawei.app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.activity.CallFragment;
import com.huawei.activity.CallRecordFragment;
import com.huawei.activity.ContactDialogActivity;
import com.huawei.activity.HomeActivity;
import com.huawei.app.adapter.CallRecordDetailAdapter;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.JoinConfDialog;
import com.huawei.app.dialog.JoinConfDialog.joinConfClickListener;
import com.huawei.application.BaseApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.manager.CallRecordListener;
import com.huawei.manager.ContactStatePresenceListener;
import com.huawei.manager.DataManager;
import com.huawei.util.AnimationUtil;
import com.huawei.util.CallRecordsUtils;
import com.huawei.util.ContactRefreshUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.SecondConfirmUtil;
import com.huawei.util.SecondConfirmUtil.SecondConfirmAction;
import com.huawei.util.ThreadUtils;
import com.huawei.util.ThreadUtils.SimpleTask;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

/**
 *   class for CallRecordDetailView
 *        
 */
public class CallRecordDetailView implements CallRecordListener, ContactStatePresenceListener
{
    
    /**
     * Action class for call record detail view
     *  
     */
    public static interface CallRecordDetailAction
    {
        /**
         * return the call record view
         */
        void backToCallRecordView();
    }
    
    /**
     * Whether the contact's detail rows are expanded. Each tap on the photo flips it, and
     * refreshCallerViewIcon sets it back to false when it shows a record that has a contact.
     */
    private boolean isExpDetailView = false;

    /**
     * backBtn is disabled as soon as it is tapped and enabled again in showDetailView, so the back
     * action fires once for each time the panel is shown.
     */
    private View backBtn, callRecordDetailLayout;
    
    /**
     * Used for resources, drawables, dialog strings and the Intent that newContact builds.
     */
    private Context mContext;
    
    /**
     * Posts every widget update through runOnUiThread and receives the result of the new-contact
     * dialog.
     */
    private BaseActivity mActivity;
    
    /**
     * Stays null until initCallerView creates it, so a refreshContactState call made before then
     * returns without doing anything.
     */
    private CallRecordDetailItemInfo callRecordDetailItemInfo;
    
    private ImageView stateImageView;
    
    private ImageView headImg;
    
    /**
     * Gate for the record callbacks. They reload data only while this is true. The back button and
     * the pad branch of onCallRecordRemoved set it to false, and showDetailView sets it to true.
     */
    private boolean showCallRecordDetail = false;
    
    /**
     * Notified when the back button is tapped and again after a delete finishes, so the owner can
     * return to the record list.
     */
    private CallRecordDetailAction callRecordDetailAction;
    
    /**
     * Shows the number chooser for records that have a contact. refreshRecordDetailListData closes
     * its popup.
     */
    private PhonePickerPanel phonePicker;
    
    /**
     * Set in the two-argument initCallerView. It receives the reloaded list, and calls for numbers
     * without a contact go through it.
     */
    private CallRecordDetailAdapter callRecordDetailAdapter;
    
    /**
     * Keeps the context, the activity and the back action. The refreshContactState call here
     * returns at once, because the item holder is not created until initCallerView runs.
     */
    public CallRecordDetailView(Context context, BaseActivity activity,
                                CallRecordDetailAction callRecordDetailAction)
    {
        this.mContext = context;
        this.mActivity = activity;
        this.callRecordDetailAction = callRecordDetailAction;
        this.phonePicker = new PhonePickerPanel(context);
        refreshContactState();
    }
    
    /**
     * To initiates the view.
     * 
     * @param callerView view to be initiated
     * @param callRecordDetailAdapter adapter of the call record detail list
     */
    public void initCallerView(View callerView, CallRecordDetailAdapter callRecordDetailAdapter)
    {
        // Kept for updateCallRecordDetailAdapt and for the call clicks in showJoinConfDialog.
        this.callRecordDetailAdapter = callRecordDetailAdapter;
        this.callRecordDetailLayout = callerView;
        // Creates a new holder, so any record held before is dropped. The button handlers below
        // read holder.info, which stays null until showDetailView sets it.
        this.callRecordDetailItemInfo = new CallRecordDetailItemInfo();
        final View rootView = callRecordDetailLayout.findViewById(R.id.callrecord_rootview);
        // Only the phone layout gets the home background drawable; the pad layout keeps the root
        // view's own background.
        if (!ConfigApp.getInstance().isUsePadLayout())
        {
            rootView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tp_mobile_home_bg));
        }
        stateImageView = (ImageView)callRecordDetailLayout.findViewById(R.id.contact_state);
        // The presence icon is hidden when the configured net type string equals "Mediax" and
        // shown for any other value.
        stateImageView.setVisibility(ConfigApp.getInstance().getNetTypeStr()
                .equals("Mediax") ? View.GONE : View.VISIBLE);
        headImg = (ImageView)callRecordDetailLayout.findViewById(R.id.photoimg);
        backBtn = callRecordDetailLayout.findViewById(R.id.back);
        backBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing the shown flag first stops record callbacks from reloading data while
                // the panel is leaving.
                setShowCallRecordDetail(false);
                backBtn.setEnabled(false);
                callRecordDetailAction.backToCallRecordView();
                // Only the pad layout slides the panel out here. On the phone layout the listener
                // returns after notifying the back action.
                if (!ConfigApp.getInstance().isUsePadLayout()) 
                {
                    return;
                }
                AnimationUtil.slideOutToRight(callRecordDetailLayout);
               
            }
        });
        // photoImg and headImg are found by the same id, so the toggle listener and the state
        // drawable set in refreshContactState act on the same image.
        callRecordDetailItemInfo.photoImg = (ImageView)callRecordDetailLayout.findViewById(R.id.photoimg);
        callRecordDetailItemInfo.nameTxt = (TextView)callRecordDetailLayout.findViewById(R.id.nametxt);
        callRecordDetailItemInfo.audioCallImg = (ImageView)callRecordDetailLayout.findViewById(R.id.audioCallShortcutBtn);
        callRecordDetailItemInfo.videoCallImg = (ImageView)callRecordDetailLayout.findViewById(R.id.videoCallShortcutBtn);
        callRecordDetailItemInfo.deleteImg = (ImageView)callRecordDetailLayout.findViewById(R.id.deletebt);
        callRecordDetailItemInfo.newcontactBtn = (Button)callRecordDetailLayout.findViewById(R.id.newcontactbt);
        callRecordDetailItemInfo.contactdetaillayout = (LinearLayout)callRecordDetailLayout.findViewById(R.id.contactdetaillayout);
        callRecordDetailItemInfo.addresslayout = (LinearLayout)callRecordDetailLayout.findViewById(R.id.addresslayout);
        callRecordDetailItemInfo.addresslineview = callRecordDetailLayout.findViewById(R.id.adressline);
        callRecordDetailItemInfo.mobilePhoneLayout = (LinearLayout)callRecordDetailLayout
                .findViewById(R.id.mobilePhonelayout);
        callRecordDetailItemInfo.mobilePhoneLineView = callRecordDetailLayout.findViewById(R.id.mobilePhoneline);
        callRecordDetailItemInfo.officePhoneLayout = (LinearLayout)callRecordDetailLayout
                .findViewById(R.id.officePhonelayout);
        callRecordDetailItemInfo.officePhoneLineView = callRecordDetailLayout.findViewById(R.id.officePhoneline);
        callRecordDetailItemInfo.numberonelayout = (LinearLayout)callRecordDetailLayout.findViewById(R.id.numberonelayout);
        callRecordDetailItemInfo.numberonelineview = callRecordDetailLayout.findViewById(R.id.numberoneline);
        callRecordDetailItemInfo.numbertwolayout = (LinearLayout)callRecordDetailLayout.findViewById(R.id.numbertwolayout);
        callRecordDetailItemInfo.numbertwolineview = callRecordDetailLayout.findViewById(R.id.numbertwoline);
        callRecordDetailItemInfo.numberthreelayout = (LinearLayout)callRecordDetailLayout.findViewById(R.id.numberthreelayout);
        callRecordDetailItemInfo.numberthreelineview = callRecordDetailLayout.findViewById(R.id.numberthreeline);
        callRecordDetailItemInfo.emaillayout = (LinearLayout)callRecordDetailLayout.findViewById(R.id.emaillayout);
        callRecordDetailItemInfo.addresstxt = (TextView)callRecordDetailLayout.findViewById(R.id.addressContentTxt);
        callRecordDetailItemInfo.numberonetxt = (TextView)callRecordDetailLayout
                .findViewById(R.id.numberOneContentTxt);
        callRecordDetailItemInfo.numbertwotxt = (TextView)callRecordDetailLayout.findViewById(R.id.numberTwoContentTxt);
        callRecordDetailItemInfo.numberthreetxt = (TextView)callRecordDetailLayout
                .findViewById(R.id.numberThreeContentTxt);
        callRecordDetailItemInfo.mobilePhoneTxt = (TextView)callRecordDetailLayout
                .findViewById(R.id.mobilePhoneContentTxt);
        callRecordDetailItemInfo.officePhoneTxt = (TextView)callRecordDetailLayout
                .findViewById(R.id.officePhoneContentTxt);
        callRecordDetailItemInfo.emailtxt = (TextView)callRecordDetailLayout.findViewById(R.id.emailContentTxt);
        // Attaches the expand toggle to the photo. The holder is new and has no record yet, so the
        // refreshContactState call that follows changes nothing.
        showContactDetail();
        refreshContactState();
        callRecordDetailItemInfo.newcontactBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               // Opens the contact editor in create mode with the record's number as its first
               // number.
               newContact(callRecordDetailItemInfo.info.getNumber());
               
            }
        });
        callRecordDetailItemInfo.deleteImg.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                deleteAllRecord();
                
            }
        });
        callRecordDetailItemInfo.audioCallImg.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A listener that returns at this null check leaves BaseApp.name unchanged.
                if (null == v)
                {
                    LogUI.d("CallRecordDetailView,callRecordDetailItemInfo.audioCallImg, v is null");
                    return;
                }
                // The record's name is stored globally before either path places a call.
                BaseApp.name = callRecordDetailItemInfo.info.getName();
                // A record with a matched contact goes through the number picker. A record without
                // one goes through showJoinConfDialog with its raw number and audio only.
                if (null != callRecordDetailItemInfo.info.getPc())
                {
                    PersonalContact pc = callRecordDetailItemInfo.info.getPc();
                    if (null != pc)
                    {
                        // The contact is attached as the tapped view's tag before the number
                        // picker is shown for that view; false selects audio.
                        v.setTag(pc);
                        // The home activity is brought to the front only when CallLogic reports
                        // that calling is enabled.
                        if (CallLogic.getIns().isCallEnable(mContext)) {
                        	ActivityStackManager.INSTANCE.bringHomeActivityToFront(mContext);
                        }
                        phonePicker.doShowNumberPicker(v, false);
                    }
                }
                else
                {
                    String number = callRecordDetailItemInfo.info.getNumber();
                    if(ConfigApp.getInstance().isCusPasscodeMode())
                    {
                        String name = ConfigApp.getInstance().getCusConfAccessNum() + number;
                    }
                    showJoinConfDialog(callRecordDetailItemInfo.info, false);
                }
                
            }
        });
        // Works like the audio listener, except that it passes true to both the number picker and
        // showJoinConfDialog to request video.
        callRecordDetailItemInfo.videoCallImg.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (null == v)
                {
                    LogUI.d("CallRecordDetailView,callRecordDetailItemInfo.videoCallImg, v is null");
                    return;
                }
                BaseApp.name = callRecordDetailItemInfo.info.getName();
                if (null != callRecordDetailItemInfo.info.getPc())
                {
                    PersonalContact pc = callRecordDetailItemInfo.info.getPc();
                    if (null != pc)
                    {
                        v.setTag(pc);
                        if (CallLogic.getIns().isCallEnable(mContext)) {
                        	ActivityStackManager.INSTANCE.bringHomeActivityToFront(mContext);
                        }
                        Log.e("calltrace", "name :"+callRecordDetailItemInfo.info.getName());
                        // Passing true asks the number picker for a video call.
                        phonePicker.doShowNumberPicker(v, true);
                    }
                }
                else
                {
                    String number = callRecordDetailItemInfo.info.getNumber();
                    if(ConfigApp.getInstance().isCusPasscodeMode())
                    {
                        String name = ConfigApp.getInstance().getCusConfAccessNum() + number;
                    }
                    showJoinConfDialog(callRecordDetailItemInfo.info, true);
                }
            }
        });
    }

    /**
     * Replaces the photo's click listener with one that flips isExpDetailView and then shows or
     * hides the detail rows. onCallRecordModied calls this again, and the flag keeps its value
     * through the swap.
     */
    private void showContactDetail()
    {
        callRecordDetailItemInfo.photoImg.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isExpDetailView = !isExpDetailView;
                if (!isExpDetailView)
                {
                    LogUI.d("CallRecordDetailView,callRecordDetailItemInfo.showContactDetailImg, hideDetailList()");
                    hideDetailList();
                }
                else
                {
                    LogUI.d("CallRecordDetailView,callRecordDetailItemInfo.showContactDetailImg, showDetailList()");
                    showDetailList();
                }
            }

        });
    }
    
    /**
     * Only the outer container is hidden. The row visibilities set by showDetailList stay as they
     * are for the next expand.
     */
    private void hideDetailList()
    {
        callRecordDetailItemInfo.contactdetaillayout.setVisibility(View.GONE);
    }

    private void showDetailList()
    {
        // Records without a contact have no detail fields, so tapping the photo only flips the
        // flag and nothing is shown.
        if (null == callRecordDetailItemInfo.info.getPc())
        {
            return;
        }
        callRecordDetailItemInfo.contactdetaillayout.setVisibility(View.VISIBLE);
        String address = callRecordDetailItemInfo.info.getPc().getAddress();
        String numberOne = callRecordDetailItemInfo.info.getPc().getNumberOne();
        String email = callRecordDetailItemInfo.info.getPc().getEmail();
        String departmentName = callRecordDetailItemInfo.info.getPc().getDepartmentName();
        String mobilePhoneStr = callRecordDetailItemInfo.info.getPc().getMobilePhone();
        String officePhoneStr = callRecordDetailItemInfo.info.getPc().getOfficePhone();
        // Concatenation of all six fields. Each row compares its own length with this total: when
        // every other field is an empty string the lengths match, so that row is the only one
        // shown and its separator line is hidden. departmentName only adds to the total; no row
        // displays it.
        StringBuffer phoneInfo = new StringBuffer();
        phoneInfo.append(address).append(numberOne).append(departmentName).append(mobilePhoneStr)
                .append(officePhoneStr).append(email);
        // Fallback width used when the contacts fragment or its measuring text view is not
        // available. Otherwise the measured width of that view is passed to every ellipsized row.
        int width = 500;

        boolean isFragmentViewEnable = HomeActivity.getInstance() != null
                && HomeActivity.getInstance().getContactsFragment() != null
                && HomeActivity.getInstance().getContactsFragment().getTextViewLength() != null; 
        if (isFragmentViewEnable)
        {
            width = HomeActivity.getInstance().getContactsFragment()
                    .getTextViewLength()
                    .getMeasuredWidth();
        }
        // True when every row below mobile (office, address, email) is empty. Mobile is then the
        // last row shown, so writemobilePhone hides its separator.
        Boolean mobilePhoneIsNull = StringUtil.isStringEmpty(officePhoneStr) && StringUtil.isStringEmpty(email)
                && StringUtil.isStringEmpty(address);
        // The same test for the office row, which only has address and email below it.
        Boolean officePhoneIsNull = StringUtil.isStringEmpty(email) && StringUtil.isStringEmpty(address);
        // Fields are written in display order: number one, mobile, office, address, email. A null
        // field is written as an empty one, so its row is hidden rather than left as the previous
        // record set it.
        writeNumber(width, numberOne, phoneInfo);
        writemobilePhone(width, mobilePhoneStr, phoneInfo, mobilePhoneIsNull);
        writeofficePhone(width, officePhoneStr, phoneInfo, officePhoneIsNull);
        writeAddress(address, phoneInfo);
        writeEmail(width, email);
    }

    /**
     * Shows the address row when the address is non-empty. Its separator is hidden when the
     * address is the only non-empty field: with address "Main St", five empty fields and phoneInfo
     * "Main St", both lengths are 7, so the line stays hidden.
     */
    private void writeAddress(String address, StringBuffer phoneInfo)
    {
        if (null == address)
        {
            address = "";
        }
        if (address.isEmpty())
        {
            LogUI.d("CallRecordDetailView,callRecordDetailItemInfo.addresslayout is null");
            callRecordDetailItemInfo.addresslineview.setVisibility(View.GONE);
            callRecordDetailItemInfo.addresslayout.setVisibility(View.GONE);
        }
        else
        {
            // Because only the length is compared, the check matches only when the other fields
            // add no characters at all.
            if (address.length() == phoneInfo.length())
            {
                callRecordDetailItemInfo.addresslineview.setVisibility(View.GONE);
            }
            else
            {
                callRecordDetailItemInfo.addresslineview.setVisibility(View.VISIBLE);
            }
            callRecordDetailItemInfo.addresslayout.setVisibility(View.VISIBLE);
            callRecordDetailItemInfo.addresstxt.setText(address);
        }
    }

    /**
     * Email is the last row. When email is empty, the address separator is hidden too, because no
     * row follows the address.
     */
    private void writeEmail(int width, String email)
    {
        if (null == email)
        {
            email = "";
        }
        if (email.isEmpty())
        {
            LogUI.d("CallRecordDetailView,callRecordDetailItemInfo.emaillayout is null");
            callRecordDetailItemInfo.emaillayout.setVisibility(View.GONE);
            // This runs after writeAddress, so it overrides the visible address line that
            // writeAddress may have set.
            callRecordDetailItemInfo.addresslineview.setVisibility(View.GONE);
        }
        else
        {
            callRecordDetailItemInfo.emaillayout.setVisibility(View.VISIBLE);
            LayoutUtil.setEndEllipse(callRecordDetailItemInfo.emailtxt, email, width);
        }
    }

    /**
     * Number one is the first row, so its separator depends only on the length check in
     * dealWithNumItem.
     */
    private void writeNumber(int width, String numberOne, StringBuffer phoneInfo)
    {
        if (null == numberOne)
        {
            numberOne = "";
        }
        dealWithNumItem(numberOne, callRecordDetailItemInfo.numberonelineview,
                callRecordDetailItemInfo.numberonelayout,
                callRecordDetailItemInfo.numberonetxt, width, phoneInfo);
    }
    /**
     * The numberOne parameter holds the mobile number here. After the shared row logic runs, the
     * separator is hidden when no row below mobile has text.
     */
    private void writemobilePhone(int width, String numberOne, StringBuffer phoneInfo,Boolean mobilePhoneIsNull)
    {
        if (null == numberOne)
        {
            numberOne = "";
        }
        dealWithNumItem(numberOne, callRecordDetailItemInfo.mobilePhoneLineView,
                callRecordDetailItemInfo.mobilePhoneLayout,
                callRecordDetailItemInfo.mobilePhoneTxt, width, phoneInfo);
        if (mobilePhoneIsNull)
        {
            callRecordDetailItemInfo.mobilePhoneLineView.setVisibility(View.GONE);
        }
    }
    /**
     * The numberOne parameter holds the office number here. The separator is hidden when both
     * address and email are empty.
     */
    private void writeofficePhone(int width, String numberOne, StringBuffer phoneInfo,Boolean officePhoneIsNull)
    {
        if (null == numberOne)
        {
            numberOne = "";
        }
        dealWithNumItem(numberOne, callRecordDetailItemInfo.officePhoneLineView,
                callRecordDetailItemInfo.officePhoneLayout,
                callRecordDetailItemInfo.officePhoneTxt, width, phoneInfo);
        if (officePhoneIsNull)
        {
            callRecordDetailItemInfo.officePhoneLineView.setVisibility(View.GONE);
        }
    }
    /**
     * Shared logic for one phone row. An empty value hides both the row and its separator. A
     * non-empty value shows the row with ellipsized text, and shows the separator unless this
     * value accounts for the whole phoneInfo length.
     */
    private void dealWithNumItem(String numberOne, View numberoneLineview, LinearLayout numberonelayout,
                                 TextView numberonetxt, int width, StringBuffer phoneInfo)
    {
        if (numberOne.isEmpty() && numberOne.length() <= 0)
        {
            LogUI.d("CallRecordDetailView,callRecordDetailItemInfo.numberonelayout is null");
            numberoneLineview.setVisibility(View.GONE);
            numberonelayout.setVisibility(View.GONE);
        }
        else
        {
            if (numberOne.length() == phoneInfo.length())
            {
                numberoneLineview.setVisibility(View.GONE);
            }
            else
            {
                numberoneLineview.setVisibility(View.VISIBLE);
            }
            numberonelayout.setVisibility(View.VISIBLE);
            LayoutUtil.setEndEllipse(numberonetxt, numberOne, width);
        }
    }

    /**
     * To initiates the view.
     * 
     * @param callerView view to be initiated
     */
    public void initCallerView(View callerView)
    {
        this.callRecordDetailLayout = callerView;
    }
    
    /**
     * Builds a new PersonalContact with only number one set and starts ContactDialogActivity in
     * create mode, with request code 180, so mActivity receives the result.
     */
    private void newContact(String number)
    {
        Intent intent = new Intent(mContext, ContactDialogActivity.class);
        PersonalContact contact = new PersonalContact();
        contact.setNumberOne(number);
        intent.putExtra("contact", contact);
        intent.putExtra("isCreate", true);
        mActivity.startActivityForResult(intent, 180);
        
    }

    /**
     * Show the call record view.
     * 
     * @param info the selected call record
     * @param position position in the call record
     * @param callRecordInfos call records shown in the detail list
     * @param isMissCallTab true if opened from the missed call tab
     */
    public void showDetailView(CallRecordInfo info,
                               final int position,
                               List<CallRecordInfo> callRecordInfos,
                               final boolean isMissCallTab)
    {
        // With a null record nothing is registered and the shown flag is left unchanged.
        if (info == null)
        {
            LogUI.d("showDetailView == null");
            return;
        }
        // The flag is set before the listeners are registered, so an event that arrives right
        // after registration already passes the callbacks' check.
        setShowCallRecordDetail(true);
        DataManager.getIns().regCallRecordEventListen(this);
        DataManager.getIns().regContactStateListen(this);
        // The list is kept by reference, so the in-place clear in refreshRecordDetailData also
        // empties the list the caller passed in.
        callRecordDetailItemInfo.info = info;
        callRecordDetailItemInfo.callRecordInfos = callRecordInfos;
        callRecordDetailItemInfo.isMissCallTab = isMissCallTab;
        // Widget changes are posted to the UI thread. refreshContactState below runs on the
        // calling thread and may run before this runnable.
        mActivity.runOnUiThread(new Runnable()
        {
            
            @Override
            public void run()
            {
                refreshCallerViewIcon();
                // Passing true hides the call record button layout; see setCallRecordIconVisible.
                setCallRecordIconVisible(true);
                backBtn.setEnabled(true);
                // The phone layout is simply made visible, while the pad layout slides in from the
                // right.
                if (!ConfigApp.getInstance().isUsePadLayout())
                {
                    callRecordDetailLayout.setVisibility(View.VISIBLE);
                    return;
                }

                AnimationUtil.slideInFromRight(callRecordDetailLayout);
            }
        });
        refreshContactState();
    }
    
    /**
     * The flag is inverted: true makes callrecordbtnLayout GONE and false makes it VISIBLE.
     */
    private void setCallRecordIconVisible(boolean flag)
    {
        callRecordDetailLayout.findViewById(R.id.callrecordbtnLayout).setVisibility(flag ? View.GONE : View.VISIBLE);
    }
    
    /**
     * Brings the home activity forward when calling is enabled, marks the call type in
     * SearchPeopleAdapter1, and then sends the full number to CallFragment with code 1 for video
     * or 2 for audio.
     */
    public void startChatSessionActivity(String number, boolean isVideo)
    {
    	if (CallLogic.getIns().isCallEnable(mContext)) {
    		ActivityStackManager.INSTANCE.bringHomeActivityToFront(mContext);
    	}
    	Log.e("calltrace","呼叫号码："+number);
    	// Only the part before the first '*' is measured. For "123456789012*4321" that part is
    	// "123456789012", which has 12 characters, so setCall(1) is used. For "8001" setCall(0) is
    	// used. The suffix is still sent along with the number.
    	String ha = number ;
    	if (number.contains("*")){
    		ha = number.split("\\*")[0];
		}
    	Log.e("calltrace","呼叫号码2："+ha);
    	if (ha.length()>=12){
    		SearchPeopleAdapter1.Companion.setCall(1);
    	}else {
    		SearchPeopleAdapter1.Companion.setCall(0);
		}
        if (isVideo)
        {
            CallFragment.sendHandlerMessage(1,number);
            LogUI.d("CallRecordDetailView,startChatSessionActivity(), Dial video");
        }
        else
        {
            CallFragment.sendHandlerMessage(2,number);
            LogUI.d("CallRecordDetailView,startChatSessionActivity(), Dial audio");
        }
    }
    
    /**
     * The contact's name is preferred over the name stored on the record. A null record leaves the
     * name text as it is.
     */
    private void refreshCallerViewIcon()
    {
        
        if (callRecordDetailItemInfo.info == null)
        {
            LogUI.d("callRecordDetailItemInfo.info == null");
            return;
        }
        if (null != callRecordDetailItemInfo.info.getPc())
        {
            // Resets the expand flag for records that have a contact, so the next photo tap
            // expands the rows.
            isExpDetailView = false;
            callRecordDetailItemInfo.nameTxt.setText(callRecordDetailItemInfo.info.getPc().getName());
        }
        else
        {
            callRecordDetailItemInfo.nameTxt.setText(callRecordDetailItemInfo.info.getName());
        }
        LayoutUtil.seViewEndEllipse(callRecordDetailItemInfo.nameTxt, 2);
    }
    
    /**
     * check whether the number belong to the contact
     * 
     * @param pc contact to check
     * @param number numbder to be checked
     * @return true if the number belong to the contact
     */
    public boolean isPersonContactNumber(PersonalContact pc, String number)
    {
        // Only number one, two and three are compared, by exact string equality; the mobile and
        // office numbers are not checked. A null number or contact gives false.
        if (null == number || null == pc)
        {
            LogUI.d("CallRecordDetailView,doPhonePickAction(), number is null or pc is null");
            return false;
        }
        return number.equals(pc.getNumberOne())
                || number.equals(pc.getNumberTwo())
                || number.equals(pc.getNumberThree());
    }
    
    /**
     * Called when a call record is added, the callback
     * method to be invoked
     */
    @Override
    public void onCallRecordAdded(final List<CallRecordInfo> callRecordInfos)
    {
        // The list passed in is ignored. The contact is looked up again from the record's number
        // on each event, so a contact saved since the panel opened is picked up, and the whole
        // list is reloaded.
        if (null != callRecordDetailItemInfo.info)
        {
            if (showCallRecordDetail)
            {
                // A null result makes the reload query by number instead of by contact id.
                PersonalContact pc = getPerson(callRecordDetailItemInfo.info.getNumber());
                refreshRecordDetailData(pc);
            }
        }
    }
    
    // Reloads the records of the contact, or of the number when no contact matches.
    private synchronized void refreshRecordDetailData(final PersonalContact pc)
    {
        // Records are reloaded on the UI thread, because the record callbacks run on a worker thread
        // and the adapter reads this list while it draws.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The missed-call tab narrows the reload to missed calls; any other tab reloads
                // all types.
                RecordType curRecordType = RecordType.CALL_RECORD_ALL;
                if (null == callRecordDetailItemInfo.callRecordInfos)
                {
                    // A new list is created when showDetailView was given none. From then on the
                    // holder keeps that list.
                    callRecordDetailItemInfo.callRecordInfos = new ArrayList<CallRecordInfo>(0);
                }
                else
                {
                    // The list is cleared in place, so the adapter, which holds the same
                    // reference, sees it empty until it is refilled below.
                    callRecordDetailItemInfo.callRecordInfos.clear();
                }
                if (callRecordDetailItemInfo.isMissCallTab)
                {
                    curRecordType = RecordType.CALL_RECORD_MISS;
                }
                if (null == pc)
                {
                    // DataManager fills the passed list rather than returning a new one.
                    DataManager.getIns().getRecordsByNumberAndType(callRecordDetailItemInfo.info.getNumber(),
                            curRecordType, callRecordDetailItemInfo.callRecordInfos);
                }
                else
                {
                    DataManager.getIns().getRecordsByContactIdAndType(pc.getContactId(), curRecordType,
                            callRecordDetailItemInfo.callRecordInfos);
                }
                // To refresh the views.
                updateCallRecordDetailAdapt();
            }
        });
    }
    
    /**
     * Check whether current number belong to the contact
     * 
     * @param callRecordInfo callRecordInfo
     * @return true if the callRecordInfo and current contact is the same
     */
    public boolean isCurNumberCallRecord(CallRecordInfo callRecordInfo)
    {
        // Returns false when the record or the current panel state is missing.
        if (null == callRecordInfo || null == callRecordDetailItemInfo || null == callRecordDetailItemInfo.info)
        {
            LogUI.d("CallRecordDetailView,isCurNumberCallRecord(), null == callRecordInfo or "
                    + "null == callRecordDetailItemInfo or null == callRecordDetailItemInfo.info");
            return false;
        }
        PersonalContact pc = callRecordDetailItemInfo.info.getPc();
        // With a contact, the contact ids are compared. Without one, the numbers are compared. For
        // example, if the panel shows number "8001" with no contact, a record for "8001" gives
        // true and one for "8002" gives false.
        return null == pc ? callRecordDetailItemInfo.info.getNumber().equals(callRecordInfo.getNumber())
                : pc.getContactId().equals(callRecordInfo.getContactId());
    }
    
    /**
     * Called when a call record is modified, the callback
     * method to be invoked
     */
    @Override
    public void onCallRecordModied(final List<CallRecordInfo> callRecordInfos)
    {
        // Besides reloading the list, this rewrites the name, hides the button layout again and
        // reattaches the photo listener, because a modified record can now resolve to a different
        // contact.
        if (null != callRecordDetailItemInfo.info)
        {
            if (showCallRecordDetail)
            {
                PersonalContact pc = getPerson(callRecordDetailItemInfo.info.getNumber());
                refreshRecordDetailData(pc);
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        refreshCallerViewIcon();
                        setCallRecordIconVisible(true);
                        showContactDetail();
                    }
                });
            }
        }
    }
    
    @Override
    public void onCallRecordRemoved(final List<CallRecordInfo> callRecordInfos)
    {
        // After the reload, a panel whose list has become empty is closed.
        if (null != callRecordDetailItemInfo.info)
        {
            if (showCallRecordDetail)
            {
                PersonalContact pc = getPerson(callRecordDetailItemInfo.info.getNumber());
                refreshRecordDetailData(pc);
                // Both this runnable and the one from refreshRecordDetailData go through
                // runOnUiThread in that order, so the size check below sees the reloaded list.
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (callRecordDetailItemInfo.callRecordInfos.size() <= 0)
                        {
                            // The phone layout calls mActivity.clearData before it slides out and
                            // leaves the shown flag as it is. The pad layout clears the flag
                            // first.
                            if (!ConfigApp.getInstance().isUsePadLayout())
                            {
                                mActivity.clearData();
                                AnimationUtil.slideOutToRight(callRecordDetailLayout);
                                return;
                            }
                            showCallRecordDetail = false;
                            AnimationUtil.slideOutToRight(callRecordDetailLayout);
                        }
                    }
                });
            }
        }
    }
    
    @Override
    public void onCallRecordClear(RecordType recordType)
    {
        // Clear events are ignored, and the panel keeps the list it has.
        return;
    }
    
    /**
     * Searches the personal contacts first and falls back to the enterprise contacts. Returns null
     * when neither has the number.
     */
    private PersonalContact getPerson(String number)
    {
        PersonalContact pc = DataManager.getIns().getContactByNumber(number);
        if (null == pc)
        {
            pc = DataManager.getIns().getEnterpriseContactByNumber(number);
        }
        return pc;
    }

    /**
     * To initiate refresh of the call record info data.
     *  
     */
    public void refreshRecordDetailListData()
    {
        // To refresh the views.
        updateCallRecordDetailAdapt();
        phonePicker.dismissPopwindow();
    }
    
    /**
     * check whether showCallRecordDetail
     * 
     * @return true if showCallRecordDetail
     */
    public boolean isShowCallRecordDetail()
    {
        return showCallRecordDetail;
    }
    
    /**
     * The back button and showDetailView also set this, and the record callbacks read it.
     */
    public void setShowCallRecordDetail(boolean showCallRecordDetail)
    {
        this.showCallRecordDetail = showCallRecordDetail;
    }
    
    /**
     * Asks for confirmation first. Cancel does nothing. Confirm deletes every record of the shown
     * contact or number that has the current tab's type, not only the selected entry.
     */
    public void deleteAllRecord()
    {
        SecondConfirmAction action = new SecondConfirmAction()
        {
            
            @Override
            public void confirm()
            {
                deleteRecord(callRecordDetailItemInfo.info);
            }
            
            @Override
            public void cancel()
            {
            }
        };
        SecondConfirmUtil.showSecondConfirmDialog(mActivity, mContext.getString(R.string.delete),
                mContext.getString(R.string.deletethiscall), action);
    }
    
    /**
     * Returns until both the holder and its record exist. It sets the presence icon from the
     * record's contact and the photo from the record's state, and it is also called from the
     * presence callback on the UI thread.
     */
    public void refreshContactState()
    {
        if (callRecordDetailItemInfo == null || callRecordDetailItemInfo.info == null)
        {
            return;
        }
        
        stateImageView.setImageDrawable(ContactRefreshUtil.getContactStateDrawable(mContext, callRecordDetailItemInfo.info.getPc(),
                callRecordDetailItemInfo.info));
        headImg.setImageDrawable(CallRecordsUtils.getCallRecordStateDrawable(mContext, callRecordDetailItemInfo.info, false));
    }

    /**
     * Holds the panel's bound widgets together with the record, list and tab flag that the
     * callbacks and click handlers read.
     */
    private static class CallRecordDetailItemInfo
    {
        private ImageView photoImg; // head image
        
        private ImageView deleteImg;
        
        private TextView nameTxt; // name show text
        
        private ImageView audioCallImg; // audio call image
        
        private ImageView videoCallImg; // video call image
        
        private Button newcontactBtn;// new contact button
        
        /**
         * The same list object is passed to the adapter, so clearing or filling it here changes
         * what the adapter draws.
         */
        private List<CallRecordInfo> callRecordInfos = null;
        
        /**
         * Chooses between CALL_RECORD_MISS and CALL_RECORD_ALL when records are reloaded or
         * deleted.
         */
        private boolean isMissCallTab;
        
        private LinearLayout contactdetaillayout, addresslayout, numberonelayout, numbertwolayout, numberthreelayout,
                        emaillayout, mobilePhoneLayout,officePhoneLayout;//联系人详细信息

        private View addresslineview, numberonelineview, numbertwolineview, numberthreelineview, 
        				mobilePhoneLineView,officePhoneLineView;

        private TextView addresstxt, numberonetxt, numbertwotxt, numberthreetxt, emailtxt,
                         mobilePhoneTxt,officePhoneTxt;
        
        /**
         * The record shown. Most click handlers and callbacks read it without checking for null,
         * so showDetailView must have set it first.
         */
        private CallRecordInfo info;
        
        /**
         * Builds a string from every widget and data field.
         */
        @Override
        public String toString()
        {
            return "CallRecordDetailItemInfo [photoImg=" + photoImg + ", deleteImg=" + deleteImg + ", nameTxt="
                    + nameTxt + ", audioCallImg=" + audioCallImg + ", videoCallImg=" + videoCallImg + ", newcontactBtn="
                    + newcontactBtn + ", callRecordInfos=" + callRecordInfos + ", isMissCallTab=" + isMissCallTab
                    + ", contactdetaillayout=" + contactdetaillayout + ", addresslayout=" + addresslayout
                    + ", addresslineview=" + addresslineview + ", numberonelayout=" + numberonelayout
                    + ", numberonelineview=" + numberonelineview + ", numbertwolayout=" + numbertwolayout
                    + ", numbertwolineview=" + numbertwolineview + ", numberthreelayout=" + numberthreelayout
                    + ", numberthreelineview=" + numberthreelineview + ", mobilePhonelineview=" + mobilePhoneLineView
                    + ", mobilePhonelayout=" + mobilePhoneLayout + ", officePhonelineview=" + officePhoneLineView
                    + ", officePhonelayout=" + officePhoneLayout + ", emaillayout=" + emaillayout + ", addresstxt="
                    + addresstxt + ", numberonetxt=" + numberonetxt + ", numbertwotxt=" + numbertwotxt
                    + ", numberthreetxt=" + numberthreetxt + ", emailtxt=" + emailtxt + ", mobilePhonetxt="
                    + mobilePhoneTxt + ", officePhonetxt=" + officePhoneTxt + ", info=" + info + "]";
        }
        
    }
    
    /**
     * The delete runs on an IO thread through ThreadUtils. The tab flag is read when the task
     * runs, not when the delete is confirmed. With a contact, all of its records are deleted by
     * contact id; otherwise all records of the number are deleted.
     */
    private void deleteRecord(final CallRecordInfo info)
    {
        ThreadUtils.executeByIo(new SimpleTask<String>()
        {
            
            @Override
            public String doInBackground()
                throws Throwable
            {
                // A null record skips the delete, but onSuccess still runs and returns to the
                // list.
                if (null == info)
                {
                    LogUI.d("deletedb info is null");
                    return "";
                }
                RecordType curRecordType = RecordType.CALL_RECORD_ALL;
                if (callRecordDetailItemInfo.isMissCallTab)
                {
                    curRecordType = RecordType.CALL_RECORD_MISS;
                }
                if (null != info.getPc())
                {
                    DataManager.getIns().delCallRecordByContactId(info.getPc().getContactId(),
                            curRecordType);
                }
                else
                {
                    DataManager.getIns()
                            .delCallRecordByNumber(info.getNumber(), curRecordType);
                }
                LogUI.i("delete a call record");
                return "";
            }
            
            @Override
            public void onSuccess(String result)
            {
                // After the delete, control goes back to the list view through the same action the
                // back button uses.
                if (null != callRecordDetailAction)
                {
                    callRecordDetailAction.backToCallRecordView();
                }
            }
        });
    }
    
    /**
     * unregister all listeners
     */
    public void unregCallRecordEventListen()
    {
        DataManager.getIns().unregCallRecordEventListen(this);
        DataManager.getIns().unregContactStateListen(this);
    }
    
    /**
     * The adapter is given the list and notified on the UI thread.
     */
    private void updateCallRecordDetailAdapt()
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The adapter is handed the holder's list reference, which may be the list first
                // passed to showDetailView.
                callRecordDetailAdapter.setDetailDataSource(callRecordDetailItemInfo.callRecordInfos);
                callRecordDetailAdapter.notifyDataSetChanged();
            }
            
        });
    }
    
    /**
     * The changed contacts are not inspected; the icons of the current record are redrawn on the
     * UI thread for any presence change.
     */
    @Override
    public void onStatePresenceRefresh(List<PersonalContact> pcs)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                refreshContactState();
            }
        });
        
    }
    
    /**
     * Holds the most recent join dialog; a new one is created on each call for a short number.
     */
    private JoinConfDialog joinConfDialog;
    /**
     * Numbers of 12 or more characters are called directly. Shorter numbers open a dialog for
     * microphone, camera and an optional passcode.
     */
    private void showJoinConfDialog(final CallRecordInfo info, final boolean isVideo)
    {
        // Example: "012345678901" starts with 0, so it goes to openConf. "912345678901" starts
        // with 9, so it turns on the microphone and camera and places the call through the
        // adapter.
        if(info.getNumber().length() >= 12)
        {
            String callNum = info.getNumber().substring(0, 1);
            if(callNum.equals("0") || callNum.equals("1") || callNum.equals("2") || callNum.equals("3") || callNum.equals("4"))
            {

                // The numeric mode passed is 1 for video and 0 for audio.
                CallRecordFragment.openConf(info.getNumber(), isVideo ? 1 : 0);
                SearchPeopleAdapter1.Companion.setCall(0);
            }
            else 
            {
                // The direct path turns on both the microphone and the camera without asking.
                CommonVariables.getIns().setEnabledMic(true);
                CommonVariables.getIns().setEnabledCamera(true);
                SearchPeopleAdapter1.Companion.setCall(1);
                callRecordDetailAdapter.callRecordItemClick(info.getNumber(),isVideo);
            }
            
        }
        else 
        {
            joinConfDialog = new JoinConfDialog(mActivity, isVideo, true);
            joinConfDialog.setJoinConfClickListener(new joinConfClickListener()
            {

                @Override
                public void onConfirmClick(boolean micEnabled, boolean cameraEnabled, String passcode)
                {
                    // The microphone and camera choices from the dialog are stored globally before
                    // the call.
                    CommonVariables.getIns().setEnabledMic(micEnabled);
                    CommonVariables.getIns().setEnabledCamera(cameraEnabled);
                    if (info.getNumber().length() >= 12) {
                        SearchPeopleAdapter1.Companion.setCall(1);
                    }else {
                        SearchPeopleAdapter1.Companion.setCall(0);
                    }
                    // A passcode is appended after a '*'. For example, number "8001" with passcode
                    // "4321" is dialled as "8001*4321", which startChatSessionActivity later
                    // splits at the '*'.
                    if(TextUtils.isEmpty(passcode))
                    {
                        callRecordDetailAdapter.callRecordItemClick(info.getNumber(),isVideo);
                    }
                    else 
                    {
                        callRecordDetailAdapter.callRecordItemClick(info.getNumber() + "*" + passcode,isVideo);
                    }
                }

                // The two-argument confirm callback does nothing here; only the overload that
                // receives a passcode places the call.
                @Override
                public void onConfirmClick(boolean micEnabled, boolean cameraEnabled)
                {
                }
            });
            joinConfDialog.show();   
        }
    }
}
