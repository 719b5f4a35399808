package app.error

import app.network.ApiError

/** Hears of every response envelope whose code is not 200, before the call returns its failure. */
fun interface ErrorHandler {
    fun onError(error: ApiError)
}
