package com.quadevik.livenews.base.network

import java.io.IOException

/** An HTTP answer whose status is not a success. */
class HttpStatusException(message: String) : IOException(message)
