/*
 * Collects the settings for a SIP call stack in one mutable object, which callers fill through
 * setters and read back through getters. The constructor marks most numeric settings as unset with
 * NOT_SET (-1) and most flags with TupBool.TUP_BUT. Strings and a few enum and flag fields keep
 * Java's null default. Some setters first pass their input through checkInt, checkString,
 * checkServerCfg or checkServiceRightCfg; if the input is refused, they log under the tag
 * "tupcall" and keep the previous value. Server addresses, service rights, the content type and
 * the whitelist are rendered into small <tupCall> XML fragments by private builders, so their
 * getters return markup rather than the raw arguments.
 */
package object;

import common.FireWallMode;
import common.Log;
import common.ReInviteNoSdpReplyMode;
import common.ReferMode;
import common.RejectVideoType;
import common.TupBool;

import java.util.List;

/**
 * @SIP相关配置
 */
public class TupCallCfgSIP 
{
    /**
     * Marks an integer setting that has not been set. checkInt also uses it as the lowest value it
     * accepts. So -1 passes validation and puts a checked field back to the unset state, while -2
     * and anything lower is refused.
     */
    private int NOT_SET = -1; 
    
    /**
     * setSipPort runs this through checkInt, which has no upper bound. A value such as 70000 is
     * stored as given; only values below -1 are refused.
     */
    private int sipPort; // sip端口号
    private int sipRegistTimeout; // sip注册超时时间
    private int sipSubscribeTimeout; // sip订阅超时时间
    private int sipReregisterTimeout; // sip重新注册超时时间
    private int sipSwitchCallTimeout; // sip响铃超时时间   
    /**
     * isSipSessionTimerEnable and getSipSessionTimerEnable both return this same field.
     */
    private TupBool sipSessionTimerEnable; // sip Session定时器是否有效
    private int sipSessionTime; // sip Session超时时间
    private int sipRejectType; // sip拒接电话选项 ,参考tup_call_sip_reject_type_t定义
    /**
     * The constructor does not set this, so it stays null until setReferMode is called.
     */
    private ReferMode referMode;

    private int sipTransMode; // sip使用的安全传输模式,参考tup_call_sip_trans_mode_t定义
    
    /**
     * Exposed through getUseW3Account and setUseW3Account rather than accessors named after the
     * field. It starts as TUP_BUT.
     */
    private TupBool useW3AccountForCall;
    private String sipTlsRootcertpath;// TLS根证书路径   
    /**
     * Holds the whole XML fragment built by getCFGServrightData, not the raw right value.
     * getServicerightCallAlert returns it.
     */
    private String dataServiceRightCallAlert;// 双方提示音(6009)
    private String outGoingCode; // 外呼号码
    
    private TupBool sipSupport100rel; // 100rel() 
    private TupBool dscpEnable; //是否打开DSCP
    private int dscpSip;//SIP DSCP
   
    
    /*环境相关配置*/
    private int envSolution; //环境现用组网类型,4:HS020,5:HS100,6:HS400,8:HS720,10:HS1080
    private int envDisasterRecoveryMode; //容灾模式类型
    private int envProductType; //产品类型,0:CG10, 1:CG20
    private int forceDeregDisconnectTls;//非窗口注销，强制退出时不断tls连接
    private String envUseagent; //业务请求消息中携带的UA信息
    private TupBool checkCSeq;
    private TupBool tlsNoStandard; //是否启动非标准TLS协议通讯
   
    /**
     * Each servright field holds a service-right XML fragment from getCFGServrightData. It stays
     * null until its setter receives a right that is not negative and two non-empty access codes.
     */
    private String servrightDnd;//免打扰业务权限(6004)
    private String servrightCfu;//无条件转移业务权限(6005)
    private String servrightCfb;//遇忙转移业务权限(6006)
    private String servrightCfna;//无应答转移业务权限(6008)
    private String servrightCfnr;//无寻呼应答转移(6015)
    private String servrightCallwait;//呼叫等待(6007)
    private String servrightGroupPickup; //组代答(6200)
    private String servrightDesignatedPickup; //指定代答(6201)
    
    /*登录配置信息*/
    private String serverRegPrimary;
    /**
     * Like serverRegPrimary above it, each registration and proxy server field holds a serverCfg
     * XML fragment built by getCFGServerData from an address and port. It stays null until
     * checkServerCfg accepts input for it.
     */
    private String serverRegBackup;
    private String serverRegBackup2;
    private String serverRegBackup3;
    private String serverRegLocal;
    private String serverProxyPrimary;
    private String serverProxyBackup;
    private String serverProxyBackup2;
    private String serverProxyBackup3;
    private String serverProxyLocal;
    private String netAddress; //绑定的网卡地址
    private TupBool mobileVvmRight;
    
    /*媒体能力集合*/
    private String contentType;
    
    /*匿名呼叫*/
    private String anonymousNum;
    
    /*窗口消息，配置无Dialog消息存在通知消息需要指定到的特定号码*/
    private String undialoginfonumber; 
    
    /*白名单*/
    private String whiteListInfo;
    
    /**
     * Set through setCallWaitEnable, and kept apart from servrightCallwait, which holds a
     * service-right XML fragment instead of a flag.
     */
    private TupBool enableCallWait;
    
    
    //响应neg_sdp码流交换的Black/White名单
    private TupBool allowMessage;
    private TupBool allowPrack;
    private TupBool allowUpdate; 
    private TupBool allowSubscribe;
    private TupBool allowInfo;
    private TupBool allowRefer;
    private TupBool allowNotify;
    /**
     * Starts at CALL_D_REJECTVIDEOTYPE_BUTT rather than null, following the same pattern as the
     * TUP_BUT default used for the flags.
     */
    private RejectVideoType rejectVideoType;
    /**
     * Separate from dscpSip. Its setter skips checkInt, so any int is stored.
     */
    private int DSCPValue;
    private TupBool ifUseVPPCallId;
    private TupBool subAuthType;
    /**
     * Starts at NOT_SET. setTlsVersion stores any int without checking it.
     */
    private int tlsVersion;
    
    private TupBool ntfRemoteCtrl;//通知标准远程控制
    private TupBool useMAA; //是否使用MAA  TLS
    private int     paiPriority;//PAI中优先域
    private TupBool ntf180;//180 Ringing带SDP时是否通知
    private TupBool regSub;//是否允许订阅和响应通知 
    private TupBool trans;//是否配置成转发服务器  
    private TupBool disasterRecovery;//自动故障切换使能 项配置是否进行自动故障切换
    /**
     * Kept as an int rather than a TupBool. It starts at NOT_SET and its setter stores any value.
     */
    private int referAutoBye;//Refer后是否自动挂断.
    private int sipusertype;//号码类别 
    /**
     * The constructor does not set this, so getFireWallMode returns null until setFireWallMode
     * runs.
     */
    private FireWallMode fireWallMode;//NAT防护因子 
    
    private TupBool enableLogout;
    
    /**
     * This field, dontAttachHostIfUriIsdomain and reInviteNoSDPReplyMode are not touched by the
     * constructor, so they read as null rather than TUP_BUT until set.
     */
    private TupBool resumeWithRecvonlyIfBeHeld;
    private TupBool dontAttachHostIfUriIsdomain;
    private ReInviteNoSdpReplyMode reInviteNoSDPReplyMode;
    
    /**
     * The constructor sets this to TUP_BUT. Its setter stores any TupBool without checking it.
     */
    private TupBool sessionTimerLenient;
    
