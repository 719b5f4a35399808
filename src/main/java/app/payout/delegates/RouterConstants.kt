/*
 * Opens the payout history page: starter builds the router Postcard for the path, and go navigates
 * it from a context.
 */
package app.payout.delegates

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** The payout pages that its rows open. */
enum class RouterConstants(val path: String) {
    PAGE_PAYOUT_HISTORY("/payment/withdraw/list");

    fun starter(): Postcard = ARouter.getInstance().build(path)
}

fun Postcard.go(context: Context) = navigation(context)
