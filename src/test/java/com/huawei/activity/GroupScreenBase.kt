/*
 * Test helpers that drive the app's screens under Robolectric through a real login. The HomeLogin
 * rule starts a BackendServer and the device before each test. Every screen built here by next()
 * is recorded in opened and torn down after the test, newest first. Taps go through click() and
 * tap(), which first wait out the screens' tap throttle and then run the main looper until idle,
 * so each helper returns with the tap's effects applied. rows() lays out lists before their rows
 * are searched by text. groupElsewhere() and await() call the backend directly, without the app,
 * to set up server-side state.
 */
package com.huawei.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.bean.GroupBean
import com.huawei.app.net.service.ConfService
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import com.icbc.esx.R
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** What the group and people-picker tests share: the login to the home screen's contacts tab, the screens it leads to, taps. */
abstract class GroupScreenBase {

    /**
     * One HomeLogin object is both the rule below and the login helper, so contacts() logs in
     * through the same device and backend that the rule set up before the test.
     */
    private val env = HomeLogin()
    @get:Rule
    val device: TestRule = env
    /**
     * Controllers of the screens built by next(), in opening order. Screens opened through env are
     * torn down by env instead.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
    }

    /** Logs in at the login screen and opens the contacts tab of the home screen that the login opens. */
    protected fun contacts(account: String, password: String): HomeActivity {
        // The tab is clicked through the throttled click() rather than a bare performClick, and
        // then gets a second of real time and looper clock to load.
        val home = env.login(account, password)
        click(home, R.id.contactsField)
        HomeLogin.idle(1000)
        return home
    }

    /**
     * Another phone of the account at the backend (the app here is not touched): logs in there and makes a
     * group with the members given; gives that phone's token and the group.
     */
    protected fun groupElsewhere(sip: String, password: String, name: String, members: String): Pair<String, GroupBean> {
        // The first data entry of the login answer carries the token that the group calls below
        // need. All three requests go straight through the API and the service, so the app's own
        // screens see nothing of them.
        val token = await(RetrofitManager.create(ConfControlApi::class.java)
            .login(SecurityUtil.aesEncrypt(sip), SecurityUtil.aesEncrypt(password, "AES_ROOT_KEY_PLACEHOLDER"),
                SecurityUtil.aesEncrypt("127.0.0.1"), "Robolectric", "02:00:00:00:00:00", Urls.APP_TYPE, "0", "1")
            .compose(CustomCompose())).data[0].token
        await(ConfService.saveGroup(sip, token, name, members))
        // The group is found by name in the saved list. With two groups of the same name the first
        // one listed wins; with none, first() throws NoSuchElementException.
        return Pair(token, await(ConfService.queryGroupListByPost(sip, token)).data.first { it.groupName == name })
    }

    /**
     * Blocks the test until the observable emits, running the main looper in the meantime so that
     * answers posted to the main thread can arrive. An error is rethrown from the subscriber. A
     * value counts as arrived only once it is non-null.
     */
    protected fun <T> await(observable: Observable<T>): T {
        var result: T? = null
        observable.subscribe({ result = it }, { throw it })
        waitFor("answer") { result != null }
        return result!!
    }

    /** Builds the screen that the one given started, from the intent it started it with. */
    protected fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // waitForStart gives null when the screen never starts, and that becomes a failure naming
        // the screen.
        val intent = LoginTestEnv.waitForStart(from, type) ?: throw AssertionError("${type.simpleName} not started")
        val controller = Robolectric.buildActivity(type, intent).setup()
        // Recorded so that closeScreens() destroys it after the test.
        opened.add(controller)
        LoginTestEnv.idle()
        return controller.get()
    }

    /** The screen under one that closed is on top again, with the closed one's result if it asked for one. */
    protected fun backTo(screen: Activity, closed: Activity? = null) {
        // Hands the closed screen's result code and data back to the screen below, matched by the
        // intent that started the closed screen, as Android does when a screen finishes.
        closed?.let { shadowOf(screen).receiveResult(it.intent, shadowOf(it).resultCode, shadowOf(it).resultIntent) }
        // The screen must have been built by next(): first() throws for any screen not in opened,
        // such as the home screen from env. Pausing and resuming runs its resume path again, as
        // when it comes back on top.
        opened.first { it.get() === screen }.pause().resume()
        LoginTestEnv.idle()
    }

    /** Runs the main looper and its clock until the condition holds. */
    protected fun waitFor(what: String, condition: () -> Boolean) =
        assertTrue("timed out waiting for $what", LoginTestEnv.waitUntil(condition))

    /** The screens ignore a tap within half a second (real time) or a second (the app's clock) of the last. */
    protected fun click(view: View) {
        // Both waits are needed. The sleep passes real time and idleFor moves the looper clock;
        // 510 and 1010 ms each lie just past their throttle window.
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1010))
        // A hidden or detached view fails here instead of taking a click that no user could make.
        assertTrue("not on screen: $view", view.isShown)
        view.performClick()
        LoginTestEnv.idle()
    }

    protected fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    /** A tap on the row of a list or grid of the older kind. */
    protected fun tap(list: AdapterView<*>, position: Int) {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1010))
        // position serves both as the child index and as the adapter position, and these match
        // only while the list shows its rows from the first. A position past the laid-out rows
        // gives a null child and throws.
        assertTrue("not on screen: $list", list.getChildAt(position).isShown)
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        LoginTestEnv.idle()
    }

    /** The list, laid out so that its rows exist. */
    protected fun <V : ViewGroup> rows(activity: Activity, id: Int): V {
        val list = activity.findViewById<V>(id)
        // Measuring and laying out at a fixed 1000 by 3000 pixels makes the adapter bind its rows
        // now. Only the rows that fit in that height become children, so a longer list shows only
        // its first part.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return list
    }

    /** The row of the list that shows this text. */
    protected fun row(list: ViewGroup, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
            ?: throw AssertionError("no row $text in ${(0 until list.childCount).map { texts(list.getChildAt(it)) }}")

    /** The text each row of the list shows in the view given. */
    protected fun names(list: ViewGroup, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** The members that a server-side group's screen shows, its add tile left out. */
    protected fun members(activity: Activity) = names(rows(activity, R.id.rvElementListView), R.id.tvName) - "添加"

    /**
     * Collects the texts of a view and all its descendants depth-first, in child order. Views that
     * are neither text nor containers add nothing.
     */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** In the people picker: ticks the person of the list on screen named. */
    protected fun tick(picker: SelectPeopleActivity, name: String) {
        // The picker's list fills in later, so on each round it is laid out afresh and searched
        // until the name shows. The row is then laid out once more, and its content area, not the
        // row itself, takes the tap.
        waitFor(name) { texts(rows(picker, R.id.rv_all)).contains(name) }
        click(row(rows(picker, R.id.rv_all), name).findViewById(R.id.cl_content))
    }
}