    /**
     * Starts null, because the constructor does not set it. setDisableAutoDereg and
     * getDisableAutoDereg are its only accessors.
     */
    private TupBool disenableAutoDereg;// 登录前取消注册 配置项
    
    private TupBool  enableTLSAnonymous; //TLS 匿名模式支持配置
    /**
     * Also absent from the constructor, so getDataConfAuxSwitch returns null until
     * setDataConfAuxSwitch is called.
     */
    private TupBool  enableDataConfAux;
    
    /**
     * An integer switch that starts at NOT_SET. Its setter stores any value without checkInt.
     */
    private int contactWithWelinkSymbol;//SIP-WeLink接入时contacct 域带 ~bsxxxt569 标志
    private TupBool  enablePreventAttack; //防盗打标志
    
    /**
     * This field and the next two keep-alive periods start at NOT_SET, and their setters store any
     * int unchecked. The vcom setter documents 0 as turning keep-alive off.
     */
    private int  sipKeepAliveTime; //TLS 哈趣保活
    private int  bfcpKeepAliveTime; // 交换辅视频哈趣保活
    private int  vcomTickTime; // 媒体面 keep alive
    private TupBool  sipRegHwEcCap; // 通过sip注册飞华云能力。
    private TupBool  usmInCorpCallAS; // EUE内部呼叫，USM侧代答
    
    /****************SIP NOTIFY API********************/
    private String requestUri;//sip notify 放value的form表对象的值到sip

    // 所有配置项默认为未设置
    public TupCallCfgSIP()
    {
        // Numeric settings begin at NOT_SET and most flags at TUP_BUT, which marks them as
        // untouched. Fields not listed here, such as the strings and referMode, keep Java's null
        // default.
        sipPort = NOT_SET;
        sipRegistTimeout = NOT_SET;
        sipSubscribeTimeout = NOT_SET;
        sipReregisterTimeout = NOT_SET;
        sipSwitchCallTimeout = NOT_SET;
        // TUP_BUT is the starting value for every TupBool this constructor touches. A getter
        // returning it means no setter has replaced it yet.
        sipSessionTimerEnable = TupBool.TUP_BUT;
        sipSessionTime = NOT_SET;
        sipRejectType = NOT_SET;
        sipTransMode = NOT_SET;
        useW3AccountForCall = TupBool.TUP_BUT;
        sipSupport100rel = TupBool.TUP_BUT;
        dscpEnable = TupBool.TUP_BUT;
        dscpSip = NOT_SET;
        envSolution = NOT_SET;
        envDisasterRecoveryMode = NOT_SET;
        envProductType = NOT_SET;
        forceDeregDisconnectTls = NOT_SET;
        sessionTimerLenient = TupBool.TUP_BUT;
        allowMessage = TupBool.TUP_BUT;
        allowPrack = TupBool.TUP_BUT;
        allowUpdate = TupBool.TUP_BUT;
        allowSubscribe = TupBool.TUP_BUT;
        allowInfo = TupBool.TUP_BUT;
        allowRefer = TupBool.TUP_BUT;
        allowNotify = TupBool.TUP_BUT;
        mobileVvmRight = TupBool.TUP_BUT;
        DSCPValue = NOT_SET;
        ifUseVPPCallId = TupBool.TUP_BUT;
        // The video reject type uses its own enum's BUTT constant as its unset marker, in the same
        // way as the flags.
        rejectVideoType = RejectVideoType.CALL_D_REJECTVIDEOTYPE_BUTT;
        subAuthType = TupBool.TUP_BUT;
        checkCSeq = TupBool.TUP_BUT;
        tlsNoStandard = TupBool.TUP_BUT;
        tlsVersion = NOT_SET;
        useMAA = TupBool.TUP_BUT;
        ntfRemoteCtrl = TupBool.TUP_BUT;
        paiPriority = NOT_SET;
        ntf180 = TupBool.TUP_BUT;
        regSub = TupBool.TUP_BUT;
        trans = TupBool.TUP_BUT;
        disasterRecovery = TupBool.TUP_BUT;
        referAutoBye = NOT_SET;
        sipusertype = NOT_SET;
        enableLogout = TupBool.TUP_BUT;
        enableTLSAnonymous = TupBool.TUP_BUT;
        contactWithWelinkSymbol = NOT_SET;
        enablePreventAttack = TupBool.TUP_BUT;
        enableCallWait = TupBool.TUP_BUT;
        sipKeepAliveTime = NOT_SET;
        bfcpKeepAliveTime = NOT_SET;
        vcomTickTime = NOT_SET;
        sipRegHwEcCap = TupBool.TUP_BUT;
        usmInCorpCallAS = TupBool.TUP_BUT;
    }

    /**
     * Returns -1 until a value passes checkInt in setSipPort.
     */
    public int getSipPort()
    {
        return sipPort;
    }

    public void setSipPort(int sipPort)
    {
        // checkInt refuses values below -1. For example, setSipPort(-5) logs "setSipPort param is
        // wrong" and keeps the old port, while setSipPort(-1) resets the port to NOT_SET.
        if (checkInt(sipPort, "setSipPort"))
        {
            this.sipPort = sipPort;
        }
    }
    
    /**
     * @功能简述: 获取SIP SUBSCRIBE鉴权类型
     * @return TupBool True表示订阅请求携带鉴权信息，反之不携带（默认）。
     */
    public TupBool getSubAuthType()
    {
        return subAuthType;
    }


    public void setSubAuthType(TupBool subAuthType)
    {
        // Stores any TupBool, including null, without checking it.
        this.subAuthType = subAuthType;
    }
    
    /**
     * @功能简述: 获取视频拒绝类型(ASM)
     * @return RejectVideoType 视频拒绝类型
     */
    public RejectVideoType getRejectVideoType()
    {
        return rejectVideoType;
    }

    /**
     * @功能简述: 设置视频拒绝类型
     * @param type 视频拒绝类型
     */
    public void setRejectVideoType(RejectVideoType type)
    {
        this.rejectVideoType = type;
    }
    
    /**
     * @功能简述: DSCP配置值(ASM)
     * @return int DSCP值
     */
    public int getDSCPValue()
    {
        return DSCPValue;
    }

    /**
     * @功能简述: 设置DSCP值(ASM)
     * @param dscpValue DSCP值
     */
    public void setDSCPValue(int dscpValue)
    {
        // Unlike setDscpSip, this has no checkInt step, so values below -1 are kept as well.
        DSCPValue = dscpValue;
    }

    /**
     * @功能简述: 判断是否使用VPP设备在SIP Trying之后判断呼叫类型
     * @return TupBool True表示使用（此时无需计算会议类型），反之不使用（默认）。
     */
    public TupBool getIfUseVPPCallId() {
        return ifUseVPPCallId;
    }
    /**
     * @功能简述: 是否使用VPP设备在SIP Trying之后判断呼叫类型
     * @param isVPP True表示使用（此时无需计算会议类型），反之不使用（默认）。
     */
    public void setIfUseVPPCallId(TupBool isVPP) {
        // Stored as given. There is no check, and nothing ties this to other settings.
        this.ifUseVPPCallId = isVPP;
    }

    // sip注册超时时间（单位:秒）,0XFFFFFFFF表示不设置该参数
    public int getSipRegistTimeout()
    {
        // In Java, the documented 0XFFFFFFFF is the int -1, the same value as NOT_SET. So a
        // timeout that was never set already reads as the documented marker for not setting the
        // parameter.
        return sipRegistTimeout;
    }

