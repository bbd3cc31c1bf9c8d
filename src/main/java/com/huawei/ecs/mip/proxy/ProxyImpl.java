/*
 * Provides a process-wide message proxy that turns outgoing BaseMsg objects into encoded XML,
 * sends them through the TcpClient singleton, and routes every received message or connection
 * event back to application callbacks. A reply is matched first to the per-request callback
 * waiting under its message id, then to the callbacks registered for its MsgId, and finally to the
 * default callback; an error ack may be diverted to the error callback instead. Waiting requests
 * can carry a timer that reports a TcpTimedout message if no reply arrives in time. The session
 * id, protocol version and crypt settings are adopted from the CheckVersionAck reply and stamped
 * onto later messages. open must run before connect or reconnect, because those need the client
 * thread that open starts. mtx_ guards the callback tables and the send path, and mtxKey_ guards
 * the session and crypt state.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.BinMsg;
import com.huawei.ecs.mip.common.CryptType;
import com.huawei.ecs.mip.common.Functions;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.common.TcpClosed;
import com.huawei.ecs.mip.common.TcpConnected;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mip.common.TcpUnknown;
import com.huawei.ecs.mip.common.TcpUnreachable;
import com.huawei.ecs.mip.common.XmlMsg;
import com.huawei.ecs.mip.msg.CheckVersion;
import com.huawei.ecs.mip.msg.CheckVersionAck;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.timer.TimerCallback;
import com.huawei.ecs.mtk.timer.TimerManager;
import com.huawei.ecs.mtk.timer.TimerObject;
import com.huawei.ecs.mtk.util.AES;
import com.huawei.ecs.mtk.util.Atomic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Proxy implementation class.
 */
class ProxyImpl implements TcpCallback {
    /**
     * Get the instance, creating it if needed.
     * 
     * @return the instance
     */
    public static ProxyImpl instance() {
        // The check is repeated under the class lock so that two racing callers build only one
        // proxy; construction only initializes fields, so open still has to be called before
        // connecting.
        if (instance_ == null) {
            synchronized (ProxyImpl.class) {
                if (instance_ == null) {
                    Logger.debug("startup");

                    instance_ = new ProxyImpl();
                }
            }
        }

        return instance_;
    }

    /**
     * Get instance
     * 
     * @return the instance
     */
    public static ProxyImpl getInstance() {
        // Unlike instance(), this never creates a proxy, so it returns null after destroy or
        // before the first instance() call.
        synchronized (ProxyImpl.class) {
            return instance_;
        }
    }

    /**
     * Set instance
     * 
     * @param instance the instance
     */
    public static void setInstance(ProxyImpl instance) {
        synchronized (ProxyImpl.class) {
            instance_ = instance;
        }
    }

    /**
     * Destroy instance
     */
    public static void destroy() {
        // Closing before clearing the reference stops the timers and tears down the TcpClient
        // singleton, so a later instance() call starts from a new, unopened proxy.
        ProxyImpl instance = getInstance();

        if (instance != null) {
            instance.close();
            setInstance(null);

            Logger.debug("shutdown");
        }
    }

    /**
     * Disconnect
     */
    public static void disconnect() {
        // Does nothing when no proxy exists, and never creates one.
        ProxyImpl instance = getInstance();

        if (instance != null) {
            instance.disconnect_i();
        }
    }

    /**
     * Constructor.
     */
    private ProxyImpl() {
    }

    /**
     * Open
     */
    public void open() {
        // TcpClient.open starts the client thread that connect and send depend on, and the timer
        // manager must be open before any WaitMsg schedules a timeout; callbacks registered before
        // open are cleared, so register them afterwards.
        Logger.info("begin");

        TcpClient.instance().open();
        timers_.open();
        clearMsgCallbacks();

        Logger.info("end");
    }

    /**
     * Set sock impl for the TcpSocketClientInterface interface object.
     */
    public void setSockImpl(TcpSocketClientInterface tsci) {
        // TcpClient throws NullPointerException when tsci is null or when its thread does not
        // exist yet, so this belongs between open and connect.
        TcpClient.instance().setSockImpl(tsci);
    }

    /**
     * Close
     */
    public void close() {
        Logger.info("begin");

        // Clears registered callbacks and stops the timers before the TcpClient is destroyed;
        // destroying it also shuts down the message factory.
        clearMsgCallbacks();
        timers_.close();
        TcpClient.destroy();

        Logger.info("end");
    }

