package common

/** Joins two texts, [prefix] first. */
object TextConcat {
    fun concat(prefix: String, text: String): String = prefix + text
}
