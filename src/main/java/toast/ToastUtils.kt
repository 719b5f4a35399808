package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.fenmero.framework.frame.utils.AppUtils

/**
 * Toasts of the app; the callers give durations in milliseconds or as Toast.LENGTH_*, and 3000 ms
 * or more (or LENGTH_LONG) shows a long toast.
 */
object ToastUtils {
    fun makeText(context: Context, @StringRes resId: Int, duration: Int): Toast =
        Toast.makeText(context, resId, length(duration))

    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context, text, length(duration))

    fun show(context: Context, @StringRes resId: Int, duration: Int): Toast = makeText(context, resId, duration)

    /** Shows the text of [resId] at once, short. */
    fun show(@StringRes resId: Int) {
        makeText(AppUtils.getContext(), resId, Toast.LENGTH_SHORT).show()
    }

    /** Shows [text] at once, short. */
    fun showText(text: CharSequence) {
        makeText(AppUtils.getContext(), text, Toast.LENGTH_SHORT).show()
    }

    /** Shows [text] at once for [duration] (ms or Toast.LENGTH_*). */
    fun show(duration: Int, text: CharSequence) {
        makeText(AppUtils.getContext(), text, duration).show()
    }

    private fun length(duration: Int) =
        if (duration == Toast.LENGTH_LONG || duration >= 3000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
}
