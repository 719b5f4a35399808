package app.dispatch

/** String building helpers shared by generated messages and toString() methods. */
object StringAppender {
    /** The four parts joined in order, each in its string form. */
    fun concat(first: Any?, second: Any?, third: Any?, fourth: Any?): String =
        "$first$second$third$fourth"

    /** Appends the four parts to [builder] in order and returns it. */
    fun appendPairs(builder: StringBuilder, first: Any?, second: Any?, third: Any?, fourth: Any?): StringBuilder =
        builder.append(first).append(second).append(third).append(fourth)
}
