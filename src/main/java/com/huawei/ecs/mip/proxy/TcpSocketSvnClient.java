/*
 * Subclass of TcpSocket that overrides both socket hooks. As shown, it creates a plain Socket and
 * connects it with the given timeout, which matches the base behaviour apart from a debug log.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mtk.log.Logger;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

/**
 TCP SVN socket implementation.

 */
public abstract class TcpSocketSvnClient extends TcpSocket {
    private static final String TAG = "SVN";

    @Override
    public Socket onCreateSocket() {
        Logger.beginDebug(TAG).p("creating svn socket").end();
        Socket socket = new Socket();
        return socket;
    }

    @Override
    public void onConnectSocket(Socket socket, SocketAddress addr, int timeoutMillis)
            throws IOException {
        socket.connect(addr, timeoutMillis);
    }
}
