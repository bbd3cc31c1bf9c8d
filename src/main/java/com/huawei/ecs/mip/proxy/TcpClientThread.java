/*
 * Runs a TCP client as one control thread plus three workers that share two unbounded byte-array
 * queues and a status value guarded by this object's monitor. connect and reconnect only record
 * the address, timeout and callback and set a status. The control loop then opens the socket on
 * its own thread. The sender thread drains sendQueue_ to the socket. The receiver thread reads
 * length-prefixed frames into recvQueue_, and the msg.recv thread hands each frame to the
 * callback. Arrays of length one or less in either queue are control markers, not data.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.SimpleThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 TCP client implementation.

 */
public class TcpClientThread extends SimpleThread {
    /**
     Invoke close method to stop running.
     Invoke connect, reconnect method to start running.
     Any readSocket, writeSocket, connect failure will call onRecv with error code.
     After onRecv with error code, the thread try to close() by itself to become disconnected.
     After socket disconnected, close method is still needed.
     */

    public static final String TAG = TcpSocket.TAG;
    /**
     * Used only by the receiver thread, to log the connected and disconnected transitions once
     * each instead of on every loop.
     */
    private boolean lastConnected_;

    /**
     * Starts in INITIAL with a plain TcpSocket; nothing connects until connect or reconnect
     * changes the status and the control loop sees it.
     */
    public TcpClientThread() {
        super("tcp." + "conn");
        tcpStatus = TcpStatus.INITIAL;
        activeClosing_ = false;
        suspened_ = false;
        sockImpl_ = new TcpSocket();
    }

    /**
     * sockImpl_ is volatile, so every thread picks up the replacement on its next access.
     */
    public void setSockImpl(TcpSocketClientInterface sockImpl) {
        sockImpl_ = sockImpl;
    }

    /**
     * Returns at once; the actual connect runs later in onLoop, and the outcome arrives through
     * the callback as TCP_CONNECTED or TCP_UNREACHABLE.
     */
    public void connect(String domainOrIp, int port, TcpCallback c, int timeoutMillis) {
        svrAddr(new TcpAddr(port, domainOrIp));
        connectMillis_ = timeoutMillis;
        cb(c);
        Logger.beginInfo(TAG).p("will connect to ").p(svrAddr()).end();
        setStatus(TcpStatus.CONNECTING);
    }

    /**
     * multi ip addresses
     */
    public void connect(String[] ipAddresses, int port, TcpCallback c, int timeoutMillis) {
        svrAddr(new TcpAddr(port, ipAddresses));
        connectMillis_ = timeoutMillis;
        cb(c);
        Logger.beginInfo(TAG).p("will connect to ").p(svrAddr()).end();
        setStatus(TcpStatus.CONNECTING);
    }

    /**
     * reconnect to a new server address
     */
    public void reconnect(String domainOrIP, int port, TcpCallback c, int timeoutMillis) {
        svrAddr(new TcpAddr(port, domainOrIP));
        connectMillis_ = timeoutMillis;
        cb(c);
        Logger.beginInfo(TAG).p("will reconnect [2] to ").p(svrAddr()).end();
        setStatus(TcpStatus.RECONNECTING);
    }

    /**
     * reconnect to a new server address
     */
    public void reconnect(String[] ipAddresses, int port, TcpCallback c, int timeoutMillis) {
        svrAddr(new TcpAddr(port, ipAddresses));
        connectMillis_ = timeoutMillis;
        cb(c);
        Logger.beginInfo(TAG).p("will reconnect [2] to ").p(svrAddr()).end();
        setStatus(TcpStatus.RECONNECTING);
    }

    /**
     * Reconnect to the previously connected server address.
     */
    public void reconnect(TcpCallback c) {
        cb(c);
        Logger.beginInfo(TAG).p("will reconnect [1] to ").p(svrAddr()).end();
        setStatus(TcpStatus.RECONNECTING);
    }

    /**
     * disconnect from the server
     */
    public void disconnect() {
        boolean oldSuspended= suspened_;
        suspened_= true;
        cb(null);
        setStatus(TcpStatus.DISCONNECTING);
        disconnectSocket();
        clearAll();
        suspened_= oldSuspended;
        notifyWithLock();
    }

