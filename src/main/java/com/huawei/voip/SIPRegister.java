/*
 * Drives SIP registration and unregistration for one shared instance and reports the results to a
 * CallManager, which must be set first. registerVOIP and unRegisterVOIP queue tasks on a
 * single-thread executor. Each task holds the SIPRegister.class monitor, so the two flows never
 * overlap. Each flow moves status into a transitional state and sends its request through the TUP
 * manager. It then polls once per second until onRegisterRsp or onUnRegisterRsp, called from
 * outside, settles the state, or until a timeout forces it. status is guarded by regStatusLock,
 * and regTag lets an unregister call cut a pending register wait short.
 */
package com.huawei.voip;

import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.manager.DataManager;
import com.huawei.service.eSpaceService;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.RegInfo;

import common.TupBool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import object.TupRegisterResult;

public class SIPRegister
{
  private static final int NOTIFY_WAIT_TIME = 3000;
  public static String CALL_PREFIX = "9000027";
  public static final String SIPCONFIG_FILE_DIR = "config";
  public static String SMC2_PREFIX = "@@@@@@";
  /**
   * Used as registerID for anonymous login, where no request goes to the server; isMyRegister then
   * matches only "-1".
   */
  private static final String ANONYMOUS_REG_ID = String.valueOf(-1);
  private static SIPRegister instance;
  /**
   * Must be set through setCallManager before any register or unregister task runs, because the
   * process methods dereference it without a null check.
   */
  private CallManager callManager;
  /**
   * Set when processRegister runs its one-time setup, so later register calls skip
   * corporate-directory init and fastConfig.
   */
  private boolean isSIPInit = false;

  /**
   * Zero-length array used only as the monitor for status. Java monitors are reentrant, so
   * SetRegStatus can take it while it is already held, as onRegisterRsp and onUnRegisterRsp do.
   */
  private byte[] regStatusLock = new byte[0];

  /**
   * Starts at UNREGISTE and is written only through SetRegStatus; the polling loops read it to see
   * when a response has arrived.
   */
  private CallManager.State status = CallManager.State.UNREGISTE;
  /**
   * Null while unregistered. sendRegisterRequest sets it to "0" or ANONYMOUS_REG_ID, and it is
   * cleared on register failure, on unregister and in unInitFast. While it is null,
   * sendUnRegisterRequest refuses to send.
   */
  private String registerID;
  // Bit flags, see REG_TAG; bit 1 stops waiting for the register response.
  private int regTag = 0;
  /**
   * One worker thread, so register and unregister tasks run one at a time in the order they were
   * submitted.
   */
  private ExecutorService regThreadPool = Executors.newSingleThreadExecutor();

  public synchronized void setCallManager(CallManager callManager)
  {
    this.callManager = callManager;
  }

  /**
   * Lazily creates the shared instance. As a static synchronized method it locks
   * SIPRegister.class, the same monitor the register and unregister tasks hold while they poll, so
   * a call here can wait until such a task ends.
   */
  public static synchronized SIPRegister getIns()
  {
    if (instance == null)
      instance = new SIPRegister();
    return instance;
  }

  public CallManager.State getRegStatus()
  {
    return this.status;
  }

  private void SetRegStatus(CallManager.State status)
  {
    synchronized (this.regStatusLock)
    {
      LogSDK.i("setRegStatus: " + status);
      this.status = status;
      return;
    }
  }

  /**
   * If the executor rejects the task, the error is logged and the task does not run; callers get
   * no indication.
   */
  private void threadPoolExecute(Runnable runnable) {
    try {
      this.regThreadPool.execute(runnable);
    } catch (Exception e) {
      LogSDK.e("regThreadPool execute fail. + " + runnable + ",  error."); } 
  }

  public void registerVOIP() {
    LogSDK.i("registerVOIP enter.");

    // Runs processRegister on the executor thread under the class monitor, so it cannot interleave
    // with an unregister task.
    Runnable registerTask = new Runnable()
    {
      public void run()
      {
        synchronized (SIPRegister.class) {
          SIPRegister.this.processRegister();
        }
      }
    };
    threadPoolExecute(registerTask);
    LogSDK.i("registerVOIP leave.");
  }

