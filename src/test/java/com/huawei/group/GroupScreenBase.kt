package com.huawei.group

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.huawei.activity.LoginTestEnv
import com.huawei.app.net.api.ConfControlApi
import com.huawei.common.UserLoginManager
import com.huawei.util.AppUtil
import com.huawei.util.LayoutUtil
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import esx.stub.backend.BackendServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** What the group and people-picker tests share: the backend stand-in, a signed-in account, the screens they open. */
abstract class GroupScreenBase {

    private lateinit var server: BackendServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        // the app's singletons afresh, as the other helpers start them: no home screen of an earlier test listens
        LoginTestEnv.reset()
        server = LoginTestEnv.serve(BackendServer())
        resetTapGuard()
        // a phone held upright (nothing in the app sets this yet); otherwise each screen switches the app to the pad layout
        LayoutUtil.setIsPhone(true)
        LayoutUtil.setLoadPortLayout(true)
    }

    @After
    fun stopServer() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        server.stop()
        resetTapGuard()
    }

    /** The app's tap guard keeps its last tap time across tests, while each test's clock starts afresh. */
    private fun resetTapGuard() =
        AppUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)

    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    protected fun <T> await(observable: Observable<T>): T {
        var result: T? = null
        observable.subscribe({ result = it }, { throw it })
        waitFor("answer") { result != null }
        return result!!
    }

    /** Signs in at the backend stand-in and keeps the account as the app does after a login. */
    protected fun signIn(sip: String, password: String) {
        val answer = await(RetrofitManager.create(ConfControlApi::class.java)
            .login(SecurityUtil.aesEncrypt(sip), SecurityUtil.aesEncrypt(password, "AES_ROOT_KEY_PLACEHOLDER"),
                SecurityUtil.aesEncrypt("127.0.0.1"), "Robolectric", "02:00:00:00:00:00", Urls.APP_TYPE, "0", "1")
            .compose(CustomCompose()))
        UserLoginManager.getInstance().saveCurrentLoginUserInfo(answer.data[0], null)
    }

    protected fun <A : Activity> start(type: Class<A>, intent: Intent): ActivityController<A> {
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    protected fun <A : Activity> open(type: Class<A>, intent: Intent): A = start(type, intent).get()

    protected fun <A : Activity> openNext(from: Activity, type: Class<A>): A = open(type, nextFor(from, type))

    protected fun nextFor(from: Activity, type: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    /** The screens ignore a tap within half a second (real time) or a second (the app's clock) of the last. */
    protected fun click(view: View) {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1010))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    /** The list, laid out so that its rows exist. */
    protected fun rows(activity: Activity, id: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return list
    }

    /** The row of the list that shows this text. */
    protected fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
            ?: throw AssertionError("no row $text in ${(0 until list.childCount).map { texts(list.getChildAt(it)) }}")

    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