    /**
     * Set crypt type
     * 
     * @param key key for the crypt type private
     */
    public void setCryptType(byte[] key) {
        // The whole CryptInfo is replaced under mtxKey_, so encrypt and decrypt always see either
        // the old key or the new one, never a mix.
        synchronized (mtxKey_) {
            cryptInfo_ = new CryptInfo(key);
        }
    }

    /**
     * Set crypt type
     * 
     * @param key key for the crypt type AES
     * @throws Exception
     */
    public void setCryptType(int type, byte[] key, byte[] initVector) throws Exception {
        // If the CryptInfo constructor throws, for example while building the AES object, the
        // assignment never happens and the previous crypt settings stay in force.
        synchronized (mtxKey_) {
            cryptInfo_ = new CryptInfo(type, key, initVector);
        }
    }

    /**
     * 获取CryptInfo
     * 
     * @return CryptInfo
     */
    private CryptInfo cryptInfo() {
        // cryptInfo_ has no initial value, so encrypt and decrypt throw NullPointerException until
        // one of the setCryptType methods has run.
        synchronized (mtxKey_) {
            return cryptInfo_;
        }
    }

    /**
     * Encrypt the data.
     * 
     * @param data data to be encrypted
     * @return byte[] crypted data on success
     */
    public byte[] encrypt(byte[] data) throws Exception {
        // CryptInfo chooses the algorithm from its type; a type that is neither private nor AES
        // returns the input array unchanged.
        return cryptInfo().encrypt(data);
    }

    /**
     * Decrypt the data.
     * 
     * @param data data to be decrypted
     * @return byte[] decrypted data on success
     */
    public byte[] decrypt(byte[] data) throws Exception {
        return cryptInfo().decrypt(data);
    }

    /**
     * 建立TCP连接。
     * 
     * @param host 主机名或IP地址
     * @param port 端口号
     * @param defaultCallback 默认消息接收函数
     * @param errorCallback 错误消息接收函数
     * @param version 版本号
     * @param timeout 连接超时时间（毫秒）
     */
    public void connect(String host, int port, MsgCallback defaultCallback, ErrorCallback errorCallback, int version,
        int timeout) {
        // Pending acks and queued client operations from the previous connection are cancelled
        // first, so replies on the new connection can never complete an old request; the callbacks
        // and version are stored before the connect call so the first events already reach them.
        cancelAll();

        defaultCallback_ = defaultCallback;
        errorCallback_ = errorCallback;
        // The int version is narrowed to short, so only its low 16 bits are kept.
        version_ = (short) version;

        // Passing this as the TcpCallback routes every connection event and received frame into
        // onRecv.
        TcpClient.instance().connect(host, port, this, timeout);
    }

    /**
     * 建立TCP连接。
     * 
     * @param ips IP地址列表
     * @param port 端口号
     * @param defaultCallback 默认消息接收函数
     * @param errorCallback 错误消息接收函数
     * @param version 版本号
     * @param timeout 连接超时时间（毫秒）
     */
    public void connect(String[] ips, int port, MsgCallback defaultCallback,
        ErrorCallback errorCallback, int version, int timeout) {
        // Same sequence as the host variant, but the client thread is given a list of addresses.
        cancelAll();

        defaultCallback_ = defaultCallback;
        errorCallback_ = errorCallback;
        version_ = (short) version;

        TcpClient.instance().connect(ips, port, this, timeout);
    }

    /**
     * 重新建立TCP连接。
     * 
     * @param host 主机名或IP地址
     * @param port 端口号
     * @param defaultCallback 默认消息接收函数
     * @param errorCallback 错误消息接收函数
     * @param version 版本号
     * @param timeout 连接超时时间（毫秒）
     */
    public void reconnect(String host, int port, MsgCallback defaultCallback, ErrorCallback errorCallback, int version,
        int timeout) {
        // Unlike connect, reconnect does not call cancelAll, so requests still waiting for acks
        // stay registered across the reconnection.
        defaultCallback_ = defaultCallback;
        errorCallback_ = errorCallback;
        version_ = (short) version;

        TcpClient.instance().reconnect(host, port, this, timeout);
    }

