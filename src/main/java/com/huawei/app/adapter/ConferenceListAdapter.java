/*
 * Drives an expandable conference list in which each group row shows one SiteInfo with status
 * icons, and each group has a single child row holding control buttons (watch, broadcast, call,
 * mic, hang up or call, delete). The caller pushes conference state in through setters: the site
 * list, the local M and T numbers, the watched and sharing sites, the floor speakers, the SIP name
 * map and the menu mode. Row views read those fields each time they are redrawn. Button clicks
 * call the voip object from CommonManager, hand off to a ChildItemClickListener, or send an
 * MsMeetingManager request whose success callback replaces the matching site and redraws.
 * closeCallclearAdapter resets the per-call fields but leaves the site list alone.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.activity.CallFragment;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.ms.manager.MsMeetingManager;
import com.huawei.ms.notify.EvvoVexNotify;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import evvovex.common.TupBool;
import evvovex.object.FloorAttendee;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;

import dorranex.MTNumberContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * ConferenceListAdapter
 * 
 */
public class ConferenceListAdapter extends BaseExpandableListAdapter {
    public static final int HANGUP_ATTENDEE = 0;
    
    public static final int DELETE_ATTENDEE = 1;

    /**
     * Backing list for the groups; position N of the list is group N. setConfContacts, exchange
     * and the request callbacks all mutate this one object rather than replacing it.
     */
    private List<SiteInfo> confContacts = new ArrayList<SiteInfo>(0);

    /**
     * Maps a SIP number taken from a site's name to the display name shown instead. setSipNameMap
     * replaces the whole map.
     */
    private ArrayMap<String, String> sipNameMap = new ArrayMap<String, String>();

    private LayoutInflater mInflater;

    private String localStr = "";

    private String chairStr = "";

    /**
     * M and T numbers of the local site. It is null until set and after closeCallclearAdapter;
     * while null no row counts as local, and the mic button does nothing.
     */
    private MTNumberContainer selfMTNumber;

    /**
     * M and T numbers of the watched site. setWatchedSiteInfoMTnum turns null into
     * multyMTNumberContainer, so this holds null only until the first set call.
     */
    private MTNumberContainer watchedSiteInfoMTnum = null;

    private MTNumberContainer shareSiteInfoMTnum = null;

    /**
     * Rewritten by initComp each time a row with T equal to 0 is bound, so it holds the numbers of
     * the last such row drawn. It is the watched fallback used after a null set.
     */
    private MTNumberContainer multyMTNumberContainer = new MTNumberContainer();

    private TupBool islocalBroadcast = TupBool.TUP_FALSE;

    /**
     * Current floor speakers, matched against rows by M and T. A null or empty list hides every
     * floor icon.
     */
    private List<FloorAttendee> curFloorAttendeeList = null;

    /**
     * -1 means no group is recorded. getGroupView sets it whenever it draws an expanded group, and
     * collapsing a group does not reset it.
     */
    private int curExpandedPos = -1;

    private Context mContext = null;

    private ChildItemClickListener childItemClickListener;

    private Drawable confWatchBtnImgNormal;

    private Drawable confWatchBtnImgPressed;

    private Drawable confWatchBtnImgDisable;

    private Drawable confBroadcastBtnImgNormal;

    private Drawable confBroadcastBtnImgPressed;

    private Drawable confBroadcastBtnImgDisable;

    private Drawable confCallBtnImgNormal;

    private Drawable confCallBtnImgPressed;

    private Drawable confCallBtnImgDisable;

    private Drawable confClosemicBtnImgNormal;

    private Drawable confClosemicBtnImgPressed;

    private Drawable confClosemicBtnImgDisable;

    private Drawable confHangupImgNormal;

    private Drawable confHangupImgDisable;

    private Drawable confDeleteImgNormal;

    private Drawable confDeleteImgDisable;

    private Drawable confMicStateOpen;

    private Drawable confMicStateClose;

    private Drawable confCallImg;

    /**
     * Derived from mode in setMenuMode. When true, getChildView hides the watch and broadcast
     * buttons.
     */
    private boolean isAudio = false;

    private MenuBarContalPanel.Mode mode;

