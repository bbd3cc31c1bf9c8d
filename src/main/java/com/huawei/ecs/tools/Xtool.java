/*
 * Runs an interactive console client for the message proxy: each line read from standard input is
 * parsed as a PML command, looked up in a name-to-handler map and turned into a protocol message
 * sent through Proxy. Replies come back as the nested processor subclasses, whose onProcess casts
 * its parameter to this Xtool and calls the matching on... handler. A TCP-connected event sends a
 * version check, a successful version ack sends login, and a successful login ack starts a
 * repeating heartbeat timer. open must run before the command loop, and close undoes it in reverse
 * order.
 */
package com.huawei.ecs.tools;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.Functions;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.common.StringTable;
import com.huawei.ecs.mip.common.TcpClosed;
import com.huawei.ecs.mip.common.TcpConnected;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mip.common.TcpUnreachable;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.CheckVersion;
import com.huawei.ecs.mip.msg.CheckVersionAck;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.ecs.mip.msg.FullSync;
import com.huawei.ecs.mip.msg.FullSyncAck;
import com.huawei.ecs.mip.msg.Heartbeat;
import com.huawei.ecs.mip.msg.HeartbeatAck;
import com.huawei.ecs.mip.msg.Login;
import com.huawei.ecs.mip.msg.LoginAck;
import com.huawei.ecs.mip.msg.Logout;
import com.huawei.ecs.mip.msg.PartialSync;
import com.huawei.ecs.mip.msg.PartialSyncAck;
import com.huawei.ecs.mip.msg.QueryCorpContacts;
import com.huawei.ecs.mip.msg.QueryCorpContactsAck;
import com.huawei.ecs.mip.msg.QueryFriends;
import com.huawei.ecs.mip.msg.QueryFriendsAck;
import com.huawei.ecs.mip.proxy.ErrorCallback;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mip.proxy.TimedoutCallback;
import com.huawei.ecs.mtk.log.LogLevel;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.log.LoggerBase;
import com.huawei.ecs.mtk.log.SimpleLogger;
import com.huawei.ecs.mtk.pml.CodecException;
import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.timer.TimerCallback;
import com.huawei.ecs.mtk.timer.TimerManager;
import com.huawei.ecs.mtk.timer.TimerObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Xtool
{
    /**
     * Logger category for this tool; the setup string in open gives XTOOL the DEBUG level, which
     * is what lets the ____SEND____ and ____RECV____ debug traces appear.
     */
    public static final String TAG = "XTOOL";
    
    /**
     * Stays 0 unless the second command-line argument or a connect(port()) command sets it.
     */
    private int SERVER_PORT;
    /**
     * Passed to Proxy.connect on every connect, including the one made at startup.
     */
    private int PROTOCOL_VERSION = 2;
    /**
     * Path handed to SimpleLogger in open; all command output and traces go through that logger.
     */
    private String LOG_FILE = "/xtool.log";
    
    public static final String SERVERIP_1 = "";
    public static final String USERNAME_1 = "";
    
    /**
     * Current server address and credentials; command-line arguments overwrite them first, then
     * connect, hello and login commands, and every later message reuses whatever they hold at that
     * moment.
     */
    private String SERVERIP = SERVERIP_1;
    private String USERNAME = USERNAME_1;
    private String PASSWORD = "";
    
    /**
     * Heartbeat period in seconds; heartbeat() multiplies it by 1000, so 30 becomes a 30000 ms
     * repeat delay.
     */
    private static final int HEARTBEAT_SECONDS = 30;
    /**
     * Tick interval handed to the TimerManager below.
     */
    private static final int TIMER_ELAPSE_MILLISECONDS = 1000;
    
    private TimerManager timer = new TimerManager("xtool", TIMER_ELAPSE_MILLISECONDS);
    /**
     * Handle of the repeating heartbeat job, null until the first successful heartbeat() call;
     * heartbeat(), disconnect() and reconnect() cancel it so the previous job does not keep
     * running beside a new one.
     */
    private TimerObject hbTimer = null;
    /**
     * Created lazily on the first runloop call and then kept, because a new BufferedReader per
     * line could swallow input already buffered by the old one.
     */
    private BufferedReader br = null;
    
    /**
     * Only main creates an instance, and the whole program runs on that one object.
     */
    private Xtool()
    {
    }
    
    public static void main(String[] args)
    {
        new Xtool().run(args);
    }
    
    /**
     * Arguments are positional: server address, port, user, password; with fewer arguments the
     * remaining fields keep their defaults, e.g. {ip, "8080"} sets port 8080 and keeps the default
     * user and password.
     */
    private void run(String[] args)
    {
        if (args.length > 0) SERVERIP = args[0];
        // Integer.valueOf throws NumberFormatException for a non-numeric port; this happens before
        // open, so the exception leaves main before the logger exists.
        if (args.length > 1) SERVER_PORT = Integer.valueOf(args[1]);
        if (args.length > 2) USERNAME = args[2];
        if (args.length > 3) PASSWORD = args[3];
        
        // Must precede the loop: it fills the command map and opens the proxy and timer that every
        // command uses.
        open();

        while (true)
        {
            try
            {
                // runloop returns false on end of input or on the quit command, which ends the
                // loop.
                if (!runloop()) break;
            }
            catch(IOException e)
            {
                // An IOException means standard input can no longer be read, so the loop stops
                // instead of retrying forever.
                Logger.beginError(TAG).p(e).end();
                break;
            }
            catch(Exception e)
            {
                // Any other exception is only logged and the loop reads the next line.
                Logger.beginError(TAG).p(e).end();
            }
        }
        
        // Runs after either loop exit, so the connection, timer and proxy are closed on quit, end
        // of input or an input error.
        close();
    }
    
    private void open()
    {
        // The logger is installed before the first info call so that message reaches the log file.
        Logger.setLogger(new SimpleLogger(LOG_FILE));
        Logger.info(TAG, "begin...");
        // Sets per-category levels; categories not named fall back to the default INFO.
        Logger.setup("(default(INFO)ECS(VERBOSE)XML(VERBOSE)TCP(DEBUG)XTOOL(DEBUG))");
        Logger.open();

        initCmds();
        
        // setLogLevel returns the previous level, which the line after openCmd restores, so only
        // the startup connect runs with ECS at INFO.
        LogLevel ecsLevel = Logger.setLogLevel("ECS", LogLevel.INFO);
        openCmd();
        Logger.setLogLevel("ECS", ecsLevel);
    }
    
    /**
     * Also bound to the "open" command, so the proxy can be reopened after "close".
     */
    private void openCmd()
    {
        // Proxy and timer are opened first, then processors and callbacks are registered, and only
        // then does connect run, so that events triggered by the connect can be dispatched to this
        // tool.
        Proxy.open();
        timer.open();
        registerProcessors();
        registerCallbacks();
        // connect(null) uses the current fields and a 15000 ms wait; a failure is logged so
        // startup still reaches the command loop.
        try{ connect(null); }catch(Exception e){ Logger.beginError(TAG).p(e).end(); }
    }
    
    /**
     * Reverse of openCmd: disconnect cancels the heartbeat and drops the link before the timer and
     * proxy are closed; also bound to the "close" command.
     */
    private void closeCmd()
    {
        disconnect();
        timer.close();
        Proxy.close();
    }
    
    /**
     * Called once from run after the command loop ends.
     */
    private void close()
    {
        closeCmd();
        Logger.close();
        Logger.info(TAG, "end\n\n");
        Logger.flush();
    }
    
    private boolean runloop() throws IOException 
    {
        System.out.print("");
        if (br == null)
        {
            InputStreamReader isr = new InputStreamReader(System.in);
            br = new BufferedReader(isr);
        }
        String line = br.readLine();
        
        // A null line means end of input and ends the program; an empty line is skipped without
        // being parsed.
        if (line == null) return false;
        if (line.length() == 0) return true;
        
        return runCmd(line);
    }
    
    /**
     * Parses one line as PML and either stops (quit), reports an invalid line or dispatches it;
     * any parse or handler exception is logged and true is returned, so a bad line never ends the
     * loop.
     */
    private boolean runCmd(String line)
    {
        Logger.beginOut(TAG).p("command: ").p(line).end();
        PmlInStream pml;
        try {
            pml = new PmlInStream(line);
            if(pml.name() == null) {
                Logger.error(TAG, "invalid pml");
            }
            else if (pml.name().equals("quit")) {
                // When this method is called from CmdTimer the result is dropped, so a scheduled
                // quit has no effect.
                return false;
            }
            else {
                onCmdline(pml);
            }
        }
        catch(Exception e) 
        {
            Logger.beginError(TAG).p(e).end();
        }
        
        return true;
    }
    
    /**
     * Looks up the handler by the PML name; HashMap keys are exact strings, so command names are
     * case-sensitive.
     */
    private void onCmdline(PmlInStream pml) throws CodecException
    {
        String name = pml.name();
        CmdInterface ci = cmds.get(name);
        if (ci != null) ci.call(pml);
        else Logger.error(TAG, "unknown command");
    }
    
    
    /**
     * Filled once by initCmds; quit is not in the map because runCmd handles it before dispatch.
     */
    private Map<String, CmdInterface> cmds = new HashMap<String, CmdInterface>();
    /**
     * Each entry adapts one handler to the CmdInterface signature; handlers that take no arguments
     * simply ignore the parsed PML.
     */
    private void initCmds()
    {
        cmds.put("help", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                help();
            }
        });
        
        cmds.put("open", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                openCmd();
            }
        });
        
        cmds.put("close", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                closeCmd();
            }
        });
        
        cmds.put("connect", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                connect(pml);
            }
        });
        
        cmds.put("disconnect", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                disconnect();
            }
        });
        
        cmds.put("reconnect", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                reconnect();
            }
        });
        
        cmds.put("connected", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                connected();
            }
        });
        
        cmds.put("hello", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                hello(pml);
            }
        });
        
        cmds.put("login", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                login(pml);
            }
        });
        
        cmds.put("logout", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                logout(pml);
            }
        });
        
        cmds.put("heartbeat", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                heartbeat();
            }
        });
        
        cmds.put("list", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                list(pml);
            }
        });
        
        cmds.put("sync", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                sync(pml);
            }
        });
        
        cmds.put("query", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                query(pml);
            }
        });
        
        cmds.put("friends", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                friends(pml);
            }
        });
        
        cmds.put("chat", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                chat(pml);
            }
        });
        
        cmds.put("log", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                logCmd(pml);
            }
        });
        
        // Reaches the overload runCmd(PmlInStream) because the argument type is PmlInStream, not
        // the String overload.
        cmds.put("run", new CmdInterface()
        {
            public void call(PmlInStream pml) throws CodecException
            {
                runCmd(pml);
            }
        });
    }
    
    
    /**
     * Common signature for every entry in cmds; CodecException from reading fields propagates to
     * runCmd's catch.
     */
    interface CmdInterface
    {
        void call(PmlInStream pml) throws CodecException;
    }
    
    
    /**
     * Prints usage text at OUT level only; it reads no state.
     */
    private void help()
    {
        logOutput("Xtool [<server-ip>=****] [<server-port>=****] [<username>=****]"); 
        logOutput("commands:");
        logOutput("    help()                           - list help messages");
        logOutput("    quit()                           - exit program");
        logOutput("    open()                           - open proxy");
        logOutput("    close()                          - close proxy");
        logOutput("    cleanup()                        - cleanup proxy");
        logOutput("    connect(ip()port()wait())        - connect to maa");
        logOutput("    disconnect()                     - disconnect to maa");
        logOutput("    reconnect()                      - reconnect to maa");
        logOutput("    connected()                      - show connected status");
        logOutput("    hello(user())                    - hello to maa");
        logOutput("    login(user()pswd())              - login to maa");
        logOutput("    logout()                         - logout");
        logOutput("    heartbeat()                      - send heartbeat");
        logOutput("    chat(to()msg())                  - chat message to peer");
        logOutput("    log()                            - show logger flags"); 
        logOutput("    log(ECS(DEBUG))                  - setup logger flags");
        logOutput("    friends()                        - list friends");
        logOutput("    list()                           - list all friends(full sync)");
        logOutput("    sync(timestamp())                - partial sync");
        logOutput("    query(count()num()cond()wait())  - query contacts");
        logOutput("    run(cmd()every()times())         - run command every given seconds"); 
    }
    
    /**
     * With pml null, as at startup, the stored address and port are kept; otherwise given ip and
     * port override them and persist for later reconnects, e.g. connect(port(8080)) keeps the
     * address, sets port 8080 and waits 15000 ms.
     */
    private void connect(PmlInStream pml) throws CodecException
    {
        int wait = 15*1000;
        if (pml != null)
        {
            SERVERIP = pml.read("ip", SERVERIP);
            SERVER_PORT = pml.read("port", SERVER_PORT);
            wait = pml.read("wait", wait);
        } 
        
        // The default message callback and the error callback both carry this tool as their
        // parameter, which MyErrorCallback later casts back.
        Proxy.connect(new String[]{SERVERIP_1, SERVERIP}, SERVER_PORT, new DefaultMsgCallback(this), new MyErrorCallback(this), PROTOCOL_VERSION, wait);
    }
    
    /**
     * The heartbeat is cancelled first so the timer stops sending on a dropped link; send() also
     * calls this after any failed send.
     */
    private void disconnect()
    {
        timer.cancel(hbTimer);
        Proxy.disconnect();
    }
    
    /**
     * Cancels the heartbeat; a new one starts only if the onTcpConnected chain reaches a
     * successful login ack again.
     */
    private void reconnect()
    {
        timer.cancel(hbTimer);
        Proxy.reconnect(null, null);
    }
    
    private void connected()
    {
        logOutput(Proxy.connected() ? "connected to maa ok" : "not connected");
    }
    
    /**
     * Every field is read with a default, so hello(null) from onTcpConnected sends a complete
     * message; the user value is stored in USERNAME and used by login, logout and the later
     * messages.
     */
    private void hello(PmlInStream pml) throws CodecException
    {
        CheckVersion msg = new CheckVersion();
        msg.setOs(read(pml, "os", "AndroidPhone"));
        msg.setUa(read(pml, "ua", "Default"));
        msg.setVr(read(pml, "vr", "v2.0.0"));
        msg.setLa(read(pml, "la", "EN"));        
        USERNAME = read(pml, "user", USERNAME);
        msg.setUser(USERNAME);
        send(msg, new MsgCallback("HELLO", this));
    }
    
    /**
     * When called with null from onCheckVersionAck it sends the stored user and password; given
     * values are stored first, so a later automatic login reuses them.
     */
    private void login(PmlInStream pml) throws CodecException
    {
        Login msg = new Login();
        if (pml != null) 
        {
            USERNAME = pml.read("user", USERNAME);
            PASSWORD = pml.read("pswd", PASSWORD);
        }
        
        msg.setUser(encrypt(USERNAME));
        msg.setPwd(encrypt(PASSWORD));
        send(msg, new MsgCallback("LOGIN", this));
    }
    
    /**
     * Encrypts the string's bytes through Proxy and Base64-encodes the result; getBytes() uses the
     * platform default charset. On failure the error is logged and null is returned, so login sets
     * that field to null.
     */
    private String encrypt(String str)
    {
        try
        {
            return Functions.base64(Proxy.encrypt(str.getBytes()));
        }
        catch(Exception e)
        {
            Logger.beginError().p(e).end();
            return null;
        }
    }
    
    /**
     * Asks the server to remove the session whose id the proxy currently holds; no reply callback
     * is given.
     */
    private void logout(PmlInStream pml) throws CodecException
    {
        Logout msg = new Logout();
        msg.setFrom(USERNAME);
        msg.setQuery(new Logout.Query());
        msg.getQuery().setRemove_sessionid(Proxy.sessionidString());
        send(msg);
    }
    
    private void list(PmlInStream pml) throws CodecException
    {
        FullSync msg = new FullSync();
        msg.setUser(USERNAME);
        send(msg);
    }
    
    /**
     * Unlike the static read helpers, pml.read here can throw CodecException, which reaches
     * runCmd's catch instead of falling back to the default.
     */
    private void sync(PmlInStream pml) throws CodecException
    {
        PartialSync msg = new PartialSync();
        msg.setUser(USERNAME);
        msg.setTimestamp(pml.read("timestamp", "20120101000000"));
        send(msg);
    }
    
    /**
     * Page count defaults to 50 and page number to 1, e.g. query(count(10)num(3)) asks for page 3
     * with 10 entries per page; the timeout callback gets the wait (default 30000 ms) and the
     * request itself.
     */
    private void query(PmlInStream pml) throws CodecException
    {
        QueryCorpContacts msg = new QueryCorpContacts();
        msg.setUser(USERNAME);
        msg.setCondition(read(pml, "cond", ""));
        msg.setFields(read(pml, "fields", ""));
        msg.setQueryField(read(pml, "queryField", ""));
        msg.setPagecount(read(pml, "count", 50));
        msg.setPagenum(read(pml, "num", 1));
        msg.setShow("true");
        Integer wait = read(pml, "wait", 30*1000);
        send(msg, new MsgCallback("QUERY.ACK", this), new TimedoutCallback("QUERY.TIMEDOUT", this, wait, msg));
    }
    
    /**
     * Requests the friend list for the current user; the reply is printed by onQueryFriendsAck.
     */
    private void friends(PmlInStream pml) throws CodecException
    {
        QueryFriends msg = new QueryFriends();
        msg.setFrom(USERNAME);
        msg.setMini(0);
        send(msg);
    }
    
    /**
     * Missing to or msg fields fall back to the given defaults through read, so this handler does
     * not throw on a missing field.
     */
    private void chat(PmlInStream pml)
    {
        ChatMessage msg = new ChatMessage();
        msg.setFrom(USERNAME);
        msg.setTo(read(pml, "to", ""));
        msg.setBody(read(pml, "msg", ""));
        send(msg);
    }

    
    /**
     * Sends one heartbeat with a 5000 ms timeout callback and returns whether the send succeeded;
     * heartbeat() uses the result, HeartbeatTimer ignores it.
     */
    private boolean heartbeat_i()
    {
        Heartbeat req = new Heartbeat();
        req.setFrom(USERNAME);
        req.setQuery(new Heartbeat.Query());
        return send(req, new MsgCallback("HEARTBEAT.ACK", this), new TimedoutCallback("HEARTBEAT.TIMEDOUT", this, 5000, req)); 
    }
    
    /**
     * An empty log() prints the current logger settings; anything else, such as log(ECS(DEBUG)),
     * is passed to the logger as new settings.
     */
    private void logCmd(PmlInStream pml)
    {
        LoggerBase logger = Logger.getLogger();
        if (pml.isEmpty()) logOutput(logger.toString());
        else logger.setup(pml);
    }
    
    /**
     * Runs the command text once right away, then schedules the rest; e.g. times(3)every(5) runs
     * now and schedules 2 more runs 5000 ms apart, while times(0) or times(1) leaves --times at -1
     * or 0, so nothing is scheduled.
     */
    private void runCmd(PmlInStream pml)
    {
        String cmd = read(pml, "cmd", "");
        Integer every = read(pml, "every", 10);
        Integer times = read(pml, "times", 0);
        
        runCmd(cmd);
        // a negative count repeats forever; otherwise the first run above counts as one
        if (times < 0 || --times > 0)
            timer.schedule(new CmdTimer(), cmd, every*1000, times);
    }
    
    /**
     * The timer parameter is the command string given to schedule; each tick parses it again
     * through runCmd(String).
     */
    class CmdTimer implements TimerCallback 
    {
        public void onTimer(Object param) 
        {
            runCmd((String)param);
        }
        
        public String toString() { return "cmd"; }
    };
    
    /**
     * Sends one heartbeat now; only if that send succeeded is any previous job cancelled and a new
     * repeating job scheduled every 30000 ms, with the same -1 count that the run command treats
     * as endless.
     */
    private void heartbeat()
    {
        if (heartbeat_i())
        {
            timer.cancel(hbTimer);
            hbTimer = timer.schedule(new HeartbeatTimer(), null, 1000*HEARTBEAT_SECONDS, -1);
        }
    }
    
    /**
     * Each tick sends one heartbeat; if that send fails, send() calls disconnect(), which cancels
     * hbTimer and stops this job.
     */
    class HeartbeatTimer implements TimerCallback 
    {
        public void onTimer(Object param) 
        {
            heartbeat_i();
        }
        
        public String toString() { return "heartbeat"; }
    };
    
    /**
     * Writes at OUT level under TAG, the level used for replies meant for the console user.
     */
    private void logOutput(String string)
    {
        Logger.begin(TAG, LogLevel.OUT).p(string).end();
    }
    
    /**
     * Typed overloads pick the class argument so callers can pass a literal default without naming
     * a type.
     */
    public static String read(PmlInStream pml, String name, String defval)
    {
        return read(pml, name, defval, String.class);
    }
    
    public static Integer read(PmlInStream pml, String name, Integer defval)
    {
        return read(pml, name, defval, Integer.class);
    }
    
    /**
     * Returns the default when pml is null or when the read throws, after logging the error; e.g.
     * read(null, "count", 50) gives 50, which is how handlers called with null still build full
     * messages.
     */
    public static<T> T read(PmlInStream pml, String name, T defval, Class<? extends T> clazz)
    {
        try
        {
            return pml != null ? pml.read(name, defval, clazz) : defval;
        }
        catch(Exception e)
        {
            Logger.beginError().p(e).end();
        }
        
        return defval;
    }
    
    private boolean send(BaseMsg msg)
    {
        return send(msg, null);
    }
    
    private boolean send(BaseMsg msg, MsgCallback callback)
    {
        return send(msg, callback, null);
    }
    
    /**
     * Marks every outgoing message as crypted; when Proxy.sendMsg fails the link is dropped via
     * disconnect() and false is returned, and the debug trace is written only after a successful
     * send.
     */
    private boolean send(BaseMsg msg, MsgCallback callback, TimedoutCallback timeoutCallback)
    {
        msg.setCrypted(true);
        if (!Proxy.sendMsg(msg, callback, timeoutCallback))
        {
            Logger.beginInfo(TAG).p("send failure, disconnect").end();
            disconnect();
            return false;
        }
        
        Logger.beginDebug(TAG).p("____SEND____ ").p(msg.info()).p(" ").p(msg.toFormattedLogSampleXml()).end();
        return true;
    }
    
    /**
     * Traces every received message; only ACK messages are checked for success, and a failed ack
     * logs its error id and text at INFO.
     */
    private void recv(BaseMsg msg)
    {
        Logger.beginDebug(TAG).p("____RECV____ ").p(msg.info()).p(" ").p(msg.toFormattedLogSampleXml()).end();
        if (msg.getMsgType() == MsgType.MT_ACK)
        {
            if (!msg.ok())
                Logger.beginInfo(TAG).p(msg.getClassName()).p(" error (").p(msg.errid()).p(") ").p(msg.errinfo()).end();
        }
    }
    
    /**
     * Called by MyErrorCallback with the error id and text taken from the failed message.
     */
    void onError(BaseMsg msg, int errorID, String errorInfo)
    {
        Logger.beginInfo(TAG).p("____ERROR____ ").p(msg.info()).p(" (").p(errorID).p(") ").p(errorInfo).end();
    }
    
    /**
     * One shared callback instance serves all four TCP event types, while friend-state
     * notifications get their own.
     */
    private void registerCallbacks()
    {
        Logger.info(TAG, "register callbacks...");
        
        MsgCallback callback = new MsgCallback("TCP_CALLBACK", this);
        
        Proxy.registerCallback(TcpConnected.class, callback);
        Proxy.registerCallback(TcpUnreachable.class, callback);
        Proxy.registerCallback(TcpClosed.class, callback);
        Proxy.registerCallback(TcpTimedout.class, callback);
        
        Proxy.registerCallback(FriendStateChangedNotify.class, new MsgCallback("NOTIFY_CALLBACK", this));
    }
    
    /**
     * Each registered class extends one message type and overrides onProcess to forward itself to
     * the matching handler on this tool.
     */
    private void registerProcessors()
    {
        Logger.info(TAG, "register processors...");
        Proxy.registerProcessor(TcpConnectedProcessor.class);
        Proxy.registerProcessor(TcpUnreachableProcessor.class);
        Proxy.registerProcessor(TcpClosedProcessor.class);
        Proxy.registerProcessor(TcpTimedoutProcessor.class);
        Proxy.registerProcessor(CheckVersionAckProcessor.class);
        Proxy.registerProcessor(LoginAckProcessor.class);
        Proxy.registerProcessor(HeartbeatAckProcessor.class);
        Proxy.registerProcessor(FullSyncAckProcessor.class);
        Proxy.registerProcessor(PartialSyncAckProcessor.class);
        Proxy.registerProcessor(QueryCorpContactsAckProcessor.class);
        Proxy.registerProcessor(QueryFriendsAckProcessor.class);
        Proxy.registerProcessor(FriendStateChangedNotifyProcessor.class);
    }
    
    /**
     * Starts the session chain: hello(null) sends a version check with defaults, and its ack
     * triggers login.
     */
    public void onTcpConnected(TcpConnected msg)
    {
        Logger.beginInfo(TAG).p("____TCP_CONNECTED____").end();
        try{ hello(null); }catch(Exception e){ Logger.beginError().p(e).end(); }
    }
    
    public void onTcpUnreachable(TcpUnreachable msg)
    {
        Logger.beginInfo(TAG).p("____TCP_UNREACHABLE____").end();
    }
    
    /**
     * Reconnects at once on close; reconnect() also cancels the heartbeat, which resumes only
     * after a new successful login.
     */
    public void onTcpClosed(TcpClosed msg)
    {
        Logger.beginInfo(TAG).p("____TCP_CLOSED____").end();
        reconnect();
    }
    
    public void onTcpTimedout(TcpTimedout msg)
    {
        Logger.beginInfo(TAG).p("____TCP_TIMEDOUT____").end();
    }
    
    /**
     * Only a successful version ack moves on to login; a failed one stops the chain after recv
     * logs the error.
     */
    public void onCheckVersionAck(CheckVersionAck msg)
    {
        recv(msg);
        if (msg.ok())
            try{ login(null); }catch(Exception e){ Logger.beginError().p(e).end(); }
    }
    
    /**
     * A successful login ack starts the repeating heartbeat; a failed one leaves the tool
     * connected but idle.
     */
    public void onLoginAck(LoginAck msg)
    {
        recv(msg);
        if (msg.ok())
        {
            Logger.beginOut(TAG).p("login ok, start heartbeat").end();
            heartbeat();
        }
    }
    
    public void onHeartbeatAck(HeartbeatAck msg)
    {
        recv(msg);
        if(msg.ok())
            Logger.beginOut(TAG).p("heartbeat ok.\n").end();
    }
    
    /**
     * Prints the users, groups and teams lists of a full sync as tables.
     */
    public void onFullSyncAck(FullSyncAck msg)
    {
        recv(msg);
        Logger.beginOut(TAG).p("users =").p(new StringTable(msg.getUsers())).end();
        Logger.beginOut(TAG).p("groups =").p(new StringTable(msg.getGroups())).end();
        Logger.beginOut(TAG).p("teams =").p(new StringTable(msg.getGrplist())).end();
    }
    
    /**
     * Same output as a full sync plus the relations list.
     */
    public void onPartialSyncAck(PartialSyncAck msg)
    {
        recv(msg);
        Logger.beginOut(TAG).p("users =").p(new StringTable(msg.getUsers())).end();
        Logger.beginOut(TAG).p("groups =").p(new StringTable(msg.getGroups())).end();
        Logger.beginOut(TAG).p("teams =").p(new StringTable(msg.getGrplist())).end();
        Logger.beginOut(TAG).p("relations =").p(new StringTable(msg.getRelations())).end();
    }
    
    public void onQueryCorpContactsAck(QueryCorpContactsAck msg)
    {
        recv(msg);
        Logger.beginOut(TAG).p("contacts =").p(new StringTable(msg.getEntAddrRecord())).end();
    }
    
    public void onQueryFriendsAck(QueryFriendsAck msg)
    {
        recv(msg);
        Logger.beginOut(TAG).p("friends =").p(new StringTable(msg.getQuery().getItems())).end();
    }
    
    /**
     * asList fills the raw list with the notification's entries; the label becomes "friends" only
     * when there is more than one entry.
     */
    public void onFriendStateChangedNotify(FriendStateChangedNotify notify)
    {
        recv(notify);
        List ss = new ArrayList();
        notify.asList(ss);
        Logger.beginOut(TAG).p("friend").p(ss.size()>1?"s":"").p(" status =").p(new StringTable(ss)).end();
    }
    
    /**
     * Adds nothing to MsgCallback beyond fixing its name; its parameter is the Xtool passed in
     * connect.
     */
    public static class DefaultMsgCallback extends MsgCallback
    {
        public DefaultMsgCallback(Object param)
        {
            super("DEFAULT_CALLBACK", param);
        }
        
        public void onMsg(BaseMsg msg)
        {
            super.onMsg(msg);
        }
    }
    
    /**
     * param() is the tool passed in connect, so the cast here assumes the callback was built with
     * an Xtool.
     */
    public static class MyErrorCallback extends ErrorCallback
    {
        public MyErrorCallback(Object param)
        {
            super("ERROR_CALLBACK", param);
        }
        
        public void onMsg(BaseMsg msg)
        {
            ((Xtool)param()).onError(msg, msg.errid(), msg.errinfo());
        }
    }
    
    /**
     * Each processor class pairs a message type with one handler; onProcess casts its parameter to
     * Xtool and forwards the message itself.
     */
    public static class TcpConnectedProcessor extends TcpConnected
    {
        /**
         * Fixed serialVersionUID keeps the serialized form's identity stable across builds of this
         * class.
         */
        private static final long serialVersionUID = 2507870537404083249L;

        public TcpConnectedProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onTcpConnected(this);
        }
    }
    
    public static class TcpUnreachableProcessor extends TcpUnreachable
    {
        private static final long serialVersionUID = 7220196534278083630L;

        public TcpUnreachableProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onTcpUnreachable(this);
        }
    }
    
    public static class TcpClosedProcessor extends TcpClosed
    {
        private static final long serialVersionUID = 4516811371635320293L;

        public TcpClosedProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onTcpClosed(this);
        }
    }
    
    public static class TcpTimedoutProcessor extends TcpTimedout
    {
        private static final long serialVersionUID = 2193820991970284665L;

        public TcpTimedoutProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onTcpTimedout(this);
        }
    }
    
    /**
     * Forwarding the version ack here is what drives the automatic login step.
     */
    public static class CheckVersionAckProcessor extends CheckVersionAck
    {
        private static final long serialVersionUID = -5989184682699177353L;

        public CheckVersionAckProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onCheckVersionAck(this);
        }
    }
    
    /**
     * Forwarding the login ack here is what starts the heartbeat.
     */
    public static class LoginAckProcessor extends LoginAck
    {
        private static final long serialVersionUID = 8565694098115505240L;

        public LoginAckProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onLoginAck(this);
        }
    }
    
    /**
     * Heartbeat acks only produce a console line; the next heartbeat is driven by the timer, not
     * by this ack.
     */
    public static class HeartbeatAckProcessor extends HeartbeatAck
    {
        private static final long serialVersionUID = 8727240884748538527L;

        public HeartbeatAckProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onHeartbeatAck(this);
        }
    }
    
    public static class FullSyncAckProcessor extends FullSyncAck
    {
        private static final long serialVersionUID = -5711584846321961267L;

        public FullSyncAckProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onFullSyncAck(this);
        }
    }
    
    public static class PartialSyncAckProcessor extends PartialSyncAck
    {
        private static final long serialVersionUID = -6604960235224439960L;

        public PartialSyncAckProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onPartialSyncAck(this);
        }
    }
    
    public static class QueryCorpContactsAckProcessor extends QueryCorpContactsAck
    {
        private static final long serialVersionUID = 7215662970675942933L;

        public QueryCorpContactsAckProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onQueryCorpContactsAck(this);
        }
    }
    
    public static class QueryFriendsAckProcessor extends QueryFriendsAck
    {
        private static final long serialVersionUID = 6769296646529724834L;

        public QueryFriendsAckProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onQueryFriendsAck(this);
        }
    }
    
    /**
     * Unlike the acks above, this notification arrives without a request and is handled by both
     * this processor and the NOTIFY_CALLBACK registration.
     */
    public static class FriendStateChangedNotifyProcessor extends FriendStateChangedNotify
    {
        private static final long serialVersionUID = -3421073135350417594L;


        public FriendStateChangedNotifyProcessor()
        {
        }
        
        public void onProcess(Object param)
        {
            ((Xtool) param).onFriendStateChangedNotify(this);
        }
    }
}
