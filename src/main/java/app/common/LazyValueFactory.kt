package app.common

import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.user.export.UserService

/** Makes a tab's page; kind 1 is the Me tab, the user service's page. */
class LazyValueFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ARouter.getInstance().navigation(UserService::class.java).createMeFragment()
}
