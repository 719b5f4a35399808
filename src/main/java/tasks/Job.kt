/*
 * Declares a unit of work run through a single call with no result.
 */
package tasks

interface Job {
    fun run()
}