    /**
     * 重新建立TCP连接。
     * 
     * @param ips IP地址列表
     * @param port 端口号
     * @param defaultCallback 默认消息接收函数
     * @param errorCallback 错误消息接收函数
     * @param version 版本号
     * @param timeout 连接超时时间（毫秒）
     */
    public void reconnect(String[] ips, int port, MsgCallback defaultCallback,
        ErrorCallback errorCallback, int version, int timeout) {
        defaultCallback_ = defaultCallback;
        errorCallback_ = errorCallback;
        version_ = (short) version;

        TcpClient.instance().reconnect(ips, port, this, timeout);
    }

    /**
     * 重新建立TCP连接。
     * 
     * @param defaultCallback 默认消息接收函数
     * @param errorCallback 错误消息接收函数
     */
    public void reconnect(MsgCallback defaultCallback, ErrorCallback errorCallback) {
        // A null argument keeps the callback already stored, and version_ is left unchanged, so
        // this form reuses the earlier connect settings.
        if (defaultCallback != null) {
            defaultCallback_ = defaultCallback;
        }

        if (errorCallback != null) {
            errorCallback_ = errorCallback;
        }

        TcpClient.instance().reconnect(this);
    }

    /**
     * 断开TCP连接。
     */
    public void disconnect_i() {
        // Pending acks are dropped before the client thread disconnects; TcpClient.disconnect does
        // nothing when no client exists.
        cancelAll();
        TcpClient.disconnect();
    }

    /**
     * 暂停TCP连接。
     */
    public void suspend() {
        // TcpClient.instance() creates the client singleton if it does not exist; with no thread,
        // suspend and resume only log an error.
        TcpClient.instance().suspend();
    }

    /**
     * 恢复TCP连接。
     */
    public void resume() {
        TcpClient.instance().resume();
    }

    /**
     * 检查连接状态
     * 
     * @return true is OK, and false is not
     */
    public boolean connected() {
        // Reports false when the client thread has not been opened.
        return TcpClient.instance().connected();
    }

    /**
     * 注册特定消息的接收函数。
     * 
     * @param id 消息标识
     * @param callback 消息回调函数
     */
    public void registerCallback(MsgId id, MsgCallback callback) {
        // Callbacks are appended per MsgId value without a duplicate check, so registering the
        // same callback twice makes it run twice for each matching message.
        synchronized (mtx_) {
            Integer i = id.getValue();
            List<MsgCallback> value = msgCallbacks_.get(i);

            if (value == null) {
                value = new ArrayList<MsgCallback>();
                msgCallbacks_.put(i, value);
            }

            value.add(callback);
        }
    }

    /**
     * 取消特定消息的接收函数。
     * 
     * @param id 消息标识
     */
    public void unregisterCallback(MsgId id) {
        synchronized (mtx_) {
            Integer i = id.getValue();
            // Removes every callback registered for this id, not just one of them.
            msgCallbacks_.remove(i);
        }
    }

    /**
     * 清除特定消息的接收函数。
     */
    public void clearMsgCallbacks() {
        synchronized (mtx_) {
            // The emptiness check only avoids logging when there is nothing to clear.
            if (msgCallbacks_.isEmpty() == false) {
                Logger.debug("clear message callbacks");
                msgCallbacks_.clear();
            }
        }
    }

