/*
 * Sends authentication-related server codes to the login service and ignores every other code.
 */
package app.network3

import app.tab.LoginServiceProvider
import com.quadevik.livenews.login.export.LoginService

/**
 * 登录错误处理器
 * 处理API返回的登录相关错误
 */
object LoginErrorHandler {
    
    /**
     * Lazy, so the provider is first touched only when a matching code arrives.
     */
    private val loginService: LoginService by lazy {
        LoginServiceProvider.getInstance()
    }
    
    /**
     * 处理登录错误
     * @param serverCode 服务器错误码
     */
    @JvmStatic
    fun handleLoginError(serverCode: Int) {
        // 错误码 5004 到 5008 交由登录服务处理
        if (serverCode in 5004 until 5009) {
            // `until` excludes 5009, so 5008 triggers this call but 5009 does not.
            loginService.onServerAuthError()
        }
    }
}
