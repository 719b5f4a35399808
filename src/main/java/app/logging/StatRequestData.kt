/*
 * Carries an event id and a map of string event values, read from the JSON keys event_id and
 * events, both marked with Expose.
 */
package app.logging

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.Expose as c
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class StatRequestData(
    @field:c @field:d_2("event_id") val eventId: String,
    @field:c @field:d_2("events") val events: Map<String, String>
)
