package apiconfig

/**
 * An option flag of one API method (the invite binding sets it); the HTTP client reads none, so it
 * changes nothing about the request.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RequestOption(val value: Boolean)
