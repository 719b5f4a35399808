package storage

/** Preference keys kept per account. */
object PrefKeyUtils {
    fun keyFor(accountId: Any?): String = "account.$accountId"
}
