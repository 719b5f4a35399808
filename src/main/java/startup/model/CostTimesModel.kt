/*
 * Records one named timing entry with thread flags and a start time; endTime stays 0 until
 * assigned.
 */
package startup.model

data class CostTimesModel(
    val name: String?,
    val callOnMainThread: Boolean,
    val waitOnMainThread: Boolean,
    val startTime: Long,
    var endTime: Long = 0L
)