    // sip注册超时时间（单位:秒）,0XFFFFFFFF表示不设置该参数
    public void setSipRegistTimeout(int sipRegistTimeout)
    {
        // checkInt lets -1 through. Passing 0xFFFFFFFF therefore returns the timeout to the unset
        // state. 30 is stored as 30 seconds, and -2 is refused with a log line.
        if (checkInt(sipRegistTimeout, "setSipRegistTimeout"))
        {
            this.sipRegistTimeout = sipRegistTimeout;
        }
    }

    // sip订阅超时时间（单位:秒）,0XFFFFFFFF表示不设置该参数
    public int getSipSubscribeTimeout()
    {
        return sipSubscribeTimeout;
    }

    /**
     * @功能简述: 设置SIP订阅超时时间
     * @param sipSubscribeTimeout 超时时间
     */
    public void setSipSubscribeTimeout(int sipSubscribeTimeout)
    {
        // Refuses values below -1 and leaves the previous timeout in place.
        if (checkInt(sipSubscribeTimeout, "setSipSubscribeTimeout"))
        {
            this.sipSubscribeTimeout = sipSubscribeTimeout;
        }
    }

    // sip重新注册超时时间（单位:秒）,0XFFFFFFFF表示不设置该参数
    public int getSipReregisterTimeout()
    {
        return sipReregisterTimeout;
    }

    // sip重新注册超时时间（单位:秒）,0XFFFFFFFF表示不设置该参数
    public void setSipReregisterTimeout(int sipReregisterTimeout)
    {
        // The log label here is the field name rather than the method name, so a refused value
        // logs "sipReregisterTimeout param is wrong".
        if(checkInt(sipReregisterTimeout, "sipReregisterTimeout"))
        {
            this.sipReregisterTimeout = sipReregisterTimeout;
        }
    }

    public int getSipSwitchCallTimeout()
    {
        return sipSwitchCallTimeout;
    }

    public void setSipSwitchCallTimeout(int sipSwitchCallTimeout)
    {
        // Stored without checkInt, so any int replaces the current timeout, including values below
        // -1.
        this.sipSwitchCallTimeout = sipSwitchCallTimeout;
    }

    // sip Session定时器是否有效
    public TupBool isSipSessionTimerEnable()
    {
        // Returns the same field as getSipSessionTimerEnable. Both read TUP_BUT until a setter
        // runs.
        return sipSessionTimerEnable;
    }

    // sip Session定时器是否有效
    public void setSipSessionTimerEnable(TupBool sipSessionTimer)
    {
        this.sipSessionTimerEnable = sipSessionTimer;
    }

    // sip Session超时时间，范围1800~90000
    public int getSipSessionTime()
    {
        return sipSessionTime;
    }

    // sip Session超时时间，范围1800~90000
    public void setSipSessionTime(int sipSessionTime)
    {
        // The 1800 to 90000 range is not checked here; any int is stored, so callers must keep to
        // the range themselves.
        this.sipSessionTime = sipSessionTime;
    }

    // sip拒接电话选项：
    // D_NONE,//0 BUSY_HERE(486)
    // D_CONNECTION_REFUSE,//1 DECLINE(603)
    // D_NOT_FOUND,//2 NOT_FOUND(404)
    public int getSipRejectType()
    {
        // Returns -1 until setSipRejectType accepts a value.
        return sipRejectType;
    }

    // sip拒接电话选项：
    // TUP_SIP_REJECT_BUYS,//BUSY_HERE(486)
    // TUP_SIP_REJECT_DECLINE,//DECLINE(603)
    // TUP_SIP_REJECT_NOT_FOUND,//NOT_FOUND(404)
    public void setSipRejectType(int sipRejectType)
    {
        // Only values below -1 are refused, so any non-negative code is stored whether or not it
        // matches a listed reject option.
        if (checkInt(sipRejectType, "sipRejectType"))
        {
            this.sipRejectType = sipRejectType;
        }
    }

    /**
     * @功能简述: 获取Refer模式
     * @return
     */
    public ReferMode getReferMode()
    {
        // Returns null until setReferMode has been called.
        return referMode;
    }

    /**
     * @功能简述: 设置Refer模式
     * @param referMode Refer模式
     */
    public void setReferMode(ReferMode referMode)
    {
        this.referMode = referMode;
    }

    /**
     * @功能简述: 获取安全传输模式.参考tup_call_sip_trans_mode_t定义.
     */
    public int getSipTransMode()
    {
        return sipTransMode;
    }

    /**
     * @功能简述: 设置安全传输模式
     * @param sipTransMode
     *            参考: tup_call_sip_trans_mode_t
     */
    public void setSipTransMode(int sipTransMode)
    {
        // The transmission mode is an int code. checkInt refuses only values below -1 and does not
        // limit the upper range.
        if (checkInt(sipTransMode, "sipTransMode"))
        {
            this.sipTransMode = sipTransMode;
        }
    }

    /* -TLS相关-- */
    // TLS根证书路径
    public String getSipTlsRootcertpath()
    {
        return sipTlsRootcertpath;
    }

    // TLS根证书路径
    public void setSipTlsRootcertpath(String sipTlsRootcertpath)
    {
        // checkString refuses only the empty string. A null argument passes and clears a path
        // stored earlier.
        if (checkString(sipTlsRootcertpath, "setSipTlsRootcertpath"))
        {
            this.sipTlsRootcertpath = sipTlsRootcertpath;
        }
    }

    /* -呼叫相关— */
    // 双方提示音(6009)
    public String getServicerightCallAlert()
    {
        // Returns the XML fragment built by getCFGServrightData, or null if no valid call has been
        // made yet.
        return dataServiceRightCallAlert;
    }

