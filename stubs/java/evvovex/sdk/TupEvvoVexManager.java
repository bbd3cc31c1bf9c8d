// Stand-in for the native conference-control engine (evvovex.sdk.TupEvvoVexManager): booked conferences and their attendees kept in memory, every change reported through TupEvvoVexNotify; no network. The conferences that the conference server of the process holds (ConferenceServer) are its conferences too.
package evvovex.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import evvovex.common.AttendeeUpdateType;
import evvovex.common.ConfType;
import evvovex.common.SiteCallMode;
import evvovex.common.TupBool;
import evvovex.common.TupEvvoVexNotify;
import evvovex.object.BookInfo;
import evvovex.object.BookInfoMediax;
import evvovex.object.ConfInfo;
import evvovex.object.ConfList;
import evvovex.object.ConfParams;
import evvovex.object.ConfResource;
import evvovex.object.GetConfList;
import evvovex.object.InitParam;
import evvovex.object.LockConfInfo;
import evvovex.object.MCUConfInfo;
import evvovex.object.MediaxAttendee;
import evvovex.object.ProxyParam;
import evvovex.object.ServerAddr;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;
import evvovex.object.TerminalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import tupsdk.TupCall;
import tupsdk.TupCallManager;

public class TupEvvoVexManager {
    /** MCU number of every site of the stand-in's single MCU. */
    private static final int MCU_NUM = 1;
    /** The site rate booked for a video conference (an audio one books 640). */
    private static final int VIDEO_RATE = 19200;
    /** The video bit of a MediaX booking's media type (1 voice, 4 video, 16 data). */
    private static final int MEDIAX_VIDEO = 4;
    /** OnReqChairmanResult's code for a wrong chairman password. */
    private static final int WRONG_CHAIRMAN_PASSWORD = 6;

    private final TupEvvoVexNotify notify;
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Booking> bookedConfs = new CopyOnWriteArrayList<Booking>();
    /** The booked conferences whose call the MCU brought to the local site, by the call's ID. */
    private final Map<Integer, Booking> confCalls = new ConcurrentHashMap<Integer, Booking>();
    private final Map<Integer, Conf> confs = new ConcurrentHashMap<Integer, Conf>();
    /** Conference IDs from 200001, apart from the backend stand-in's access codes (from 100001). */
    private int nextConfId = 200001;
    private int nextHandle = 1;
    private boolean initialized;

    /** The engine of this process, whose bookings the backend stand-in reads as the SMC's conferences. */
    private static volatile TupEvvoVexManager running;

    /**
     * One conference joined through a handle: its ID as the call dialled it, its sites, lock and chairman, and its
     * booking if booked here.
     */
    private static final class Conf {
        final List<SiteInfo> sites = new CopyOnWriteArrayList<SiteInfo>();
        String confId;
        SiteInfo self;
        int nextTerminal = 1;
        Booking booking;
    }

    /** A conference booked through the engine: its list entry, its chairman password and its booked sites. */
    public static final class Booking {
        public final ConfInfo info = new ConfInfo();
        public final String chairmanPassword;
        public final List<TerminalInfo> terminals;

        public Booking(String chairmanPassword, List<TerminalInfo> terminals) {
            this.chairmanPassword = chairmanPassword == null ? "" : chairmanPassword;
            this.terminals = terminals == null ? new ArrayList<TerminalInfo>() : terminals;
        }
    }

    /**
     * The conference server whose conferences the MCU holds too: the MCU looks them up, and tells it of each site it
     * adds to a conference and of the conference's chairman (by the conference's ID and the site's number).
     */
    public interface ConferenceServer {
        void siteAdded(String confId, String number);

        /** The site of the number given is the conference's chairman; null: it has none. */
        void chairman(String confId, String number);

        /** The conference held with the ID given (as a call dialled it), or null. */
        Booking conference(String confId);

        /** The conferences held in which the number given takes part. */
        List<Booking> conferences(String number);
    }

    /** The conference server of this process, where one runs (the backend stand-in sets itself here). */
    public static volatile ConferenceServer conferenceServer;

    public TupEvvoVexManager(TupEvvoVexNotify notify, Context context) {
        this.notify = notify;
        running = this;
    }

