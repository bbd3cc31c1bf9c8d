// Stand-in for the MAA messaging server that Xtool (com.huawei.ecs.mip) talks to; built on the project's own codec.
package esx.stub.maa;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.BinMsg;
import com.huawei.ecs.mip.common.Functions;
import com.huawei.ecs.mip.common.MsgAll;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mip.common.MsgType;
import com.huawei.ecs.mip.common.SenderType;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.ChatMessageAck;
import com.huawei.ecs.mip.msg.CheckVersion;
import com.huawei.ecs.mip.msg.CheckVersionAck;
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
import com.huawei.ecs.mtk.log.LogLevel;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.log.SimpleLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small MAA server on 127.0.0.1: frames are read and written with BinMsg, bodies go through the
 * same zip / XOR-with-session-key / Base64 steps as XmlMsg, and messages are the mip.msg classes.
 * It answers CheckVersion (new session id, key), Login (checked against its user list), Heartbeat,
 * QueryFriends, FullSync, PartialSync and QueryCorpContacts (from the user list), ChatMessage
 * (acknowledged, and passed on to the addressee when logged in) and Logout.
 */
public class MaaServer
{
    public static final String TAG = "MAA";

    /** The users: account, password, name, mobile, department. */
    private static final String[][] USERS = {
        {"alice", "alice123", "Alice Wang", "13800000001", "Sales"},
        {"bob", "bob123", "Bob Li", "13800000002", "Sales"},
        {"carol", "carol123", "Carol Zhang", "13800000003", "Support"},
    };

    private static final int ERR_LOGIN = 1;

    private final ServerSocket server_;
    private final Map<String, Session> online_ = new ConcurrentHashMap<String, Session>();
    private final AtomicInteger nextSession_ = new AtomicInteger(new Random().nextInt(0xFFFF) + 1);
    private final AtomicInteger nextSno_ = new AtomicInteger(1);
    private final String startStamp_ = stamp();

    /**
     * Listens on 127.0.0.1 and the port given (0 for a free one).
     */
    public MaaServer(int port) throws IOException
    {
        server_ = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        MsgAll.registerMessages();
        Thread t = new Thread(new Runnable()
        {
            public void run()
            {
                accept();
            }
        }, "maa.accept");
        t.start();
    }

    public int getPort()
    {
        return server_.getLocalPort();
    }

    /**
     * Stops listening and drops the connections.
     */
    public void close() throws IOException
    {
        server_.close();
        for (Session s : online_.values()) s.close();
    }

    /**
     * Starts the server: optional argument, the port (default 0, a free one, printed).
     */
    public static void main(String[] args) throws IOException
    {
        Logger.setLogger(new SimpleLogger(null));
        Logger.setLogLevel(LogLevel.INFO);
        MaaServer server = new MaaServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("MAA stand-in listening on 127.0.0.1:" + server.getPort());
    }

    private void accept()
    {
        while (!server_.isClosed())
        {
            try
            {
                final Session s = new Session(server_.accept());
                Thread t = new Thread(s, "maa.session");
                t.setDaemon(true);
                t.start();
            }
            catch (IOException e)
            {
                if (!server_.isClosed()) Logger.beginError(TAG).p(e).end();
            }
        }
    }

