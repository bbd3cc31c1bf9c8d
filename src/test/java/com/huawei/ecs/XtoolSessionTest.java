/*
 * Drives the Xtool console client against a MaaServer on the loopback address. It swaps System.in
 * and System.out, types commands into a queue and polls the captured output for expected lines.
 * The test thread feeds lines, and Xtool's own thread reads them through the console stream. Proxy
 * callbacks registered from the test collect incoming messages into a second queue. Both streams
 * and the logger are put back in the finally block, whatever fails.
 */
package com.huawei.ecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.Functions;
import com.huawei.ecs.mip.common.TcpTimedout;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.ChatMessageAck;
import com.huawei.ecs.mip.msg.Login;
import com.huawei.ecs.mip.msg.Logout;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mip.proxy.TimedoutCallback;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.pml.CodecException;
import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.tools.Xtool;

import esx.stub.maa.MaaServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** An Xtool session, typed line by line, against the MAA stand-in on 127.0.0.1. */
public class XtoolSessionTest {

    /**
     * Lines typed by the test; the console stream blocks on this queue until one is added.
     */
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Console input that hands out one typed line per read, as a terminal does. */
    private final InputStream console = new InputStream() {
        private byte[] pending = new byte[0];
        private int pos;

        @Override
        public int read() {
            byte[] b = new byte[1];
            return read(b, 0, 1) < 0 ? -1 : b[0];
        }

        @Override
        public int read(byte[] b, int off, int len) {
            // Only when the current line is used up does the next take block, so a line added as
            // one element, even with an embedded newline, is handed out by the same reads.
            if (pos >= pending.length) {
                try {
                    pending = (lines.take() + "\n").getBytes();
                } catch (InterruptedException e) {
                    return -1;
                }
                pos = 0;
            }
            // Worked example: pending "heartbeat()\n" is 12 bytes, so a read with len 8192 returns
            // all 12, while reads with len 5 return 5, 5 and then 2.
            int n = Math.min(len, pending.length - pos);
            System.arraycopy(pending, pos, b, off, n);
            pos += n;
            return n;
        }
    };

    private String output() {
        // Locks the stream itself, the monitor that ByteArrayOutputStream's own writes hold, so
        // the text is never read in the middle of a write from Xtool's thread.
        synchronized (out) {
            return out.toString();
        }
    }

    private int count(String text) {
        String all = output();
        int n = 0;
        // Each search restarts one character after the last match, so overlapping matches count:
        // "aa" is found twice in "aaa".
        for (int i = all.indexOf(text); i >= 0; i = all.indexOf(text, i + 1)) n++;
        return n;
    }

