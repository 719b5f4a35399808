package app.contract

import android.content.Context
import android.content.Intent

/**
 * Used to marshall a strongly-typed input [I] to an [Intent] & parse a strongly-typed output [O]
 * from the returned activity result.
 */
abstract class ActivityResultContract<I, O>() {
    /**
     * Wrapper lets a synchronous result that is itself null differ from having no synchronous
     * result.
     */
    class Output<T>(val value: T)

    /**
     * Create an intent that can be used to start an Activity for result;
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from an Activity to an output value that you can use.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Result available without starting an activity; none by default.
     */
    open fun getSynchronousResult(context: Context, input: I): Output<O>? {
        // Null means the activity must be started and its result passed to parseResult.
        return null
    }
}
