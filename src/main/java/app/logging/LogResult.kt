package app.logging

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.c
import ya.d_2

/**
 * d_2 fixes the JSON keys, so renaming the properties keeps the wire format.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class LogResult(
    @field:c @field:d_2("tag") val tag: String,
    @field:c @field:d_2("msg") val msg: String,
    @field:d_2("xlog") val xlog: Boolean
)
