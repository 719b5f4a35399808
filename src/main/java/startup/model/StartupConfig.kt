/*
 * Holds a logger level, timeout and enabled flag; Builder.build replaces an unset level or timeout
 * with defaults.
 */
package startup.model

import com.rousetime.android_startup.model.LoggerLevel

class StartupConfig(
    val level: LoggerLevel,
    val timeout: Long,
    val enabled: Boolean?
) {
    class Builder {
        var level: LoggerLevel? = null
        var timeout: Long? = null
        /**
         * Defaults to true, but a null set here is passed through unchanged.
         */
        var enabled: Boolean? = true

        fun build() = StartupConfig(
            level ?: LoggerLevel.NONE,
            timeout ?: 10000L,
            enabled
        )
    }
}