    /**
     * 发送消息。
     * 
     * @param msg BaseMsg对象
     * @param callback 收到应答消息的回调函数
     * @param timedoutCallback 等待应答消息超时回调函数
     * 
     * @return true is successful, and otherwise is false
     */
    public boolean sendMsg(BaseMsg msg, MsgCallback callback, TimedoutCallback timedoutCallback) {
        // CheckVersion is sent unencrypted with session id 0, and the stored session id is reset
        // to 0, because the new session id only arrives in the CheckVersionAck handled by onRecv.
        if (msg instanceof CheckVersion) {
            msg.setCrypted(false);
            msg.setSessionid(0);
            sessionId(0);
        } else {
            /* 版本号不低于3的， Body不用base64编码 */
            if (version_ >= 3) {
                // version_ here is the value given to connect, or the version adopted from the
                // latest CheckVersionAck.
                msg.setBase64Disabled(true);
            }

            // All other messages carry the session id adopted from the last CheckVersionAck, or 0
            // before one arrives.
            msg.setSessionid(sessionId());
        }

        if (msg.getMsgType() != MsgType.MT_ACK) {
            // Only non-ack messages get a new sequence number; an ack keeps the one already set on
            // it.
            msg.setSno((short) nextSno_.inc());
        }

        msg.setVersion(version_);

        Logger.beginDebug()
            .p("sending message ").p(msg.info())
            .end();

        XmlMsg xml;

        try {
            // If encoding fails, the error is logged and false is returned before any wait entry
            // is created, so the callbacks are never invoked.
            xml = new XmlMsg(msg);
        } catch (Exception e) {
            Logger.beginError().p(e).end();
            return false;
        }

        byte[] data = xml.encodeBuf(true);

        // The send and the registration of the wait entry happen under the same lock that
        // onCallback takes to look up replies, so a reply handled on another thread cannot be
        // checked against ackCallbacks_ before its entry has been added.
        synchronized (mtx_) {
            // On a failed send nothing is registered, so neither the reply callback nor the
            // timeout callback will ever fire for this message.
            if (TcpClient.instance().send(data) == false) {
                return false;
            }

            if (callback != null) {
                // The callback is stamped with the message id, which onCallback uses to match the
                // reply and which cancelMsg(MsgCallback) uses later; the map is keyed by that id,
                // so a second send with the same id replaces the earlier entry.
                callback.id(msg.id());
                WaitMsg waitack = new WaitMsg(msg.info().toString(), callback, timedoutCallback);
                ackCallbacks_.put(callback.id(), waitack);
                // A timer is scheduled only when a timeout callback was given; otherwise the entry
                // stays until a reply, cancelMsg or cancelAll removes it.
                waitack.open();
            }

            return true;
        }
    }

    /**
     * 设置DSCP
     * 
     * @param dscp DSCP
     */
    public void setDSCP(int dscp) {
        TcpClient.instance().setDSCP(dscp);
    }

    /**
     * 取消消息。
     * 
     * @param id 消息标识
     */
    public void cancelMsg(int id) {
        // Cancelling cancels the timer and drops the entry without calling either callback; an
        // unknown id is ignored.
        synchronized (mtx_) {
            WaitMsg waitmsg = ackCallbacks_.get(id);

            if (waitmsg != null) {
                Logger.beginDebug()
                    .p("cancelling msg ").p(waitmsg.cb_)
                    .end();

                waitmsg.close(false);
                ackCallbacks_.remove(id);
            }
        }
    }

    /**
     * 取消消息。
     * 
     * @param cb 回调函数
     */
    public void cancelMsg(MsgCallback cb) {
        // Relies on the id that sendMsg stored in cb; a callback that was never sent keeps
        // whatever id it had before.
        cancelMsg(cb.id());
    }

    /**
     * 取消所有挂起的消息。
     */
    public void cancelAll() {
        // Queued client operations are cleared first, then every waiting request's timer is
        // cancelled and the table is emptied; no reply or timeout callback is invoked for the
        // dropped requests.
        TcpClient.instance().clearAll();

        synchronized (mtx_) {
            if (ackCallbacks_.isEmpty() == false) {
                Iterator<WaitMsg> it = ackCallbacks_.values().iterator();

                while (it.hasNext()) {
                    WaitMsg waitmsg = it.next();
                    Logger.beginDebug()
                        .p("cancelling msg ").p(waitmsg.cb_)
                        .end();
                    waitmsg.close(false);
                }

                Logger.debug("clear sendmsg callbacks");
                ackCallbacks_.clear();
            }
        }
    }

    /**
     * 超时回调函数。
     */
    public void onTimedOut(MsgCallback cb, TimedoutCallback timedoutCallback) {
        // Runs from the WaitMsg timer; the timeout callback receives a new TcpTimedout message.
        Logger.beginInfo()
            .p(cb).p(" TCP_TIMEDOUT")
            .end();

        MsgCallback.onCallback(timedoutCallback, MsgFactory.createMessage(TcpTimedout.class));

        // Removing the entry after a timeout means a late reply no longer finds a per-request
        // callback and falls through to the MsgId or default callbacks.
        removeCallback(cb);
    }

    /**
     * 删除回调函数。
     */
    public void removeCallback(MsgCallback cb) {
        // This drops the entry without cancelling its timer, which fits its use after the timer
        // has already fired.
        synchronized (mtx_) {
            WaitMsg waitmsg = ackCallbacks_.get(cb.id());

            if (waitmsg != null) {
                Logger.beginDebug()
                    .p("removing callback ").p(cb)
                    .end();

                ackCallbacks_.remove(cb.id());
            }
        }
    }

