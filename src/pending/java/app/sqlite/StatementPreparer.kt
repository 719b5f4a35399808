/*
 * Turns SQL text into a SqlStatement; as an AutoCloseable it can be closed after use.
 */
package app.sqlite

interface StatementPreparer : AutoCloseable {
    fun prepare(sql: String): SqlStatement
}
