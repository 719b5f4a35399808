/*
 * Turns an OkHttp Cookie into one flat JSON object string and rebuilds it, so cookies can be kept
 * as strings in a key-value store. encode writes every field the builder needs, and decode reads
 * them back or gives null.
 */
package com.fenmero.framework.frame.network.cookie.persistence

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Cookie

/** A cookie as one string for the key-value store, and back. */
class SerializableCookie {

    fun encode(cookie: Cookie): String = JsonObject().apply {
        addProperty("name", cookie.name)
        addProperty("value", cookie.value)
        addProperty("domain", cookie.domain)
        addProperty("path", cookie.path)
        addProperty("expiresAt", cookie.expiresAt)
        addProperty("persistent", cookie.persistent)
        addProperty("secure", cookie.secure)
        addProperty("httpOnly", cookie.httpOnly)
        addProperty("hostOnly", cookie.hostOnly)
    }.toString()

    /** The cookie [encoded] holds, or null when it is not one. */
    fun decode(encoded: String): Cookie? = try {
        val json = JsonParser.parseString(encoded).asJsonObject
        val domain = json.get("domain").asString
        Cookie.Builder()
            .name(json.get("name").asString)
            .value(json.get("value").asString)
            .path(json.get("path").asString)
            .apply {
                // hostOnly picks hostOnlyDomain over domain, so a cookie without a Domain
                // attribute still matches only its exact host after the round trip.
                if (json.get("hostOnly").asBoolean) hostOnlyDomain(domain) else domain(domain)
                // expiresAt is restored only for persistent cookies; any other cookie is rebuilt
                // without it and stays a session cookie.
                if (json.get("persistent").asBoolean) expiresAt(json.get("expiresAt").asLong)
                if (json.get("secure").asBoolean) secure()
                if (json.get("httpOnly").asBoolean) httpOnly()
            }
            .build()
    } catch (e: RuntimeException) {
        // Malformed JSON, a missing key (get gives null), a wrong JSON type and a value the
        // builder rejects all throw RuntimeExceptions and end here.
        null
    }
}
