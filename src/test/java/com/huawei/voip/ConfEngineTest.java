package com.huawei.voip;

import static com.huawei.voip.CallEngineTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.service.eSpaceService;
import com.huawei.voip.data.CallCommandParams;

import dorranex.Terminal;
import evvovex.common.TupBool;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;

import java.lang.reflect.Proxy;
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
    private final Map<String, Object[]> notices = new ConcurrentHashMap<String, Object[]>();

    private ConfNotification recorder() {
        return (ConfNotification) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ConfNotification.class}, (proxy, method, args) -> {
                    notices.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
    }

    private static SiteInfo site(ConfManager confManager, String number) {
        for (SiteInfo site : confManager.getConfSiteInfosMap(null).values()) {
            if (number.equals(site.getNumber())) {
                return site;
            }
        }
        return null;
    }

    @Test
    public void bookedConferenceAddsMutesAndRemovesAnAttendee() throws Exception {
        CallManager callManager = CallEngineTest.registeredCallManager("1001");
        ConfManager confManager = eSpaceService.getService().confManager;
        confManager.registerNofitication(recorder());
        Terminal bob = new Terminal();
        bob.setTerminalNumber("1002");
        bob.setTerminalName("Bob");
        bob.setCallType(1);
        List<Terminal> attendees = Collections.singletonList(bob);

        confManager.doBookConf(attendees, "1001", "", "654321", 640, 3, 0, 60, "Weekly");
        await(() -> notices.containsKey("reportConfNofitication"));
        Object[] booked = notices.get("reportConfNofitication");
        assertEquals(0, booked[0]);

        CallCommandParams dial = new CallCommandParams();
        dial.setCallNumber(booked[1] + "*654321");
        callManager.makeCall(dial);
        await(() -> confManager.isInConf() && site(confManager, "1001") != null);

        confManager.addAttendee(attendees);
        await(() -> notices.containsKey("notifyAddHallRet") && site(confManager, "1002") != null);
        assertEquals(0, notices.get("notifyAddHallRet")[0]);
        SiteInfo added = site(confManager, "1002");
        assertEquals("Bob", added.getName());
        assertEquals(1, added.getJoinConf());

        TEAttendee attendee = new TEAttendee();
        attendee.setMCUNum(added.getM());
        attendee.setTerminalNum(added.getT());
        confManager.muteAttendee(attendee, TupBool.TUP_TRUE);
        await(() -> site(confManager, "1002").getIsMute() == 1);

        confManager.removeAttendee(attendee);
        await(() -> site(confManager, "1002") == null);
        assertEquals("1001", site(confManager, "1001").getNumber());
        confManager.destoryConfHandler();
        assertEquals(false, confManager.isInConf());
        assertNull(site(confManager, "1002"));
    }
}