    /**
     * immediately clear all data
     * */
    public void clearAll() {
        sendQueue_.clear();
        recvQueue_.clear();
    }

    /**
     * @return true if not connected and not connecting
     */
    public boolean disconnected() {
        return getStatus() == TcpStatus.DISCONNECTED;
    }

    /**
     * @return true if already connected
     */
    public boolean connected() {
        // All three must hold: status CONNECTED, an open socket, and this thread still running.
        return getStatus() == TcpStatus.CONNECTED && socketConnected() && running();
    }

    /**
     * Send data to tcp server. This is a non-blocking call.
     */
    public boolean send(byte[] buffer) {
        if (!connected()) {
            Logger.beginInfo(TAG).p("socket not connected, will not send ").p(buffer.length).p(
                    " bytes").end();
            return false;
        }
        Logger.beginDebug(TAG).p("will send ").p(buffer.length).p(" bytes").end();
        addSendBytes(buffer);
        return true;
    }

    /**
     * TcpSocket applies DSCP only to its current socket and creates a new socket on each connect,
     * so with that implementation the value must be set after connecting.
     */
    public void setDSCP(int dscp){
        if (sockImpl_!=null){
            sockImpl_.setDSCP(dscp);
        }
    }

    /**
     * Only pauses delivery on the msg.recv thread; the receiver keeps reading, so frames pile up
     * in recvQueue_ until resumeConnection.
     */
    public void suspendConnection() {
        suspened_= true;
    }

    public void resumeConnection() {
        suspened_= false;
        notifyWithLock();
    }

    /**
     * Override SimpleThread to create receiving thread and create sending thread
     */
    @Override
    protected boolean onBirth() {
        sender_ = new SenderThread();
        sender_.start();
        receiver_ = new ReceiverThread();
        receiver_.start();
        dataRecv_ = new MsgRecvThread();
        dataRecv_.start();
        return true;
    }

    @Override
    protected void onDeath() {
        dataRecv_.close();
        dataRecv_ = null;
        receiver_.close();
        receiver_ = null;
        sender_.close();
        sender_ = null;
    }

    @Override
    protected boolean onLoop() {
        TcpStatus status= getStatus();
        switch (status) {
            case CONNECTING:
                if (!connectSocket()) {
                    if (!activeClosing_) {
                        onSocketUnreachable();
                    }
                    if (running())
                        waitWithLock(3000);
                }
                break;
            case RECONNECTING:
                if (!connectSocket()) {
                    if (running())
                        waitWithLock(3000);
                }
                break;
            default:
                waitWithLock(3000);
                break;
        }
        return true;
    }

    @Override
    protected void onStop() {
        activeClosing_= true;
        Logger.beginInfo(TAG).p("closing socket...").end();
        closeSocket();
        notifyWithLock();
    }

    /**
     * take blocks while the queue is empty, so only a queued item or a marker wakes this thread. A
     * marker of length one or less closes the socket after earlier writes. A write failure
     * self-disconnects only when no deliberate close is under way and the status is still
     * CONNECTED. So if the receiver has already reported the loss, it is not reported twice. While
     * no socket is open, queued data is thrown away.
     */
    boolean onSenderWork() {
        if (socketConnected()) {
            byte[] buffer = getSendBytes();
            if (buffer != null) {
                if (buffer.length > 1) {
                    if (!onSend(buffer)) {
                        if (!activeClosing_) {
                            if (connected()) {
                                Logger.beginInfo(TAG).p("send error").end();
                                selfDisconnectSocket();
                            }
                        }
                    }
                } else {
                    Logger.beginInfo(TAG).p("closing socket(on quit)...").end();
                    closeSocket();
                }
            }
        } else {
            sendQueue_.clear();
            Logger.beginVerbose(TAG).p("wait beginning...").end();
            waitWithLock(3000);
            Logger.beginVerbose(TAG).p("wait end.").end();
        }
        return running();
    }

    /**
     * The one-byte marker unblocks the sender's take; if the socket is still open, the sender
     * closes it.
     */
    void onSenderStop() {
        addSendBytes(new byte[1]);
        notifyWithLock();
    }

