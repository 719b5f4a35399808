package com.fenmero.framework.frame.network.data

import app.network.RequestError

/** The response body held no envelope (JSON null). */
class NetworkResultNullError : RequestError("response result is null")
