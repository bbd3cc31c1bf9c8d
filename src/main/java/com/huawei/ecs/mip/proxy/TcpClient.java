/*
 * Holds one TcpClientThread behind a lazily created singleton, creating and closing that thread
 * and forwarding connection, send and control calls to it. Creating the singleton registers all
 * message types, and destroying it closes the thread and tears down the message factory, so the
 * next instance starts clean. connect and reconnect throw if open has not started the thread,
 * while disconnect, suspend, resume, clearAll, send, setDSCP and connected tolerate a missing
 * thread. The thread reference is read and written only through the synchronized getThr and
 * setThr.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.MsgAll;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mtk.log.Logger;

/**
 * 
 * <b>功能描述：</b>创建TCP客户端功能<br>
 * 
 */
public class TcpClient {
    /**
     * 获取实例
     * 
     * @return instance 实例
     */
    public static TcpClient instance() {
        // The check is repeated under the class lock so that concurrent first calls create one
        // client and register the messages only once.
        if (instance_ == null) {
            synchronized (TcpClient.class) {
                if (instance_ == null) {
                    instance_ = new TcpClient();
                }
            }
        }

        return instance_;
    }

    /**
     * 获取实例
     * 
     * @return instance 实例
     */
    public static TcpClient getInstance() {
        // Never creates a client, so destroy and disconnect stay no-ops when none exists.
        synchronized (TcpClient.class) {
            return instance_;
        }
    }

    /**
     * 设置实例
     * 
     * @param instance 实例
     */
    public static void setInstance(TcpClient instance) {
        synchronized (TcpClient.class) {
            instance_ = instance;
        }
    }

    /**
     * 销毁实例
     */
    public static void destroy() {
        TcpClient instance = getInstance();

        if (instance != null) {
            // The thread is closed before the message factory is destroyed, and the reference is
            // cleared last, so the next instance() rebuilds the client and registers the messages
            // again.
            instance.close();
            instance.shutdown();
            setInstance(null);
        }
    }

    /**
     * 断开连接
     */
    public static void disconnect() {
        TcpClient instance = getInstance();

        if (instance != null) {
            instance.disconnect_i();
        }
    }

    /**
     * 构造函数
     */
    private TcpClient() {
        // Message registration happens on the first instance() call from any caller, so the
        // factory used to decode received frames is ready before any thread is opened.
        startup();
    }

    /**
     * 启动
     */
    public void startup() {
        Logger.info("==================== TCP CLIENT STARTUP ====================");
        MsgAll.registerMessages();
    }

    /**
     * 结束
     */
    public void shutdown() {
        // Destroys the factory set up by startup; decoding received frames needs a new startup
        // afterwards.
        MsgFactory.destroy();
        Logger.info("==================== TCP CLIENT SHUTDOWN ====================");
    }

    /**
     * 打开TCP客户端线程。
     */
    public void open() {
        // Closing first means open always replaces any running thread with a freshly started one.
        close();
        if (getThr() == null) {
            Logger.info("==================== TCP CLIENT OPEN ====================");
            TcpClientThread thr = new TcpClientThread();
            thr.start();
            setThr(thr);
        } else {
            Logger.error("tcp client not closed");
        }
    }

    /**
     * 设置网络套接字实现
     * 
     * @param tsci 网络套接字接口对象，不能为null
     */
    public void setSockImpl(TcpSocketClientInterface tsci) {
        // Both a null argument and an unopened client raise NullPointerException, so the socket
        // implementation can only be set after open.
        if (tsci == null) {
            throw new NullPointerException("can't set null sockImpl");
        }

        TcpClientThread thr = getThr();

        if (thr != null) {
            thr.setSockImpl(tsci);
        } else {
            throw new NullPointerException("null TcpClientThread");
        }
    }

