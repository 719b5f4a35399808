/*
 * Login service registered under a router path; it exposes stored user fields and handles logout.
 * logout clears the persistent cookie jar and, when a current activity exists, signs out of the
 * provider stored as loginType. It then resets the guest and login-type flags, closes and drops an
 * open language database, and clears the last reward-ad key. hasSession counts any persisted
 * cookie as a live session.
 */
package app.login

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import android.util.Log
import app.cookie.CookieStore
import app.db.LanguageDatabase
import app.network3.NetworkManager
import app.user.session.UserStorage
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.fenmero.ads.admob.RewardAdManager
import com.fenmero.framework.frame.utils.AppUtils
import com.quadevik.livenews.login.data.ThirdType
import com.quadevik.livenews.login.export.LoginService
import cookiejar.PersistentCookieJar
import login.thirdparty.GoogleLoginHelper
import java.lang.ref.WeakReference

@Route(path = "/login/service")
class LoginServiceImpl : LoginService {

    override fun performLogout() {
        logout()
    }

    override fun init(context: Context) {
    }

    override val accessToken: String
        get() = UserStorage().avatarUrl.orEmpty()

    override val openId: String
        get() = UserStorage().name.orEmpty()

    override val loginTime: Long
        get() = UserStorage().uid.toLong()

    override fun logout() {

        (NetworkManager.instance.getClient().cookieManager.cookieJarLazy.value as PersistentCookieJar).clear()

        val context = AppUtils.getContext()
        val currentActivity = AppUtils.currentActivity()
        // With no current activity, provider sign-out is skipped, but the local state below is
        // still reset.
        if (currentActivity != null) {
            when (UserStorage().loginType) {
                ThirdType.FACEBOOK.value -> {
                    WeakReference(currentActivity)
                    CallbackManagerImpl()
                    // A failing Facebook logout is only logged, so the rest of logout still runs.
                    try {
                        LoginManager.getInstance().logOut()
                    } catch (e: Exception) {
                        Log.e("tag_fb_auth", "logout exp:$e")
                    }
                }
                ThirdType.GOOGLE.value -> {
                    val reference = WeakReference(currentActivity)
                    val helper = GoogleLoginHelper(reference, null)
                    val activity = reference.get()
                    if (activity != null) {
                        // 清除本地 Google 登录缓存，并提交登出请求
                        helper.getIdentityClient(activity).signOut()
                        helper.getSignInClient(activity).signOut()
                    }
                }
            }
        }
        UserStorage().isGuestLogin = false
        UserStorage().loginType = ""

        val database = LanguageDatabase.db
        if (database != null) {
            val supportDatabase = database
            // The database is closed and its reference cleared only while it is open; a closed
            // instance is left in place.
            if (supportDatabase?.isOpen == true) {
                database.close()
                LanguageDatabase.db = null
            }
        }

        RewardAdManager.getInstance().lastAdKey = ""
    }

    override fun hasSession(context: Context): Boolean {
        // The cast expects this CookieStore, and its store must already be assigned or loadCookies
        // throws.
        val store = NetworkManager.instance.getClient().cookieManager.cookieStoreLazy.value as CookieStore
        return store.loadCookies().isNotEmpty()
    }


}
