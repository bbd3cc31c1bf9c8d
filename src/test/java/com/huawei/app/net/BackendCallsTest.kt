/*
 * Calls the app's Retrofit endpoints directly against a local BackendServer that is started before
 * each test and stopped after it. Urls.BASE_URL is pointed at the server, so clients from
 * RetrofitManager reach it. await() subscribes and then runs the main looper, because
 * CustomCompose delivers answers there; it returns the value or rethrows the error. login() builds
 * the same encrypted request the login screen sends. The tests cover accepted and refused logins,
 * the address book add, list and delete cycle, and the SMS-code login that leads to the first
 * password change.
 */
package com.huawei.app.net

import android.app.Application
import android.os.Looper
import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.bean.LoginBean
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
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
import org.robolectric.annotation.Config

/** The app's REST calls (its Retrofit interfaces) against the backend stand-in: login, SMS-code login and the first login's password change, address book. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendCallsTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer()
        server.start()
        // The URL is read only after start(), from the running server.
        Urls.BASE_URL = server.url()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Subscribes, then runs the main looper until CustomCompose delivers the answer there. */
    private fun <T> await(observable: Observable<T>): T {
        // While both holders are null, no answer has arrived yet.
        var result: T? = null
        var error: Throwable? = null
        observable.subscribe({ result = it }, { error = it })
        // After ten seconds the loop ends, result stays null and result!! throws, so the test
        // fails instead of hanging.
        val end = System.currentTimeMillis() + 10000
        while (result == null && error == null && System.currentTimeMillis() < end) {
            // idle() runs everything queued on the main looper, which is where the answer is
            // delivered.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the network thread time to progress between idles.
            Thread.sleep(5)
        }
        error?.let { throw it }
        return result!!
    }

    /** The login screen's request: account encrypted with the default key, password with the login key. */
    private fun login(account: String, password: String): LoginBean =
        await(RetrofitManager.create(ConfControlApi::class.java)
            .login(SecurityUtil.aesEncrypt(account), SecurityUtil.aesEncrypt(password, "AES_ROOT_KEY_PLACEHOLDER"),
                SecurityUtil.aesEncrypt("127.0.0.1"), "Robolectric", "02:00:00:00:00:00", Urls.APP_TYPE, "0", "1")
            .compose(CustomCompose()))

    @Test
    fun loginRightAndWrong() {
        val right = login("80001001", "Esx@1001")
        assertEquals(Urls.SUCEESS_CODE, right.code)
        val data = right.data[0]
        assertEquals("80001001", data.user.sip)
        // The SIP password comes back encrypted with the same key the request used for the
        // password.
        assertEquals("Sip1001", SecurityUtil.aesDecrypt(data.sipPassword, "AES_ROOT_KEY_PLACEHOLDER"))

        val wrong = login("80001001", "Esx@1002")
        assertNotEquals(Urls.SUCEESS_CODE, wrong.code)
        assertEquals("帐号或密码错误", wrong.msg)
        // An unknown account is refused too, and only its code is checked.
        assertNotEquals(Urls.SUCEESS_CODE, login("80009999", "Esx@1001").code)
    }

    @Test
    fun addressBookEntryAddedListedRemoved() {
        val token = login("80001001", "Esx@1001").data[0].token
        val api = RetrofitManager.create(ConfControlApi::class.java)
        // The login's token authorises the address book calls, while the account itself is passed
        // unencrypted.
        assertEquals(Urls.SUCEESS_CODE, await(api.addAddressBook("80001001", token, "80001003").compose(CustomCompose())).code)
        assertEquals(listOf("80001003"), await(api.addressBookList("80001001", token).compose(CustomCompose())).data.map { it.sipNum })

        assertEquals(Urls.SUCEESS_CODE, await(api.deleteAddressBook("80001001", token, "80001003").compose(CustomCompose())).code)
        assertTrue(await(api.addressBookList("80001001", token).compose(CustomCompose())).data.isEmpty())

        // A token the server never issued is refused with a message that mentions the token.
        val stale = await(api.addressBookList("80001001", "not-a-token").compose(CustomCompose()))
        assertNotEquals(Urls.SUCEESS_CODE, stale.code)
        assertTrue(stale.msg.contains("token"))
    }

    private fun smsLogin(mobile: String, code: String) =
        await(RetrofitManager.create(ConfControlApi::class.java).smsCodeLogin(SecurityUtil.aesEncrypt(mobile), null, null, null, Urls.APP_TYPE, "1", code, "1"))

    @Test
    fun smsCodeLoginThenFirstPasswordChange() {
        val api = RetrofitManager.create(ConfControlApi::class.java)
        // sentCode below reads back the code the server issued for this mobile number.
        assertEquals(Urls.SUCEESS_CODE, await(api.sendMsgCode(SecurityUtil.aesEncrypt("13800001002"))).code)
        val code = server.sentCode("13800001002")
        // The wrong code is derived from the right one: add one, wrap at a million and pad to six
        // digits. So 123456 becomes 123457, and 999999 becomes 000000.
        assertNotEquals(Urls.SUCEESS_CODE, smsLogin("13800001002", String.format("%06d", (code.toInt() + 1) % 1000000)).code)
        // single() also requires the answer to carry exactly one data entry.
        val first = smsLogin("13800001002", code).data.single()
        assertEquals("80001002", first.user.sip)
        assertEquals(1, first.isFirstLogin)
        // a code is good for one login
        assertNotEquals(Urls.SUCEESS_CODE, smsLogin("13800001002", code).code)

        // the first login's change (PhoneSettingActivity): the account as sip_deptCode, all encrypted
        val changed = await(api.changePwd(SecurityUtil.aesEncrypt("80001002_100001"),
            SecurityUtil.aesEncrypt("New@2002"), SecurityUtil.aesEncrypt("Esx@1002")))
        assertEquals(Urls.SUCEESS_CODE, changed.code)
        // After the change, the first-login flag that was 1 above is 0, and the new password logs
        // in while the old one is refused on the next line.
        assertEquals(0, login("80001002", "New@2002").data.single().isFirstLogin)
        assertNotEquals(Urls.SUCEESS_CODE, login("80001002", "Esx@1002").code)
    }
}