    /**
     * Items of length one or less, such as the stop marker, are dropped. The callback runs on this
     * thread, so a slow callback delays delivery but not socket reads.
     */
    boolean onMsgRecvWork() {
        if (!suspened_) {
            byte[] buffer = getRecvBytes();
            if (buffer != null && buffer.length > 1) {
                onRecv(TcpEvent.TCP_OK, buffer);
            }
        } else {
            Logger.beginVerbose(TAG).p("wait beginning...").end();
            waitWithLock(3000);
            Logger.beginVerbose(TAG).p("wait end.").end();
        }
        return running();
    }

    void onMsgRecvStop() {
        addRecvBytes(new byte[1]);
        notifyWithLock();
    }

    /**
     * A failed read returns true rather than running(), so the loop goes on; the status is then no
     * longer CONNECTED, and the next pass waits.
     */
    boolean onReceiverWork() {
        if (connected()) {
            if (!lastConnected_) {
                Logger.beginInfo(TAG).p("connected").end();
                lastConnected_= true;
            }
            byte[] buffer = readSocket();
            if (buffer == null) {
                if (!activeClosing_) {
                    Logger.beginInfo(TAG).p("recv error").end();
                    selfDisconnectSocket();
                }
                return true;
            }
            addRecvBytes(buffer);
        } else {
            if (lastConnected_) {
                Logger.beginInfo(TAG).p("disconnected").end();
                lastConnected_= false;
            }
            Logger.beginVerbose(TAG).p("wait beginning...").end();
            waitWithLock(3000);
            Logger.beginVerbose(TAG).p("wait end.").end();
        }
        return running();
    }

    void onReceiverStop() {
        activeClosing_= true;
        Logger.beginInfo(TAG).p("closing socket...").end();
        closeSocket();
        notifyWithLock();
    }

    /**
     * activeClosing_ is true while the old socket is closed, so the worker failures this causes
     * report nothing. The queues are then cleared so no stale data crosses into the new
     * connection. The status becomes CONNECTED before TCP_CONNECTED is raised, so the callback can
     * already call send.
     */
    private boolean connectSocket() {
        if (sockImpl_==null){
            Logger.beginError(TAG).p("null sockImpl").end();
            return false;
        }

        activeClosing_ = true;
        closeSocketBeforeConnect(3000);
        activeClosing_ = false;
        sendQueue_.clear();
        recvQueue_.clear();

        TcpAddr addr= svrAddr();
        Logger.beginInfo(TAG).p("connecting max ").p(connectMillis_).p("ms to ").p(addr).end();
        if ((null!=addr.host_ && !sockImpl_.connect(addr.host_, addr.port_, connectMillis_))
                ||(null!=addr.ips_ && !sockImpl_.connect(addr.ips_, addr.port_, connectMillis_))) {
            Logger.beginError(TAG).p("connect fail to ").p(addr).end();
            return false;
        }

        setStatus(TcpStatus.CONNECTED);
        Logger.beginInfo(TAG).p("notify user tcp connected successully at ").p(sockImpl_.getLocalPort()).p(" to ").p(addr).end();
        onRecv(TcpEvent.TCP_CONNECTED, null);
        return true;
    }

    private void disconnectSocket() {
        activeClosing_= true;
        Logger.beginInfo(TAG).p("disconnecting to ").p(svrAddr()).end();
        closeSocket();
        setStatus(TcpStatus.DISCONNECTED);
    }

    /**
     * Unlike disconnectSocket, this reports TCP_CLOSED, on whichever worker thread found the
     * failure.
     */
    private void selfDisconnectSocket() {
        Logger.beginInfo(TAG).p("self disconnecting to ").p(svrAddr()).end();
        closeSocket();
        setStatus(TcpStatus.DISCONNECTED);
        onRecv(TcpEvent.TCP_CLOSED, null);
    }

    /**
     * UNREACHABLE sends onLoop to its default branch, so nothing retries until connect or
     * reconnect is called again.
     */
    private void onSocketUnreachable() {
        Logger.beginInfo(TAG).p("unreachable to ").p(svrAddr()).end();
        setStatus(TcpStatus.UNREACHABLE);
        onRecv(TcpEvent.TCP_UNREACHABLE, null);
    }

