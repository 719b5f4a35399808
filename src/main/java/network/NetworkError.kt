package network

import app.network.RequestError

/** A request that got no usable answer (no connection, or a body that could not be read). */
class NetworkError : RequestError("network error")