  public void unRegisterVOIP()
  {
    LogSDK.i("unRegisterVOIP enter.");
    // Set on the caller's thread before queuing, because a register task that is still polling
    // occupies the single executor. The bit makes that task's loop return within about a second so
    // the unregister task can start, and the unregister task clears the bit again.
    this.regTag |= 1;
    LogSDK.d("unRegisterVOIP regTag: " + regTag);
    Runnable unRegisterTask = new Runnable()
    {
      public void run()
      {
        synchronized (SIPRegister.class) {
          SIPRegister.this.processUnRegister();
        }
      }
    };
    threadPoolExecute(unRegisterTask);
    LogSDK.i("unRegisterVOIP leave.");
  }

  /**
   * Worked case, non-anonymous with a response after 2 s: the loop checks at 0, 1000 and 2000 ms,
   * sees REGISTED set by onRegisterRsp and returns. With no response it checks 35 times and then
   * reports failure with 503.
   */
  private void processRegister()
  {
    LogSDK.i("processRegister enter.");
    synchronized (this.regStatusLock) {
      // When already registered, the success result is sent again instead of registering twice.
      if (CallManager.State.REGISTED == this.status) {
        LogSDK.w("processRegister repeat, status is " + this.status + " notifyRegisterSuccess.");
        notifyRegisterSuccess();
        LogSDK.i("processRegister leave.");
        return;
      }
    }

    // REGISTING is the only state in which onRegisterRsp accepts a response.
    SetRegStatus(CallManager.State.REGISTING);

    // One-time setup; isSIPInit is cleared by fastUnInit, or below when the service is missing,
    // so the next register after a failure or unregister runs it again.
    if (!this.isSIPInit)
    {
      this.isSIPInit = true;
      this.callManager.setLogSwitch();
      // Corporate-directory init is skipped for anonymous login; fastUnInit skips the matching
      // uninit under the same condition.
      if (!this.callManager.getVoipConfig().isAnonymousLogin())
      {
        eSpaceService service = eSpaceService.getService();
        if (null == service) {
          LogSDK.e("eSpaceService is null.");
          // isSIPInit is reset here so the next register runs this setup again.
          this.isSIPInit = false;
          notifyRegisterFail(403);
          LogSDK.i("processRegister leave.");
          return;
        }
        String logFilePath = ZipUtil.getCanonicalPath(service.getFilesDir()) + CommonVariables.getIns().getFastLogRelativePath();
        LogSDK.i("logFilePath: " + logFilePath);
        this.callManager.getTupManager().corpManager.tupNetCorpdirInit(5120, 1, 3, logFilePath);

        // The corporate directory is disabled when the configured network type is "Mediax" and
        // enabled for every other value.
        if ("Mediax".equals(ConfigSDK.getIns().getNetWorkType())) {
          this.callManager.getTupManager().tupCallManager.enableCorporate_directory(TupBool.TUP_FALSE);
        } else {
          this.callManager.getTupManager().tupCallManager.enableCorporate_directory(TupBool.TUP_TRUE);
        }

      }

      fastConfig();
    }

    boolean sent = sendRegisterRequest();
    if (!sent) {
      LogSDK.e("sendRegisterRequest fail, notify callManager.");
      notifyRegisterFail(403);
      LogSDK.e("sendRegisterRequest fail, change reg status to " + this.status);
      LogSDK.i("processRegister leave.");
      return;
    }

    // Ends early when onRegisterRsp settles status or when unRegisterVOIP has set bit 1 of regTag.
    // In the second case status is left at REGISTING for the unregister task to move to
    // UNREGISTING.
    int waited = 0;
    int maxWait = 35000;
    while (maxWait > waited) {
      synchronized (this.regStatusLock) {
        if ((CallManager.State.REGISTED == this.status) || (CallManager.State.UNREGISTE == this.status)) {
          LogSDK.i("wait reg status changed, return. :" + this.status);

          LogSDK.i("processRegister leave.");
          return;
        }
        if ((this.regTag & 0x1) != 0) {
          LogSDK.i("wait reg is interrupted, regTag: " + this.regTag);
          LogSDK.i("processRegister leave.");
          return;
        }
      }
      // The sleep happens outside the lock, so onRegisterRsp can take the lock meanwhile.
      threadSleep(1000);
      waited += 1000;
      LogSDK.d("register wait: " + waited);
    }

    LogSDK.w("sendRegisterRequest timeout, nofify callManager.");
    notifyRegisterFail(503);
    LogSDK.e("sendRegisterRequest timeout, change reg status to " + this.status);
    LogSDK.i("processRegister leave.");
  }