    /**
     * 收到服务器消息时的回调函数。
     * 
     * @param event 消息事件
     * @param buf 收到的字节流数据
     * @param addr 连接方信息
     */
    @Override
    public void onRecv(TcpEvent event, byte[] buf, TcpAddr addr) {
        // Only TCP_OK carries a payload to decode; every other event is turned into a synthetic
        // message.
        if (event == TcpEvent.TCP_OK) {
            XmlMsg xml;

            try {
                // A frame that cannot be parsed is logged and dropped, so no callback sees it.
                xml = new XmlMsg(buf, false);
            } catch (Exception e) {
                Logger.beginError().p(e).end();
                return;
            }

            // A null result means the factory has no class for this message, which the else branch
            // reports as TcpUnknown.
            BaseMsg msg = xml.decodeMsg(false);

            if (msg != null) {
                if (msg instanceof CheckVersionAck) {
                    // The session id must be stored before the crypt key is set, because the key
                    // bytes come from sessionidString, which sessionId() recomputes; the bytes use
                    // the platform default charset.
                    setSessionId(msg.getSessionid());
                    setVersion(msg.getVersion());
                    setCryptType(sessionidString().getBytes());
                }

                onCallback(event, msg);
            } else {
                Logger.beginInfo()
                    .p("<<< NOT REGISTERED MESSAGE >>> ").p(xml.header().info())
                    .end();

                // The unknown message keeps the original sequence number and raw body, and is
                // dispatched as TCP_UNKNOWN, so onCallback's error-ack branch, which requires
                // TCP_OK, never applies to it.
                TcpUnknown unknown = MsgFactory.createMessage(TcpUnknown.class);
                unknown.setSno(xml.header().getSno());
                unknown.setBody(xml.bodyXml());

                onCallback(TcpEvent.TCP_UNKNOWN, unknown);
            }
        } else {
            // Connected, closed and unreachable map to their own message classes; any other event
            // becomes a TcpUnknown message.
            BaseMsg msg = (event == TcpEvent.TCP_CONNECTED)
                ? MsgFactory.createMessage(TcpConnected.class)
                : (event == TcpEvent.TCP_CLOSED)
                    ? MsgFactory.createMessage(TcpClosed.class)
                    : (event == TcpEvent.TCP_UNREACHABLE)
                        ? MsgFactory.createMessage(TcpUnreachable.class)
                        : MsgFactory.createMessage(TcpUnknown.class);
            onCallback(event, msg);
        }
    }

    /**
     * 回调通知收到的消息。
     * 
     * @param msg 消息帧
     */
    private void onCallback(TcpEvent event, BaseMsg msg) {
        // Callbacks are first collected into calls and invoked only after mtx_ is released, so
        // application code never runs while this proxy's lock is held.
        List<MsgCallback> calls = new ArrayList<MsgCallback>();

        if (msg != null) {
            // The error path needs all four conditions: a received frame, a nonzero errid, an ack,
            // and an error callback; if errorCallback_ is null, the error ack falls through to the
            // normal lookup instead.
            if ((event == TcpEvent.TCP_OK) && msg.errid() != 0 && (errorCallback_ != null)
                && (msg.getMsgType() == MsgType.MT_ACK)) {
                Logger.beginDebug()
                    .p("calling callback on error ").p(msg.errid())
                    .end();

                synchronized (mtx_) {
                    // The waiting entry is removed and closed as completed so its timeout cannot
                    // fire, but its own reply callback is never called; only errorCallback_ sees
                    // the message.
                    WaitMsg errWait = ackCallbacks_.remove(msg.id());
                    if (errWait != null) {
                        errWait.close(true);
                    }
                }

                MsgCallback.onCallback(errorCallback_, msg);

                return;
            }

            // When a per-request callback matches, it is the only one called: registered and
            // default callbacks are skipped for this message.
            synchronized (mtx_) {
                /* 根据消息序号查找消息Callback */
                WaitMsg waitmsg = ackCallbacks_.get(msg.id());

                if (waitmsg != null) {
                    Logger.beginDebug()
                        .p("calling back message by sno ").p(msg.info())
                        .end();

                    calls.add(waitmsg.cb_);
                    // close(true) clears the timeout callback before cancelling the timer, so a
                    // timer that fires at the same moment finds nothing to report.
                    waitmsg.close(true);
                    ackCallbacks_.remove(msg.id());
                } else {
                    Logger.beginDebug()
                        .p("no callback for sno ").p(msg.info())
                        .end();
                }
            }

            /* 按序号未找到时，根据消息类型查找消息Callback */
            if (calls.isEmpty()) {
                // Registered callbacks are copied into calls, so a callback that registers or
                // unregisters others during dispatch does not change this round.
                synchronized (mtx_) {
                    MsgId key = msg.getMsgId();
                    List<MsgCallback> value = msgCallbacks_.get(key.getValue());

                    if ((value != null) && !value.isEmpty()) {
                        Logger.beginDebug()
                            .p("calling back message by identify ").p(key)
                            .end();

                        calls.addAll(value);
                    } else {
                        Logger.beginDebug()
                            .p("no callback for identify ").p(key)
                            .end();
                    }
                }
            }
        }

        /* 调用默认消息处理 */
        if (calls.isEmpty() && (defaultCallback_ != null)) {
            Logger.beginDebug()
                .p("calling the default callback")
                .end();

            calls.add(defaultCallback_);
        }

        // info is null only when msg is null, and is used just for the log line.
        BaseMsg.Info info = (msg == null) ? null : msg.info();

        if (calls.isEmpty()) {
            Logger.beginInfo()
                .p("no callback for event ").p(event).p(" message ").p(info)
                .end();
        } else {
            // Every collected callback gets the same message object, in registration order for
            // MsgId callbacks.
            for (MsgCallback c : calls) {
                MsgCallback.onCallback(c, msg);
            }
        }
    }

