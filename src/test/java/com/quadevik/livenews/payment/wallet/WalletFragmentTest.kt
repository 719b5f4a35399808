/*
 * Checks the wallet screen under Robolectric against the rule's test server, with fresh users
 * signed in through the login API. The first test waits for the balance to show the registration
 * reward, then compares the dollar line with the server's user info. The second test keeps the
 * wallet's controller and leaves the wallet stopped while the payout page withdraws all 500 coins
 * through the bind-phone and withdraw dialogs. It then restarts and resumes the wallet and waits
 * for the balance to read 0, so the wallet must refresh its balance when the user comes back.
 */
package com.quadevik.livenews.payment.wallet

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.livenews.payment.R as PR
import com.quadevik.livenews.payment.dialog.BindPhoneDialog
import com.quadevik.livenews.payment.dialog.WithdrawDialog
import com.quadevik.livenews.payment.payout.PayoutActivity
import com.quadevik.livenews.payment.payout.PayoutFragment
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.LoginRepository
import app.network.Result2
import app.user.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.R
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.quadevik.livenews.user.export.UserService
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
class WalletFragmentTest {

    /**
     * The application whose shadow records the activities that navigation and clicks start.
     */
    private val app = RuntimeEnvironment.getApplication()
    // a country of its own: the app keeps one HTTP client (and cookie store) per country
    @get:Rule val start = TestApp(region("nl", "Netherlands"))
    /**
     * Login API client whose calls reach the rule's server.
     */
    private val loginApi by HttpServiceDelegate(LoginRepository::class.java)

    /**
     * Reads a TextView's text; a missing view fails the test at once.
     */
    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theWalletShowsTheCoinBalanceAndItsValue() {
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "wallet-page-user", "")) }
        val data = (login as Result2.Success).value.data!!
        UserSession().saveUserInfo(data.userInfo)
        // The route starts the wallet activity, which Robolectric only records; the next line
        // builds it from that intent.
        ARouter.getInstance().build("/payment/wallet").navigation()
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // A new user's balance is the login response's regReward.
        waitFor { text(activity, R.id.tv_balance) == data.regReward.toString() }

        assertEquals(data.regReward.toString(), text(activity, R.id.tv_balance))
        val wallet = runBlocking { ARouter.getInstance().navigation(UserService::class.java).fetchUserInfo() }!!
        // The dollar line is "≈ $" followed by the server's remainDollar as it stands.
        assertEquals("≈ $" + wallet.remainDollar, text(activity, R.id.tv_balance_tag))
    }

    @Test
    fun afterAWithdrawalTheWalletShowsTheNewBalanceWhenTheUserComesBack() {
        val login = runBlocking { loginApi().thirdLogin(ThirdLoginRequest("google", "wallet-return-user", "")) }
        UserSession().saveUserInfo((login as Result2.Success).value.data!!.userInfo)
        ARouter.getInstance().build("/payment/wallet").navigation()
        // The controller is kept, not just its activity, so the wallet can be stopped and later
        // brought back through its lifecycle.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { text(wallet.get(), R.id.tv_balance) == "500" }

        // Withdraw opens the payout page, where 500 coins go to a bound phone for $0.05
        wallet.get().findViewById<View>(R.id.tv_withdraw)!!.performClick()
        // Stopping the wallet stands for the user leaving it for the payout page.
        wallet.pause().stop()
        val payout = Robolectric.buildActivity(PayoutActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = payout.supportFragmentManager.fragments.single() as PayoutFragment
        // Re-read on each call: the products sit in a recycler_view nested inside a row of an
        // outer list with the same id.
        val products = { payout.findViewById<RecyclerView>(PR.id.recycler_view)!!.let { outer -> (0 until outer.childCount).mapNotNull { outer.getChildAt(it).findViewById<RecyclerView>(PR.id.recycler_view) }.firstOrNull() } }
        waitFor { (products()?.childCount ?: 0) == 3 }
        // first throws if no row reads "$0.05", failing the test there.
        val row = products()!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(PR.id.coin_value_tv)!!.text.toString() == "$0.05" } }
        row.findViewById<View>(PR.id.select_tv)!!.performClick()
        waitFor { page.childFragmentManager.fragments.any { it is BindPhoneDialog } }
        val bind = page.childFragmentManager.fragments.filterIsInstance<BindPhoneDialog>().single().requireView()
        bind.findViewById<EditText>(PR.id.et_code)!!.setText("31")
        bind.findViewById<EditText>(PR.id.et_number)!!.setText("612345678")
        bind.findViewById<View>(PR.id.tv_confirm)!!.performClick()
        waitFor { page.childFragmentManager.fragments.any { it is WithdrawDialog && it.view != null } }
        // Confirming the withdraw dialog sends the withdrawal.
        page.childFragmentManager.fragments.filterIsInstance<WithdrawDialog>().single().requireView().findViewById<View>(PR.id.tv_confirm)!!.performClick()
        // Waiting for 0 on the payout page makes sure the server has debited the coins before the
        // wallet returns.
        waitFor { payout.findViewById<TextView>(PR.id.my_coins_value)?.text?.toString() == "0" }
        payout.finish()

        // onRestart, onStart and onResume run here; the wallet has to load the balance again on
        // this path for the wait below to pass.
        wallet.restart().resume()
        waitFor { text(wallet.get(), R.id.tv_balance) == "0" }
        assertEquals("0", text(wallet.get(), R.id.tv_balance))
    }
}
