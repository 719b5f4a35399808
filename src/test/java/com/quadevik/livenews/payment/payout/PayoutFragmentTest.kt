/*
 * Drives the payout flow end to end under Robolectric against the test server of the rule's
 * region. A fresh user signs in through the login API, and the Me screen's withdraw entry opens
 * the payout page. The test then waits for its three products and a 500-coin balance. The $1
 * product is refused with a dialog that leads to the welfare page. The $0.05 product goes through
 * the bind-phone and withdraw dialogs, after which both the page and the server report 0 coins and
 * the history lists one reviewing order dated today. Each step waits on shown views, because loads
 * finish on other threads.
 */
package com.quadevik.livenews.payment.payout

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.LazyValueFactory
import androidx.recyclerview.widget.RecyclerView
import api.LoginRepository
import app.network.Result2
import app.user.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.base.dialog.CommonDialog
import com.quadevik.livenews.payment.R
import com.quadevik.livenews.payment.dialog.BindPhoneDialog
import com.quadevik.livenews.payment.dialog.WithdrawDialog
import com.quadevik.livenews.payment.withdraw.WithdrawListActivity
import com.quadevik.livenews.user.export.UserService
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ThirdLoginRequest
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region
import com.quadevik.livenews.waitFor

@RunWith(RobolectricTestRunner::class)
class PayoutFragmentTest {

    /**
     * The application Robolectric runs; its shadow records each activity that the test's clicks
     * start.
     */
    private val app = RuntimeEnvironment.getApplication()
    // a country of its own: the app keeps one HTTP client (and cookie store) per country
    @get:Rule val start = TestApp(region("ie", "Ireland"))
    /**
     * Login API client built by the delegate; its calls reach the server that the rule starts.
     */
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    /** The shown rows of [list] whose [id] view reads [text]. */
    private fun row(list: RecyclerView, id: Int, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text }

    /**
     * Builds the activity whose start was last recorded and brings it up to resumed. It must
     * follow a click that starts one, because the recorded intent is consumed here and a missing
     * one fails on its component.
     */
    private fun opened(): FragmentActivity {
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
    }

    @Test
    fun fromTheMeTabAWithdrawalAboveTheBalanceIsRefusedAndOneWithinItIsDebitedAndListedInTheHistory() {
        // A third-party login under an id of this test's own, so the account starts with the
        // new-user balance.
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "payout-user", "")) }
        // The cast throws if the login came back as anything but Success, failing the test at its
        // first step.
        val data = (login as Result2.Success).value.data!!
        // Saving the user info signs the app in before any screen opens.
        UserSession().saveUserInfo(data.userInfo)
        val me = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The factory's fragment for 1 is put straight into a bare activity; commitNow makes its
        // views exist before the click below.
        me.supportFragmentManager.beginTransaction().add(android.R.id.content, LazyValueFactory(1).invoke() as Fragment).commitNow()
        me.findViewById<View>(com.quadevik.livenews.R.id.me_withdraw)!!.performClick()
        val page = opened()
        val fragment = page.supportFragmentManager.fragments.single() as PayoutFragment
        // Re-read on every call: the product list is a recycler_view nested inside a row of an
        // outer list with the same id, and it may not exist until the page has loaded.
        val products = { page.findViewById<RecyclerView>(R.id.recycler_view)!!.let { outer -> (0 until outer.childCount).mapNotNull { outer.getChildAt(it).findViewById<RecyclerView>(R.id.recycler_view) }.firstOrNull() } }
        // Three product rows and the 500 balance together mean both loads have finished.
        waitFor { (products()?.childCount ?: 0) == 3 && page.findViewById<TextView>(R.id.my_coins_value)?.text?.toString() == "500" }

        // 10000 coins for $1: more than the 500 the new user holds
        row(products()!!, R.id.coin_value_tv, "$1")!!.findViewById<View>(R.id.select_tv)!!.performClick()
        // Runs the posted main-thread work so the refusal dialog is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val refused = page.supportFragmentManager.findFragmentByTag("CommonDialog") as CommonDialog
        // The message carries the product's price of 10000 coins.
        assertEquals(page.getString(com.quadevik.livenews.base.R.string.withdraw_coin_not_enough, "10000"), refused.message)
        // Confirming the refusal leads to the welfare page, which the next assertion checks
        // through the next started activity.
        refused.onConfirmClick!!.invoke()
        assertEquals(com.quadevik.livenews.task.welfare.WelfareActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // lastSelectTime is set back to 0 before the second selection, which follows the first at
        // once.
        fragment.lastSelectTime = 0
        row(products()!!, R.id.coin_value_tv, "$0.05")!!.findViewById<View>(R.id.select_tv)!!.performClick()
        // The $0.05 product costs 500 coins, which is within the balance, so the page goes on to
        // the bind-phone dialog.
        waitFor { fragment.childFragmentManager.fragments.any { it is BindPhoneDialog } }
        val bind = fragment.childFragmentManager.fragments.filterIsInstance<BindPhoneDialog>().single().requireView()
        bind.findViewById<EditText>(R.id.et_code)!!.setText("353")
        bind.findViewById<EditText>(R.id.et_number)!!.setText("851234567")
        bind.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // The wait lasts until the withdraw dialog's view exists, because its phone text is read
        // right after.
        waitFor { fragment.childFragmentManager.fragments.any { it is WithdrawDialog && it.view != null } }
        val confirm = fragment.childFragmentManager.fragments.filterIsInstance<WithdrawDialog>().single().requireView()
        // The code and number entered above are shown joined as "+", code, space, number.
        assertEquals("+353 851234567", confirm.findViewById<TextView>(R.id.phone)!!.text.toString())
        confirm.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // The balance falls from 500 to 0, the whole price of the $0.05 product.
        waitFor { page.findViewById<TextView>(R.id.my_coins_value)?.text?.toString() == "0" }

        // The server's own user info must agree with the page.
        assertEquals(0, runBlocking { ARouter.getInstance().navigation(UserService::class.java).fetchUserInfo() }!!.remainCoins)
        page.findViewById<View>(R.id.tv_withdraw_history)!!.performClick()
        val history = opened()
        assertTrue(history is WithdrawListActivity)
        val orders = history.findViewById<RecyclerView>(R.id.recycler_view)!!
        // One row: the single order this fresh user made.
        waitFor { orders.childCount == 1 }
        assertEquals("Airtime $0.05 to +353 851234567", orders.getChildAt(0).findViewById<TextView>(R.id.tv_withdraw_title)!!.text.toString())
        assertEquals(page.getString(R.string.withdraw_status_reviewing), orders.getChildAt(0).findViewById<TextView>(R.id.tv_withdraw_status)!!.text.toString())
        // the order's time: today (the server's created_time is in milliseconds, as the row reads it)
        val time = orders.getChildAt(0).findViewById<TextView>(R.id.tv_withdraw_time)!!.text.toString()
        // Only the date part before the first space is compared with today's date, formatted the
        // same way.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date()), time.substringBefore(" "))
    }
}
