package app.logging

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import ya.b_2
import ya.c
import ya.d_2

/**
 * The JSON keys event_id and events stay fixed even if the properties are renamed.
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class StatRequestData(
    @field:c @field:d_2("event_id") val eventId: String,
    @field:c @field:d_2("events") val events: Map<String, String>
)
