package androidx.room.coroutines

import com.quadevik.livenews.login.activity.LoginActivity

/** Callbacks with no argument, by [kind]. Kind 2: the registration reward dialog's cancel goes on with the login ([target]). */
class e_2(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as LoginActivity).afterRegistrationReward()
    }
}
