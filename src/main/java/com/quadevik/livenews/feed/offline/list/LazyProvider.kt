package com.quadevik.livenews.feed.offline.list

/**
 * Creates the value selected by [type] from [target].
 */
class LazyProvider(private val target: Any?, private val type: Int) : () -> Any? {

    /**
     * The type code fixes both the expected target class and the result; a target of the wrong
     * class throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                (target as OfflineViewModel).downloadJob = null
                Unit
            }
            // 1 (a DAO of the public database: the database makes its DAOs itself), 2 (okhttp-dnsoverhttps's
            // resolver through its internal constructor) and any other type (a component of the component
            // library) are left out.
            else -> Unit
        }
    }
}
