/*
 * Checks that ECS messages keep their field values through XML and JSON encoding, and through the
 * binary frame XmlMsg builds. Messages are built with setters, encoded, decoded into new objects
 * and compared field by field. JSON decoding goes through JsonTool.createMsgFromJson after
 * MsgAll.registerMessages. The frame test sets AES on Proxy first and then inspects the frame's
 * header flags and body before decoding.
 */
package com.huawei.ecs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CryptType;
import com.huawei.ecs.mip.common.Functions;
import com.huawei.ecs.mip.common.MsgAll;
import com.huawei.ecs.mip.common.XmlMsg;
import com.huawei.ecs.mip.msg.ChatMessage;
import com.huawei.ecs.mip.msg.FriendStateChangedNotify;
import com.huawei.ecs.mip.msg.GroupMsgNotify;
import com.huawei.ecs.mip.msg.QueryFriendsAck;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.tools.JsonTool;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.After;
import org.junit.Test;

/** The message codecs (XML, JSON) and the binary frame (zip, crypt, Base64). */
public class EcsCodecTest {

    @After
    public void tearDown() {
        // Runs after every test, so the crypt type the frame test sets on Proxy is closed again.
        Proxy.close();
    }

    /**
     * The recipient holds &, < and > so that every encoding must escape them.
     */
    private static ChatMessage chat(String body) {
        ChatMessage msg = new ChatMessage();
        msg.setFrom("alice");
        msg.setTo("bob & co <team>");
        msg.setBody(body);
        msg.setBody_id("m7");
        return msg;
    }

    @Test
    public void messageRoundTripsThroughXmlAndJson() {
        ChatMessage msg = chat("a < b \"quoted\" ]]> end");
        ChatMessage fromXml = new ChatMessage();
        // The body includes ]]>, the sequence that ends an XML CDATA section, so it is a hard case
        // for the XML encoding.
        assertTrue(fromXml.fromXml(msg.toXml()));
        assertEquals("bob & co <team>", fromXml.getTo());
        assertEquals("a < b \"quoted\" ]]> end", fromXml.getBody());
        assertEquals("m7", fromXml.getBody_id());
        // Parsing succeeds only into the message whose root element the XML carries.
        assertFalse("another root element is refused", new QueryFriendsAck().fromXml(msg.toXml()));
        // &#xZZ; is a character reference with non-hex digits, so the parse must return false
        // rather than skip it.
        assertFalse("a bad character reference is refused",
                new ChatMessage().fromXml(msg.toXml().replace("m7", "&#xZZ;")));

        QueryFriendsAck.Query.Item bob = new QueryFriendsAck.Query.Item();
        bob.setJid("bob");
        bob.setNickname("Bob Li");
        QueryFriendsAck.Query.Item carol = new QueryFriendsAck.Query.Item();
        carol.setJid("carol");
        QueryFriendsAck.Query query = new QueryFriendsAck.Query();
        query.setItems(Arrays.asList(bob, carol));
        QueryFriendsAck ack = new QueryFriendsAck();
        ack.setTo("alice");
        ack.setQuery(query);

        // Registers the message types before JsonTool builds messages from JSON.
        MsgAll.registerMessages();
        // Both the plain toJson and its two-argument form must decode to the same ack, with the
        // items in their original order.
        for (String json : new String[] {ack.toJson(), ack.toJson(2, 4)}) {
            BaseMsg back = JsonTool.createMsgFromJson(json);
            assertTrue(back instanceof QueryFriendsAck);
            QueryFriendsAck q = (QueryFriendsAck) back;
            assertEquals("alice", q.getTo());
            Iterator<QueryFriendsAck.Query.Item> it = q.getQuery().getItems().iterator();
            assertEquals("Bob Li", it.next().getNickname());
            assertEquals("carol", it.next().getJid());
            assertFalse(it.hasNext());
        }
        assertEquals(msg.getBody(), ((ChatMessage) JsonTool.createMsgFromJson(msg.toJson())).getBody());
    }

    @Test
    public void groupMessageNotifyKeepsItsMillisecondTime() {
        GroupMsgNotify msg = new GroupMsgNotify();
        assertTrue(msg.fromXml("<message from=\"Discussion@im.example\" to=\"10002@im.example/resource-1\""
                + " type=\"groupchat\"><body jid=\"10002@im.example\" name=\"10002\" time=\"1442754409364\">"
                + "Hello groupchat!</body></message>"));
        assertEquals("Hello groupchat!", msg.getBody());
        // 1442754409364 exceeds the int range (2147483647), so the millisecond time must be kept
        // as a long through both XML and JSON.
        assertEquals(1442754409364L, msg.getBody_time());
        MsgAll.registerMessages();
        assertEquals(1442754409364L, ((GroupMsgNotify) JsonTool.createMsgFromJson(msg.toJson())).getBody_time());
    }

    @Test
    public void frameRoundTripsWithZipAesAndBase64() throws Exception {
        // Two 16-byte arrays are given with the AES crypt type.
        Proxy.setCryptType(CryptType.CT_AES.value(), "0123456789abcdef".getBytes(), "fedcba9876543210".getBytes());
        MsgAll.registerMessages();
        // A body of 1100 characters, so that encodeBuf zips it; the test then asserts the zipped
        // flag.
        char[] big = new char[1100];
        Arrays.fill(big, 'x');
        ChatMessage msg = chat(new String(big));
        msg.setCrypted(true);
        msg.setVersion((short) 2);
        // As a short, 0x8123 is negative (-32477). The later check expects id() to give 33059, the
        // value read unsigned.
        msg.setSno((short) 0x8123);
        msg.setSessionid(0x1234abcd);

        byte[] frame = new XmlMsg(msg).encodeBuf(true);
        // The first four bytes are a prefix whose bytes 2 and 3 hold, big-endian, the length of
        // everything after the prefix. The receiver is given the frame without them.
        assertEquals(frame.length - 4, (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF));
        XmlMsg received = new XmlMsg(Arrays.copyOfRange(frame, 4, frame.length), false);
        assertTrue(received.header().isZipped());
        assertTrue(received.header().isCrypted());
        assertFalse(received.header().isBase64Disabled());
        // the body on the wire is the Base64 text of the AES cipher text of the zipped XML
        byte[] cipher = Functions.unbase64(Functions.fromUtf8(received.header().getBody()));
        // The cipher text length is a multiple of 16, the AES block size.
        assertEquals(0, cipher.length % 16);
        // The long run of x must not appear in the decoded cipher bytes, so the body on the wire
        // is neither plain nor merely zipped.
        assertFalse(new String(cipher, "ISO-8859-1").contains("xxxx"));

        ChatMessage back = (ChatMessage) received.decodeMsg(false);
        assertEquals(msg.getBody(), back.getBody());
        // The serial number and session id survive the frame along with the body.
        assertEquals(0x8123, back.id());
        assertEquals(0x1234abcd, back.getSessionid());

        // a short notification below version 3 travels as plain XML: no zip, crypt or Base64
        FriendStateChangedNotify note = new FriendStateChangedNotify();
        note.setFrom("bob");
        note.setCrypted(true);
        note.setVersion((short) 2);
        byte[] noteFrame = new XmlMsg(note).encodeBuf(true);
        XmlMsg plain = new XmlMsg(Arrays.copyOfRange(noteFrame, 4, noteFrame.length), false);
        // Despite setCrypted(true), the frame body is exactly the note's UTF-8 XML.
        assertArrayEquals(note.toXml().getBytes("UTF-8"), plain.header().getBody());
        assertEquals("bob", ((FriendStateChangedNotify) plain.decodeMsg(false)).getFrom());
    }
}
