/*
 * Sends an API report event for only a sampled share of calls, using a per-thousand rate read from
 * remote config each time report runs.
 */
package app.stats.events

import app.remoteconfig.RemoteConfig
import app.report.StatAction
import com.quadevik.livenews.base.stats.ApiReportStatEvent
import kotlin.random.Random

class SampledApiReportEvent(private val action: StatAction) : ApiReportStatEvent(action) {
    override fun report() {
        // 计算采样结果
        val count = RemoteConfig.reportEventApiSample.takeIf { it > 0 } ?: -1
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