    /**
     * @param right
     *            INTEGER：类型 0为关闭业务，1为打开业务
     * @param activeAccessCode
     *            STRING：开启业务的号码
     * @param deactiveAccessCode
     *            STRING：关闭业务的号码
     */
    public void setServicerightCallAlert(int right, String activeAccessCode, String deactiveAccessCode)
    {

        // right must not be negative and both access codes must be non-null and non-empty.
        // Otherwise the previous fragment stays in place.
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightCallAlert"))
        {
            // Stores the rendered fragment, so the getter returns markup rather than the three
            // arguments.
            this.dataServiceRightCallAlert = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }
    
    public int getEnvSolution() {
		// Returns -1 until setEnvSolution accepts a value.
		return envSolution;
	}

	/**
	 * @功能简述: 设置现网组网
	 * @param envSolution <br> 4 HS020 5 HS100 6 HS400 8 HS720 10 HS1080</br>
	 */
	public void setEnvSolution(int envSolution) {
		
		// Only values below -1 are refused. The solution codes listed in the javadoc are not
		// enforced, so any non-negative value is stored.
		if (checkInt(envSolution, "setEnvSolution"))
        {
            this.envSolution = envSolution;
        }
	}

	public int getEnvDisasterRecoveryMode() {
		return envDisasterRecoveryMode;
	}

	/**
	 * @功能简述: 设置容灾模式
	 * @param envDisasterRecoveryMode <br> 0 最小容灾 1：完全容灾  2：虚拟最小容灾</br>
	 */
	public void setEnvDisasterRecoveryMode(int envDisasterRecoveryMode) {
		
		// The recovery modes 0 to 2 are documentation only; checkInt refuses just the values below
		// -1.
		if (checkInt(envDisasterRecoveryMode, "setEnvDisasterRecoveryMode"))
        {
            this.envDisasterRecoveryMode = envDisasterRecoveryMode;
        }
	}

	public int getEnvProductType() {
		return envProductType;
	}

	/**
	 * @功能简述: 设置产品类型
	 * @param envProductType <br>0:CG10 1:CG20</br>
	 */
	public void setEnvProductType(int envProductType) {
		
		// Like the other environment setters, this accepts -1 and all non-negative values.
		if (checkInt(envProductType, "setEnvProductType"))
        {
            this.envProductType = envProductType;
        }
	}
	
	/**
	 * @功能简述: 获取sip注册时是否使用W3账号
	 * @return TupBool
	 */
	public TupBool getUseW3Account()
    {
        // Returns TUP_BUT until setUseW3Account stores a value.
        return this.useW3AccountForCall;
    }
	
	/**
	 * @功能简述: 设置sip注册时是否使用W3账号
	 * @param value
	 */
	public void setUseW3Account(TupBool value)
    {
        this.useW3AccountForCall = value;
    }
    
	/**
	 * @功能简述: 非窗口注销，强制退出客户端，是否断开TLS连接。
	 * @param valve 配置项 取值为常量值
	 */
	public void setForceDeregDisconnectTls(int valve){
        // Stored without checkInt, so any int, including one below -1, replaces the field.
        this.forceDeregDisconnectTls = valve;
    }
    
    public int getForceDeregDisconnectTls(){
       // Returns -1 until setForceDeregDisconnectTls has run.
       return this.forceDeregDisconnectTls;
   }

    /**
     * 获取环境现用UA信息
     */
    
    public String getEnvUseagent()
    {
        // Returns null until a non-empty string or an explicit null has been set.
        return this.envUseagent;
    }
    
    /**
     * @功能简述: 设置环境现用UA信息
     * @param value 格式为xxxx:yyyy，xxxx表示CG11,bme,word,csp，yyyy为版本号
     */
    public void setEnvUseagent(String value)
    {
        // The documented xxxx:yyyy shape is not checked. Any non-empty string is stored, and null
        // is stored too, because checkString refuses only "".
        if (checkString(value, "setEnvUseagent"))
        {
            this.envUseagent = value;
        }
    }
    
    /**
     * 获取Cseq验证标志
     */
    public TupBool getCheckCSeq()
    {
        return this.checkCSeq;
    }
    
    /**
     * @功能简述: 设置Cseq验证标志,如果由服务器从0开始下发字段，则关闭校验
     * @param value <br> 验证 0，不验证 1</br>
     */
    public void setCheckCSeq(TupBool value)
    {
            // Stored as given with no validation. Any TupBool, including null, replaces the
            // current flag.
            this.checkCSeq = value;
    }
    
    /**
     * 获取是否启动非标准TLS协议通讯
     */
    public TupBool getTlsNoStandard()
    {
        return this.tlsNoStandard;
    }
    
    /**
     * @功能简述: 设置是否启动非标准TLS协议通讯
     * @param value <br> 非标准 0，标准 1</br>
     */
    public void setTlsNoStandard(TupBool value)
    {
            // Like setCheckCSeq, this assigns the flag directly, with no check.
            this.tlsNoStandard = value;
    }

   /* —业务— */
    // 免打扰业务权限(6004)
    public String getServrightDnd()
    {
        // Returns the service-right XML fragment, or null if no valid call has been made yet.
        return this.servrightDnd;
    }

    // 免打扰业务权限(6004)
    // right 取值为0或1，设为0为关闭业务，设为1为开启业务
    // activeAccessCode 业务开启号码
    // deactiveAccessCode 业务关闭号码
    public void setServrightDnd(int right, String activeAccessCode, String deactiveAccessCode)
    {
        // For example, setServrightDnd(1, "*11", "#11") stores
        // "<tupCall><serviceRightcfg><right>1</right>\r\n<activeAccessCode>*11</activeAccessCode>\r\n<deactiveAccessCode>#11</deactiveAccessCode>\r\n</serviceRightcfg>\r\n</tupCall>".
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightDnd"))
        {
            this.servrightDnd = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }

    public String getServrightCfu()
    {
        return servrightCfu;
    }

    /**
     * @功能简述: 设置无条件转移
     * @param right <br> 0:关闭 1:打开</br>
     * @param activeAccessCode <br> 打开字段</br>
     * @param deactiveAccessCode <br> 关闭字段</br>
     */
    public void setServrightCfu(int right, String activeAccessCode, String deactiveAccessCode)
    {
        // Runs the same checks as every service-right setter. The method name passed in only
        // labels the log line if the input is refused.
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightCfu"))
        {
            this.servrightCfu = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }

    public String getServrightCfb()
    {
        return servrightCfb;
    }

    public void setServrightCfb(int right, String activeAccessCode, String deactiveAccessCode)
    {
        // A refused triple, for example an empty deactiveAccessCode, leaves any earlier fragment
        // for this right unchanged.
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightCfb"))
        {
            this.servrightCfb = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }

    public String getServrightCfnr()
    {
        return servrightCfnr;
    }

    public void setServrightCfnr(int right, String activeAccessCode, String deactiveAccessCode)
    {
        // Each accepted call replaces the fragment completely; nothing is merged with an earlier
        // value.
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightCfnr"))
        {
            this.servrightCfnr = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }

    public String getServrightGroupPickup()
    {
        return servrightGroupPickup;
    }

    public void setServrightGroupPickup(int right, String activeAccessCode, String deactiveAccessCode)
    {
        // A right of 2 passes here, because checkServiceRightCfg refuses only negative values.
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightGroupPickup"))
        {
            this.servrightGroupPickup = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }

    public String getServrightDesignatedPickup()
    {
        return servrightDesignatedPickup;
    }

    public void setServrightDesignatedPickup(int right, String activeAccessCode, String deactiveAccessCode)
    {
        // Uses the same builder as the other rights, so the stored XML differs from theirs only in
        // the three values.
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightDesignatedPickup"))
        {
            this.servrightDesignatedPickup = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }
    
    public String getServrightCfna()
    {
        return servrightCfna;
    }
    
    public void setServrightCfna(int right, String activeAccessCode, String deactiveAccessCode)
    {
        // Stores nothing unless both access codes are non-empty and right is zero or more.
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightCfna"))
        {
            this.servrightCfna = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }

    public String getServrightCallwait()
    {
        return servrightCallwait;
    }
    
    /* 是否支持呼叫等待 */
    public void setServrightCallwait(int right, String activeAccessCode, String deactiveAccessCode)
    {
        // Unlike setCallWaitEnable, which stores a flag, this stores a service-right XML fragment.
        if (checkServiceRightCfg(right, activeAccessCode, deactiveAccessCode, "setServrightCallwait"))
        {
            this.servrightCallwait = getCFGServrightData(right, activeAccessCode, deactiveAccessCode);
        }
    }
    
    // 获取注册服务器地址
    public String getServerRegPrimary()
    {
        // Returns the serverCfg XML fragment, not a bare address, or null if no valid address has
        // been set.
        return this.serverRegPrimary;
    }

    /**
     * @功能简述: 设置注册服务器地址
     * @param serverAddress IP地址
     * @param serverPort 端口
     */
    public void setServerRegPrimary(String serverAddress, int serverPort)
    {
        // checkServerCfg refuses a null or empty address and a negative port. Port 0 is accepted.
        if (checkServerCfg(serverAddress, serverPort, "setServerRegPrimary"))
        {
            // For example, ("hostA", 5061) is stored as
            // "<tupCall><serverCfg><serverAddress>hostA</serverAddress>\r\n<serverPort>5061</serverPort>\r\n</serverCfg>\r\n</tupCall>".
            this.serverRegPrimary = getCFGServerData(serverAddress, serverPort);
        }
    }

    // 获取备用注册服务器地址
    public String getServerRegBackup()
    {
        return this.serverRegBackup;
    }

    // 设置备用注册服务器地址
    public void setServerRegBackup(String serverAddress, int serverPort)
    {
        // A refused address or port logs "setServerRegBackup param is wrong" and keeps the earlier
        // fragment.
        if (checkServerCfg(serverAddress, serverPort, "setServerRegBackup"))
        {
            this.serverRegBackup = getCFGServerData(serverAddress, serverPort);
        }
    }

    public String getServerRegBackup2()
    {
        return this.serverRegBackup2;
    }

    /**
     * @功能简述: 设置注册服务器2
     * @param serverAddress IP地址
     * @param serverPort  端口
     */
    public void setServerRegBackup2(String serverAddress, int serverPort)
    {
        // The address text is inserted verbatim. checkServerCfg checks only that it is non-empty,
        // not its format.
        if (checkServerCfg(serverAddress, serverPort, "setServerRegBackup2"))
        {
            this.serverRegBackup2 = getCFGServerData(serverAddress, serverPort);
        }
    }

    public String getServerRegBackup3()
    {
        return this.serverRegBackup3;
    }

    /**
     * @功能简述: 设置注册服务器3
     * @param serverAddress IP地址
      * @param serverPort  端口
     */
    public void setServerRegBackup3(String serverAddress, int serverPort)
    {
        // Port 0 passes checkServerCfg, while -1 is refused.
        if (checkServerCfg(serverAddress, serverPort, "setServerRegBackup3"))
        {
            this.serverRegBackup3 = getCFGServerData(serverAddress, serverPort);
        }
    }

    public String getServerRegLocal()
    {
        return this.serverRegLocal;
    }

    /**
     * @功能简述: 设置注册服务器本地
     * @param serverAddress IP地址
     * @param serverPort  端口
     */
    public void setServerRegLocal(String serverAddress, int serverPort)
    {
        // Uses the same check and builder as the other registration server setters.
        if (checkServerCfg(serverAddress, serverPort, "setServerRegLocal"))
        {
            this.serverRegLocal = getCFGServerData(serverAddress, serverPort);
        }
    }

    public String getServerProxyPrimary()
    {
        return this.serverProxyPrimary;
    }

    public void setServerProxyPrimary(String serverAddress, int serverPort)
    {
        // Proxy servers share the serverCfg XML layout with the registration servers.
        if (checkServerCfg(serverAddress, serverPort, "setServerProxyPrimary"))
        {
            this.serverProxyPrimary = getCFGServerData(serverAddress, serverPort);
        }
    }
  
    /**
     * @功能简述: 设置媒体能力集类型
     * @param index 索引
     * @param mediaType 媒体类型
     * @param subMediaType 子媒体类型
     */
    
    public void setContentType(int index, String mediaType, String subMediaType) {
    	
    	// index must lie between 0 and 15 inclusive, and both media strings must be non-null and
    	// non-empty. An index of 16 or an empty subMediaType logs and keeps the previous
    	// contentType.
    	if ( index < 0 || index > 15
    	  || mediaType  == null  || "".equals(mediaType)
    	  || subMediaType == null || "".equals(subMediaType) ) 	{ 
    		
    		Log.d("tupcall","setContentType param is wrong");
    		return;
    	}
    	// Only one content type is kept. Setting index 0 and then index 1 leaves only the index 1
    	// fragment.
    	this.contentType = getContentTypeData(index, mediaType, subMediaType);
	}
    
    /**
     * For example, (3, "application", "xml") gives
     * "<tupCall><contentType><index>3</index>\r\n<mediaType>application</mediaType>\r\n<subMediaType>xml</subMediaType>\r\n</contentType></tupCall>".
     * No line break follows </contentType>, unlike the other builders.
     */
    private  String getContentTypeData(int count, String mediaType, String subMediaType)
    {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>");
        value.append("<contentType>");
        value.append("<index>");
        value.append(count);
        value.append("</index>\r\n");
        value.append("<mediaType>");
        value.append(mediaType);
        value.append("</mediaType>\r\n");
        value.append("<subMediaType>");
        value.append(subMediaType);
        value.append("</subMediaType>\r\n");
        value.append("</contentType>");
        value.append("</tupCall>");

        return value.toString();
    }
    
    public String getContentType() {
         // Returns null until setContentType accepts its arguments.
         return this.contentType;
	}

    public String getServerProxyBackup()
    {
        return this.serverProxyBackup;
    }

    public void setServerProxyBackup(String serverAddress, int serverPort)
    {
        // Uses the same validation and XML layout as setServerProxyPrimary.
        if (checkServerCfg(serverAddress, serverPort, "setServerProxyBackup"))
        {
            this.serverProxyBackup = getCFGServerData(serverAddress, serverPort);
        }
    }

    public String getServerProxyBackup2()
    {
        return serverProxyBackup2;
    }

    public void setServerProxyBackup2(String serverAddress, int serverPort)
    {
        // A null address is refused by checkServerCfg before the builder runs.
        if (checkServerCfg(serverAddress, serverPort, "setServerProxyBackup2"))
        {
            this.serverProxyBackup2 = getCFGServerData(serverAddress, serverPort);
        }
    }

    public String getServerProxyBackup3()
    {
        return serverProxyBackup3;
    }

    public void setServerProxyBackup3(String serverAddress, int serverPort)
    {
        // A negative port logs "setServerProxyBackup3 param is wrong" and keeps the old value.
        if (checkServerCfg(serverAddress, serverPort, "setServerProxyBackup3"))
        {
            this.serverProxyBackup3 = getCFGServerData(serverAddress, serverPort);
        }
    }

    public String getServerProxyLocal()
    {
        return serverProxyLocal;
    }

    public void setServerProxyLocal(String serverAddress, int serverPort)
    {
        // The local proxy fragment has the same shape as the other server fragments.
        if (checkServerCfg(serverAddress, serverPort, "setServerProxyLocal"))
        {
            this.serverProxyLocal = getCFGServerData(serverAddress, serverPort);
        }
    }

    public String getNetAddress()
    {
        return netAddress;
    }
    
    /**
     * @功能简述: 设置SIP绑定的网卡地址，默认为ALL，即所有网卡均监听
     * @param netAddress <br> IP地址</br>
     */
    public void setNetAddress(String netAddress)
    {
        // The all-interfaces default described in the javadoc is not stored here. The field starts
        // null, and checkString refuses only empty text.
        if (checkString(netAddress, "setNetAddress"))
        {
            this.netAddress = netAddress;
        }
    }
    
    /**
     * @功能简述: 移动VVM业务权限
     */
    public TupBool getMobileVvmRight()
    {
        return this.mobileVvmRight;
    }
    
    public void setMobileVvmRight(TupBool value)
    {
            // Stored as given, with no check.
            this.mobileVvmRight = value;
    }

    public TupBool getSipSessionTimerEnable()
    {
        // Reads the same field that isSipSessionTimerEnable returns.
        return sipSessionTimerEnable;
    }

    public TupBool getSipSupport100rel()
    {
        return sipSupport100rel;
    }

    /**
     * @功能简述: sip调用100rel使能
     * @参数： <br> 使能0，不使能1</br>
     */
    public void setSipSupport100rel(TupBool sipSupport100rel)
    {
        // The javadoc speaks of 0 and 1, but the argument is a TupBool and is assigned unchanged.
        this.sipSupport100rel = sipSupport100rel;
    }

    public TupBool getDscpEnable()
    {
        return dscpEnable;
    }

    /**
     * @功能简述: 设置DSCP
     * @param dscpEnable <br> 使能0，不使能1</br>
     */
    public void setDscpEnable(TupBool dscpEnable)
    {
        // Assigned unchanged; the value set here does not affect dscpSip or DSCPValue.
        this.dscpEnable = dscpEnable;
    }

    public int getDscpSip()
    {
        return dscpSip;
    }

    /**
     * @功能简述: 设置DSCP SIP
     * @param dscpSip
     */
    public void setDscpSip(int dscpSip)
    {
        // checkInt refuses values below -1, so -1 restores NOT_SET.
        if (checkInt(dscpSip, "setDscpSip"))
        {
            this.dscpSip = dscpSip;
        }
    }

    public String getOutGoingCode()
    {
        return outGoingCode;
    }

    public void setOutGoingCode(String outGoingCode)
    {
        // An empty string is refused and logged, while null passes and clears the stored code.
        if (checkString(outGoingCode, "setOutGoingCode"))
        {
            this.outGoingCode = outGoingCode;
        }
    }
    
    public String getAnonymousNum()
    {
        return this.anonymousNum;
    }
    
    /**
     * @功能简述: 设置匿名呼叫
     * @param anonymousNum
     */
    public void setAnonymousNum(String anonymousNum)
    {
        // Stored without checkString, so, unlike outGoingCode, an empty string is kept.
        this.anonymousNum = anonymousNum;
    }
    
    /**
     * @功能简述: 设置配置无Dialog消息存在通知消息需要指定到的特定号码
     * @param undialoginfonumber
     */
    public void setUnDialogInfoNumber(String undialoginfonumber)
    {
    	// Assigned directly; empty and null strings are both stored.
    	this.undialoginfonumber = undialoginfonumber;
    }
    
    /**
     * @功能简述: 获取UnDialogInfoNumber
     * @return
     */
    public String getUnDialogInfoNumber()
    {
    	return this.undialoginfonumber;
    }
    
    /**
     * @功能简述: 获取 白名单信息
     * @return
     */
    public String getWhiteListInfo()
    {
        // Returns the whitelist XML built by setWhiteListInfo, or null if it has never been
        // called.
        return this.whiteListInfo;
    }
    
    /**
     * @功能简述: 配置低通道进入通道的 地址/端口，如需表明不进入低通道，地址/端口为0
     * @param list
     */
    public void setWhiteListInfo(List<ServerInfo> list)
    {
        // Each call rebuilds the whole fragment from the list, replacing any earlier whitelist.
        // The list and its entries must not be null, because list.size() and the entry getters are
        // called on them directly.
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>");
        value.append("<Whitelist>");
        value.append("<ServerCfg>");
        // The loop index goes into the tag names. Entries ("hostA", 5060) and ("hostB", 5061) give
        // <ServerCfgIP0>hostA</ServerCfgIP0>, <ServerCfgPort0>5060</ServerCfgPort0>,
        // <ServerCfgIP1>hostB</ServerCfgIP1> and <ServerCfgPort1>5061</ServerCfgPort1>, each
        // followed by \r\n.
        for (int i = 0; i < list.size(); i++)
        {
            ServerInfo item = list.get(i);

            value.append("<ServerCfgIP");
            value.append(i);
            value.append(">");
            // The address and port are appended as the entry's getters return them, with no empty
            // or range check like the one in checkServerCfg.
            value.append(item.getServerIp());
            value.append("</ServerCfgIP");
            value.append(i);
            value.append(">\r\n");

            value.append("<ServerCfgPort");
            value.append(i);
            value.append(">");
            value.append(item.getServerPort());
            value.append("</ServerCfgPort");
            value.append(i);
            value.append(">\r\n");
        }
        value.append("</ServerCfg>\r\n");

        // Count repeats list.size(). An empty list therefore yields an empty ServerCfg element and
        // <Count>0</Count>.
        value.append("<Count>");
        value.append(list.size());
        value.append("</Count>\r\n");
        value.append("</Whitelist>\r\n");
        value.append("</tupCall>\r\n");
        
        // Replaces the stored fragment even when the list is empty.
        this.whiteListInfo =  value.toString();
    }
    
    // 允许Message能力
    public TupBool getAllowMessage() {
        return allowMessage;
    }
    /**
     * Like the other allow flags, this assigns any TupBool unchecked. Each flag starts at TUP_BUT.
     */
    public void setAllowMessage(TupBool allowMessage) {
        this.allowMessage = allowMessage;
    }
    
    // 允许PRACK能力
    public TupBool getAllowPrack() {
        return allowPrack;
    }
    public void setAllowPrack(TupBool allowPrack) {
        // Stored unchanged; the allow flags are independent of one another.
        this.allowPrack = allowPrack;
    }

    // 允许Update能力
    public TupBool getAllowUpdate() {
        return allowUpdate;
    }
    public void setAllowUpdate(TupBool allowUpdate) {
        this.allowUpdate = allowUpdate;
    }

    // 允许Subscribe能力
    public TupBool getAllowSubscribe() {
        return allowSubscribe;
    }
    public void setAllowSubscribe(TupBool allowSubscribe) {
        // Assigned directly, with no check.
        this.allowSubscribe = allowSubscribe;
    }

    // 允许INFO能力
    public TupBool getAllowInfo() {
        return allowInfo;
    }
    public void setAllowInfo(TupBool allowInfo){
        this.allowInfo = allowInfo;
    }

    // 是否支持和回应REFER消息
    public TupBool getAllowRefer() {
        return allowRefer;
    }
    public void setAllowRefer(TupBool allowRefer) {
        // Assigned directly and read back by getAllowRefer.
        this.allowRefer = allowRefer;
    }

    // 允许NOTIFY能力
    public TupBool getAllowNotify() {
        return allowNotify;
    }
    public void setAllowNotify(TupBool allowNotify) {
        // Assigned directly, with no check.
        this.allowNotify = allowNotify;
    }

    public int getTlsVersion()
    {
        // Returns -1 until setTlsVersion runs.
        return tlsVersion;
    }

    /**
     * @功能简述: 设置TLS版本号
     * @param tlsVersion 注:0无此版本，1支持TLS 1.0版本
     */
    public void setTlsVersion(int tlsVersion)
    {
        // Stored without checkInt, so any int is kept, including values the javadoc does not list.
        this.tlsVersion = tlsVersion;
    }
    
    public void setIPCallTransServer(TupBool trans)
    {
        // Writes the trans field, which getIPCallTransServer reads. It starts at TUP_BUT.
        this.trans = trans;
    }
    
    public TupBool getIPCallTransServer()
    {
        return trans;
    }
    
    public void setUseMAA(TupBool useMAA)
    {
        // Stored as given; this flag starts at TUP_BUT.
        this.useMAA = useMAA;
    }
    
    public TupBool getUseMAA()
    {
        return useMAA;
    }
    
    public void setNtfRemoteCtrl(TupBool ntfRemoteCtrl)
    {
        this.ntfRemoteCtrl = ntfRemoteCtrl;
    }
    
    public TupBool getNtfRemoteCtrl()
    {
        return ntfRemoteCtrl;
    }
    
    public void setPaiPriority(int paiPriority)
    {
        // Stored without a range check. The field starts at NOT_SET.
        this.paiPriority = paiPriority;
    }
    
    public int getPaiPriority()
    {
        return paiPriority;
    }
    
    public void setNtf180(TupBool ntf180)
    {
        // Assigned directly, with no check.
        this.ntf180 = ntf180;
    }

    public TupBool getNtf180()
    {
        return ntf180;
    }

    public void setRegSub(TupBool regSub)
    {
        // Assigned directly, with no check.
        this.regSub = regSub;
    }
     
    public TupBool getRegSub()
    {
        return regSub;
    }
    
    public void setDisasterRecovery(TupBool disasterRecovery)
    {
        // Assigned directly, with no check; it does not change envDisasterRecoveryMode.
        this.disasterRecovery = disasterRecovery;   
    }
    
    public TupBool getDisasterRecovery()
    {
        return disasterRecovery;
    }
    
    /**
     * @功能简述: 获取SIP HOLD是否带recvonly
     * @return
     */
    public TupBool getResumeWithRecvonlyIfBeHeld()
    {
        // Returns null until set, because the constructor leaves this field alone.
        return resumeWithRecvonlyIfBeHeld;
    }
    
    /**
     * @功能简述: 设置SIP HOLD是否带recvonly
     * @param resumeWithRecvonlyIfBeHeld 取值范围为true，false，default
     */
    public void setResumeWithRecvonlyIfBeHeld(TupBool resumeWithRecvonlyIfBeHeld)
    {
        // Assigned directly. The argument may be any TupBool, including null.
        this.resumeWithRecvonlyIfBeHeld = resumeWithRecvonlyIfBeHeld;
    }
    
    public TupBool getDontAttachHostIfUriIsdomain()
    {
        // Returns null until setDontAttachHostIfUriIsdomain has run.
        return dontAttachHostIfUriIsdomain;
    }
    
    /**
     * @功能简述: 设置当AoR是domain时，发送报文的Request-URI域中是否需要使用IP Host拼装
     * @param dontAttachHostIfUriIsdomain 取值范围为true, false,default
     */
    public void setDontAttachHostIfUriIsdomain(TupBool dontAttachHostIfUriIsdomain)
    {
        this.dontAttachHostIfUriIsdomain = dontAttachHostIfUriIsdomain;
    }
    
    public ReInviteNoSdpReplyMode getReInviteNoSDPReplyMode()
    {
        // Returns null until a reply mode is set.
        return reInviteNoSDPReplyMode;
    }
    
    /**
     * @功能简述: 设置re-invite时，对方没带sdp，是否回复200OK
     * @param reInviteNoSDPReplyMode 回复模式
     */
    public void setReInviteNoSDPReplyMode(ReInviteNoSdpReplyMode reInviteNoSDPReplyMode)
    {
        // Assigned directly, with no check.
        this.reInviteNoSDPReplyMode = reInviteNoSDPReplyMode;
    }
    
    /*-----01私有方法----------------------------------*/

    /**
     * @功能简述: 生成业务权限配置XML
     */
    private  String getCFGServrightData(int right, String activeAccessCode, String deactiveAccessCode) {
        
        // right is written as decimal text, so 1 becomes <right>1</right>. The access codes are
        // inserted verbatim, without escaping.
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>");
        value.append("<serviceRightcfg>");
        value.append("<right>");
        value.append(right);
        value.append("</right>\r\n");
        value.append("<activeAccessCode>");
        value.append(activeAccessCode);
        value.append("</activeAccessCode>\r\n");
        value.append("<deactiveAccessCode>");
        value.append(deactiveAccessCode);
        value.append("</deactiveAccessCode>\r\n");
        value.append("</serviceRightcfg>\r\n");
        value.append("</tupCall>");

        return value.toString();
   }
    
    private  String getCFGServerData(String serverAddress, int serverPort)
    {
        // The port is written as decimal text, and the address is inserted verbatim. The two inner
        // elements are followed by \r\n, and so is </serverCfg>.
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>");
        value.append("<serverCfg>");
        value.append("<serverAddress>");
        value.append(serverAddress);
        value.append("</serverAddress>\r\n");
        value.append("<serverPort>");
        value.append(serverPort);
        value.append("</serverPort>\r\n");
        value.append("</serverCfg>\r\n");
        value.append("</tupCall>");

        return value.toString();
    }
    
    private boolean checkServerCfg(String serverAddress, int serverPort, String methodName) {
    	
    	// A null or empty address, or any negative port, is refused with a log line naming the
    	// calling method. Port 0 is allowed.
    	if ( serverAddress  == null || "".equals(serverAddress) || serverPort < 0) {
    		
    		Log.d("tupcall",methodName+" param is wrong");
    		return false;
    	}
    	return true;    	
    }
    
    private boolean checkServiceRightCfg(int right, String activeAccessCode, String deactiveAccessCode, String methodName) {
    	
    	// Only a negative right is refused, so 0, 1 and larger values all pass. Either access code
    	// being null or empty fails the check.
    	if ( right < 0 || activeAccessCode  == null  || "".equals(activeAccessCode)
    	  || deactiveAccessCode == null || "".equals(deactiveAccessCode) ) {
    		
    		Log.d("tupcall",methodName+" param is wrong");
    		return false;
    	}
    	return true;
	}

    public TupBool getSessionTimerLenient()
    {
        return sessionTimerLenient;
    }
    
    public void setSessionTimerLenient(TupBool sessionTimerLenient)
    {
        this.sessionTimerLenient = sessionTimerLenient;
    }
    
    public int getReferAutoBye()
    {
        // Returns -1 until setReferAutoBye is called.
        return referAutoBye;
    }
    
    public void setReferAutoBye(int referAutoBye)
    {
        // Stored without checkInt, so any int is kept.
        this.referAutoBye = referAutoBye;
    }

    public int getSipUserType() {
        // Returns -1 until setSipUserType stores a value.
        return sipusertype;
    }

    public void setSipUserType(int value) {
        // Assigned directly, with no check.
        this.sipusertype = value;
    }
    
    /**
     * @功能简述:  获取NAT防护因子
     */
    public FireWallMode getFireWallMode(){
        // Returns null until setFireWallMode has run.
        return this.fireWallMode;
    }
    
    /**
     * @功能简述:  设置NAT防护因子
     * @param value  TUP_DISABLE:NAT防护功能关 TUP_ENABLE_SC101:  NAT防护功能开 by SC101
     * TUP_ENABLE_OTHERS:  NAT防护功能开 by OTHERS 
     */
    public void setFireWallMode(FireWallMode value){
        this.fireWallMode = value;
    }
    
    public void setEnableLogOut(TupBool enable)
    {
        // Stored as given; the flag starts at TUP_BUT.
        this.enableLogout = enable;
    }
    
    public TupBool getEnableLogOut()
    {
        return enableLogout;
    }
    
    public void setTLSAnonymousEnable(TupBool isEnable){
        // Assigned directly, with no check.
        this.enableTLSAnonymous = isEnable;
    }
    
    public TupBool getTLSAnonymousEnable()
    {
        return enableTLSAnonymous;
    }
    
    public void setDataConfAuxSwitch(TupBool isEnable){
        // The constructor does not initialise this field, so until this call the getter returns
        // null rather than TUP_BUT.
        this.enableDataConfAux = isEnable;
    }
    
    public TupBool getDataConfAuxSwitch()
    {
        return enableDataConfAux;
    }
    
    /**
     * @功能简述: 配置登录前取消注册
     * @param isDisable  供使能DisEnable、不使能
     */
    public void setDisableAutoDereg(TupBool isDisable){
        // Writes disenableAutoDereg, which starts null.
        this.disenableAutoDereg = isDisable;
    }
    
    /**
     * @功能简述:  是否支持登录前取消注册
     */
    public TupBool getDisableAutoDereg()
    {
        return this.disenableAutoDereg;
    }
    
    public void setContactWithWelinkSymbol(int value)
    {
        // Stored without checkInt; the field starts at NOT_SET.
        this.contactWithWelinkSymbol = value;
    }
    
    public int getContactWithWelinkSymbol()
    {
        return this.contactWithWelinkSymbol;
    }
    
    public void setPreventAttackEnable(TupBool isEnable){
        // Assigned directly, with no check.
        this.enablePreventAttack = isEnable;
    }
    
    public TupBool getPreventAttackEnable()
    {
        return enablePreventAttack;
    }
    
    /**
     * @功能简述: 配置呼叫等待是否开启
     * @param isEnable 当前是否开启呼叫等待
     */
    public void setCallWaitEnable(TupBool isEnable){
        // Writes the enableCallWait flag only. The servrightCallwait fragment is set through its
        // own setter.
        this.enableCallWait = isEnable;
    }
    
    /**
     * @功能简述: 获取呼叫等待是否开启
     * @return TupBool 取值为true或者false
     */
    public TupBool getCallWaitEnable(){
        return enableCallWait;
    }
    
    /**
     * @功能简述: 维持TLS连接哈趣保活
     */
    public int getSipKeepAliveTime()
    {
        // Returns -1 until setSipKeepAlivetime is called.
        return this.sipKeepAliveTime;
    }
    
    public void setSipKeepAlivetime(int value)
    {
        // Stored without checkInt, so any int is kept.
        this.sipKeepAliveTime = value;
    }
    
    /**
     * @功能简述: BFCP保活周期
     */
    public int getBfcpKeepAliveTime()
    {
        // Returns -1 until setBfcpKeepAliveTime runs.
        return this.bfcpKeepAliveTime;
    }
    
    public void setBfcpKeepAliveTime(int value)
    {
        // Assigned directly, with no range check.
        this.bfcpKeepAliveTime = value;
    }
    
    /**
     * @功能简述: 设置Vcom保活周期
     * @param value 注：0.关闭哈趣保活
     */
    public void setSipVcomTickTime(int value)
    {
        // Assigned directly. 0 is documented as turning keep-alive off, and negative values are
        // not refused.
        this.vcomTickTime = value;
    }
    
    public int getSipVcomTickTime()
    {
        return this.vcomTickTime;
    }
    
    /**
     * @功能简述: 基于sip注册时，通过sip注册飞华云能力。
     * @param value  0：不扫描 支持该业务，注册时携带云能力元素，
     */
    public void setSipRegHwEcCap(TupBool value)
    {
        // Assigned directly, with no check.
        this.sipRegHwEcCap = value;
    }
    
    public TupBool getSipRegHwEcCap()
    {
        return this.sipRegHwEcCap;
    }
    
    /**
     * @功能简述: 获取SIP RequestUri
     */
    public String getSipRequestUri(){
          // Returns null until setSipRequestUri is called.
          return this.requestUri;
      }
      
    /**
     * @功能简述: SIP notify 放value的form表对象的值到sip
     */
    public void setSipRequestUri(String value){
          // Stored without checkString, so empty text is kept.
          this.requestUri = value;
      }
    
    /**
     * @功能简述: EUE内部呼叫，USM侧代答
     * @param value 0：不扫描 由eue做代答  1：由USM做代答
     */
    public void setUsmInCorpCallAS(TupBool value)
    {
        // Assigned directly; the field starts at TUP_BUT.
        this.usmInCorpCallAS = value;
    }
   
    
    public TupBool getUsmInCorpCallAS()
    {
        return this.usmInCorpCallAS;
    }
    
    
    
    private boolean checkInt(int value, String methodName)
    {
        // Only values below NOT_SET fail. So checkInt(-1) and checkInt(0) return true, while
        // checkInt(-2) or Integer.MIN_VALUE logs "<methodName> param is wrong" and returns false.
        if (value < NOT_SET)
        {
            Log.d("tupcall", methodName + " param is wrong");
            return false;
        }
        return true;
    }
    
    private boolean checkString(String value, String methodName)
    {
        // Only the empty string fails. null and whitespace such as " " both pass, because
        // "".equals returns false for them.
        if ("".equals(value))
        {
            Log.d("tupcall", methodName + " param is wrong");
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // Builds the text from a subset of the fields only. Values held by fields not named here,
        // such as the allow flags and the backup 2 and 3 servers, do not appear in the output.
        return "TupCallCfgSIP [NOT_SET=" + NOT_SET + ", sipPort=" + sipPort + ", sipRegistTimeout=" + sipRegistTimeout
                + ", sipSubscribeTimeout=" + sipSubscribeTimeout + ", sipReregisterTimeout=" + sipReregisterTimeout
                + ", sipSwitchCallTimeout=" + sipSwitchCallTimeout + ", sipSessionTimerEnable=" + sipSessionTimerEnable
                + ", sipSessionTime=" + sipSessionTime + ", sipRejectType=" + sipRejectType + ", sipTransMode="
                + sipTransMode + ", sipTlsRootcertpath=" + sipTlsRootcertpath + ", sipSupport100rel=" + sipSupport100rel
                + ", dscpEnable=" + dscpEnable + ", dscpSip=" + dscpSip + ", envSolution=" + envSolution
                + ", envDisasterRecoveryMode=" + envDisasterRecoveryMode + ", envProductType=" + envProductType
                + ", envUseagent=" + envUseagent + ", servrightDnd=" + servrightDnd + ", servrightCfu=" + servrightCfu
                + ", servrightCfb=" + servrightCfb + ", servrightCfnr=" + servrightCfnr + ", servrightCfna="
                + servrightCfna + ", servrightCallwait=" + servrightCallwait + ", serverRegPrimary=" + serverRegPrimary
                + ", serverRegBackup=" + serverRegBackup + ", serverRegLocal=" + serverRegLocal
                + ", serverProxyPrimary=" + serverProxyPrimary + ", serverProxyBackup=" + serverProxyBackup
                + ", serverProxyLocal=" + serverProxyLocal + ", netAddress=" + netAddress + ", outGoingCode="
                + outGoingCode + ", mobileVvmRight=" + mobileVvmRight + ", anonymousNum=" + anonymousNum
                + ", enableCallWait=" + enableCallWait + ", servrightGroupPickup=" + servrightGroupPickup
                + ", servrightDesignatedPickup=" + servrightDesignatedPickup + "]";
    }
    
}