  /**
   * Reports a failed result to CallManager, then gives the outside response path up to 3 s to move
   * status out of REGISTING. Trace: three 1-second sleeps bring waited to 3000, and if status is
   * still REGISTING, onRegisterRsp(false) is called here, which clears registerID, runs fastUnInit
   * and sets UNREGISTE.
   */
  private void notifyRegisterFail(int reasonCode) {
    LogSDK.w("notifyRegisterFail enter.");
    TupRegisterResult result = new TupRegisterResult();
    result.setRegState(0);
    result.setReasonCode(reasonCode);
    this.callManager.onRegisterResult(result);

    int waited = 0;
    int maxWait = 3000;

    while ((CallManager.State.REGISTING == this.status) && (maxWait > waited)) {
      threadSleep(1000);
      waited += 1000;
      LogSDK.w("wait process onRegisterRsp: " + waited);
    }

    if ((CallManager.State.REGISTING == this.status) && (maxWait <= waited)) {
      LogSDK.i("FAST_REGISTER_NTF_REGISTER_RSP timeout, force call onRegisterRsp.");
      onRegisterRsp(false);
    }

    LogSDK.w("notifyRegisterFail status: " + this.status);
    LogSDK.w("notifyRegisterFail leave.");
  }

  /**
   * Only reports success to CallManager; it does not change status itself.
   */
  private void notifyRegisterSuccess() {
    LogSDK.i("notifyRegisterSuccess enter.");
    TupRegisterResult result = new TupRegisterResult();
    result.setRegState(3);
    this.callManager.onRegisterResult(result);
    LogSDK.i("notifyRegisterSuccess leave.");
  }

  private void processUnRegister() {
    LogSDK.i("processUnRegister enter.");
    // Clears bit 1 so later register tasks wait for their response again.
    this.regTag &= ~1;
    LogSDK.d("processUnRegister regTag: " + this.regTag);

    synchronized (this.regStatusLock) {
      // Nothing is done when already unregistered, and no notification is sent in that case.
      if (CallManager.State.UNREGISTE == this.status) {
        LogSDK.w("processUnRegister repeat, status is " + this.status + " notifyUnRegisterSuccess.");
        LogSDK.i("processUnRegister leave.");
        return;
      }
    }

    // UNREGISTING is the only state in which onUnRegisterRsp acts.
    SetRegStatus(CallManager.State.UNREGISTING);

    boolean sent = sendUnRegisterRequest(false);
    if (!sent) {
      LogSDK.e("sendUnRegisterRequest fail, notify callManager.");
      // Taken when registerID is null, for example after a failed register. notifyUnRegisterFail
      // then forces onUnRegisterRsp after 3 s, so status still ends at UNREGISTE.
      notifyUnRegisterFail(403);
      LogSDK.e("sendUnRegisterRequest fail, change reg status to " + this.status);
      LogSDK.i("processUnRegister leave.");
      return;
    }

    // Polls once per second for up to 4 s for onUnRegisterRsp to set UNREGISTE.
    int waited = 0;
    int maxWait = 4000;

    while (maxWait > waited) {
      synchronized (this.regStatusLock) {
        if (CallManager.State.UNREGISTE == this.status) {
          LogSDK.i("wait reg status is UNREGISTE, return.");
          LogSDK.i("processUnRegister leave.");
          return;
        }
      }
      threadSleep(1000);
      waited += 1000;
      LogSDK.d("unregister wait: " + waited);
    }

    LogSDK.w("sendUnRegisterRequest timeout, nofify callManager.");
    notifyUnRegisterFail(503);
    LogSDK.w("sendUnRegisterRequest timeout, change reg status to " + this.status);
    LogSDK.i("processUnRegister leave.");
  }

