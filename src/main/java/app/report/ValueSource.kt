package app.report

/**
 * A parameter value that reports its [value] (a StatAction its value string, not its enum
 * name), where any other value is reported as its toString().
 */
interface ValueSource {
    val value: Any?
}
