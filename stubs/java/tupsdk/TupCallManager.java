// Stand-in for the native call engine (tupsdk.TupCallManager): registration and calls kept in memory and answered through the TupCallNotify given to it; no sound, no network.
package tupsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import common.MediaSendMode;
import common.TupBool;
import common.TupCallNotify;
import common.TupParser;
import object.KickOutInfo;
import object.LicenseManageParam;
import object.MediaDirection;
import object.TupCallCfgAccount;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgBFCP;
import object.TupCallCfgMedia;
import object.TupCallCfgSIP;
import object.TupDevice;
import object.TupRegisterResult;
import object.VideoWndInfo;

import evvovex.sdk.TupEvvoVexManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TupCallManager {
    /** Registration states reported to onRegisterResult (3 registered, 4 unregistered). */
    private static final int REG_STATE_REGISTERED = 3;
    private static final int REG_STATE_UNREGISTERED = 4;
    private static final int CALL_TYPE_AUDIO = 0;
    private static final int CALL_TYPE_VIDEO = 1;
    private static final long RING_TIME_MS = 1000L;

    final TupCallNotify notify;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TupCall> calls = new ConcurrentHashMap<Integer, TupCall>();
    private int nextCallId = 1;
    private boolean initialized;
    private String registeredNumber;
    private TupCallCfgSIP cfgSIP;
    private int audioRoute;
    private LicenseManageParam licenseParam;
    boolean assistStreamEnabled;

    /** The engine of this process, through which the conference server reaches its calls. */
    private static volatile TupCallManager running;

    public TupCallManager(TupCallNotify notify, Context context) {
        this.notify = notify;
        running = this;
    }

    /**
     * The conference server has ended a conference: every call to it (a number whose conference ID,
     * before "*" if it has one, is one of the given IDs) is hung up from the far end.
     */
    public static void conferenceEnded(String... confIds) {
        TupCallManager engine = running;
        if (engine == null) {
            return;
        }
        for (TupCall call : engine.calls.values()) {
            String number = call.getTelNumber();
            int star = number == null ? -1 : number.indexOf('*');
            if (number != null && Arrays.asList(confIds).contains(star > 0 ? number.substring(0, star) : number)) {
                call.endCall();
            }
        }
    }

    /** The number that a call of the running engine dialled, or null where there is no such call. */
    public static String dialledNumber(int callId) {
        TupCallManager engine = running;
        TupCall call = engine == null ? null : engine.calls.get(callId);
        return call == null ? null : call.getTelNumber();
    }

    void post(Runnable r) {
        handler.post(r);
    }

    public void loadLibForTE() {
    }

    public void setAndroidObjects() {
    }

    public int callInit() {
        initialized = true;
        return 0;
    }

    public void registerReceiver() {
    }

    public void hmeLogInfo(int level, int maxSizeKb, int count, int percent) {
    }

    public int logStart(int level, int maxSizeKb, int count, String path) {
        return 0;
    }

    public void logStop() {
    }

    public void setCfgSIP(TupCallCfgSIP cfg) {
        this.cfgSIP = cfg;
    }

    public void setCfgMedia(TupCallCfgMedia cfg) {
    }

    public void setCfgAudioAndVideo(TupCallCfgAudioVideo cfg) {
    }

    public void setCfgBFCP(TupCallCfgBFCP cfg) {
    }

    public void setCfgAccount(TupCallCfgAccount cfg) {
    }

    public void setVideoEncLinkedInfo(int minBandWidth, int width, int height, int maxBandWidth, int enable,
            String frameRate) {
    }

    /** With the auxiliary stream enabled, video calls open one beside the video (BFCP). */
    public void setAssistStreamEnable(boolean enable) {
        assistStreamEnabled = enable;
    }

    public void setAssistStreamDataCaptureFunction(int function) {
    }

    public int setLicenseManageParam(LicenseManageParam param) {
        if (param == null) {
            return 1;
        }
        licenseParam = param;
        return 0;
    }

    /** Registers the number; the stand-in server accepts every number once the engine is initialised. */
    public int callRegister(final String number, String name, String password) {
        if (!initialized || number == null || number.length() == 0) {
            return 1;
        }
        registeredNumber = number;
        final TupRegisterResult result = new TupRegisterResult();
        result.setRegState(REG_STATE_REGISTERED);
        result.setReasonCode(0);
        String address = cfgSIP == null ? null
                : TupParser.findStringElement(cfgSIP.getServerRegPrimary(), "<serverAddress>", "</serverAddress>", null);
        result.setRegistedAddress(address);
        result.setServerType("");
        post(new Runnable() {
            public void run() {
                notify.onRegisterResult(result);
            }
        });
        return 0;
    }

    public int callDeregister() {
        if (registeredNumber == null) {
            return 1;
        }
        registeredNumber = null;
        final TupRegisterResult result = new TupRegisterResult();
        result.setRegState(REG_STATE_UNREGISTERED);
        post(new Runnable() {
            public void run() {
                notify.onRegisterResult(result);
            }
        });
        return 0;
    }

    public TupCall makeCall(String number) {
        return startCall(number, false);
    }

    public TupCall makeVideoCall(String number) {
        return startCall(number, true);
    }

    /**
     * An outgoing call: it goes out, rings and is answered by the far end. A conference access
     * number (conference ID "*" password, or the ID of a conference that the conference server holds)
     * is answered by the conference server, which then offers conference control over the call.
     */
    private TupCall startCall(String number, boolean video) {
        if (registeredNumber == null || number == null || number.length() == 0) {
            return null;
        }
        final TupCall call = new TupCall(this, nextCallId++, video ? CALL_TYPE_VIDEO : CALL_TYPE_AUDIO, number,
                registeredNumber, video);
        calls.put(call.getCallId(), call);
        final boolean conference = number.contains("*") || TupEvvoVexManager.holds(number);
        post(new Runnable() {
            public void run() {
                notify.onCallGoing(call);
                notify.onCallRingBack(call);
            }
        });
        // The far end answers after ringing for a moment.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (calls.containsKey(call.getCallId())) {
                    notify.onCallConnected(call);
                    if (conference) {
                        notify.onIdoOverBFCPSupport(call.getCallId(), 1);
                    }
                }
            }
        }, RING_TIME_MS);
        return call;
    }

    /**
     * The far end calls the running engine (what the network would bring): reported through onCallComing.
     * Null where no engine runs.
     */
    public static TupCall incomingCall(String fromNumber, boolean video) {
        final TupCallManager engine = running;
        if (engine == null) {
            return null;
        }
        final TupCall call = new TupCall(engine, engine.nextCallId++, video ? CALL_TYPE_VIDEO : CALL_TYPE_AUDIO,
                fromNumber, engine.registeredNumber, video);
        engine.calls.put(call.getCallId(), call);
        engine.post(new Runnable() {
            public void run() {
                engine.notify.onCallComing(call);
            }
        });
        return call;
    }

    /**
     * The conference server calls the local site into its conference (what the MCU does for a conference whose
     * sites it calls at once): an incoming call from the conference ID which, once answered, offers conference
     * control over the call as a dialled conference does. Null where no engine runs.
     */
    public static TupCall conferenceCall(String confId, boolean video) {
        TupCall call = incomingCall(confId, video);
        if (call != null) {
            call.conference = true;
        }
        return call;
    }

    /**
     * The account logs in on another device, at the IP address given: the server drops this login and the
     * running engine reports it through onBeKickedOut.
     */
    public static void kickOff(String ipAddress) {
        final TupCallManager engine = running;
        if (engine == null) {
            return;
        }
        final KickOutInfo info = new KickOutInfo();
        // The native engine fills the notice's fields itself; it has no setters.
        try {
            Field ip = KickOutInfo.class.getDeclaredField("ipAddress");
            ip.setAccessible(true);
            ip.set(info, ipAddress);
            Field kicked = KickOutInfo.class.getDeclaredField("isKickOff");
            kicked.setAccessible(true);
            kicked.set(info, TupBool.TUP_TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        engine.post(new Runnable() {
            public void run() {
                engine.notify.onBeKickedOut(info);
            }
        });
    }

    void callEnded(final TupCall call) {
        calls.remove(call.getCallId());
        post(new Runnable() {
            public void run() {
                notify.onCallEnded(call);
                notify.onCallDestroy(call);
            }
        });
    }

    public int callReinvite(int callId) {
        return calls.containsKey(callId) ? 0 : 1;
    }

    public void setCallDirCapability(int callId, int mediaType, int dir, MediaDirection direction) {
    }

    public int dataControl(int callId, int type, int value) {
        return calls.containsKey(callId) ? 0 : 1;
    }

    /** Sends on the call's auxiliary stream (the far end grants the floor): onDataSending. */
    public int startAssistData(final Integer callId) {
        TupCall call = calls.get(callId);
        if (call == null || call.getDataSendMode() == MediaSendMode.CALL_E_MEDIA_SENDMODE_INACTIVE) {
            return 1;
        }
        post(new Runnable() {
            public void run() {
                notify.onDataSending(callId);
            }
        });
        return 0;
    }

    public int stopAssistData(Integer callId) {
        return calls.containsKey(callId) ? 0 : 1;
    }

    public void callStopLocalServer() {
    }

    public int mediaSetVideoIndex(int index) {
        return 0;
    }

    public int setVideoCaptureFile(int index, String path) {
        return 0;
    }

    public List<TupDevice> tupGetDevices(int type) {
        return new ArrayList<TupDevice>();
    }

    public int getMobileAudioRoute() {
        return audioRoute;
    }

    public int setMobileAudioRoute(int route) {
        audioRoute = route;
        return 0;
    }

    public int createVideoWindow(int type, int render, int ratio) {
        return 0;
    }

    public int updateVideoWindow(VideoWndInfo info, int callId) {
        return 0;
    }

    public int vedioControl(int handle, int operation, int module) {
        return 0;
    }

    public int enablePrecence(TupBool enable) {
        return 0;
    }

    public int enableCorporate_directory(TupBool enable) {
        return 0;
    }

    public int enableIpAddrCall() {
        return 0;
    }

    /**
     * Reports the licence type: the stand-in's SIP server is the licence server itself (type 0);
     * without a licence server set, the query fails.
     */
    public void GetLicenseType() {
        final boolean hasServer = licenseParam != null && licenseParam.getServer() != null
                && licenseParam.getServer().length() > 0;
        post(new Runnable() {
            public void run() {
                notify.onGetLicenseTypeResult(hasServer ? 0 : 1, 0);
            }
        });
    }

    /** The stand-in holds no licences to hand out, so an application is refused. */
    public int ApplyLicense() {
        post(new Runnable() {
            public void run() {
                notify.onApplyLicenseResult(1);
            }
        });
        return 0;
    }

    public void ReleaseLicense() {
        post(new Runnable() {
            public void run() {
                notify.onReleaseLicenseResult(0);
            }
        });
    }
}
