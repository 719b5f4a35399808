/*
 * Reports a third-party login to statistics, taking the origin from the state's loginFrom. For the
 * Facebook or Google case, it fills a LoginStatEvent with that origin, the reward and the source,
 * and reports it. It then hands a LoginMethodReport naming the provider to
 * MainThread.runOnMainThread.
 */
package com.quadevik.livenews.login

import com.quadevik.livenews.login.data.ThirdType
import com.quadevik.livenews.login.stat.LoginStatEvent
import app.thread2.MainThread

class ThirdLoginStatLogger(
    private val thirdType: ThirdType,
    private val reward: Int,
    private val source: String?
) :
    (LoginViewState) -> Unit {
    override fun invoke(state: LoginViewState) {
        val from = state.loginFrom
        when (thirdType) {
            ThirdType.FACEBOOK -> {
                LoginStatEvent(LoginStatEvent.Action.FACEBOOK).apply {
                    // The reward goes into the state parameter and the source into the reason
                    // parameter.
                    fromParam.set(from)
                    stateParam.set(reward)
                    reasonParam.set(source)
                }.report()
                MainThread.runOnMainThread(com.quadevik.livenews.login.stat.LoginMethodReport("Facebook"))
            }
            ThirdType.GOOGLE -> {
                LoginStatEvent(LoginStatEvent.Action.GOOGLE).apply {
                    fromParam.set(from)
                    stateParam.set(reward)
                    reasonParam.set(source)
                }.report()
                MainThread.runOnMainThread(com.quadevik.livenews.login.stat.LoginMethodReport("Google"))

            }
        }
    }
}
