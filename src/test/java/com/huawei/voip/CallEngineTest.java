package com.huawei.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.service.eSpaceService;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.LoginInfo;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Registration and a call through CallManager and TupManager, answered by the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallEngineTest {
    /**
     * A CopyOnWriteArrayList lets await read the list while a callback appends to it from another
     * thread.
     */
    private final List<String> events = new CopyOnWriteArrayList<String>();

    /**
     * Runs the main looper, its clock going on as time passes, until the condition holds
     * (registration waits on its own thread; the far end answers after ringing).
     */
    static void await(Callable<Boolean> condition) throws Exception {
        // Gives up after 500 rounds, each of which advances the looper clock by 20 ms and sleeps
        // 20 ms, so about 10 seconds of real time.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The condition is checked one last time and asserted, so a timeout fails the test instead
        // of returning quietly.
        assertTrue(condition.call());
    }

    /** The service with its managers; a registration left by an earlier test in this JVM is ended first. */
    static eSpaceService startedService() throws Exception {
        // create and startCommand run the service's start-up as Android would, before its managers
        // are read.
        eSpaceService service = Robolectric.buildService(eSpaceService.class).create().startCommand(0, 1).get();
        final CallManager callManager = service.callManager;
        // Only REGISTED is undone; a service in any other state is returned as it is.
        if (callManager.getStatus() == CallManager.State.REGISTED) {
            callManager.unRegister();
            await(() -> callManager.getStatus() == CallManager.State.UNREGISTE);
        }
        return service;
    }

    static CallManager registeredCallManager(String number) throws Exception {
        eSpaceService service = startedService();
        final CallManager callManager = service.callManager;
        LoginInfo login = new LoginInfo();
        login.setServerIP("127.0.0.1");
        login.setServerPort("5060");
        login.setLoginName(number);
        login.setLoginPwd("secret");
        callManager.getVoipConfig().initData(login, service);
        callManager.register();
        await(() -> callManager.getStatus() == CallManager.State.REGISTED);
        return callManager;
    }

    private IpCallNotification recorder() {
        // The dynamic proxy implements every IpCallNotification method: it logs the method's name
        // and returns null.
        return (IpCallNotification) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IpCallNotification.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
    }

    @Test
    public void registeredCallRingsConnectsThenEndsAndIsDestroyed() throws Exception {
        CallManager callManager = registeredCallManager("1001");
        // The recorder is attached only after registration, so no registration callbacks are in
        // the list, and each test starts with an empty list.
        callManager.registerNofitication(recorder());

        CallCommandParams params = new CallCommandParams();
        params.setCallNumber("1002");
        CallSession session = callManager.makeCall(params);
        await(() -> events.contains("onCallConnect"));
        // The exact list proves that ring-back came before connect and that nothing else was
        // reported.
        assertEquals(Arrays.asList("onRingBack", "onCallConnect"), events);

        // Hangup finds the call by the ID of the session that makeCall returned.
        params.setCallID(session.getCallID());
        // "0" is the success answer of executeCallCommand.
        assertEquals("0", callManager.executeCallCommand("hangup", params));
        await(() -> events.contains("onCallDestroy"));
        assertEquals(Arrays.asList("onRingBack", "onCallConnect", "onCallend", "onCallDestroy"), events);
        // After the call is destroyed, no media info is kept for its ID.
        assertNull(callManager.getMediaInfo(session.getCallID()));
    }
}