    /**
     * Resolves the label strings and every button drawable once, so the bind code can swap images
     * without further resource lookups. The context is also kept for string lookups and toasts.
     */
    public ConferenceListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        localStr = mContext.getString(R.string.local_contacts);
        chairStr = mContext.getString(R.string.chairman);
        confWatchBtnImgNormal = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_watch_normal);
        confWatchBtnImgPressed = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_watch_press);
        confWatchBtnImgDisable = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_watch_disable);

        confBroadcastBtnImgNormal = mContext.getResources().getDrawable(
                R.drawable.te_mobile_conf_attendee_broadcast_normal);
        confBroadcastBtnImgPressed = mContext.getResources().getDrawable(
                R.drawable.te_mobile_conf_attendee_broadcast_press);
        confBroadcastBtnImgDisable = mContext.getResources().getDrawable(
                R.drawable.te_mobile_conf_attendee_broadcast_disable);

        confCallBtnImgNormal = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_call_normal);
        confCallBtnImgPressed = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_call_press);
        confCallBtnImgDisable = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_call_disable);

        confClosemicBtnImgNormal = mContext.getResources().getDrawable(
                R.drawable.te_mobile_conf_attendee_closemic_normal);
        confClosemicBtnImgPressed = mContext.getResources().getDrawable(
                R.drawable.te_mobile_conf_attendee_closemic_press);
        confClosemicBtnImgDisable = mContext.getResources().getDrawable(
                R.drawable.te_mobile_conf_attendee_closemic_disable);

        confHangupImgNormal = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_hangup_normal);
        confHangupImgDisable = mContext.getResources().getDrawable(
                R.drawable.te_mobile_conf_attendee_hangup_normal_disable);

        confDeleteImgNormal = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_delete_normal);
        confDeleteImgDisable = mContext.getResources().getDrawable(
                R.drawable.te_mobile_conf_attendee_delete_normal_disable);
        confMicStateOpen = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_voice);
        confMicStateClose = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_silent);

        confCallImg = mContext.getResources().getDrawable(R.drawable.e_mobile_conf_attendee_hangup_call);
    }

    public int getCurExpandedPos() {
        return curExpandedPos;
    }

    public void setCurExpandedPos(int curExpandedPos) {
        this.curExpandedPos = curExpandedPos;
    }

    public MTNumberContainer getWatchedSiteInfoMTnum() {
        return watchedSiteInfoMTnum;
    }

    /**
     * A null argument selects the multy container instead of clearing the field. Example: after
     * set(null), with the last T=0 row bound being (M=3, T=0), the watched test in initComp
     * compares rows against (3, 0).
     */
    public void setWatchedSiteInfoMTnum(MTNumberContainer watchedSiteInfoMTnum) {
        if (watchedSiteInfoMTnum == null) {
            this.watchedSiteInfoMTnum = multyMTNumberContainer;
        } else {
            this.watchedSiteInfoMTnum = watchedSiteInfoMTnum;
        }

    }
    
    public void setShareSiteInfoMTnum(MTNumberContainer shareSiteInfoMTnum){
        this.shareSiteInfoMTnum = shareSiteInfoMTnum;
    }

    public TupBool isIslocalBroadcast() {
        return islocalBroadcast;
    }

    public void setIslocalBroadcast(TupBool islocalBroadcast) {
        this.islocalBroadcast = islocalBroadcast;
    }

    /**
     * Stored by reference and read on the next redraw; this setter does not trigger one.
     */
    public void setCurFloorAttendee(List<FloorAttendee> floorAttendeeList) {
        this.curFloorAttendeeList = floorAttendeeList;
    }

    /**
     * Rebuilds the list in place. The field keeps the same list object, so the control callbacks
     * keep writing into the current list. Entries are dropped when the name is empty,
     * equals ".", contains the given marker text, or the number equals the listed value. The
     * argument must not be null.
     */
    public void setConfContacts(List<SiteInfo> confContacts1) {
        confContacts.clear();
        for (int i = 0; i < confContacts1.size(); i++) {
            String name = confContacts1.get(i).getName();
            String number = confContacts1.get(i).getNumber();
            // Both checks run on each entry, and the entry is kept only when all of them pass. The
            // deduplication that follows is the only place a change notification is sent, and it
            // is sent only when a chair site exists.
            if (!TextUtils.isEmpty(name) && !name.equals(".") && !"0030".equals(number) && !name.contains("锐取录播")) {
                confContacts.add(confContacts1.get(i));
            }

        }
        removeDuplicateChairman();


    }

    /**
     * 取的去除列表中的chairman的site复制的问题
     */
    private void removeDuplicateChairman() {
        if (null == confContacts) {
            return;
        }

        SiteInfo chairMan = null;
        // The first non-null site with isChair equal to 1 is taken as the chairman; any later
        // chair entries are ignored.
        for (SiteInfo si : confContacts) {
            if (si != null) {
                if (si.getIsChair() == 1) {
                    chairMan = si;
                    break;
                }
            }
        }

        if (null == chairMan) {
            return;
        }

        // The loop walks a copy so that removing from confContacts does not break the iteration.
        // The break removes at most one non-chair site with the chairman's number. Example: chair
        // A(#100), B(#100), C(#100) leaves A and C.
        ArrayList<SiteInfo> copyList = new ArrayList<SiteInfo>(confContacts);
        for (SiteInfo site : copyList) {
            if (site != null) {
                if (TextUtils.equals(site.getNumber(), chairMan.getNumber()) && (site.getIsChair() == 0)) {
                    confContacts.remove(site);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the map and redraws, so names are looked up again on the next bind.
     */
    public void setSipNameMap(ArrayMap<String, String> sipNameMap) {
        this.sipNameMap = sipNameMap;
        notifyDataSetChanged();
    }

    public void setSelfMTNumber(MTNumberContainer selfMTNumber) {
        this.selfMTNumber = selfMTNumber;

    }

    public MTNumberContainer getSelfMTNumber() {
        return selfMTNumber;
    }

    public int getCount() {
        return confContacts.size();
    }

    /**
     * A position at or past the end returns null. A negative position reaches List.get and throws
     * IndexOutOfBoundsException.
     */
    public SiteInfo getItem(int position) {
        if (position < confContacts.size()) {
            return confContacts.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled view is reused only when its tag is a ConferenceViewHolder; otherwise a new row
     * is inflated. If no site exists at the position, convertView is returned unchanged and may be
     * null.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean needNew = true;
        ConferenceViewHolder holder = null;
        SiteInfo siteInfo = getItem(position);
        if (siteInfo == null) {
            LogUI.d("siteInfo is null!!!");
            return convertView;
        }

        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null && tag instanceof ConferenceViewHolder) {
                needNew = false;
            }
        }

        if (needNew) {
            convertView = mInflater.inflate(R.layout.conf_list_item, parent, false);
            holder = new ConferenceViewHolder();
            holder.confType = (ImageView) convertView.findViewById(R.id.conf_type_img);
            holder.name = (TextView) convertView.findViewById(R.id.conf_list_item_name);
            holder.confFloorAttendeeImg = (ImageView) convertView.findViewById(R.id.conf_floor_attendee);
            holder.confBroadcastState = (ImageView) convertView.findViewById(R.id.conf_broadcast_attendee);

            holder.confCallState = (ImageView) convertView.findViewById(R.id.conf_call_attendee);

            holder.confWatchState = (ImageView) convertView.findViewById(R.id.conf_watch_attendee);
            holder.confMicState = (ImageView) convertView.findViewById(R.id.conf_closemic_attendee);
            holder.shareState = (ImageView)convertView.findViewById(R.id.conf_send_share_attendee);
            convertView.setTag(holder);
        } else {
            holder = (ConferenceViewHolder) convertView.getTag();
        }
        // Every bind resets all icon states from the site, so a reused holder never keeps the
        // previous row's state.
        initComp(holder, siteInfo, position);
        return convertView;
    }

    /**
     * ConferenceViewHolder
     *
     */
    private static class ConferenceViewHolder {
        private ImageView confType;

        private TextView name;

        private ImageView confMicState;

        private ImageView confBroadcastState;

        private ImageView confWatchState;

        private ImageView confFloorAttendeeImg;
        
        private ImageView confCallState;
        private ImageView shareState;

        @Override
        public String toString() {
            return "ConferenceViewHolder [confType=" + confType + ", name=" + name + ", confMicState=" + confMicState
                    + ", confBroadcastState=" + confBroadcastState + ", confWatchState=" + confWatchState
                    + ", confFloorAttendeeImg=" + confFloorAttendeeImg + "]";
        }

    }

    /**
     * The display name is replaced from sipNameMap when the name yields a SIP number, unless the
     * row is the multy row. The multy row is the one whose name equals the conference_ctrl_multy
     * string. Binding also writes into multyMTNumberContainer, so drawing rows has a side effect
     * on the watched fallback.
     */
    private void initComp(ConferenceViewHolder viewHolder, SiteInfo siteInfo, int position) {

        LogUI.i("shareSiteInfoMTnum == null is true?" + (shareSiteInfoMTnum == null));
        String name = siteInfo.getName();
        String sipStr = StringUtil.getSipNumber(name);

        boolean multy = mContext.getString(R.string.conference_ctrl_multy).equals(name);

        if (!multy && !TextUtils.isEmpty(sipStr)) {
            if (sipNameMap.containsKey(sipStr)) {
                name = sipNameMap.get(sipStr);
            }
        }
        int m = siteInfo.getM();
        int t = siteInfo.getT();

        // Each T=0 row overwrites the container, so the row drawn last wins. Draw order therefore
        // decides which numbers the container holds.
        if (0 == t && null != multyMTNumberContainer) {
            multyMTNumberContainer.setmNumber(m);
            multyMTNumberContainer.settNumber(t);
        }
        // A row is local only when both M and T match selfMTNumber; with selfMTNumber null, no row
        // is local.
        boolean isLocal = selfMTNumber != null && m == selfMTNumber.getmNumber() && t == selfMTNumber.gettNumber();

        boolean watched = false;
        
        if (null != watchedSiteInfoMTnum) {
            watched = ((watchedSiteInfoMTnum.getmNumber() == siteInfo.getM()) && (watchedSiteInfoMTnum.gettNumber() == siteInfo
                    .getT()));
            // Any two T=0 pairs count as watched, even with different M. Example: watched (5, 0)
            // and site (7, 0) gives watched true; watched (5, 1) and site (5, 2) gives false.
            if (0 == watchedSiteInfoMTnum.gettNumber() && 0 == siteInfo.getT()) {
                watched = true;
            }
        }

        // 广播状态
        if (siteInfo.getIsPSTN() != 1 && 1 == siteInfo.getIsAutoBroad()) {
            viewHolder.confBroadcastState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.confBroadcastState.setVisibility(View.GONE);
        }

        // 呼叫状态
        if (siteInfo.getIsPSTN() != 1 && 1 == siteInfo.getIsAutoView()) {
            viewHolder.confCallState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.confCallState.setVisibility(View.GONE);
        }

        // 现场观摩/观看状态
        if (siteInfo.getIsPSTN() != 1 && watched) {

            viewHolder.confWatchState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.confWatchState.setVisibility(View.GONE);

        }
        
        
        // The share icon needs an exact M and T match; a null shareSiteInfoMTnum hides it on every
        // row.
        if(null != shareSiteInfoMTnum && shareSiteInfoMTnum.getmNumber() == siteInfo.getM() && shareSiteInfoMTnum.gettNumber() == siteInfo.getT()){
            
            LogUI.i("shareState VISIBLE," + "siteInfo.getM() =" + siteInfo.getM() + ",siteInfo.getT() ="
                    + siteInfo.getT());
            viewHolder.shareState.setVisibility(View.VISIBLE);
        }else{
            LogUI.i("This site is not Sharing!");
            viewHolder.shareState.setVisibility(View.GONE);
        }


        boolean isLoacalBroadcast = TupBool.TUP_TRUE == islocalBroadcast;
        // 会议列表图标
        if (0 == siteInfo.getJoinConf() && !multy) {
            viewHolder.confType.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.te_mobile_conf_attendee_hangup_type));

        } else {
            if (getItem(position).getIsPSTN() == 1) {
                viewHolder.confType.setBackgroundDrawable(mContext.getResources().getDrawable(
                        R.drawable.te_mobile_conf_attendee_audio_type));
            } else {
                viewHolder.confType.setBackgroundDrawable(mContext.getResources().getDrawable(
                        R.drawable.te_mobile_conf_attendee_video_type));
            }
        }
        initViewSub(viewHolder, siteInfo, name, isLocal);
        LogUI.i("IsPSTN is :" + getItem(position).getIsPSTN());

    }

    /**
     * The mapped and trimmed name is written back into the SiteInfo before the labels are
     * appended. Later name checks in getChildView and the call toast therefore see the display
     * name, not the original.
     */
    private void initViewSub(ConferenceViewHolder viewHolder, SiteInfo siteInfo, String name, boolean isLocal) {
        boolean isChair;
        if (1 == siteInfo.getIsChair()) {
            isChair = true;
        } else {
            isChair = false;
        }
        String tmpName = name.trim();
        siteInfo.setName(tmpName);
        // Example: a local chair named "Ann " becomes "Ann (chairStr,localStr) ", with the two
        // resource strings filled in.
        if (isLocal && isChair) {
            tmpName += " (" + chairStr + "," + localStr + ") ";
        } else if (isLocal) {
            tmpName += " (" + localStr + ") ";
        } else if (isChair) {
            tmpName += " (" + chairStr + ") ";
        }

        viewHolder.name.setText(tmpName);
        // 静音状态
        viewHolder.confMicState.setBackgroundDrawable(1 == siteInfo.getIsMute() ? confMicStateClose : confMicStateOpen);
        // The mic state icon reflects isMute on every row. A chairman sees it on each joined site;
        // other users see it only on their own row.
        if (CallLogic.getIns().isChairman()) {
            viewHolder.confMicState.setVisibility(siteInfo.getJoinConf() != 0 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.confMicState.setVisibility(isLocal ? View.VISIBLE : View.GONE);
        }

        // 发言人图标
        if (curFloorAttendeeList != null && !curFloorAttendeeList.isEmpty()) {
            boolean isExisted = false;
            int size = curFloorAttendeeList.size();

            int m;
            int t;
            for (int i = 0; i < size; i++) {
                m = curFloorAttendeeList.get(i).getM();
                t = curFloorAttendeeList.get(i).getT();
                if (m == siteInfo.getM() && t == siteInfo.getT()) {
                    isExisted = true;
                }
            }
            if (isExisted) {
                viewHolder.confFloorAttendeeImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.confFloorAttendeeImg.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.confFloorAttendeeImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the per-call state only; the site list and SIP map stay, and no redraw is requested.
     * Because of setWatchedSiteInfoMTnum's null rule, the watched field ends up holding the multy
     * container.
     */
    public void closeCallclearAdapter() {
        setWatchedSiteInfoMTnum(null);
        setSelfMTNumber(null);
        setIslocalBroadcast(TupBool.TUP_FALSE);
        setCurExpandedPos(-1);
        setCurFloorAttendee(null);
        setShareSiteInfoMTnum(null);
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group has exactly one child, the button panel.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getItem(groupPosition);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // The child view is built from the group position alone, so no child object is needed.
        return null;
    }



    @Override
    public int getGroupCount() {
        return getCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (isExpanded) {
            curExpandedPos = groupPosition;
        }
        return getView(groupPosition, convertView, parent);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * New listeners are attached on every bind and capture this group's site and attendee, so a
     * recycled panel acts on the right row. The enable states are applied in successive passes:
     * base, chair or not, multy, PSTN, not joined, audience self and audio mode. A later pass
     * overrides an earlier one, so reordering them changes which buttons are usable.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            final ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.conference_list_child_layout, parent, false);
        }
        // Stops the parent from intercepting touches, so taps reach the buttons inside the panel.
        parent.requestDisallowInterceptTouchEvent(true);
        // 有权限的子menu
        View watchcofHallView = convertView.findViewById(R.id.confrence_watchcof_hall);
        View broadcastHallView = convertView.findViewById(R.id.confrence_broadcast_hall);
        View callHallView = convertView.findViewById(R.id.confrence_call_hall);
        View hangupHallView = convertView.findViewById(R.id.confrence_hangup_hall);
        View deleteHallView = convertView.findViewById(R.id.confrence_remove_hall);
        View closemicView = convertView.findViewById(R.id.confrence_closemic_hall);
        if(CallLogic.getIns().isChairman()){
            closemicView.setVisibility(View.VISIBLE);
        }else{
            closemicView.setVisibility(View.GONE);
        }
        closemicView.setVisibility(View.VISIBLE);
                
        final SiteInfo siteInfo = getItem(groupPosition);
        // Both values are null when the position has no site; the attendee carries only the M and
        // T numbers.
        final TEAttendee attendee = getAttendeeInfoByPos(groupPosition);

        // 操作简化 用户点击 就直接操作， 不需要出现 可点击状态。

        broadcastHallView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LogUI.i("broadcastHallView clicked");

                // The request is sent first, then the button image is flipped at once without
                // waiting for the result. The redraw then rebinds the rows from the current site
                // data.
                broadcastHall(groupPosition);
                changeBg(v);
                notifyDataSetChanged();
            }

        });

        callHallView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LogUI.i("callHallView clicked");

                callHall(groupPosition);
                changeBg(v);
                notifyDataSetChanged();
            }
        });

        hangupHallView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // For a joined site this is hang up, delegated to the listener. Otherwise the
                // button acts as call, matching the conf_call label set further down: it shows a
                // toast with the trimmed name and calls the attendee directly.
                if (siteInfo.getJoinConf() == 1) {
                    LogUI.i("hangupHallView clicked");
                    hangupHall(groupPosition);
                } else {
                    Toast.makeText(mContext, "呼叫" + siteInfo.getName().toString().trim(), Toast.LENGTH_SHORT).show();
                    CommonManager.getInstance().getVoip().callAttendee(attendee);
                }
            }
        });

        deleteHallView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LogUI.i("deleteHallView clicked");

                deleteHall(groupPosition);

            }
        });

        watchcofHallView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LogUI.i("watch attendee clicked");

                // Watch goes straight to the voip object, with no listener and no server request.
                CommonManager.getInstance().getVoip().watchAttendee(attendee);

                changeBg(v);
                notifyDataSetChanged();
            }
        });

        closemicView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only joined sites react. The mute request targets this row's attendee but still
                // requires selfMTNumber to be set, and it inverts the current flag: a site that is
                // muted sends TUP_FALSE, otherwise TUP_TRUE.
                if (siteInfo.getJoinConf() == 1) {
                    LogUI.i("attendee mic clicked");

                    boolean ismuted = (1 == siteInfo.getIsMute());

                    if (null == selfMTNumber) {
                        LogUI.i("selfMTNumber is null");
                        return;
                    }

                    TupBool boo;
                    if (ismuted) {
                        boo = TupBool.TUP_FALSE;
                    } else {
                        boo = TupBool.TUP_TRUE;
                    }

                    CommonManager.getInstance().getVoip().muteAttendee(attendee, boo);

                    changeBg(v);
                    notifyDataSetChanged();

                }

            }
        });

        if (null != siteInfo) {

            // Unlike initComp, this check trims the name first; the trim has no effect here
            // because initViewSub stored the name already trimmed.
            boolean isMulty = mContext.getString(R.string.conference_ctrl_multy).equals(siteInfo.getName().trim());

            boolean isSelf = null == selfMTNumber ? false : (siteInfo.getM() == selfMTNumber.getmNumber())
                    && (siteInfo.getT() == selfMTNumber.gettNumber());

            closemicView.setClickable(true);

            // Base mic state: a pressed image when muted, otherwise normal; both are enabled
            // looks.
            if (1 == siteInfo.getIsMute()) {
                disableChildBtn(closemicView, false, true, confClosemicBtnImgPressed, 0);
            } else {
                disableChildBtn(closemicView, false, false, confClosemicBtnImgNormal, 0);
            }

            // The own row cannot be hung up. Other rows get a red label, 0xFFFF0505, through the
            // color override.
            if (isSelf) {
                hangupHallView.setClickable(false);
                disableChildBtn(hangupHallView, true, false, confHangupImgDisable, 0);
            } else {
                hangupHallView.setClickable(true);
                disableChildBtn(hangupHallView, false, false, confHangupImgNormal, 0xFFFF0505);
            }

            // A non-chair user loses broadcast, call, delete and hang-up on every row, and keeps
            // the mic only on their own row.
            if (!CallLogic.getIns().isChairman()) {

                broadcastHallView.setClickable(false);
                disableChildBtn(broadcastHallView, true, false, confBroadcastBtnImgDisable, 0);

                callHallView.setClickable(false);
                disableChildBtn(callHallView, true, false, confCallBtnImgDisable, 0);

                deleteHallView.setClickable(false);
                disableChildBtn(deleteHallView, true, false, confDeleteImgDisable, 0);

                // 只有自己才可以闭音
                if (!isSelf) {
                    closemicView.setClickable(false);
                    disableChildBtn(closemicView, true, false, confClosemicBtnImgDisable, 0);
                }

                hangupHallView.setClickable(false);
                disableChildBtn(hangupHallView, true, false, confHangupImgDisable, 0);

            } else {

                // A null drawable keeps the current image; the state-specific image is applied
                // just below.
                broadcastHallView.setClickable(true);
                disableChildBtn(broadcastHallView, false, false, null, 0);
                callHallView.setClickable(true);
                disableChildBtn(callHallView, false, false, null, 0);
                // 自己不可以删除
                if (isSelf) {
                    deleteHallView.setClickable(false);
                    disableChildBtn(deleteHallView, true, false, confDeleteImgDisable, 0);
                } else {
                    deleteHallView.setClickable(true);
                    disableChildBtn(deleteHallView, false, false, confDeleteImgNormal, 0);
                }

                if (1 == siteInfo.getIsAutoBroad()) {
                    disableChildBtn(broadcastHallView, false, true, confBroadcastBtnImgPressed, 0);
                } else {
                    disableChildBtn(broadcastHallView, false, false, confBroadcastBtnImgNormal, 0);
                }

                if (1 == siteInfo.getIsAutoView()) {
                    disableChildBtn(callHallView, false, true, confCallBtnImgPressed, 0);
                } else {
                    disableChildBtn(callHallView, false, false, confCallBtnImgNormal, 0);

                }

            }

            // The multy row loses mic, delete, hang-up and call whatever the user's role. The
            // inner chairman check repeats a state already set.
            if (isMulty) {
                closemicView.setClickable(false);
                disableChildBtn(closemicView, true, false, confClosemicBtnImgDisable, 0);

                deleteHallView.setClickable(false);
                disableChildBtn(deleteHallView, true, false, confDeleteImgDisable, 0);

                hangupHallView.setClickable(false);
                disableChildBtn(hangupHallView, true, false, confHangupImgDisable, 0);

                callHallView.setClickable(false);
                disableChildBtn(callHallView, true, false, confCallBtnImgDisable, 0);

                if (CallLogic.getIns().isChairman()) {
                    closemicView.setClickable(false);
                    disableChildBtn(closemicView, true, false, confClosemicBtnImgDisable, 0);
                }

            }

            // PSTN sites can be neither watched nor broadcast. Other sites show the pressed watch
            // image only when they match the watched numbers exactly, with no T=0 rule here.
            if (siteInfo.getIsPSTN() == 1) {
                watchcofHallView.setClickable(false);
                broadcastHallView.setClickable(false);
                disableChildBtn(watchcofHallView, true, false, confWatchBtnImgDisable, 0);
                disableChildBtn(broadcastHallView, true, false, confBroadcastBtnImgDisable, 0);

            } else {

                watchcofHallView.setClickable(true);

                if (null != watchedSiteInfoMTnum && watchedSiteInfoMTnum.getmNumber() == siteInfo.getM()
                        && watchedSiteInfoMTnum.gettNumber() == siteInfo.getT()) {
                    disableChildBtn(watchcofHallView, false, true, confWatchBtnImgPressed, 0);
                } else {
                    disableChildBtn(watchcofHallView, false, false, confWatchBtnImgNormal, 0);

                }
            }

            // A site not in the conference turns the hang-up button into a call button: call
            // image, call background and conf_call text. Its clickability is left from earlier
            // passes, so for a non-chair user it stays not clickable.
            if (siteInfo.getJoinConf() == 0 && !isMulty) {
                watchcofHallView.setClickable(false);
                disableChildBtn(watchcofHallView, true, false, confWatchBtnImgDisable, 0);

                broadcastHallView.setClickable(false);
                disableChildBtn(broadcastHallView, true, false, confBroadcastBtnImgDisable, 0);

                callHallView.setClickable(false);
                disableChildBtn(callHallView, true, false, confCallBtnImgDisable, 0);

                closemicView.setClickable(false);
                disableChildBtn(closemicView, true, false, confClosemicBtnImgDisable, 0);

                disableChildBtn(hangupHallView, false, false, confCallImg, 0);

                ((LinearLayout) hangupHallView).setBackgroundDrawable(mContext.getResources().getDrawable(
                        R.drawable.te_mobile_conf_call_bg));
                ((TextView) ((LinearLayout) hangupHallView).getChildAt(1)).setText(mContext.getString(R.string.conf_call));
            } else {
                ((TextView) ((LinearLayout) hangupHallView).getChildAt(1)).setText(mContext.getString(R.string.hangup));
            }
            
            // For an audience member's own row, setEnabled is used instead of setClickable, so
            // these buttons are off as well as styled disabled.
            if (ConfigSDK.getIns().isAudience()) {

                if (isSelf) {

                    watchcofHallView.setEnabled(false);
                    disableChildBtn(watchcofHallView, true, false, confWatchBtnImgDisable, 0);
                    broadcastHallView.setEnabled(false);
                    disableChildBtn(broadcastHallView, true, false, null, 0);
                    callHallView.setEnabled(false);
                    disableChildBtn(callHallView, true, false, null, 0);
                    disableChildBtn(hangupHallView, true, false, confHangupImgDisable, 0);
                    ((TextView) ((LinearLayout) hangupHallView).getChildAt(1)).setText(mContext
                            .getString(R.string.hangup));
                    deleteHallView.setEnabled(false);
                    disableChildBtn(deleteHallView, true, false, null, 0);

                }
    

            }
            
            // 音频 隐藏现场观摩广播
            watchcofHallView.setVisibility(isAudio ? View.GONE : View.VISIBLE);
            broadcastHallView.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        }

        return convertView;

    }

    /**
     * Expects a LinearLayout with the image at child 0 and the text at child 1; other layouts fail
     * the casts. The "press" or "normal" tag records the state for changeBg to toggle. A disabled
     * button gets faded text 0x33000000 on flat grey; otherwise black text on the call background.
     * A non-zero color replaces the text color, and a null drawable keeps the current image.
     */
    private void disableChildBtn(View view, boolean disable, boolean pressed, Drawable drawable, int color) {

        LinearLayout layout = (LinearLayout) view;
        TextView text = (TextView) layout.getChildAt(1);
        ImageView image = (ImageView) layout.getChildAt(0);

        if (pressed) {
            image.setTag("press");
        } else {
            image.setTag("normal");
        }

        if (disable) {

            text.setTextColor(0x33000000);

            view.setBackgroundColor(0xFFF2F2F2);

        } else {
            text.setTextColor(0xFF000000);
            view.setBackgroundResource(R.drawable.te_mobile_conf_call_bg);
        }

        if (0 != color) {
            text.setTextColor(color);
        }

        if (null != drawable) {
            image.setBackgroundDrawable(drawable);
        }

    }

    /**
     * Flips the image between pressed and normal using the tag set by disableChildBtn. Any tag
     * other than "normal", null included, flips to normal. Watch always goes to pressed, and
     * unknown ids are left unchanged.
     */
    private void changeBg(View view) {
        LinearLayout layout = (LinearLayout) view;
        ImageView image = (ImageView) layout.getChildAt(0);
        String tag = (String) image.getTag();
        switch (view.getId()) {

            case R.id.confrence_watchcof_hall: {

                LogUI.i("changeimg");

                ((ImageView) ((LinearLayout) view).getChildAt(0)).setBackgroundDrawable(confWatchBtnImgPressed);
                image.setTag("press");

                break;

            }

            case R.id.confrence_call_hall: {
                
                if ("normal".equals(tag)) {
                    image.setBackgroundDrawable(confCallBtnImgPressed);
                    image.setTag("press");
                } else {
                    image.setBackgroundDrawable(confCallBtnImgNormal);
                    image.setTag("normal");
                }
                
                break;
            }
            case R.id.confrence_broadcast_hall: {

                if ("normal".equals(tag)) {
                    image.setBackgroundDrawable(confBroadcastBtnImgPressed);
                    image.setTag("press");
                } else {
                    image.setBackgroundDrawable(confBroadcastBtnImgNormal);
                    image.setTag("normal");
                }
                
                break;
            }
            case R.id.confrence_closemic_hall: {

                if ("normal".equals(tag)) {
                    image.setBackgroundDrawable(confClosemicBtnImgPressed);
                    image.setTag("press");
                } else {
                    image.setBackgroundDrawable(confClosemicBtnImgNormal);
                    image.setTag("normal");
                }
                
                break;
            }

            default:
                break;
        }

    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and exchange and the callbacks reorder or replace entries, so
        // ids cannot be stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;
    }

    /**
     * The multy row toggles broadcast through the voip object with the inverted flag. Any other
     * row sends a meeting request carrying the current flag; a null site or attendee just logs and
     * returns.
     */
    private void broadcastHall(final int groupPosition) {
        LogUI.i("broadcastHall exec");
        SiteInfo siteInfo = getItem(groupPosition);
        if (siteInfo == null) {
            LogUI.e("broadcastHall siteInfo is null");
            return;
        }
        boolean isBroadcast = false;
        if (1 == siteInfo.getIsAutoBroad()) {
            isBroadcast = true;
        }
        LogUI.i("isCurBroadcast: " + isBroadcast);

        TEAttendee attendee = getAttendeeInfoByPos(groupPosition);
        if (attendee == null) {
            LogUI.e("broadcastHall attendee is null");
            return;
        }
        String name = siteInfo.getName();
        boolean multy = mContext.getString(R.string.conference_ctrl_multy).equals(name);
        if (multy) {
            CommonManager.getInstance().getVoip().broadcastAttendee(attendee, !isBroadcast);
        } else {

            sendMeetingBroadcastControl(groupPosition, siteInfo, isBroadcast);
        }
    }

    /**
     * Same checks as broadcastHall, but the state passed on is IsAutoView, and the request goes to
     * the roll-call endpoint.
     */
    private void callHall(final int groupPosition) {
        LogUI.i("broadcastHall exec");
        SiteInfo siteInfo = getItem(groupPosition);
        if (siteInfo == null) {
            LogUI.e("broadcastHall siteInfo is null");
            return;
        }

        TEAttendee attendee = getAttendeeInfoByPos(groupPosition);
        if (attendee == null) {
            LogUI.e("broadcastHall attendee is null");
            return;
        }

        boolean isBroadcast = false;
        if (1 == siteInfo.getIsAutoView()) {
            isBroadcast = true;
        }
        
        sendMeetingCallControl(groupPosition, siteInfo, isBroadcast);
    }

    /**
     * Nothing happens when no listener is set; the listener decides what hanging up does.
     */
    private void hangupHall(final int groupPosition) {
        LogUI.i("hangupHall exec");
        TEAttendee attendee = getAttendeeInfoByPos(groupPosition);
        if (attendee == null) {
            LogUI.e("hangupHall attendee is null");
            return;
        }
        if (null != childItemClickListener) {
            childItemClickListener.hangupHall(groupPosition, attendee);
        }
    }

    private void deleteHall(final int groupPosition) {
        LogUI.i("deleteHall exec");
        TEAttendee attendee = getAttendeeInfoByPos(groupPosition);
        if (attendee == null) {
            LogUI.e("deleteHall attendee is null");
            return;
        }

        if (null != childItemClickListener) {
            childItemClickListener.deleteHall(groupPosition, attendee);
        }

    }

    /**
     * Builds a new TEAttendee from the site's T and M numbers only, and returns null past the end
     * of the list.
     */
    public TEAttendee getAttendeeInfoByPos(int pos) {
        SiteInfo siteInfo = getItem(pos);
        if (siteInfo == null) {
            return null;
        }
        TEAttendee attendee = new TEAttendee();
        attendee.setTerminalNum(siteInfo.getT());
        attendee.setMCUNum(siteInfo.getM());
        return attendee;
    }

    public boolean getIsAudio() {
        return isAudio;
    }

    public MenuBarContalPanel.Mode getMode() {
        return mode;
    }

    /**
     * setMenuMode
     * 
     * @param mode mode
     */
    public void setMenuMode(MenuBarContalPanel.Mode mode) {
        this.mode = mode;
        // isAudio is true only for AUDIO_CALL; any other mode, or null, sets it false.
        isAudio = MenuBarContalPanel.Mode.AUDIO_CALL == mode;
    }

    /**
     * ChildItemClickListener
     * 
     */
    public interface ChildItemClickListener {

        void hangupHall(int pos, TEAttendee teAttendee);

        void deleteHall(int pos, TEAttendee attendee);

        void hangupHall(TEAttendee teAttendee);

        void deleteHall(TEAttendee teAttendee);
    }

    public void setChildItemClickListener(ChildItemClickListener child) {
        this.childItemClickListener = child;
    }

    /**
     * Subtracts the item's X and Y from the given coordinates to get a point relative to the item.
     * It then tests that point against the hit rectangle of conf_img_contain. A missing or
     * non-visible container, or a null item, means no drag.
     */
    public boolean canDrag(int position, View itemView, int xScreen, int yScreen) {
        boolean canDrag = false;
        if (itemView == null) {
            return false;
        }
        View itemLayout = itemView.findViewById(R.id.conf_img_contain);
        if ((itemLayout != null && itemLayout.getVisibility() == View.VISIBLE)) {
            float x = xScreen - getViewX(itemView);
            float y = yScreen - getViewY(itemView);
            Rect rect = new Rect();
            itemLayout.getHitRect(rect);
            canDrag = rect.contains((int) x, (int) y);
        }
        return canDrag;
    }

    /**
     * exchange
     * 
     * @param start start
     * @param end end
     * @return boolean
     */
    public boolean exchange(int start, int end) {
        int size = confContacts.size();
        boolean hasExchanged = false;
        if (start != size && end != size) {
            if (start != end) {
                SiteInfo startItem = confContacts.get(start);
                SiteInfo itemEnd = confContacts.get(end);
                confContacts.set(start, itemEnd);
                confContacts.set(end, startItem);
                hasExchanged = true;
            }
            if (hasExchanged) {
                notifyDataSetChanged();
            }
        }
        return hasExchanged;
    }

    /**
     * getViewX
     * 
     * @param v v
     * @return float
     */
    public float getViewX(View v) {
        // On API 11 and above this is View.getX, which is left plus translation.
        if (Build.VERSION.SDK_INT >= 11) {
            return v.getX();
        }
        return v.getLeft() + v.getTranslationX();
    }

    /**
     * getViewY
     * 
     * @param v v
     * @return float
     */
    public float getViewY(View v) {
        if (Build.VERSION.SDK_INT >= 11) {
            return v.getY();
        }
        return v.getTop() + v.getTranslationY();
    }
    
    /**
     * Finds a row by its M and T numbers rather than by position, so a callback still reaches the
     * right site after the list was rebuilt or reordered. Returns the first match, or -1.
     */
    private int findSitePosition(SiteInfo site) {
        for (int i = 0; i < confContacts.size(); i++) {
            SiteInfo si = confContacts.get(i);
            if (si != null && si.getM() == site.getM() && si.getT() == site.getT()) {
                return i;
            }
        }
        return -1;
    }

    //会议中心内 广播操作
    private void sendMeetingBroadcastControl(int groupPosition,final SiteInfo siteInfoBean,boolean isBroadcast){
        String confid=CallFragment.infoBean.getAccessCode();
        String user_tk = ConfigApp.getInstance().getCertification();
        String app = String.valueOf(Urls.INSTANCE.getAPP_TYPE());
        String token = ConfigApp.getInstance().getUserToken();
        String meetingUser = siteInfoBean.getNumber();
        String action;
        if(isBroadcast){
            action = "0";
        }else{
            action = "1";
        }

        // The callback writes the returned site back to the row that currently has the same M and
        // T numbers as the clicked site, and skips the update when that row is gone.
        MsMeetingManager.getInstance().meetingBroadcastControl(confid, user_tk, app, token, meetingUser, action, groupPosition,siteInfoBean,new EvvoVexNotify() {
            @Override
            public void ctrlActionSuccess(int position, SiteInfo sitesiteInfo) {
                int pos = findSitePosition(siteInfoBean);
                if (pos < 0) {
                    return;
                }
                confContacts.set(pos,sitesiteInfo);
                notifyDataSetChanged();
            }

            @Override
            public void ctrlActionFailed(int position, SiteInfo sitesiteInfo) {
                //异常情况暂时不处理
            }
        });
    }
    //会议中心内 呼叫操作
    private void sendMeetingCallControl(int groupPosition,final SiteInfo siteInfoBean,boolean isCall){
        String confid=CallFragment.infoBean.getAccessCode();
        String user_tk = ConfigApp.getInstance().getCertification();
        String app = String.valueOf(Urls.INSTANCE.getAPP_TYPE());
        String token = ConfigApp.getInstance().getUserToken();
        String meetingUser = siteInfoBean.getNumber();
        String action;
        if(isCall){
            action = "0";
        }else{
            action = "1";
        }

        MsMeetingManager.getInstance().meetingRollCallControl(confid, user_tk, app, token, meetingUser, action, groupPosition,siteInfoBean,new EvvoVexNotify() {
            @Override
            public void ctrlActionSuccess(int position,SiteInfo sitesiteInfo) {
                // Like the broadcast callback, it replaces the row with the same M and T numbers,
                // skips the update when that row is gone, then redraws.
                int pos = findSitePosition(siteInfoBean);
                if (pos < 0) {
                    return;
                }
                confContacts.set(pos,sitesiteInfo);
                notifyDataSetChanged();
            }

            @Override
            public void ctrlActionFailed(int position, SiteInfo sitesiteInfo) {

            }
        });
    }
}
