package androidx.room.coroutines

import android.app.Activity

/** Callbacks with no argument, by [kind]. Kind 2: the registration reward dialog's cancel closes the login ([target]). */
class e_2(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as Activity).finish()
    }
}
