package androidx.appcompat.widget

import android.view.View
import com.quadevik.livenews.user.message.fragment.MessageReplyFragment

/**
 * Runnable whose behaviour is selected by [kind]; only kind 7 is built: posted on the reply tab's
 * list once a reply was sent (ClickAction kind 14), it empties and closes the tab's input.
 */
class o0_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val fragment = target as MessageReplyFragment
                fragment.binding.input.text.clear()
                fragment.binding.replyBar.visibility = View.GONE
            }
        }
    }
}
