/*
 * Wraps a single result value of any type in a data class.
 */
package startup.model

data class ResultModel<T>(
    val result: T
)
