/*
 * Runs conference scenarios on a registered CallManager: booking a conference, dialing its access
 * number to join, then adding, muting, hanging up, calling back and removing attendees.
 * ConfNotification callbacks are stored by method name with the arguments of their latest call.
 * Sites are looked up by number in the ConfManager's site map, and await polls that map until each
 * change shows. The first two tests end with destoryConfHandler so that the conference is left.
 */
package com.huawei.voip;

import static com.huawei.voip.CallEngineTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.service.eSpaceService;
import com.huawei.voip.data.CallCommandParams;

import dorranex.Terminal;
import evvovex.common.TupBool;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A conference booked, joined and controlled through ConfManager and TupManager, kept by the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfEngineTest {
    /**
     * Only the latest arguments of each callback are kept: a repeated callback overwrites the
     * entry, which is why a key is removed before the test waits on it again.
     */
    private final Map<String, Object[]> notices = new ConcurrentHashMap<String, Object[]>();

    private ConfManager confManager() {
        // The service comes from the static getService, so registeredCallManager must already have
        // started it before this runs.
        ConfManager confManager = eSpaceService.getService().confManager;
        confManager.registerNofitication((ConfNotification) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ConfNotification.class}, (proxy, method, args) -> {
                    // ConcurrentHashMap rejects null values, so a callback with no arguments is
                    // stored as an empty array.
                    notices.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                }));
        return confManager;
    }

    private static Terminal terminal(String number, String name) {
        Terminal terminal = new Terminal();
        terminal.setTerminalNumber(number);
        terminal.setTerminalName(name);
        terminal.setCallType(1);
        return terminal;
    }

    private static SiteInfo site(ConfManager confManager, String number) {
        // Scans every site and returns the first one whose number matches, or null when none does.
        for (SiteInfo site : confManager.getConfSiteInfosMap(null).values()) {
            if (number.equals(site.getNumber())) {
                return site;
            }
        }
        return null;
    }

    private static TEAttendee attendee(SiteInfo site) {
        TEAttendee attendee = new TEAttendee();
        // An attendee is addressed by its site's M and T values, not by its number.
        attendee.setMCUNum(site.getM());
        attendee.setTerminalNum(site.getT());
        return attendee;
    }

    /** Dials the conference's access number and waits until its conference control is up. */
    private static void join(CallManager callManager, ConfManager confManager, String accessNumber) throws Exception {
        CallCommandParams dial = new CallCommandParams();
        dial.setCallNumber(accessNumber);
        callManager.makeCall(dial);
        // Waits until the conference is active and the caller's own site 1001 is listed, so the
        // site list has arrived before the test acts on it.
        await(() -> confManager.isInConf() && site(confManager, "1001") != null);
    }

    @Test
    public void bookedConferenceAddsMutesAndRemovesAnAttendee() throws Exception {
        CallManager callManager = CallEngineTest.registeredCallManager("1001");
        ConfManager confManager = confManager();
        List<Terminal> bob = Collections.singletonList(terminal("1002", "Bob"));

        confManager.doBookConf(bob, "1001", "", "654321", 640, 3, 0, 60, "Weekly");
        await(() -> notices.containsKey("reportConfNofitication"));
        Object[] booked = notices.get("reportConfNofitication");
        // The first argument of the booking report is the result, and 0 means success.
        assertEquals(0, booked[0]);
        // The dial string is the second argument of the booking report followed by "*654321", the
        // value that was passed to doBookConf.
        join(callManager, confManager, booked[1] + "*654321");

        confManager.addAttendee(bob);
        // The add result and the new site arrive separately, so the test waits for both.
        await(() -> notices.containsKey("notifyAddHallRet") && site(confManager, "1002") != null);
        assertEquals(0, notices.get("notifyAddHallRet")[0]);
        SiteInfo added = site(confManager, "1002");
        assertEquals("Bob", added.getName());
        // A freshly added site is listed by the name it was given, with joinConf 1.
        assertEquals(1, added.getJoinConf());

        confManager.muteAttendee(attendee(added), TupBool.TUP_TRUE);
        // Muting with TUP_TRUE shows up later as getIsMute() == 1 on the listed site.
        await(() -> site(confManager, "1002").getIsMute() == 1);

        confManager.removeAttendee(attendee(added));
        // Removing an attendee drops its site from the list entirely.
        await(() -> site(confManager, "1002") == null);
        confManager.destoryConfHandler();
        // Once destoryConfHandler has run, isInConf reads false at once, with no waiting.
        assertFalse(confManager.isInConf());
    }

    /** A hung-up site leaves an attendee's list, but the chairman keeps it, not joined, to call it back. */
    @Test
    public void hungUpAttendeeStaysOnlyInTheChairmansList() throws Exception {
        CallManager callManager = CallEngineTest.registeredCallManager("1001");
        ConfManager confManager = confManager();
        // Joins through this dial string without booking a conference first.
        join(callManager, confManager, "200*1");
        confManager.addAttendee(Collections.singletonList(terminal("1002", "Bob")));
        await(() -> site(confManager, "1002") != null);
        TEAttendee bob = attendee(site(confManager, "1002"));

        confManager.hangupAttendee(bob);
        await(() -> notices.containsKey("notifyHangupAttendeeRet"));
        assertEquals(0, notices.get("notifyHangupAttendeeRet")[0]);
        // Without chairman rights, the hung-up site disappears from the list.
        assertNull(site(confManager, "1002"));

        confManager.callAttendee(bob);
        await(() -> site(confManager, "1002") != null);
        // applyChairman answers 0 at once; the static isChairman flag is set later, so it is
        // polled.
        assertEquals(0, confManager.applyChairman(1, ""));
        await(() -> ConfManager.isChairman);
        // The result of the first hangup is cleared, or the next await would pass on it straight
        // away.
        notices.remove("notifyHangupAttendeeRet");
        confManager.hangupAttendee(bob);
        await(() -> notices.containsKey("notifyHangupAttendeeRet"));
        // As chairman, the hung-up site stays in the list with joinConf 0.
        assertEquals(0, site(confManager, "1002").getJoinConf());
        confManager.destoryConfHandler();
    }

    /** Outside a conference every site asked for fails, and the failures are reported once, counted. */
    @Test
    public void attendeesAddedOutsideAConferenceAreReportedAsFailed() throws Exception {
        CallEngineTest.registeredCallManager("1001");
        ConfManager confManager = confManager();
        assertFalse(confManager.isInConf());
        confManager.addAttendee(Arrays.asList(terminal("1002", "Bob"), terminal("1003", "Carol")));
        await(() -> notices.containsKey("notifyAddHallRet"));
        // The first argument counts the failed sites: 2, one for each of the two terminals asked
        // for.
        assertEquals(2, notices.get("notifyAddHallRet")[0]);
        // No site is added for the failed attendees.
        assertTrue(confManager.getConfSiteInfosMap(null).isEmpty());
    }
}