  private void notifyUnRegisterSuccess() {
    LogSDK.i("notifyUnRegisterSuccess enter.");
    this.callManager.notifyUnRegResp();
    LogSDK.i("notifyUnRegisterSuccess leave.");
  }

  /**
   * Notifies CallManager the same way as a success, then waits up to 3 s; if status is still
   * UNREGISTING, it calls onUnRegisterRsp itself so teardown completes.
   */
  private void notifyUnRegisterFail(int reasonCode) {
    LogSDK.w("notifyUnRegisterFail enter.");
    this.callManager.notifyUnRegResp();

    int waited = 0;
    int maxWait = 3000;

    while ((CallManager.State.UNREGISTING == this.status) && (maxWait > waited)) {
      threadSleep(1000);
      waited += 1000;
      LogSDK.w("wait process onUnRegisterRsp: " + waited);
    }

    if ((CallManager.State.UNREGISTING == this.status) && (maxWait <= waited)) {
      LogSDK.i("FAST_REGISTER_NTF_DEREGISTER_RSP timeout, force call onUnRegisterRsp.");
      onUnRegisterRsp();
    }

    LogSDK.w("notifyUnRegisterFail status: " + this.status);
    LogSDK.w("notifyUnRegisterFail leave.");
  }

  /**
   * Undoes the one-time setup of processRegister. It uninitialises the corporate directory for
   * non-anonymous login, clears all call sessions, resets isSIPInit so the next register repeats
   * setup, and marks presence offline. When setup has not run, it only logs.
   */
  private void fastUnInit()
  {
    LogSDK.d("fastUnInit enter.");
    if (this.isSIPInit) {
      LogSDK.i("process fast uninit.");
      if (!this.callManager.getVoipConfig().isAnonymousLogin()) {
        this.callManager.getTupManager().corpManager.tupNetCorpdirUnInit();
      }
      this.callManager.clearAllCallSession();
      this.isSIPInit = false;
      // Presence is refreshed only when a DataManager instance exists.
      if (DataManager.getIns() != null)
        DataManager.getIns().refreshStatePresenceOffline();
    }
    else {
      LogSDK.e("fast has not init.");
    }
    LogSDK.d("fastUnInit leave.");
  }

  /**
   * Does nothing but log when eSpaceService is unavailable; for anonymous login it also turns off
   * SIP session-timer support.
   */
  private void fastConfig() {
    LogSDK.i("fastConfig enter.");
    eSpaceService service = eSpaceService.getService();

    if (null != service) {
      this.callManager.getVoipConfig().resetLocalIp();
      this.callManager.getTupManager().tupConfig();

      if (this.callManager.getVoipConfig().isAnonymousLogin()) {
        this.callManager.setSupportSipSessionTimer(false);
      }
    }

    LogSDK.d("fastConfig leave.");
  }

