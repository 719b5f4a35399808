package com.fenmero.framework.frame.network.data

import app.network.RequestError

/** The response body was not one envelope of JSON. */
class NetworkResJsonParseError : RequestError("response json parse error")
