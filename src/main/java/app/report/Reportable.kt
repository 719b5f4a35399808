package app.report

/**
 * An analytics event. [report] is what callers use: it sends at once unless the event samples
 * (sampled events override it and call [send] when the draw passes). [send] goes straight to
 * [report_Direct], which hands the event to every channel.
 */
interface Reportable {

    fun getAction(): StatAction

    fun report_Direct()

    fun send() = report_Direct()

    fun report() = send()
}