    private void await(String text, int times) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart, for about ten seconds, then fails with the whole
        // output in the message.
        for (int i = 0; i < 200 && count(text) < times; i++) Thread.sleep(50);
        assertTrue("no " + text + " in:\n" + output(), count(text) >= times);
    }

    @Test(timeout = 10000)
    public void commandLineWithTextAfterAChildIsRefused() {
        try {
            // Text after the child to(bob) inside chat must make the parser throw CodecException;
            // reaching fail means the line was accepted.
            new PmlInStream("chat(to(bob)\"hi\")");
            fail("parsed");
        } catch (CodecException expected) {
        }
    }

    @Test
    public void loginHeartbeatFriendsChatTimeoutAndQuit() throws Exception {
        MaaServer server = new MaaServer(0);
        InputStream stdin = System.in;
        PrintStream stdout = System.out;
        final BlockingQueue<BaseMsg> got = new LinkedBlockingQueue<BaseMsg>();
        System.setIn(console);
        // Autoflush is on, so each line Xtool prints with println reaches the buffer without an
        // explicit flush.
        System.setOut(new PrintStream(out, true));
        try {
            // The server's port is read back with getPort and passed to Xtool together with the
            // account and password.
            final String[] args = {"127.0.0.1", String.valueOf(server.getPort()), "alice", "alice123"};
            Thread xtool = new Thread(new Runnable() {
                public void run() {
                    Xtool.main(args);
                }
            });
            xtool.start();

            // connect, CheckVersion, Login, then the first heartbeat on its own
            await("login ok, start heartbeat", 1);
            await("heartbeat ok.", 1);
            MsgCallback collect = new MsgCallback("TEST") {
                @Override
                public void onMsg(BaseMsg msg) {
                    got.add(msg);
                }
            };
            // Registered after login, so only messages from here on reach the collector.
            Proxy.registerCallback(ChatMessage.class, collect);
            Proxy.registerCallback(ChatMessageAck.class, collect);

            lines.add("heartbeat()");
            await("heartbeat ok.", 2);

            lines.add("friends()");
            await("|*|carol|Carol Zhang|", 1);
            assertTrue(output().contains("|*|bob  |Bob Li     |"));
            assertFalse(output().contains("|*|alice"));

            // two lines arriving at once, as when piped or pasted, both run
            lines.add("heartbeat()\nheartbeat()");
            await("heartbeat ok.", 4);

            lines.add("chat(to(alice)msg(\"hi (there)\"))");
            BaseMsg first = got.poll(10, TimeUnit.SECONDS);
            BaseMsg second = got.poll(10, TimeUnit.SECONDS);
            // Chatting to the logged-in account itself brings back both the delivered message and
            // its acknowledgement, in either order, so each is picked out by its type.
            ChatMessage delivered = (ChatMessage) (first instanceof ChatMessage ? first : second);
            ChatMessageAck ack = (ChatMessageAck) (first instanceof ChatMessageAck ? first : second);
            assertEquals("hi (there)", delivered.getBody());
            assertEquals("alice", delivered.getFrom());
            assertTrue(ack.ok());
            // The acknowledgement names the delivered message by its body id.
            assertEquals(delivered.getBody_id(), ack.getId());

            // a wrong password comes back as an error acknowledgement
            lines.add("login(user(alice)pswd(nope))");
            await("(1) invalid account or password", 1);

            // an error acknowledgement ends the wait for its request: no timeout follows it
            Login wrong = new Login();
            wrong.setUser(Functions.base64(Proxy.encrypt("alice".getBytes())));
            wrong.setPwd(Functions.base64(Proxy.encrypt("nope".getBytes())));
            wrong.setCrypted(true);
            assertTrue(Proxy.sendMsg(wrong, new MsgCallback("LOGIN"),
                    new TimedoutCallback("LOGIN.TIMEDOUT", null, 1000, wrong) {
                        @Override
                        public void onMsg(BaseMsg msg) {
                            got.add(msg);
                        }
                    }));
            await("(1) invalid account or password", 2);
            // The timeout is 1000 ms, so three quiet seconds show that the error acknowledgement
            // cancelled it.
            assertNull(got.poll(3, TimeUnit.SECONDS));

            // a request that gets no answer ends in its timeout callback
            Logout logout = new Logout();
            logout.setFrom("alice");
            logout.setQuery(new Logout.Query());
            assertTrue(Proxy.sendMsg(logout, new MsgCallback("LOGOUT"),
                    new TimedoutCallback("LOGOUT.TIMEDOUT", null, 1000, logout) {
                        @Override
                        public void onMsg(BaseMsg msg) {
                            got.add(msg);
                        }
                    }));
            // The 1000 ms timeout fires well inside the ten-second poll and delivers a TcpTimedout
            // to the timeout callback's onMsg.
            assertTrue(got.poll(10, TimeUnit.SECONDS) instanceof TcpTimedout);

            lines.add("quit");
            xtool.join(20000);
            assertFalse(xtool.isAlive());
            // quit ends Xtool's thread within the 20-second join and leaves Proxy disconnected.
            assertFalse(Proxy.connected());
        } finally {
            System.setIn(stdin);
            System.setOut(stdout);
            Logger.setLogger(null);
            server.close();
        }
    }
}
