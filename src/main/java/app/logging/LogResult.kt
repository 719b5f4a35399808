/*
 * Holds a log entry's tag, message and xlog flag under fixed JSON names; only tag and msg are
 * marked with Expose.
 */
package app.logging

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.Expose as c
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class LogResult(
    @field:c @field:d_2("tag") val tag: String,
    @field:c @field:d_2("msg") val msg: String,
    @field:d_2("xlog") val xlog: Boolean
)
