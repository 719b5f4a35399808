package androidx.work.impl.model

/** Takes a map of parameters to report; `CaseDispatchLambda` kind 0 hands it one. Written from that caller. */
fun interface ParamReporter {
    fun report(params: HashMap<*, *>)
}
