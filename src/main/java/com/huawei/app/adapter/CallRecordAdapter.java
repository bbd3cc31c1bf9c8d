/*
 * Feeds a list view with call-history rows, each showing a photo, presence state, call-type icon,
 * name, cleaned-up number, start time and one shortcut button for an audio or video callback.
 * setDataSource copies the caller's list into an internal list guarded by a lock, and getCount and
 * getItem read that list under the same lock. getView inflates or reuses a row, sets the shortcut
 * visibility and icons, then hands off to loadItemData, which fills the text and wires the
 * shortcut buttons through addListener. A tap reaches doCallClicked: records with a contact open
 * the shared PhonePickerPanel, and the rest go to the CallBtnListener given to
 * setClickCallBtnListener. notifyDataSetChanged also dismisses the picker's popup so it does not
 * stay open over refreshed rows.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.activity.HomeActivity;
import com.huawei.app.packagegroup.CallRecordItemHolder;
import com.huawei.app.ui.PhonePickerPanel;
import com.huawei.app.view.ListItemImageView;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.util.CallRecordsUtils;
import com.huawei.util.ContactRefreshUtil;
import com.huawei.util.DateUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.utils.StringUtil;
import com.huawei.voip.SIPRegister;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

public class CallRecordAdapter extends BaseAdapter {
    /**
     * Guards matchCallRecords so a refill in setDataSource cannot interleave with reads in
     * getCount or getItem.
     */
    private final Object lock = new Object();
    
    /**
     * Read once when the class is loaded, so a later change to the pad-layout setting has no
     * effect on this adapter.
     */
    private static final boolean ISPACLAYOUT = ConfigApp.getInstance().isUsePadLayout();
    
    private Context mContext;
    
    private LayoutInflater inflater;
    
    /**
     * Null until the first non-null setDataSource call; until then getCount reports 0 and getItem
     * returns null. After that the same list object is refilled, so the caller's list is never
     * held directly.
     */
    private List<CallRecordInfo> matchCallRecords;
    
    /**
     * One picker shared by every row; it is created in the constructor, so doCallClicked and
     * notifyDataSetChanged always find it.
     */
    private PhonePickerPanel phonePicker;
    
    /**
     * Optional; while it is unset, taps on rows whose record has no contact do nothing.
     */
    private CallBtnListener callBtnListener;
    
    public CallRecordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        phonePicker = new PhonePickerPanel(mContext);
    }
    
    /**
     * A null argument is ignored and the previous rows stay. The first call copies the list, and
     * later calls clear and refill that copy; for example, 5 records followed by 3 leave 3. It
     * does not refresh the view, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setDataSource(List<CallRecordInfo> mListRecord) {
        synchronized (lock) {
            if (mListRecord == null) {
                return;
            }
            
            if (null == matchCallRecords) {
                this.matchCallRecords = new ArrayList<CallRecordInfo>(mListRecord);
                return;
            }
            
            this.matchCallRecords.clear();
            this.matchCallRecords.addAll(mListRecord);
        }
    }
    
    @Override
    public int getCount() {
        synchronized (lock) {
            return null == matchCallRecords ? 0 : matchCallRecords.size();
        }
    }
    
    @Override
    public CallRecordInfo getItem(int position) {
        synchronized (lock) {
            // Once data exists, position must lie in 0..getCount()-1, otherwise the list's get
            // throws.
            return null == matchCallRecords ? null : (matchCallRecords.get(position));
        }
    }
    
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the data is reordered or refilled.
        return position;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (phonePicker != null) {
            phonePicker.dismissPopwindow();
        }
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CallRecordItemHolder itemHolder;
        View layout = convertView;
        
        // A convertView with no tag, or with a tag of another type, is not reused: a new row is
        // inflated and its child views are cached in a fresh holder stored as the tag.
        if (layout == null || layout.getTag() == null || !(layout.getTag() instanceof CallRecordItemHolder)) {
            itemHolder = new CallRecordItemHolder();
            if (ISPACLAYOUT) {
                layout = inflater.inflate(R.layout.callrecord_listviewitem_layout_phone, parent, false);
            } else {
                layout = inflater.inflate(R.layout.callrecord_listviewitem_layout_phone, parent, false);
            }
            
            itemHolder.setPhotoImg((ImageView)layout.findViewById(R.id.photoimg));
            itemHolder.setCallImg((ImageView)layout.findViewById(R.id.callimg));
            itemHolder.setStatePresenceImageView((ImageView)layout.findViewById(R.id.contact_state));
            itemHolder.setNameTxt((TextView)layout.findViewById(R.id.nametxt));
            itemHolder.setNumberTxt((TextView)layout.findViewById(R.id.numbertxt));
            itemHolder.setEndTimeTxt((TextView)layout.findViewById(R.id.timetxt));
            itemHolder.setAudioView((ListItemImageView)layout.findViewById(R.id.callShortcutImgView));
            itemHolder.setVideoView((ListItemImageView)layout.findViewById(R.id.videoShortcutImgView));
            layout.setTag(itemHolder);
        } else {
            itemHolder = (CallRecordItemHolder)layout.getTag();
        }
        
        CallRecordInfo record = getItem(position);
        
        // With no data the row is returned unbound; returning here also keeps the code below from
        // dereferencing a null record.
        if (record == null) {
            return layout;
        } else {
            // Only one shortcut shows at a time: the audio button for AUDIO dial types and the
            // video button for every other type. Both visibilities are set because rows are
            // recycled.
            if (CallRecordInfo.DialType.AUDIO == record.getCallOutType()) {
                itemHolder.getVideoView().setVisibility(View.GONE);
                itemHolder.getAudioView().setVisibility(View.VISIBLE);
            } else {
                itemHolder.getVideoView().setVisibility(View.VISIBLE);
                itemHolder.getAudioView().setVisibility(View.GONE);
            }
            
        }
        
        itemHolder.getStatePresenceImageView().setImageDrawable(
            ContactRefreshUtil.getContactStateDrawable(mContext, record.getPc(), record));
        // The presence icon is hidden when the network type string equals "Mediax" and shown
        // otherwise.
        itemHolder.getStatePresenceImageView().setVisibility(
            ConfigApp.getInstance().getNetTypeStr().equals("Mediax") ? View.GONE : View.VISIBLE);
        itemHolder.getPhotoImg().setImageDrawable(CallRecordsUtils.getCallRecordStateDrawable(mContext, record, false));
        
        // Besides filling text, this rewrites the record's number and attaches the click
        // listeners.
        loadItemData(itemHolder, record);
        
        return layout;
    }
    
    /**
     * Runs on every bind, so it replaces the listeners left by the row's previous record and a
     * recycled row calls back with its current record.
     */
    private void addListener(final CallRecordItemHolder itemHolder, final CallRecordInfo info) {
        if (itemHolder == null) {
            LogUI.e("itemHolder is null.");
            return;
        }
        
        if (itemHolder.getAudioView() != null) {
            itemHolder.getAudioView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCallClicked(false, info, v);
                }
            });
        }
        
        if (itemHolder.getVideoView() != null) {
            itemHolder.getVideoView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCallClicked(true, info, v);
                }
                
            });
        }
        
    }
    
    /**
     * With a contact, the contact is stored as the tapped view's tag before that view is handed to
     * doShowNumberPicker, and popupActivityToHomeActivity is then called. Without a contact, the
     * tap goes to callBtnListener if one is set, together with the view, the record and the video
     * flag.
     */
    private void doCallClicked(boolean isVideo, CallRecordInfo info, View v) {
        if (info.getPc() != null) {
            PersonalContact personContact = info.getPc();
            if (personContact != null) {
                v.setTag(personContact);
                phonePicker.doShowNumberPicker(v, isVideo);
                ActivityStackManager.INSTANCE.popupActivityToHomeActivity();
            }
        } else {
            if (callBtnListener != null) {
                callBtnListener.clickCallBtn(v, info, isVideo);
            }
        }
    }
    
    /**
     * Sets the call-type icon first. It then needs the measured widths of the name and number
     * views from HomeActivity's call-record fragment; if the activity, the fragment or either view
     * is missing, it returns with only the icon updated.
     */
    private void loadItemData(final CallRecordItemHolder itemHolder, final CallRecordInfo info) {
        if (itemHolder == null) {
            return;
        }
        if (itemHolder.getCallImg() != null) {
            itemHolder.getCallImg().setImageDrawable(
                mContext.getResources().getDrawable(
                    CallRecordsUtils.getResByType(info.getCallType(), info.getCallOutType())));
        }
        if (HomeActivity.getInstance() == null
            || HomeActivity.getInstance().getCallRecordFragment() == null
            || HomeActivity.getInstance().getCallRecordFragment().getNameText() == null
            || HomeActivity.getInstance().getCallRecordFragment().getNumberText() == null) {
            return;
        }
        // These widths limit the end-ellipsis of the row's name and number text; a view that has
        // not been measured yet reports 0.
        int nameTxtWidth = HomeActivity.getInstance().getCallRecordFragment().getNameText().getMeasuredWidth();
        int numberTxtWidth = HomeActivity.getInstance().getCallRecordFragment().getNumberText().getMeasuredWidth();
        
        // Strips the number in three steps: cut from the last "@", drop a leading
        // SIPRegister.CALL_PREFIX, then cut from the last "*". For example, "8001*99@x" becomes
        // "8001*99" and then "8001". The number must not be null.
        String number = info.getNumber();
        int position = number.lastIndexOf("@");
        
        if (position > -1) {
            number = number.substring(0, position);
        }
        
        if (number.startsWith(SIPRegister.CALL_PREFIX)) {
            number = number.substring(SIPRegister.CALL_PREFIX.length());
        }
        int starPosition = number.lastIndexOf("*");
        
        if (starPosition > -1) {
            number = number.substring(0, starPosition);
        }
        // The cleaned value is written back into the record, so later binds of the same record
        // start from the already-stripped number.
        info.setNumber(number);
        
        // The displayed name comes from the contact's name when it is non-null (even if empty),
        // otherwise from the record's name when it is non-empty, otherwise from the cleaned
        // number.
        if (info.getPc() != null) {
            if (info.getPc().getName() != null) {
                LayoutUtil.setEndEllipse(itemHolder.getNameTxt(), info.getPc().getName(), nameTxtWidth);
            } else if (StringUtil.isNotEmpty(info.getName())) {
                LayoutUtil.setEndEllipse(itemHolder.getNameTxt(), info.getName(), nameTxtWidth);
            } else {
                LayoutUtil.setEndEllipse(itemHolder.getNameTxt(), info.getNumber(), nameTxtWidth);
            }
        } else {
            if (StringUtil.isNotEmpty(info.getName())) {
                LayoutUtil.setEndEllipse(itemHolder.getNameTxt(), info.getName(), nameTxtWidth);
            } else {
                LayoutUtil.setEndEllipse(itemHolder.getNameTxt(), info.getNumber(), nameTxtWidth);
            }
        }
        
        LayoutUtil.setEndEllipse(itemHolder.getNumberTxt(), info.getNumber(), numberTxtWidth);
        
        if (itemHolder.getEndTimeTxt() != null) {
            // Start time is formatted with the flag false; the detail adapter uses true for the
            // same call.
            itemHolder.getEndTimeTxt().setText(DateUtil.getMsgItemTime(info.getCallStartTime(), false));
        }
        
        addListener(itemHolder, info);
        
    }
    
    public void setClickCallBtnListener(CallBtnListener callBtnListener) {
        this.callBtnListener = callBtnListener;
    }
    
    /**
     * Receives taps on shortcut buttons of rows whose record has no contact.
     */
    public interface CallBtnListener {
        
        void clickCallBtn(View v, CallRecordInfo info, boolean isvideo);
        
    }
    
    public interface LongClickMenuListener {
        
        /**
         * Skip to the long-click CreateMenu View
         */
        void toLongMenuView(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);
    }
    
}
