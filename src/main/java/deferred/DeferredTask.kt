package deferred

/** A piece of work handed on to run later. */
interface DeferredTask {
    fun execute()
}
