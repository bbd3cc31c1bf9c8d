/*
 * Wraps a blocking java.net.Socket for the client thread. connect resolves the host, or takes the
 * given IP strings, and tries each address in order until one connects. It then opens the streams
 * and sets buffer sizes, no-delay and a read timeout. read and write return a byte count on
 * success or a negative code: -101 not connected, -102 null buffer, -103 no stream, -104
 * IOException, -105 other exception. onCreateSocket and onConnectSocket are hooks that subclasses
 * can override.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mtk.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

/**
 TCP socket implementation.
 */
public class TcpSocket implements TcpSocketClientInterface{
    /**
     Invoke close to finialize this object.
     Invoke close after any error is indispensable.
     */
    public static final String TAG = "TCP";
    /**
     * read catches the timeout and retries, so the timeout only lets the loop recheck isConnected;
     * it never ends a read.
     */
    public static final int TCP_READ_TIMEDOUT_MILLIS = 5 * 1000;// 5 seconds

    private volatile Socket mSocket = null;
    private volatile InputStream mReader = null;
    private volatile OutputStream mWriter = null;

    public TcpSocket() {

    }

    /**
     * Any exception, such as a name that will not resolve, is logged and returns false.
     */
    public boolean connect(String domainOrIP, int port, int timeoutMillis) {
        try {
            return connect_i(domainOrIP, port, timeoutMillis);
        } catch (Exception e) {
            Logger.beginWarn(TAG).p("connect_i error").end();
            return false;
        }
    }

    /**
     * Each string is resolved on its own, and one failure aborts the whole connect with false.
     */
    public boolean connect(String[] ipAddresses, int port, int timeoutMillis) {
        try {
            InetAddress[] addrs= new InetAddress[ipAddresses.length];
            for (int i=0; i< ipAddresses.length; ++i)
                addrs[i]= InetAddress.getByName(ipAddresses[i]);
            return connect_i(addrs, port, timeoutMillis);
        } catch (Exception e) {
            Logger.beginWarn(TAG).p("connect_i error").end();
            return false;
        }
    }

    private boolean connect_i(String domainOrIP, int port, int timeoutMillis) throws IOException {
        return connect_i(InetAddress.getAllByName(domainOrIP), port, timeoutMillis);
    }

    /**
     * Each attempt closes the previous socket first. If a connect fails and the socket then counts
     * as closed, the remaining addresses are skipped and false is returned; otherwise the next
     * address is tried. With a non-empty array, mSocket holds the last attempt's socket after the
     * loop.
     */
    private boolean connect_i(InetAddress[] svrAddresses, int port, int timeoutMillis) throws IOException {
        if (svrAddresses.length<=0)
            return false;

        for (int i = 0; i < svrAddresses.length; i++) {
            close();
            mSocket = onCreateSocket();
            Logger.beginInfo(TAG).p("connecting to ip address ").p(svrAddresses[i]).end();
            SocketAddress addr= new InetSocketAddress(svrAddresses[i], port);
            try {
                onConnectSocket(mSocket, addr, timeoutMillis);
            } catch (Exception e) {
                Logger.beginInfo(TAG).p("onConnectSocket error").end();
                if (isClosed()) {
                    Logger.beginInfo(TAG).p("cancelled connecting ").p(svrAddresses[i]).end();
                    return false;
                }
                continue;
            }
            if (mSocket.isConnected()) {
                break;
            }
        }

        if (!mSocket.isConnected()) {
            close();
            return false;
        }

        // Get reader and writer
        mReader = mSocket.getInputStream();
        mWriter = mSocket.getOutputStream();
        mSocket.setSendBufferSize(131070);
        mSocket.setReceiveBufferSize(131070);
        mSocket.setTcpNoDelay(true);
        mSocket.setSoTimeout(TCP_READ_TIMEDOUT_MILLIS);
        return true;
    }

    /**
     * Each resource closes in its own try, so one failure does not skip the rest; the fields are
     * nulled, so a second call does nothing.
     */
    public void close() {
        try {
            if (mReader != null) {
                mReader.close();
                mReader = null;
            }
        } catch (Exception e) {
            Logger.beginWarn(TAG).p(e).end();
        }
        try {
            if (mWriter != null) {
                mWriter.close();
                mWriter = null;
            }
        } catch (Exception e) {
            Logger.beginWarn(TAG).p(e).end();
        }
        try {
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
        } catch (Exception e) {
            Logger.beginWarn(TAG).p(e).end();
        }
    }

    public boolean isConnected() {
        return mSocket != null && mSocket.isConnected() && !mSocket.isClosed();
    }

    public boolean isClosed() {
        return mSocket == null || mSocket.isClosed();
    }

    public int getLocalPort() {
        return mSocket == null ? 0 : mSocket.getLocalPort();
    }

    /**
     * Loops until the whole buffer is filled and then returns its length; an empty buffer returns
     * 0 at once. A stream result of 0 or -1 replaces the count, so a 4-byte read that hits end of
     * stream after 2 bytes returns -1. If the socket disconnects mid-loop, the partial count is
     * returned.
     */
    public int read(byte[] buffer) {
        if (!isConnected())
            return -101;
        if (null == buffer)
            return -102;
        if (null == mReader)
            return -103;

        int todo = buffer.length;
        int done = 0;
        while (done < todo && isConnected()) {
            try {
                int bytes = 0;
                {
                    Logger.beginVerbose(TAG).p("begin read...").end();
                    bytes = mReader.read(buffer, done, todo - done);
                    Logger.beginVerbose(TAG).p("end read ").p(bytes).p(" bytes").end();
                }
                if (bytes > 0) {
                    done += bytes;
                } else {
                    done = bytes;
                    break;
                }
            } catch (SocketTimeoutException e) {
                Logger.beginVerbose(TAG).p("TcpSocket read SocketTimeoutException error").end();
            } catch (IOException e) {
                Logger.beginWarn(TAG).p("TcpSocket read IOException error").end();
                done = -104;
                break;
            } catch (Exception e) {
                Logger.beginError(TAG).p("TcpSocket read Exception error").end();
                done = -105;
                break;
            }
        }
        return done;
    }

    /**
     * Writes the whole buffer in one call and returns its length, or a negative code.
     */
    public int write(byte[] buffer) {
        if (!isConnected())
            return -101;
        if (null == buffer)
            return -102;
        if (null == mWriter)
            return -103;

        try {
            mWriter.write(buffer);
        } catch (IOException e) {
            Logger.beginWarn(TAG).p("TcpSocket write IOException error").end();
            return -104;
        } catch (Exception e) {
            Logger.beginError(TAG).p("TcpSocket write Exception error").end();
            return -105;
        }
        return buffer.length;
    }

    public Socket onCreateSocket() {
        return new Socket();
    }

    public void onConnectSocket(Socket socket, SocketAddress addr, int timeoutMillis)
            throws IOException {
        socket.connect(addr, timeoutMillis);
    }

    /**
     * Keeps the low two bits of the current traffic class and puts dscp above them; dscp 10 with
     * low bits 0 gives 40. Results outside 0..255 make setTrafficClass throw, which is caught and
     * logged.
     */
    public void setDSCP(int dscp) {
        if (mSocket != null) {
            Logger.beginInfo().p("set dscp = ").p(dscp).end();
            try{
                int prec= (mSocket.getTrafficClass()&3);
                prec= (dscp<<2)|prec;
                mSocket.setTrafficClass(prec);
            }catch (Exception e){
                Logger.beginError(TAG).p(e).end();
            }
        }
    }
}
