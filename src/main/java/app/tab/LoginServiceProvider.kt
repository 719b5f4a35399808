package app.tab

import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.login.export.LoginService

/** The login service, looked up through the router. */
object LoginServiceProvider {
    @JvmStatic
    fun getInstance(): LoginService =
        ARouter.getInstance().navigation(LoginService::class.java)
            ?: throw IllegalStateException("no LoginService route")
}
