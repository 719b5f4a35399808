package app.dispatch

/** Ends a text built with [RouteNavigator.startBuilder]: appends [value] and [last], returns the text. */
object IntAppender {
    fun appendAndBuild(builder: StringBuilder, value: Int, last: String): String = builder.append(value).append(last).toString()
}
