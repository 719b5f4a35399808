package app.dispatch

import com.alibaba.android.arouter.launcher.ARouter

/** Opens routes by path, and small list and text helpers that sit beside it. */
object RouteNavigator {

    /** Opens the @Route target of [path] with no extras. */
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun navigateTo(path: String) = navigate(path)

    /** The [n]th item counted from the end: 1 is the last one. */
    fun <T> itemFromEnd(n: Int, list: List<T>): T = list[list.size - n]

    fun <T> getFromEnd(n: Int, list: List<T>): T = itemFromEnd(n, list)

    fun startBuilder(first: String, second: String): StringBuilder = StringBuilder(first).append(second)
}