  /**
   * An interrupt ends the sleep early and is logged; callers still add the full 1000 ms to their
   * wait count.
   */
  private void threadSleep(int millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      LogSDK.e("wait thread is interrupted");
    }
  }

  private boolean sendRegisterRequest()
  {
    LogSDK.i("sendRegisterRequest enter.");

    // Anonymous login sends no request: it takes ANONYMOUS_REG_ID and reports success to
    // CallManager at once.
    if (this.callManager.getVoipConfig().isAnonymousLogin()) {
      this.registerID = ANONYMOUS_REG_ID;
      LogSDK.i(" AnonymousLogin  register !");
      notifyRegisterSuccess();
    } else {
      // A nonzero return from registerVoip is only logged. registerID becomes "0" either way, and
      // the outcome is then decided by onRegisterRsp or by the timeout in processRegister.
      int ret = this.callManager.getTupManager().registerVoip();
      this.registerID = "0";
      if (ret == 0)
        LogSDK.i(" VOIP register registerID is " + this.registerID + ", status = " + getRegStatus());
      else
        LogSDK.e("sendRregisterRequest fail.");
    }

    boolean result = true;
    LogSDK.i("register result: " + result);
    LogSDK.i("sendRegisterRequest leave.");

    return result;
  }

  /**
   * Returns false without sending when no registration is recorded. Anonymous logout only notifies
   * CallManager; otherwise the result is whether unRegistVoip returned 0.
   */
  private boolean sendUnRegisterRequest(boolean force) {
    LogSDK.i("sendUnRegisterRequest enter.");

    if (this.registerID == null) {
      LogSDK.w("sendUnRegisterRequest registerID  is null ");
      LogSDK.i("sendUnRegisterRequest leave.");
      return false;
    }

    boolean result = true;

    if (this.callManager.getVoipConfig().isAnonymousLogin()) {
      LogSDK.i("Anonymous logout!");
      notifyUnRegisterSuccess();
    } else {
      result = this.callManager.getTupManager().unRegistVoip() == 0;
      LogSDK.i("sendUnRegisterRequest  registerId  = " + this.registerID + ", result = " + result);
    }

    LogSDK.i("sendUnRegisterRequest leave.");
    return result;
  }

  public void onRegisterRsp(boolean success) {
    LogSDK.i("onRegisterRsp enter.");
    LogSDK.i("onRegisterRsp: " + success);
    synchronized (this.regStatusLock) {
      // Responses outside REGISTING are dropped, so a late response after a timeout has already
      // forced failure has no effect.
      if (CallManager.State.REGISTING != this.status) {
        LogSDK.e("onRegisterRsp stauts is not REGISTING: " + this.status);
        LogSDK.i("onRegisterRsp leave.");
        return;
      }

      if (success) {
        LogSDK.i("register sucess");
        this.callManager.getTupManager().tupCallManager.enableIpAddrCall();
        this.callManager.tupSubscribeStatePresence();
      } else {
        this.registerID = null;
        LogSDK.e("sendRegisterRequest fail, do fast uninit.");
        fastUnInit();
        this.callManager.destroyStgTunnel();
      }

      SetRegStatus(success ? CallManager.State.REGISTED : CallManager.State.UNREGISTE);
    }
    LogSDK.i("onRegisterRsp leave.");
  }

  public void onUnRegisterRsp() {
    LogSDK.i("onUnRegisterRsp enter.");

    synchronized (this.regStatusLock) {
      // Ignored unless an unregister is in progress.
      if (CallManager.State.UNREGISTING != this.status) {
        LogSDK.e("onUnRegisterRsp stauts is not UNREGISTING: " + this.status);
        LogSDK.i("onUnRegisterRsp leave.");
        return;
      }

      this.registerID = null;
      SetRegStatus(CallManager.State.UNREGISTE);
      // Unlike a failed register, this path also uninitialises LdapManager before the common
      // teardown.
      LdapManager.getIns().uninit();
      fastUnInit();
    }
    LogSDK.i("onUnRegisterRsp leave.");
  }

  /**
   * False for null or empty ids and whenever registerID is null; otherwise an exact string match,
   * such as "0" after a normal register.
   */
  public boolean isMyRegister(String id) {
    if ((null == id) || (id.isEmpty())) {
      return false;
    }
    return id.equals(this.registerID);
  }

  /**
   * Resets to UNREGISTE and tears down setup directly, without sending an unregister request or
   * notifying CallManager.
   */
  public void unInitFast() {
    LogSDK.i("unInitFast enter.");
    synchronized (this.regStatusLock) {
      this.registerID = null;
      SetRegStatus(CallManager.State.UNREGISTE);
      fastUnInit();
    }
    LogSDK.i("unInitFast leave.");
  }

  /**
   * A null regInfo counts as unchanged; the comparison itself is done by the VoIP config.
   */
  public boolean isRegInfoChange(RegInfo regInfo) {
    if (regInfo == null) {
      LogSDK.i("regInfo is null.");
      return false;
    }

    LogSDK.d("regInfo: " + regInfo.toString());

    boolean changed = this.callManager.getVoipConfig().isRegInfoChange(regInfo);

    LogSDK.d("reg info is change: " + changed);
    return changed;
  }

  private static class REG_TAG
  {
    /**
     * Bit value that unRegisterVOIP sets in regTag and processUnRegister clears.
     */
    public static final int TAG_STOP_WAIT_REG_RSP = 1;
  }
}
