package app.network.annotation

import java.util.concurrent.TimeUnit

/** A connect, read and write timeout for one API method, in place of its client's. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val value: Int, val unit: TimeUnit)
