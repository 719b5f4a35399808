package qb

import app.report.StatAction
import com.fenmero.ads.stat.AdStatEvent

/** The ad revenue event ("ad_paied"): reported at once with the action it is built with. */
class StatEventBuilder(private val action: StatAction) : AdStatEvent(action, "ad_" + action.value) {
    override fun send() = report_Direct()

    override fun getAction(): StatAction = action
}