    /**
     * 获取会话ID字符串
     * 
     */
    public String sessionidString() {
        // Always consistent with sessionid_, because both are updated together under mtxKey_.
        synchronized (mtxKey_) {
            return sessionidString_;
        }
    }

    /**
     * 获取会话ID
     * 
     * @return int sessionid
     */
    public int sessionId() {
        synchronized (mtxKey_) {
            return sessionid_;
        }
    }

    /**
     * 设置会话ID
     * 
     * @param sessionid
     */
    public void sessionId(int sessionid) {
        // The key string is recomputed only when the id actually changes, so repeated calls with
        // the same id leave it untouched.
        Logger.beginDebug()
            .p("set session id = ").p(sessionid)
            .end();

        synchronized (mtxKey_) {
            if (sessionid_ != sessionid) {
                sessionid_ = sessionid;
                sessionidString_ = BinMsg.getKeyString(sessionid);
            }
        }
    }

    /**
     * 设置会话ID
     * 
     * @param sessionid 会话ID
     */
    @Override
    public void setSessionId(int sessionid) {
        // Fulfils the TcpCallback interface, so the client side can set the session id through
        // this path as well.
        sessionId(sessionid);
    }

    /**
     * 设置版本号
     * 
     * @param version 版本号
     */
    public void setVersion(short version) {
        Logger.beginDebug()
            .p("set version = ").p(version)
            .end();

        // version_ is volatile, so a version adopted on the receive thread is seen by the next
        // sendMsg on any other thread.
        version_ = version;
    }

    /**
     * 获取版本号
     * 
     * @return version 版本号
     */
    public int version() {
        return version_;
    }

    /**
     * 等待应答消息的定时对象。
     */
    private class WaitMsg implements TimerCallback {
        /**
         * Constructor.
         * 
         * @param name 调用函数名
         * @param cb 最终消息结果回调
         * @param dw 最终消息结果回调超时对象
         */
        public WaitMsg(String name, MsgCallback cb, TimedoutCallback dw) {
            // name_ is used only by toString; cb_ is what onCallback invokes on a reply, and dw is
            // what the timer reports on a timeout.
            name_ = "waitack" + name;
            cb_ = cb;
            timedout_ = dw;
        }

        /**
         * 打开
         */
        public void open() {
            if (timedout_ != null) {
                // The timer fires after the timeout callback's waitMillis and calls onTimer on
                // this object; with no timeout callback, timer_ stays null.
                timer_ = timers_.schedule(this, null, timedout_.waitMillis(), 1);
            }
        }

