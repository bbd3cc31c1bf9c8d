/*
 * Pins down, as input and output pairs, how StringUtil reads SIP accounts and URIs, server address
 * lists, IPv4 addresses and subnets, dialed numbers, tags in the engine's XML answers, durations,
 * and the counts used by password rules. Empty, null and malformed inputs are included, and the
 * expected answer for each is "", null, -1 or the given default.
 */
package com.huawei.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The number and address rules that login, dialing and registration apply through StringUtil. */
public class StringUtilTest {
    @Test
    public void sipNumberIsTakenFromAccountOrUri() {
        // The "sip:" scheme and the "@host" part are stripped, leaving the user part.
        assertEquals("1001", StringUtil.getSipNumber("sip:1001@127.0.0.1"));
        // A leading + is kept with the digits.
        assertEquals("+8613800000000", StringUtil.getSipNumber("+8613800000000"));
        // LoginActivity refuses an account that is not a number
        assertEquals("", StringUtil.getSipNumber("alice@127.0.0.1"));
        // Null gives "", not null, the same as a non-numeric account.
        assertEquals("", StringUtil.getSipNumber(null));
        assertEquals("1001@127.0.0.1", StringUtil.getSipUri("1001", "127.0.0.1"));
    }

    @Test
    public void serverAddressesAreSplitAndParsed() {
        assertTrue(StringUtil.isIPAddress("127.0.0.1"));
        // An octet above 255 makes the whole address invalid.
        assertFalse(StringUtil.isIPAddress("256.0.0.1"));
        assertFalse(StringUtil.isIPAddress("conf.example"));
        // Entries are split at ";" and the space after it is trimmed.
        assertArrayEquals(new String[] {"127.0.0.1", "127.0.0.2"}, StringUtil.parserIPAddress("127.0.0.1; 127.0.0.2"));
        // An empty list gives one empty entry from parserIPAddress but null from splitString.
        assertArrayEquals(new String[] {""}, StringUtil.parserIPAddress(""));
        assertNull(StringUtil.splitString(""));
        // The host and the port are split at the colon.
        assertEquals("127.0.0.1", StringUtil.getIpAddrFromUri("127.0.0.1:5061"));
        assertEquals("5061", StringUtil.getIpPortFromUri("127.0.0.1:5061"));
        // The host is taken after "@" and before the port, with the ";transport" parameter
        // ignored.
        assertEquals("127.0.0.1", StringUtil.getAddrIpFromUri("sip:1001@127.0.0.1:5060;transport=udp"));
        // With no host part the answer is null.
        assertNull(StringUtil.getAddrIpFromUri("1001"));
        assertTrue(StringUtil.checkSameSegment("10.1.2.3", "10.1.9.9", "255.255.0.0"));
        assertFalse(StringUtil.checkSameSegment("10.2.2.3", "10.1.9.9", "255.255.0.0"));
    }

    @Test
    public void dialedNumbersAndEngineAnswersAreRead() {
        // the trunk prefix 0 is dropped once a country code goes in front
        assertEquals("13800000000", StringUtil.remove("013800000000", 0, '0'));
        // A number with no leading '0' comes back unchanged.
        assertEquals("13800000000", StringUtil.remove("13800000000", 0, '0'));
        // Returns the part before the separator.
        assertEquals("12345", StringUtil.getStringByName("12345@127.0.0.1", "@"));
        // A tag whose text is "1" reads as true.
        assertTrue(StringUtil.findElemBool("<ret>1</ret>", "ret", false));
        // A missing tag gives the default, false.
        assertFalse(StringUtil.findElemBool("<result/>", "ret", false));
        assertEquals("3", StringUtil.findElemString("<lost>3</lost><delay>20</delay>", "lost", "0"));
        // A missing tag gives the default string, "0".
        assertEquals("0", StringUtil.findElemString("<delay>20</delay>", "lost", "0"));
        assertEquals(7, StringUtil.findIntElement("<component>7</component>", "<component>", "</component>", 0));
        // Text that is not a number gives the default, 0.
        assertEquals(0, StringUtil.findIntElement("<status>x</status>", "<component>", "</component>", 0));
        assertEquals(90, StringUtil.getDuration("90"));
        // A duration that is not a number gives -1.
        assertEquals(-1, StringUtil.getDuration("abc"));
    }

    @Test
    public void passwordRulesCountRepeatsAndChanges() {
        // Counts the longest run of one character: "1111" gives 4.
        assertEquals(4, StringUtil.getRepeatCharMaxCount("Ab1111x"));
        assertEquals(1, StringUtil.getDifferenceCharsCount("Secret#1", "Secret#2"));
        // One position differs ('1' against '2') and two characters are extra ("34"), giving 3.
        assertEquals(3, StringUtil.getDifferenceCharsCount("Secret#1", "Secret#234"));
    }
}