    private static String stamp()
    {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String[] user(String account)
    {
        for (String[] u : USERS)
        {
            if (u[0].equals(account)) return u;
        }
        return null;
    }

    /**
     * One client connection.
     */
    private class Session implements Runnable
    {
        private final Socket sock_;
        private final OutputStream out_;
        private int sessionid_;
        private byte[] key_;
        private short version_;
        private boolean crypted_;
        private String account_;

        Session(Socket sock) throws IOException
        {
            sock_ = sock;
            out_ = sock.getOutputStream();
        }

        void close()
        {
            try
            {
                sock_.close();
            }
            catch (IOException e)
            {
                // already closed
            }
        }

        public void run()
        {
            try
            {
                DataInputStream in = new DataInputStream(sock_.getInputStream());
                while (true)
                {
                    int len = in.readInt();
                    if (len < 12 || len > 1048575) throw new IOException("bad frame length " + len);
                    byte[] frame = new byte[len];
                    in.readFully(frame);
                    BaseMsg msg = decode(new BinMsg(frame, false));
                    if (msg != null) handle(msg);
                }
            }
            catch (Exception e)
            {
                Logger.beginInfo(TAG).p("session ").p(sessionid_).p(" ended: ").p(e.toString()).end();
            }
            finally
            {
                if (account_ != null) online_.remove(account_, this);
                close();
            }
        }

        /**
         * The message of a frame: the body steps of XmlMsg undone, with this session's key.
         */
        private BaseMsg decode(BinMsg bin) throws Exception
        {
            version_ = bin.getVersion();
            byte[] body = bin.getBody();
            if (!(bin.getMsgType() == MsgType.MT_NOTIFY && bin.getVersion() < 3))
            {
                if (!bin.isBase64Disabled()) body = Functions.unbase64(Functions.fromUtf8(body));
                if (bin.isCrypted()) body = Functions.decryptPrivate(body, key_);
                if (bin.isZipped()) body = Functions.unZip(body);
            }
            String xml = Functions.fromUtf8(body);
            // A client closed in this JVM clears the shared message factory.
            if (MsgFactory.size() == 0) MsgAll.registerMessages();
            BaseMsg msg = bin.createMsg();
            if (msg == null || !msg.fromXml(xml))
            {
                Logger.beginInfo(TAG).p("unknown message ").p(bin).p(" ").p(xml).end();
                return null;
            }
            crypted_ = msg.isCrypted();
            Logger.beginInfo(TAG).p("RECV ").p(msg.info()).end();
            return msg;
        }

        /**
         * Writes the message: zipped above 1024 characters, crypted and Base64 as the client's
         * requests are, notifications below version 3 plain.
         */
        synchronized void send(BaseMsg msg) throws IOException
        {
            msg.setSessionid(sessionid_);
            msg.setVersion(version_);
            String xml = msg.toXml();
            byte[] body = Functions.toUtf8(xml);
            boolean zipped = false;
            boolean crypted = false;
            boolean plain = msg.isBase64Disabled();
            if (!(msg.getMsgType() == MsgType.MT_NOTIFY && version_ < 3))
            {
                zipped = xml.length() > 1024;
                if (zipped) body = Functions.zip(body);
                crypted = msg.isCrypted();
                if (crypted) body = Functions.encryptPrivate(body, key_);
                if (!plain) body = Functions.toUtf8(Functions.base64(body));
            }
            BinMsg bin = new BinMsg((short) 3, SenderType.ST_MAA, msg.getMsgType(), msg.getCmdCode(), zipped, crypted,
                plain, version_, msg.getSno());
            bin.setSessionid(sessionid_);
            bin.setBody(body);
            bin.setupLength();
            out_.write(bin.encode(true));
            out_.flush();
            Logger.beginInfo(TAG).p("SEND ").p(msg.info()).end();
        }

        private void reply(BaseMsg req, BaseMsg ack) throws IOException
        {
            ack.setSno(req.getSno());
            ack.setCrypted(req.isCrypted());
            ack.setBase64Disabled(req.isBase64Disabled());
            send(ack);
        }

        private void handle(BaseMsg msg) throws Exception
        {
            if (msg instanceof CheckVersion)
            {
                onCheckVersion((CheckVersion) msg);
            }
            else if (msg instanceof Login)
            {
                onLogin((Login) msg);
            }
            else if (account_ == null)
            {
                Logger.beginInfo(TAG).p("not logged in, dropped ").p(msg.info()).end();
            }
            else if (msg instanceof Heartbeat)
            {
                HeartbeatAck ack = new HeartbeatAck();
                ack.setTo(((Heartbeat) msg).getFrom());
                reply(msg, ack);
            }
            else if (msg instanceof QueryFriends)
            {
                onQueryFriends((QueryFriends) msg);
            }
            else if (msg instanceof FullSync)
            {
                FullSyncAck ack = new FullSyncAck();
                ack.setUsers(syncUsers());
                ack.setTotal((short) USERS.length);
                ack.setTimestamp(stamp());
                reply(msg, ack);
            }
            else if (msg instanceof PartialSync)
            {
                onPartialSync((PartialSync) msg);
            }
            else if (msg instanceof QueryCorpContacts)
            {
                onQueryCorpContacts((QueryCorpContacts) msg);
            }
            else if (msg instanceof ChatMessage)
            {
                onChat((ChatMessage) msg);
            }
            else if (msg instanceof Logout)
            {
                Logger.beginInfo(TAG).p(account_).p(" logged out").end();
                online_.remove(account_, this);
                account_ = null;
            }
            else
            {
                Logger.beginInfo(TAG).p("not served: ").p(msg.info()).end();
            }
        }

        private void onCheckVersion(CheckVersion req) throws IOException
        {
            sessionid_ = nextSession_.getAndIncrement();
            key_ = BinMsg.getKeyString(sessionid_).getBytes();
            CheckVersionAck ack = new CheckVersionAck();
            CheckVersionAck.Ability ability = new CheckVersionAck.Ability();
            ability.setKey(key_);
            ack.setAbility(ability);
            ack.setVr(req.getVr());
            ack.setSno(req.getSno());
            send(ack);
        }

        private String decrypt(String text) throws Exception
        {
            return text == null ? null : new String(Functions.decryptPrivate(Functions.unbase64(text), key_), "UTF-8");
        }

        private void onLogin(Login req) throws Exception
        {
            LoginAck ack = new LoginAck();
            String account = key_ == null ? null : decrypt(req.getUser());
            String[] u = account == null ? null : user(account);
            if (u == null || !u[1].equals(decrypt(req.getPwd())))
            {
                ack.setErrid(ERR_LOGIN);
                ack.setErrinfo("invalid account or password");
            }
            else
            {
                account_ = account;
                online_.put(account, this);
                Logger.beginInfo(TAG).p(account).p(" logged in, session ").p(sessionid_).end();
            }
            reply(req, ack);
        }

        private void onQueryFriends(QueryFriends req) throws IOException
        {
            List<QueryFriendsAck.Query.Item> items = new ArrayList<QueryFriendsAck.Query.Item>();
            for (String[] u : USERS)
            {
                if (u[0].equals(account_)) continue;
                QueryFriendsAck.Query.Item item = new QueryFriendsAck.Query.Item();
                item.setJid(u[0]);
                item.setNickname(u[2]);
                item.setGroup(u[4]);
                items.add(item);
            }
            QueryFriendsAck.Query query = new QueryFriendsAck.Query();
            query.setXmlns("jabber:iq:roster");
            query.setItems(items);
            QueryFriendsAck ack = new QueryFriendsAck();
            ack.setType("result");
            ack.setTo(req.getFrom());
            ack.setQuery(query);
            reply(req, ack);
        }

        private void onPartialSync(PartialSync req) throws IOException
        {
            // The user list has not changed since the server started.
            String since = req.getTimestamp() == null ? "" : req.getTimestamp();
            Collection<PartialSyncAck.User> users = new ArrayList<PartialSyncAck.User>();
            if (since.compareTo(startStamp_) < 0)
            {
                for (String[] u : USERS) users.add(fill(new PartialSyncAck.User(), u));
            }
            PartialSyncAck ack = new PartialSyncAck();
            ack.setUsers(users);
            ack.setTotal((short) users.size());
            ack.setTimestamp(stamp());
            reply(req, ack);
        }

        private void onQueryCorpContacts(QueryCorpContacts req) throws IOException
        {
            String cond = req.getCondition() == null ? "" : req.getCondition().toLowerCase();
            List<QueryCorpContactsAck.EntAddrRecord> found = new ArrayList<QueryCorpContactsAck.EntAddrRecord>();
            for (String[] u : USERS)
            {
                if (!(u[0] + " " + u[2] + " " + u[3]).toLowerCase().contains(cond)) continue;
                QueryCorpContactsAck.EntAddrRecord r = new QueryCorpContactsAck.EntAddrRecord();
                r.setId(u[0]);
                r.setESpaceNumber(u[0]);
                r.setName(u[2]);
                r.setMobile(u[3]);
                r.setDeptname(u[4]);
                found.add(r);
            }
            int count = req.getPagecount() > 0 ? req.getPagecount() : found.size();
            int from = Math.min(found.size(), Math.max(0, req.getPagenum() - 1) * count);
            QueryCorpContactsAck ack = new QueryCorpContactsAck();
            ack.setTotal(found.size());
            ack.setEntAddrRecord(new ArrayList<QueryCorpContactsAck.EntAddrRecord>(
                found.subList(from, Math.min(found.size(), from + count))));
            reply(req, ack);
        }

        private void onChat(ChatMessage req) throws IOException
        {
            String id = req.getBody_id() != null ? req.getBody_id() : "m" + nextSno_.get();
            Session peer = req.getTo() == null ? null : online_.get(req.getTo());
            if (peer != null)
            {
                ChatMessage fwd = new ChatMessage();
                fwd.setFrom(account_);
                fwd.setTo(req.getTo());
                fwd.setType(req.getType());
                fwd.setBody(req.getBody());
                fwd.setBody_id(id);
                fwd.setBody_time(String.valueOf(System.currentTimeMillis()));
                fwd.setSno((short) nextSno_.getAndIncrement());
                fwd.setCrypted(peer.crypted_);
                fwd.setBase64Disabled(peer.version_ >= 3);
                peer.send(fwd);
            }
            else
            {
                Logger.beginInfo(TAG).p(req.getTo()).p(" is not online").end();
            }
            ChatMessageAck ack = new ChatMessageAck();
            ack.setId(id);
            reply(req, ack);
        }
    }

    private static <T extends FullSyncAck.User> T fill(T user, String[] u)
    {
        user.setId(u[0]);
        user.setAccount(u[0]);
        user.setName(u[2]);
        user.setMobile(u[3]);
        user.setDeptname(u[4]);
        return user;
    }

    private static Collection<FullSyncAck.User> syncUsers()
    {
        Collection<FullSyncAck.User> users = new ArrayList<FullSyncAck.User>();
        for (String[] u : USERS) users.add(fill(new FullSyncAck.User(), u));
        return users;
    }
}
