package app.network.annotation

/** When [value] is true, each call of the API method is reported as an "api" event (sampled). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReportEvent(val value: Boolean)
