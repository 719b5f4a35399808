package app.report

/**
 * One action of a stat event; [value] is the string that goes into the report, also when the
 * action is set as a parameter value (a ValueSource).
 */
interface StatAction : ValueSource {
    override val value: String
}