    /**
     * 关闭TCP客户端线程。
     */
    public void close() {
        // After close the reference is null, so connect and reconnect throw until open runs again.
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT CLOSE ====================");
            thr.close();
            setThr(null);
        }
    }

    /**
     * 获取TCP客户端线程对象
     * 
     * @return TCP客户端线程对象
     */
    private TcpClientThread getCheckedThr() {
        // Turns a missing thread into a NullPointerException, so callers that use it fail loudly
        // when open has not been called.
        TcpClientThread thr = getThr();
        if (thr == null) {
            throw new NullPointerException("tcp client thread not created");
        }

        return thr;
    }

    /**
     * 建立TCP连接。
     * 
     * @param host 主机名或IP地址
     * @param port 端口号
     * @param cb 连接成功后回调
     * @param timeout 连接超时时间（毫秒）
     */
    public void connect(String host, int port, TcpCallback cb, int timeout) {
        // The thread performs the connection and reports its events and data to cb.
        TcpClientThread thr = getCheckedThr();

        if (thr != null) {
            Logger.info("==================== TCP CLIENT CONNECT [1] ====================");
            thr.connect(host, port, cb, timeout);
        }
    }

    /**
     * 建立TCP连接。
     * 
     * @param ips IP地址列表
     * @param port 端口号
     * @param cb 连接成功后回调
     * @param timeout 连接超时时间（毫秒）
     */
    public void connect(String[] ips, int port, TcpCallback cb, int timeout) {
        TcpClientThread thr = getCheckedThr();

        if (thr != null) {
            Logger.info("==================== TCP CLIENT CONNECT [2] ====================");
            thr.connect(ips, port, cb, timeout);
        }
    }

    /**
     * 重新建立TCP连接。
     * 
     * @param cb 连接成功后回调
     */
    public void reconnect(TcpCallback cb) {
        // This form leaves the choice of target to the thread itself.
        TcpClientThread thr = getCheckedThr();

        if (thr != null) {
            Logger.info("==================== TCP CLIENT RECONNECT [1] ====================");
            thr.reconnect(cb);
        }
    }

    /**
     * 重新建立TCP连接。
     * 
     * @param host 主机名或IP地址
     * @param port 端口号
     * @param cb 连接成功后回调
     * @param timeout 连接超时时间（毫秒）
     */
    public void reconnect(String host, int port, TcpCallback cb, int timeout) {
        TcpClientThread thr = getCheckedThr();

        if (thr != null) {
            Logger.info("==================== TCP CLIENT RECONNECT [2] ====================");
            thr.reconnect(host, port, cb, timeout);
        }
    }

    /**
     * 重新建立TCP连接。
     * 
     * @param ips IP地址列表
     * @param port 端口号
     * @param cb 连接成功后回调
     * @param timeout 连接超时时间（毫秒）
     */
    public void reconnect(String[] ips, int port, TcpCallback cb, int timeout) {
        TcpClientThread thr = getCheckedThr();

        if (thr != null) {
            Logger.info("==================== TCP CLIENT RECONNECT [3] ====================");
            thr.reconnect(ips, port, cb, timeout);
        }
    }

    /**
     * 断开TCP连接。
     */
    public void disconnect_i() {
        // Does nothing when no thread exists.
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT DISCONNECT ====================");
            thr.disconnect();
        }
    }

    /**
     * 暂停TCP连接。
     */
    public void suspend() {
        // Without a thread, suspend and resume only log an error.
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT SUSPEND ====================");
            thr.suspendConnection();
        } else {
            Logger.error("tcp client thread not created");
        }
    }

    /**
     * 恢复TCP连接。
     */
    public void resume() {
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT RESUME ====================");
            thr.resumeConnection();
        } else {
            Logger.error("tcp client thread not created");
        }
    }

    /**
     * 清除所有挂起操作。
     */
    public void clearAll() {
        // Clears the operations still pending on the thread; does nothing when no thread exists.
        TcpClientThread thr = getThr();
        if (thr != null) {
            Logger.info("==================== TCP CLIENT CLEAR ALL ====================");
            thr.clearAll();
        }
    }

    /**
     * 检查连接状态
     * 
     * @return true is OK, and false is not
     */
    public boolean connected() {
        // With no thread this reports false.
        TcpClientThread thr = getThr();

        if (thr != null) {
            return thr.connected();
        }

        return false;
    }

    /**
     * 发送数据
     * 
     * @param data 数据字节流
     * @return true is successful, and otherwise is false
     */
    public boolean send(byte[] data) {
        // Returns false when no thread exists; otherwise the result is whatever the thread's send
        // reports.
        TcpClientThread thr = getThr();
        return (thr != null) && thr.send(data);
    }

    /**
     * 设置DSCP
     * 
     * @param dscp DSCP
     */
    public void setDSCP(int dscp) {
        TcpClientThread thr = getThr();

        if (thr != null) {
            thr.setDSCP(dscp);
        }
    }

    /**
     * 设置TCP客户端线程对象
     * 
     * @param thr
     */
    private synchronized void setThr(TcpClientThread thr) {
        // Synchronized on this object rather than on the class lock used by instance(), so threads
        // that call open, close and send always see the current thread reference.
        thr_ = thr;
    }

    /**
     * 获取TCP客户端线程对象
     * 
     * @return TCP客户端线程对象
     */
    private synchronized TcpClientThread getThr() {
        return thr_;
    }

    /** TCP客户端线程 */
    private TcpClientThread thr_ = null;

    /** 实例 */
    private static TcpClient instance_;
}
