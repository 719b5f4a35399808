package app.network

/**
 * The error that a [Result2.Failure] carries: the server's code for an answer that is not a
 * success, or -1 when no usable answer came, with its message.
 */
open class RequestError(val msg: String = "", val serverCode: Int = -1)
