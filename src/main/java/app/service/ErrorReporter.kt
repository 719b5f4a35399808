package app.service

import app.network.ServerError

/** What a client does with a server error: an [HttpConfig]'s errorListener. */
interface ErrorReporter {
    fun report(serverError: ServerError)
}
