/*
 * Sampled feedback push event: report sends only when a random draw from 0 to 999 is at most the
 * push sample rate from remote config.
 */
package app.stats.events

import app.remoteconfig.RemoteConfig
import app.report.StatAction
import com.fenmero.global.statistics.CommonEventValue
import kotlin.random.Random

class SampledFeedbackPushEvent(private val action: CommonEventValue.Feedback) : FeedbackPushEvent(action) {
    override fun report() {
        // 计算采样结果
        val count = RemoteConfig.reportEventPushSample
        val result = Random.nextInt(0, 1000)
        if (result > count) {
            return
        }
        send()
    }

    override fun getAction(): StatAction {
        return action
    }
}
