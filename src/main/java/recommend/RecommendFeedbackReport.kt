package recommend

import app.report.StatAction
import app.report.StatEvent
import com.fenmero.global.statistics.CommonEventValue

/** The recommended items a list showed ([recIds], comma-joined), reported as seen. */
class RecommendFeedbackReport : StatEvent("feedback_recommend") {
    override fun getAction(): StatAction = CommonEventValue.Action.SHOW

    val from = ValueHolder("from")

    val recIds = ValueHolder("rec_id")

    val type = ValueHolder("type")

    fun post() = report()
}
