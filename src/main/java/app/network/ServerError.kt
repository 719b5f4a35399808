package app.network

/** An answer of the server whose envelope code is not 200: the code and the server's message. */
open class ServerError(msg: String, serverCode: Int) : RequestError(msg, serverCode)
