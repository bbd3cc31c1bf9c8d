package com.huawei.app.net

import android.os.Looper
import com.huawei.app.net.api.ConfControlApi
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import esx.stub.backend.BackendServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login by SMS code and the first login's password change, as the login and settings screens send them. */
@RunWith(RobolectricTestRunner::class)
class AccountCallsTest {

    private lateinit var server: BackendServer
    private lateinit var api: ConfControlApi

    @Before
    fun startServer() {
        server = BackendServer()
        server.start()
        Urls.BASE_URL = server.url()
        api = RetrofitManager.create(ConfControlApi::class.java)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun <T> await(observable: Observable<T>): T {
        var result: T? = null
        var error: Throwable? = null
        observable.subscribe({ result = it }, { error = it })
        val end = System.currentTimeMillis() + 10000
        while (result == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        error?.let { throw it }
        return result!!
    }

    private fun smsLogin(mobile: String, code: String) =
        await(api.smsCodeLogin(SecurityUtil.aesEncrypt(mobile), null, null, null, Urls.APP_TYPE, "1", code, "1"))

    private fun login(account: String, password: String) =
        await(api.login(SecurityUtil.aesEncrypt(account), SecurityUtil.aesEncrypt(password, "AES_ROOT_KEY_PLACEHOLDER"),
            null, null, null, Urls.APP_TYPE, "1", "1"))

    @Test
    fun smsCodeLoginThenFirstPasswordChange() {
        assertEquals(Urls.SUCEESS_CODE, await(api.sendMsgCode(SecurityUtil.aesEncrypt("13800001002"))).code)
        val code = server.sentCode("13800001002")
        assertNotEquals(Urls.SUCEESS_CODE, smsLogin("13800001002", String.format("%06d", (code.toInt() + 1) % 1000000)).code)
        val first = smsLogin("13800001002", code).data.single()
        assertEquals("80001002", first.user.sip)
        assertEquals(1, first.isFirstLogin)
        // a code is good for one login
        assertNotEquals(Urls.SUCEESS_CODE, smsLogin("13800001002", code).code)

        // the first login's change (PhoneSettingActivity): the account as sip_deptCode, all encrypted
        val changed = await(api.changePwd(SecurityUtil.aesEncrypt("80001002_100001"),
            SecurityUtil.aesEncrypt("New@2002"), SecurityUtil.aesEncrypt("Esx@1002")))
        assertEquals(Urls.SUCEESS_CODE, changed.code)
        assertEquals(0, login("80001002", "New@2002").data.single().isFirstLogin)
        assertNotEquals(Urls.SUCEESS_CODE, login("80001002", "Esx@1002").code)
    }
}
