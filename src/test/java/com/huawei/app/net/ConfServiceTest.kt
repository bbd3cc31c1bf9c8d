/*
 * Runs ConfService's conference calls and the two group presenters against a local BackendServer
 * as a signed-in user. The @Before logs in through the Retrofit API and saves the answer through
 * UserLoginManager, then reads the account and token back from ConfigApp. The ConfService calls
 * take these as arguments, while the presenters read ConfigApp themselves, as the last test shows
 * by changing its token. await() serves Observable calls and outcome() serves presenter calls that
 * report through RequestResult; both run the main looper until an answer arrives or ten seconds
 * pass.
 */
package com.huawei.app.net

import android.os.Looper
import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.bean.GroupBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.common.UserLoginManager
import com.huawei.group.Constant
import com.huawei.group.data.respond.GroupDataDetail
import com.huawei.group.interfaces.RequestResult
import com.huawei.group.interfaces.WindowInteractive
import com.huawei.group.presenter.GroupDataPresenter
import com.huawei.group.presenter.GroupDisplayPresenter
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import esx.stub.backend.BackendServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

/** ConfService and the group presenters built on it, against the backend stand-in, as a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class ConfServiceTest {

    private lateinit var server: BackendServer
    private lateinit var sip: String
    private lateinit var token: String

    /** Logs in as the login screen does and keeps the answer as the app keeps it (ConfigApp). */
    @Before
    fun login() {
        server = BackendServer()
        server.start()
        Urls.BASE_URL = server.url()
        val answer = await(RetrofitManager.create(ConfControlApi::class.java)
            .login(SecurityUtil.aesEncrypt("80001001"), SecurityUtil.aesEncrypt("Esx@1001", "AES_ROOT_KEY_PLACEHOLDER"),
                null, null, null, Urls.APP_TYPE, "1", "1"))
        // Saving the answer fills ConfigApp, which the next two lines read.
        UserLoginManager.getInstance().saveCurrentLoginUserInfo(answer.data[0], null)
        sip = ConfigApp.getInstance().certification
        token = ConfigApp.getInstance().userToken
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        // idleUntil does not fail on timeout itself; a request that never answers fails later, on
        // result!! or on the outcome's checks.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun <T> await(observable: Observable<T>): T {
        var result: T? = null
        var error: Throwable? = null
        observable.subscribe({ result = it }, { error = it })
        idleUntil { result != null || error != null }
        error?.let { throw it }
        return result!!
    }

    /** What a presenter reported to its screen. */
    private class Outcome<D> : RequestResult<D> {
        /**
         * done is set on both success and failure, so idleUntil stops on either.
         */
        var done = false
        var ok = false
        var data: D? = null
        var code = 0
        var msg = ""

        override fun onSuccess(data: D) {
            this.data = data
            // The data form delegates here, so ok and done are set in one place for both success
            // forms.
            onSuccess()
        }

        override fun onSuccess() {
            ok = true
            done = true
        }

        /**
         * A failure leaves ok false and keeps the reported code and message for the checks.
         */
        override fun onFailed(code: Int, msg: String) {
            this.code = code
            this.msg = msg
            done = true
        }
    }

    private fun <D> outcome(request: (RequestResult<D>) -> Unit): Outcome<D> {
        val outcome = Outcome<D>()
        request(outcome)
        idleUntil { outcome.done }
        return outcome
    }

    /**
     * The object adds nothing beyond what the interface itself provides.
     */
    private val screen = object : WindowInteractive {}

    @Test
    fun conferenceCreatedListedStopped() {
        // createConf returns the new conference's access code in data, which is compared with the
        // listing below.
        val made = await(ConfService.createConf("周会", 60, 1, "123456", "80001002", sip, token, chairmanPwd = "654321"))
        assertEquals(Urls.SUCEESS_CODE, made.code)
        val running = await(ConfService.queryConfList(1, 10, sip, token)).data.single()
        assertEquals(made.data, running.accessCode)
        assertEquals(3, running.confState)
        // the call screen asks for the sites with the network prefix before the access code
        val sites = await(ConfService.getConfSitesBySmcConfId(ConfigApp.getInstance().netCode + running.accessCode, sip, token))
        // The invited site is listed first and the signed-in account second.
        assertEquals(listOf("80001002", "80001001"), sites.data.siteInfoList.map { it.siteUri })

        assertEquals(Urls.SUCEESS_CODE, await(ConfService.stopConf(running.accessCode, sip, token)).code)
        assertTrue(await(ConfService.queryConfList(1, 10, sip, token)).data.isEmpty())
        // A second stop with the same access code is refused once the conference is no longer
        // listed.
        assertNotEquals(Urls.SUCEESS_CODE, await(ConfService.stopConf(running.accessCode, sip, token)).code)

        // booked for later: listed as awaiting until cancelled
        await(ConfService.createScheduleConf("评审会", "2030-01-02 09:30", 90, 1, "", "80001003", sip, token, chairmanPwd = ""))
        val booked = await(ConfService.queryConfList(1, 10, sip, token)).data.single()
        // The end time is the start plus the 90-minute length: half past nine becomes eleven
        // o'clock, with seconds added.
        assertEquals("2030-01-02 11:00:00", booked.endTime)
        assertEquals(1, booked.appointmentState)
        // Cancelling uses the booking's id, not an access code.
        assertEquals(Urls.SUCEESS_CODE, await(ConfService.cancelConf(booked.id, sip, token)).code)
        assertTrue(await(ConfService.queryConfList(1, 10, sip, token)).data.isEmpty())
    }

    @Test
    fun groupCreatedListedEditedDeleted() {
        val display = GroupDisplayPresenter(screen)
        val lists = GroupDataPresenter(screen)
        val people = await(RetrofitManager.create(ConfControlApi::class.java).queryUserByUserName("100", "", sip, token)).data
        // Only one member is passed here, and the creator is not in the list given.
        assertTrue(outcome<Unit> { display.createGroup("项目组", people.filter { it.sipNum == "80001002" }, it) }.ok)
        // Each test starts its own server, so single() requires the new group to be the account's
        // only group.
        val group = outcome<List<GroupBean>> { lists.obtainGroupList(it) }.data!!.single()
        assertEquals("项目组", group.groupName)

        val id = group.id.toString()
        val twoOthers = people.filter { it.sipNum == "80001002" || it.sipNum == "80001003" }
        // The edit replaces both the name and the member list, which now holds two others.
        assertTrue(outcome<Unit> { display.editGroup("项目二组", id, twoOthers, it) }.ok)
        val detail = outcome<GroupDataDetail> { display.groupDetailByBlackWhiteFilterRequest(id, it) }.data!!
        assertEquals("项目二组", detail.groupName)
        // the creator first, then the members
        assertEquals(listOf("80001001", "80001002", "80001003"), detail.userBeanList.map { it.sipNum })

        // Only ok is checked for the deletion, so its result type is Any.
        assertTrue(outcome<Any> { display.deleteGroupRequest(id, it) }.ok)
        assertTrue(outcome<List<GroupBean>> { lists.obtainGroupList(it) }.data!!.isEmpty())
    }

    @Test
    fun refusedAndFailedRequestsReachTheGroupErrorHandler() {
        // a refused request: the server's code and message
        ConfigApp.getInstance().userToken = "stale"
        // The refusal arrives through onFailed with the server's code and message, not as a thrown
        // error.
        val refused = outcome<List<GroupBean>> { GroupDataPresenter(screen).obtainGroupList(it) }
        assertEquals(1, refused.code)
        assertEquals("token无效,请重新登录", refused.msg)

        // no server at all: the fixed request error
        Urls.BASE_URL = "http://127.0.0.1:" + ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort } + "/"
        val failed = outcome<Unit> { GroupDisplayPresenter(screen).createGroup("项目组", emptyList(), it) }
        // A connection failure is reported with the fixed Constant.REQUEST_ERROR code instead of a
        // server code.
        assertEquals(Constant.REQUEST_ERROR, failed.code)
    }
}
