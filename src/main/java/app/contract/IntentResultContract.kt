/*
 * Adapts the generic contract to raw intents: the input must already be an Intent or the cast
 * throws, and results return as ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentResultContract : ActivityResultContract<Any, Any?>() {
    override fun createIntent(context: Context, input: Any): Intent {
        return input as Intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(
            resultCode,
            intent
        )
    }
}