        /**
         * 关闭
         * 
         * @param completed 是否完成
         */
        public void close(boolean completed) {
            // A completed wait clears timedout_, so a timer callback racing with the reply does
            // nothing; a cancelled wait only stops the timer.
            if (completed) {
                timedout_ = null;
            }
            if (timer_ != null) {
                timer_.cancel();
            }
        }

        /**
         * 回调
         * 
         * @see com.huawei.ecs.mtk.timer.TimerCallback#onTimer(java.lang.Object)
         */
        @Override
        public void onTimer(Object arg) {
            // Reading the field once into a local keeps a concurrent close(true) from nulling it
            // between the check and the call.
            TimedoutCallback timedout = timedout_;
            if (timedout != null) {
                ProxyImpl.this.onTimedOut(cb_, timedout);
            }
        }

        /**
         * 获取名字
         * 
         * @return 名字
         */
        @Override
        public String toString() {
            return name_;
        }

        private String name_;

        /**
         * The per-request callback; its id is the key of this wait in ackCallbacks_.
         */
        private MsgCallback cb_;

        /**
         * Cleared by close(true); while it is non-null, a firing timer reports a timeout.
         */
        private TimedoutCallback timedout_;

        /**
         * Null when no timeout callback was supplied, so close has no timer to cancel.
         */
        private TimerObject timer_;
    }

    /**
     * 加密信息类
     * 
     */
    private static class CryptInfo {
        /**
         * 构造函数
         * 
         * @param key 密钥
         */
        public CryptInfo(byte[] key) {
            // Private mode uses the key directly with Functions.encryptPrivate and decryptPrivate;
            // no AES object is built.
            type_ = CryptType.CT_Private;

            key_ = key;
        }

        /**
         * 构造函数
         * 
         * @param type 密钥类型
         * @param iv IV
         * @param key 密钥
         * @throws Exception 异常
         */
        public CryptInfo(int type, byte[] key, byte[] iv) throws Exception {
            // The AES object is built once here, only for the AES type, and may throw; for other
            // types the key and IV are stored but unused by AES.
            type_ = CryptType.get(type);
            key_ = key;
            initVector_ = iv;

            if (type_ == CryptType.CT_AES) {
                aes_ = new AES(key_, initVector_);
            }
        }

        /**
         * Private and AES are transformed; any other type passes the data through unchanged.
         */
        public byte[] encrypt(byte[] data) throws Exception {
            if (type_ == CryptType.CT_Private) {
                return Functions.encryptPrivate(data, key_);
            } else if (type_ == CryptType.CT_AES) {
                return aes_.encrypt(data);
            }

            return data;
        }

        /**
         * Mirrors encrypt, so data passes through unchanged for any type other than private or
         * AES.
         */
        public byte[] decrypt(byte[] data) throws Exception {
            if (type_ == CryptType.CT_Private) {
                return Functions.decryptPrivate(data, key_);
            } else if (type_ == CryptType.CT_AES) {
                return aes_.decrypt(data);
            }

            return data;
        }

        /**
         * Fixed by the constructor and used by encrypt and decrypt to choose the algorithm.
         */
        private CryptType type_;

        /** 私有加密密钥 */
        private byte[] key_;

        /** AES加密初始向量 */
        private byte[] initVector_;

        /** AES加密对象 */
        private AES aes_;
    }

    /** 实例 */
    private static ProxyImpl instance_;

    /** 互斥量 */
    private Object mtx_ = new Object();

    /** 消息接收回调函数表 */
    private Map<Integer, List<MsgCallback>> msgCallbacks_  = new HashMap<Integer, List<MsgCallback>>();

    /** 发送消息收到应答消息接收函数表 */
    private Map<Integer, WaitMsg> ackCallbacks_ = new HashMap<Integer, WaitMsg>();

    /** 默认消息接收函数 */
    private MsgCallback defaultCallback_;

    /** 错误消息接收函数 */
    private ErrorCallback errorCallback_;

    /** 下一消息序号 */
    private Atomic nextSno_ = new Atomic(1 << 15);

    /** 密钥互斥量 */
    private Object mtxKey_ = new Object();

    /** 会话ID */
    private int sessionid_ = 0;

    /** 会话ID字符串 */
    private String sessionidString_ = "00000000";

    /** 定时器管理器 */
    private TimerManager timers_ = new TimerManager("proxy", 1000);

    /** 加密信息 */
    private CryptInfo cryptInfo_;

    /** 版本号 */
    private volatile short version_;
}