    /**
     * The isClosed check makes repeat calls no-ops.
     */
    private void closeSocket() {
        if (sockImpl_!=null && !sockImpl_.isClosed()) {
            sockImpl_.close();
            Logger.beginInfo(TAG).p("closed socket.").end();
        }
    }

    /**
     * Waits up to timeoutMillis for the sender to drain. If data remains, the socket is closed at
     * once. If not, a close marker is queued so the sender closes the socket after its last write.
     * The unbounded wait then ends once the socket is no longer connected.
     */
    private void closeSocketBeforeConnect(int timeoutMillis) {
        if (socketConnected()) {
            waitSendQueueEmpty(timeoutMillis);

            if (!sendQueue_.isEmpty()) {
                Logger.beginInfo(TAG).p("send buffer full, close socket directly").end();
                closeSocket();
            } else {
                Logger.beginInfo(TAG).p("put close-socket message").end();
                addSendBytes(new byte[1]);
                // wait without time limit
                waitSendQueueEmpty(-1);
            }

            sendQueue_.clear();
        }
    }

    /**
     * Polls in 100 ms steps and counts each step as 100 ms, whatever time actually passed; a 3000
     * ms timeout allows up to 30 waits. A negative timeout ignores the queue and waits until the
     * socket disconnects. Any wait ends as soon as the socket is no longer connected.
     */
    private void waitSendQueueEmpty(int timeoutMillis) {
        if (sendQueue_.size() <= 0 && timeoutMillis >= 0)
            return;

        Logger.beginInfo(TAG).p("wait send queue become empty, ").p(timeoutMillis).p(" ms").end();
        int spent = 0;
        while (socketConnected()) {
            if (timeoutMillis < 0
                    || (spent < timeoutMillis && sendQueue_.size() > 0)) {
                waitWithLock(100);
                spent += 100;
                continue;
            }

            break;
        }
    }

    /**
     * Checks only the socket, not the status; connected() adds the status and running checks.
     */
    private boolean socketConnected() {
        return sockImpl_!=null && sockImpl_.isConnected();
    }

    /**
     * A frame is a 4-byte big-endian length followed by that many body bytes, and only the body is
     * returned. For prefix bytes 00 00 01 00, len = 256. Lengths outside 12..1048575 are rejected,
     * and a prefix with the top bit set comes out negative, so it fails the lower bound. Any null
     * result makes the receiver self-disconnect.
     */
    private byte[] readSocket() {
        if (sockImpl_==null || !sockImpl_.isConnected())
            return null;
        byte[] bucket = new byte[4];
        int read = sockImpl_.read(bucket);
        if (read < 4 || read > 4) {
            Logger.beginError(TAG).p("socket read length failure ").p(read).end();
            return null;
        }

        int len = ((0xff & bucket[0]) << 24) | ((0xff & bucket[1]) << 16) |
                ((0xff & bucket[2]) << 8) | (0xff & bucket[3]);
        if (len < 12) {
            Logger.beginError(TAG).p("length too small ").p(len).end();
            return null;
        }
        if (len > 1048575) {
            Logger.beginError(TAG).p("length too large ").p(len).end();
            return null;
        }

        if (sockImpl_==null || !sockImpl_.isConnected())
            return null;
        byte[] data = new byte[len];
        read = sockImpl_.read(data);
        if (read < len) {
            Logger.beginError(TAG).p("socket read ").p(len).p(" bytes failure ").p(read).end();
            return null;
        }

        Logger.beginDebug(TAG).p("read from socket ").p(read).p(" bytes").end();
        return data;
    }

    /**
     * TcpSocket.write returns either the full length or a negative code, so any mismatch counts as
     * failure.
     */
    private boolean writeSocket(byte[] buffer) {
        if (sockImpl_==null)
            return false;
        Logger.beginDebug(TAG).p("write to socket ").p(buffer.length).p(" bytes").end();
        int wrote = sockImpl_.write(buffer);
        if (wrote != buffer.length) {
            Logger.beginError(TAG).p("socket write ").p(buffer.length).p(" bytes failure ").p(
                    wrote).end();
            return false;
        }
        return true;
    }

