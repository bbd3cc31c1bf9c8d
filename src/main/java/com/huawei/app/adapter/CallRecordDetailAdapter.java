/*
 * Feeds the detail list of call-history entries, each row showing a call-type icon, a start time
 * (red for missed calls), a duration text and a connector line that becomes an end marker on the
 * last row. setDetailDataSource copies the given list under a lock that getCount and getItem also
 * take. getView inflates or reuses a row and binds it through loadCallItemData. A static
 * CallRecordInfo, set and read through static accessors, is shared by all instances.
 * callRecordItemClick brings the home activity forward when calling is enabled and then posts the
 * number to CallFragment's handler.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.activity.CallFragment;
import com.huawei.app.packagegroup.CallRecordItemHolder;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.util.CallRecordsUtils;
import com.huawei.util.DateUtil;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

public class CallRecordDetailAdapter extends BaseAdapter {
    
    /**
     * Guards callRecordsDetailData so a refill cannot interleave with getCount or getItem.
     */
    private final Object lock = new Object();
    
    private Context mContext;
    
    private LayoutInflater inflater;
    
    /**
     * Null until the first non-null setDetailDataSource call; getCount reports 0 and getItem
     * returns null meanwhile.
     */
    private List<CallRecordInfo> callRecordsDetailData;
    
    /**
     * Static, so the value is shared by every instance and outlives any one adapter.
     */
    private static CallRecordInfo callRecordInfo;
    
    public CallRecordDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }
    
    /**
     * A null argument keeps the previous rows. The first call copies the list and later calls
     * clear and refill that copy. No view refresh is triggered.
     */
    public void setDetailDataSource(List<CallRecordInfo> mListRecordDetail) {
        synchronized (lock) {
            if (mListRecordDetail == null) {
                return;
            }
            
            if (null == callRecordsDetailData) {
                this.callRecordsDetailData = new ArrayList<CallRecordInfo>(mListRecordDetail);
                return;
            }
            
            this.callRecordsDetailData.clear();
            this.callRecordsDetailData.addAll(mListRecordDetail);
        }
    }
    
    public static CallRecordInfo getCallRecordInfo() {
        return callRecordInfo;
    }
    
    public static void setCallRecordInfo(CallRecordInfo callRecordInfo) {
        CallRecordDetailAdapter.callRecordInfo = callRecordInfo;
    }
    
    @Override
    public int getCount() {
        synchronized (lock) {
            return null == callRecordsDetailData ? 0 : callRecordsDetailData.size();
        }
    }
    
    @Override
    public CallRecordInfo getItem(int position) {
        synchronized (lock) {
            return null == callRecordsDetailData ? null : (callRecordsDetailData.get(position));
        }
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallRecordItemHolder itemHolder = null;
        View layout = null;
        // Only a null convertView is inflated; a reused view is assumed to carry the holder that
        // is set as its tag at the end of this method.
        if (convertView == null) {
            itemHolder = new CallRecordItemHolder();
            if (ConfigApp.getInstance().isUsePadLayout()) {
                layout = inflater.inflate(R.layout.callrecord_detailitem_layout, parent, false);
            } else {
                layout = inflater.inflate(R.layout.callrecord_detailitem_layout, parent, false);
            }
            itemHolder.setCallImg((ImageView)layout.findViewById(R.id.calltypeimg));
            itemHolder.setEndTimeTxt((TextView)layout.findViewById(R.id.calltimetxt));
            itemHolder.setTimeIntervalTxt((TextView)layout.findViewById(R.id.calltimeintervaltxt));
            itemHolder.setDetailLine((ImageView)layout.findViewById(R.id.callrecord_detial_item_line));
            itemHolder.setDetailLieEnd((ImageView)layout.findViewById(R.id.callrecord_detial_item_line_end));
        } else {
            layout = convertView;
            itemHolder = (CallRecordItemHolder)layout.getTag();
        }
        
        // The last position (getCount() - 1, e.g. 2 of 3 rows) shows the end marker instead of the
        // connector line. Both image views must exist for either case to apply, and both
        // visibilities are set because rows are recycled.
        if (getCount() - 1 == position && itemHolder.getDetailLine() != null && itemHolder.getDetailLieEnd() != null) {
            itemHolder.getDetailLine().setVisibility(View.GONE);
            itemHolder.getDetailLieEnd().setVisibility(View.VISIBLE);
        } else if (itemHolder.getDetailLine() != null && itemHolder.getDetailLieEnd() != null) {
            itemHolder.getDetailLine().setVisibility(View.VISIBLE);
            itemHolder.getDetailLieEnd().setVisibility(View.GONE);
        }
        
        CallRecordInfo record = getItem(position);
        if (null != record) {
            loadCallItemData(itemHolder, record);
        }
        // The tag is set on every pass, so new rows get their holder here.
        layout.setTag(itemHolder);
        
        return layout;
    }
    
    /**
     * Each text view is filled only if the holder found it, so a layout without one of them still
     * binds.
     */
    private void loadCallItemData(CallRecordItemHolder itemHolder, final CallRecordInfo info) {
        if (null == itemHolder) {
            LogUI.i("null == holder");
            return;
        }
        if (itemHolder.getCallImg() != null) {
            itemHolder.getCallImg().setImageDrawable(
                mContext.getResources().getDrawable(
                    CallRecordsUtils.getResByType(info.getCallType(), info.getCallOutType())));
        }
        
        if (itemHolder.getEndTimeTxt() != null) {
            itemHolder.getEndTimeTxt().setText(DateUtil.getMsgItemTime(info.getCallStartTime(), true));
            // Missed calls are colored red and every other type gray; both cases set a color
            // because a recycled row may carry the other one.
            if (CallRecordInfo.RecordType.CALL_RECORD_MISS == info.getCallType()) {
                itemHolder.getEndTimeTxt().setTextColor(Color.RED);
            } else {
                itemHolder.getEndTimeTxt().setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
        }
        
        if (itemHolder.getTimeIntervalTxt() != null) {
            // Unit labels are passed in hour, minute, second order with the start time and call
            // time, and getCallRecordTime builds the duration text from them.
            String[] time = new String[3];
            time[0] = mContext.getString(R.string.unit_hour);
            time[1] = mContext.getString(R.string.unit_minute);
            time[2] = mContext.getString(R.string.unit_second);
            itemHolder.getTimeIntervalTxt().setText(
                CallRecordsUtils.getCallRecordTime(info.getCallStartTime(), info.getCallTime(), time));
        }
        
    }
    
    /**
     * The home activity is brought forward only when CallLogic reports calling as enabled, but the
     * handler message is sent either way: code 1 with the number for video, 2 for audio.
     */
    public void callRecordItemClick(String number, boolean isVideo) {
        LogUI.d("callRecordItemClick enter");
        if (CallLogic.getIns().isCallEnable(mContext)) {
            ActivityStackManager.INSTANCE.bringHomeActivityToFront(mContext);
        }
        
        if (isVideo) {
            CallFragment.sendHandlerMessage(1, number);
        } else {
            CallFragment.sendHandlerMessage(2, number);
        }
        LogUI.d("callRecordItemClick leave");
        
    }
    
}