    /** The conference booked on the running engine with the conference ID given, or null. */
    public static Booking booked(String confId) {
        TupEvvoVexManager engine = running;
        if (engine != null) {
            for (Booking booking : engine.bookedConfs) {
                if (booking.info.getConfID().equals(confId)) {
                    return booking;
                }
            }
        }
        return null;
    }

    /** Whether the conference server of the process holds a conference with the ID given (as a call dials it). */
    public static boolean holds(String confId) {
        ConferenceServer server = conferenceServer;
        return server != null && server.conference(confId) != null;
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    public void loadLib() {
    }

    public int tupEvvovexInitParam(InitParam param) {
        return 0;
    }

    public int tupEvvovexInit() {
        initialized = true;
        return 0;
    }

    public int tupEvvovexLogConfig(int level, int maxSizeKb, int count, String path) {
        return 0;
    }

    public int tupEvvovexSetConfType(ConfType type) {
        return 0;
    }

    public int tupEvvovexSetServerParams(ServerAddr addr) {
        return 0;
    }

    public int tupEvvovexSetToken(String token) {
        return 0;
    }

    public int tupEvvovexSetAuthCode(String account, String password) {
        return 0;
    }

    public int tupEvvoVexSetProxy(ProxyParam param) {
        return 0;
    }

    public int tupEvvoVexSetMediaXVersion(String version) {
        return 0;
    }

    /**
     * Books a conference (start in seconds, length in minutes) with its sites and chairman password: it gets the
     * next conference ID and is listed by later conference-list queries. In call-immediately mode the MCU calls
     * the sites at once: the local site gets the conference's call, in which the booked sites take part.
     */
    public int tupEvvovexBookConf(BookInfo info) {
        if (info == null || info.getConfName() == null || info.getConfName().trim().length() == 0) {
            return 1;
        }
        int start = info.getUlSiteCallStartTime() != 0 ? info.getUlSiteCallStartTime() : now();
        Booking booking = new Booking(info.getPassword(), info.getTerminalInfo());
        book(booking, info.getConfName(), start, start + info.getUlSiteCallTime() * 60);
        if (info.getUcSiteCallMode() == SiteCallMode.IMMEDIATE) {
            callIn(booking, info.getTerminalDataRate() == VIDEO_RATE);
        }
        return 0;
    }

    /**
     * Books a MediaX conference (length in seconds) with its attendees, the local site first: they are its booked
     * sites. With automatic invitation (autoInvite 1) the MCU invites them at once, as in call-immediately mode.
     */
    public int tupEvvoVexBookConfMedaix(BookInfoMediax info) {
        if (info == null || info.getSubject() == null || info.getSubject().trim().length() == 0) {
            return 1;
        }
        List<TerminalInfo> terminals = new ArrayList<TerminalInfo>();
        for (MediaxAttendee attendee : info.getMediaxAttendeeList()) {
            TerminalInfo terminal = new TerminalInfo();
            terminal.setTerminalID(attendee.getName());
            terminal.setPucNumber(attendee.getNumber());
            terminals.add(terminal);
        }
        Booking booking = new Booking(null, terminals);
        int start = now();
        book(booking, info.getSubject(), start, start + info.getConfLen());
        if (info.getAutoInvite() == 1) {
            callIn(booking, (info.getMediaType() & MEDIAX_VIDEO) != 0);
        }
        return 0;
    }

    /** The MCU calls the local site into a booked conference: the call's conference has the booked sites. */
    private void callIn(final Booking booking, final boolean video) {
        post(new Runnable() {
            public void run() {
                TupCall call = TupCallManager.conferenceCall(booking.info.getConfID(), video);
                if (call != null) {
                    confCalls.put(call.getCallId(), booking);
                }
            }
        });
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private void book(Booking booking, String name, int start, int end) {
        final ConfInfo conf = booking.info;
        conf.setConfID(String.valueOf(nextConfId++));
        conf.setConfName(name);
        conf.setUdwConfStartTime(start);
        conf.setUdwConfEndTime(end);
        bookedConfs.add(booking);
        post(new Runnable() {
            public void run() {
                notify.onBookConfResult(0, conf.getConfID());
            }
        });
    }

    /**
     * Lists the conferences in which the requested number takes part, those booked here and then those of the
     * conference server, from the requested sequence number (the first is 1), at most the requested number.
     */
    public int tupEvvovexGetConfList(GetConfList request) {
        if (request == null) {
            return 1;
        }
        List<Booking> held = new ArrayList<Booking>();
        for (Booking booking : bookedConfs) {
            for (TerminalInfo terminal : booking.terminals) {
                if (request.getNumber() != null && request.getNumber().equals(number(terminal))) {
                    held.add(booking);
                    break;
                }
            }
        }
        ConferenceServer server = conferenceServer;
        if (server != null) {
            held.addAll(server.conferences(request.getNumber()));
        }
        int from = Math.max(0, request.getGetConfSeq() - 1);
        int count = request.getGetConfNum() > 0 ? request.getGetConfNum() : held.size();
        List<ConfInfo> page = new ArrayList<ConfInfo>();
        for (int i = from; i < held.size() && page.size() < count; i++) {
            page.add(held.get(i).info);
        }
        final ConfList list = new ConfList();
        list.setConfInfoList(page);
        list.setConfCount(page.size());
        list.setConfStartSeq(from + 1);
        list.setHasRemainConf(from + page.size() < held.size() ? TupBool.TUP_TRUE : TupBool.TUP_FALSE);
        post(new Runnable() {
            public void run() {
                notify.OnConfListNotify(list);
            }
        });
        return 0;
    }

    public int tupEvvovexGetConfParams(ConfParams params) {
        return 0;
    }

    /** The stand-in has no data-conference server, so no resource is offered. */
    public String tupEvvovexGetConfResource(ConfResource resource) {
        return "";
    }

    /**
     * Joins the conference of a call: the local site becomes its first attendee. The call of a conference
     * booked here, or of one that the conference server holds, brings its booked sites too, joined, as the MCU
     * called them.
     */
    public int tupEvvovexCreateConfHandle(ConfType type, MCUConfInfo info) {
        if (!initialized || info == null) {
            return -1;
        }
        final int handle = nextHandle++;
        Conf conf = new Conf();
        String dialled = TupCallManager.dialledNumber(info.getCallId());
        conf.confId = dialled == null ? null : dialled.split("\\*")[0];
        conf.self = newSite(conf, info.getLocalName(), info.getLocalName());
        conf.sites.add(conf.self);
        conf.booking = confCalls.get(info.getCallId());
        ConferenceServer server = conferenceServer;
        if (conf.booking == null && server != null && conf.confId != null) {
            conf.booking = server.conference(conf.confId);
        }
        if (conf.booking != null) {
            for (TerminalInfo terminal : conf.booking.terminals) {
                String number = number(terminal);
                if (number != null && !number.equals(info.getLocalName())) {
                    conf.sites.add(newSite(conf, terminal.getTerminalID(), number));
                }
            }
        }
        confs.put(handle, conf);
        final SiteInfo self = copy(conf.self);
        post(new Runnable() {
            public void run() {
                notify.OnConfConnected(handle, self.getM(), self.getT());
                notify.OnAttendeeUpdateNotify(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_JOIN, self);
            }
        });
        for (SiteInfo site : conf.sites) {
            if (site != conf.self) {
                update(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_JOIN, site);
            }
        }
        return handle;
    }

    private static SiteInfo newSite(Conf conf, String name, String number) {
        SiteInfo site = new SiteInfo();
        site.setM(MCU_NUM);
        site.setT(conf.nextTerminal++);
        site.setName(name == null ? "" : name);
        site.setNumber(number == null ? "" : number);
        site.setIsUsed(1);
        site.setJoinConf(1);
        return site;
    }

    public int tupEvvovexDestroyConfHandle(int handle) {
        return confs.remove(handle) == null ? 1 : 0;
    }

    public List<SiteInfo> tupEvvovexGetAttendeeList(int handle) {
        List<SiteInfo> list = new ArrayList<SiteInfo>();
        Conf conf = confs.get(handle);
        if (conf != null) {
            for (SiteInfo site : conf.sites) {
                list.add(copy(site));
            }
        }
        return list;
    }

    /** Sites leave the engine as new objects, as the native engine's callbacks deliver them. */
    private SiteInfo copy(SiteInfo site) {
        return gson.fromJson(gson.toJson(site), SiteInfo.class);
    }

    private static SiteInfo find(Conf conf, TEAttendee attendee) {
        if (conf == null || attendee == null) {
            return null;
        }
        for (SiteInfo site : conf.sites) {
            if (site.getM() == attendee.getMCUNum() && site.getT() == attendee.getTerminalNum()) {
                return site;
            }
        }
        return null;
    }

    private void update(final int handle, final AttendeeUpdateType type, SiteInfo current) {
        final SiteInfo site = copy(current);
        post(new Runnable() {
            public void run() {
                notify.OnAttendeeUpdateNotify(handle, type, site);
            }
        });
    }

    /**
     * Adds a site; it is called at once and answers, so it is reported added and then joined. An
     * ISDN site has no number of its own: it is called at the first of its telephone numbers.
     */
    /** A terminal's number: its SIP number, else its first telephone number. */
    public static String number(TerminalInfo terminal) {
        String number = terminal.getPucNumber();
        if ((number == null || number.length() == 0) && terminal.getTelNum() != null
                && !terminal.getTelNum().isEmpty()) {
            number = terminal.getTelNum().get(0).getNum();
        }
        return number;
    }

    public int tupEvvovexAddAttendee(final int handle, TerminalInfo terminal) {
        Conf conf = confs.get(handle);
        final int ret = (conf == null || terminal == null) ? 1 : 0;
        if (ret == 0) {
            String number = number(terminal);
            SiteInfo site = newSite(conf, terminal.getTerminalID(), number);
            conf.sites.add(site);
            ConferenceServer server = conferenceServer;
            if (server != null && conf.confId != null) {
                server.siteAdded(conf.confId, number);
            }
            update(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_ADD, site);
            update(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_JOIN, site);
        }
        post(new Runnable() {
            public void run() {
                notify.OnAddAttendeeResult(handle, ret);
            }
        });
        return ret;
    }

    public int tupEvvovexRemoveAttendee(final int handle, TEAttendee attendee) {
        Conf conf = confs.get(handle);
        SiteInfo site = find(conf, attendee);
        final int ret = (site == null) ? 1 : 0;
        if (site != null) {
            conf.sites.remove(site);
            update(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_DEL, site);
        }
        post(new Runnable() {
            public void run() {
                notify.OnDelAttendeeResult(handle, ret);
            }
        });
        return ret;
    }

    public int tupEvvovexMuteAttendee(int handle, TEAttendee attendee, TupBool isMute) {
        SiteInfo site = find(confs.get(handle), attendee);
        if (site == null) {
            return 1;
        }
        site.setIsMute(TupBool.TUP_TRUE == isMute ? 1 : 0);
        update(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_MUTE, site);
        return 0;
    }

    public int tupEvvovexCallAttendee(final int handle, TEAttendee attendee) {
        final SiteInfo site = find(confs.get(handle), attendee);
        final int ret = (site == null) ? 1 : 0;
        if (site != null) {
            site.setJoinConf(1);
            update(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_JOIN, site);
        }
        post(new Runnable() {
            public void run() {
                notify.OnCallAttendeeResult(handle, ret, 0, site == null ? "" : site.getNumber());
            }
        });
        return ret;
    }

    public int tupEvvovexHangupAttendee(final int handle, TEAttendee attendee) {
        final SiteInfo site = find(confs.get(handle), attendee);
        final int ret = (site == null) ? 1 : 0;
        if (site != null) {
            site.setJoinConf(0);
            update(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_LEAVE, site);
        }
        post(new Runnable() {
            public void run() {
                notify.OnConfHangupAttendeeResult(handle, ret);
            }
        });
        return ret;
    }

    public int tupEvvovexBroadcastAttendee(final int handle, TEAttendee attendee, final TupBool isBroadcast) {
        final SiteInfo site = find(confs.get(handle), attendee);
        final int ret = (site == null) ? 1 : 0;
        post(new Runnable() {
            public void run() {
                if (TupBool.TUP_TRUE == isBroadcast) {
                    notify.OnBroadcastAttendeeResult(handle, ret);
                    if (site != null) {
                        notify.OnBroadcastAttendeeInd(handle, 0, site.getM(), site.getT());
                    }
                } else {
                    notify.OnConfCancelBroadCastAttendeeResult(handle, ret);
                    if (site != null) {
                        notify.OnCancelBroadcastAttendeeInd(handle, 0, site.getM(), site.getT());
                    }
                }
            }
        });
        return ret;
    }

    /** Watching a site: on success the local site is shown that site's video, as the MCU reports it. */
    public int tupEvvovexWatchAttendee(final int handle, TEAttendee attendee) {
        final SiteInfo site = find(confs.get(handle), attendee);
        final int ret = site == null ? 1 : 0;
        post(new Runnable() {
            public void run() {
                notify.OnWatchAttendeeResult(handle, ret);
                if (site != null) {
                    notify.OnAttendeeBroadCastNotify(handle, site.getM(), site.getT());
                }
            }
        });
        return ret;
    }

    /**
     * The local site asks to be chairman; the stand-in MCU grants it when no one else holds it. A conference
     * booked here or held by the conference server with a chairman password takes that password only: another is
     * refused as a wrong password. The chairman granted is the conference server's chairman of the conference too.
     */
    public int tupEvvovexRequestChairman(final int handle, String password) {
        final Conf conf = confs.get(handle);
        if (conf == null) {
            return 1;
        }
        SiteInfo holder = null;
        for (SiteInfo site : conf.sites) {
            if (site.getIsChair() == 1) {
                holder = site;
            }
        }
        String chairmanPassword = conf.booking == null ? "" : conf.booking.chairmanPassword;
        final int ret = chairmanPassword.length() > 0 && !chairmanPassword.equals(password) ? WRONG_CHAIRMAN_PASSWORD
                : (holder == null || holder == conf.self) ? 0 : 1;
        if (ret == 0) {
            conf.self.setIsChair(1);
            chairman(conf, conf.self.getNumber());
        }
        post(new Runnable() {
            public void run() {
                notify.OnReqChairmanResult(handle, ret);
                if (ret == 0) {
                    notify.OnChairmanInd(handle, TupBool.TUP_TRUE, conf.self.getM(), conf.self.getT());
                }
            }
        });
        return 0;
    }

    /** Tells the conference server of the conference's chairman (null: none). */
    private static void chairman(Conf conf, String number) {
        ConferenceServer server = conferenceServer;
        if (server != null && conf.confId != null) {
            server.chairman(conf.confId, number);
        }
    }

    public int tupEvvovexReleaseChairman(final int handle) {
        Conf conf = confs.get(handle);
        final int ret = (conf == null || conf.self.getIsChair() != 1) ? 1 : 0;
        if (ret == 0) {
            conf.self.setIsChair(0);
            chairman(conf, null);
        }
        post(new Runnable() {
            public void run() {
                notify.OnReleaseChairmanResult(handle, ret);
            }
        });
        return ret;
    }

    public int tupEvvovexLockConf(final int handle, final TupBool isLock) {
        if (confs.get(handle) == null) {
            return 1;
        }
        final LockConfInfo info = new LockConfInfo();
        info.setResult(0);
        // 1 answers a lock, 0 an unlock.
        info.setOperateType(TupBool.TUP_TRUE == isLock ? 1 : 0);
        post(new Runnable() {
            public void run() {
                notify.OnLockConfResult(handle, info);
                notify.OnConfStateLockInd(handle, isLock);
            }
        });
        return 0;
    }

    /** Ends the conference: every other site leaves and the handle's conference is gone. */
    public int tupEvvovexEndConf(int handle) {
        Conf conf = confs.get(handle);
        if (conf == null) {
            return 1;
        }
        for (SiteInfo site : conf.sites) {
            if (site != conf.self) {
                site.setJoinConf(0);
                update(handle, AttendeeUpdateType.CC_ATTENDEE_UPDATE_LEAVE, site);
            }
        }
        conf.sites.clear();
        return 0;
    }

    public int tupEvvovexPostponeConf(final int handle, int minutes) {
        final int ret = (confs.get(handle) == null || minutes <= 0) ? 1 : 0;
        post(new Runnable() {
            public void run() {
                notify.OnConfPostponeResult(handle, ret);
            }
        });
        return ret;
    }

    public int tupEvvovexSwitchAuditSitesDir(final int handle, final int direction) {
        final int ret = confs.get(handle) == null ? 1 : 0;
        post(new Runnable() {
            public void run() {
                notify.OnReqAuditSiteSwitchResult(handle, ret, direction);
            }
        });
        return ret;
    }
}
