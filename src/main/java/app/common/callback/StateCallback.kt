/*
 * Contract for a component that reports whether it is enabled and can refresh itself.
 */
package app.common.callback

interface StateCallback {
    fun isEnabled(): Boolean

    fun refresh()
}