    private boolean onSend(byte[] buffer) {
        if (!socketConnected())
            return false;
        if (!writeSocket(buffer))
            return false;
        return true;
    }

    /**
     * The callback is read once into a local, so a concurrent disconnect clearing it cannot make
     * the call hit null. The event runs on the calling thread: control for connect results, a
     * worker for TCP_CLOSED, msg.recv for TCP_OK.
     */
    private void onRecv(TcpEvent evt, byte[] buffer) {
        if (evt!=TcpEvent.TCP_OK)
            Logger.beginInfo(TAG).p("tcp connection event ").p(evt).end();
        final TcpCallback cb = cb();
        if (cb != null)
            cb.onRecv(evt, buffer, svrAddr());
        else
            Logger.beginInfo(TAG).p("empty tcp callback").end();
    }

    /**
     * The queue is unbounded, so put does not wait for space; if the thread is interrupted, the
     * item is dropped without notice.
     */
    private void addRecvBytes(byte[] data) {
        try {
            recvQueue_.put(data);
        } catch (Exception e) {
        }
    }

    /**
     * Blocks until an item arrives; if interrupted it returns null, which callers treat as nothing
     * received.
     */
    private byte[] getRecvBytes() {
        byte[] data= null;
        try {
            data = recvQueue_.take();
        } catch (Exception e) {
        }
        return data;
    }

    private void addSendBytes(byte[] data) {
        try {
            sendQueue_.put(data);
        } catch (Exception e) {
        }
    }

    private byte[] getSendBytes() {
        byte[] data= null;
        try {
            data = sendQueue_.take();
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Address and callback are set by caller threads and read by the workers, so both go through
     * synchronized accessors.
     */
    private synchronized TcpAddr svrAddr() {
        return svrAddr_;
    }

    private synchronized void svrAddr(TcpAddr a) {
        svrAddr_ = a;
    }

    private synchronized TcpCallback cb() {
        return cb_;
    }

    private synchronized void cb(TcpCallback c) {
        cb_ = c;
    }

    /**
     * @return current connection state
     */
    public TcpStatus getStatus() {
        synchronized (this) {
            return tcpStatus;
        }
    }

    /**
     * notifyAll wakes any thread waiting on this object's monitor after the status changes.
     */
    private void setStatus(TcpStatus status) {
        synchronized (this) {
            tcpStatus= status;
            notifyAll();
        }
    }

    /**
     * Guarded by this object's monitor through getStatus and setStatus.
     */
    private TcpStatus tcpStatus = TcpStatus.INITIAL;
    private TcpAddr svrAddr_;
    private volatile TcpSocketClientInterface sockImpl_;
    private int connectMillis_;
    private BlockingQueue<byte[]> sendQueue_ = new LinkedBlockingQueue<>();
    private BlockingQueue<byte[]> recvQueue_ = new LinkedBlockingQueue<>();
    private TcpCallback cb_;
    private SenderThread sender_;
    private ReceiverThread receiver_;
    private MsgRecvThread dataRecv_;
    /**
     * True while a close is deliberate, so the failures it causes are not reported to the
     * callback.
     */
    private volatile boolean activeClosing_ = false;
    /**
     * When true, the msg.recv worker stops delivering frames and waits instead.
     */
    private volatile boolean suspened_;

    /**
     * Each inner worker only forwards its loop and stop hooks to the outer class, which owns all
     * the state.
     */
    class SenderThread extends SimpleThread {
        SenderThread() {
            super("tcp." + "send");
        }

        @Override
        protected boolean onLoop() {
            return onSenderWork();
        }

        @Override
        protected void onStop() {
            onSenderStop();
        }
    }

    class ReceiverThread extends SimpleThread {
        ReceiverThread() {
            super("tcp." + "recv");
        }

        @Override
        protected boolean onLoop() {
            return onReceiverWork();
        }

        @Override
        protected void onStop() {
            onReceiverStop();
        }
    }

    class MsgRecvThread extends SimpleThread {
        MsgRecvThread() {
            super("msg." + "recv");
        }

        @Override
        protected boolean onLoop() {
            return onMsgRecvWork();
        }

        @Override
        protected void onStop() {
            onMsgRecvStop();
        }
    }
}
