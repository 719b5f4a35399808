package com.fenmero.framework.frame.storage.mmkv

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * A property kept under its name in the MMKV store of [owner], or else of the MMKVStorable that
 * holds it. The type of [default] (Boolean, Int, Long, Float or String) selects how it is stored.
 * Reads give [default] until a value is written; writing null removes the value.
 */
class MMKVProperty<T>(private val default: T, private val owner: MMKVStorable? = null) {

    private fun store(thisRef: Any?): MMKV = MMKV.mmkvWithID((owner ?: thisRef as MMKVStorable).id)

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val kv = store(thisRef)
        val key = property.name
        return when (default) {
            is Boolean -> kv.decodeBool(key, default)
            is Int -> kv.decodeInt(key, default)
            is Long -> kv.decodeLong(key, default)
            is Float -> kv.decodeFloat(key, default)
            else -> kv.decodeString(key, default as String?)
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val kv = store(thisRef)
        val key = property.name
        when (value) {
            null -> kv.removeValueForKey(key)
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is String -> kv.encode(key, value)
            else -> throw IllegalArgumentException("MMKV cannot store a ${value::class.java.name}")
        }
    }
}

fun mmkvBoolean(default: Boolean) = MMKVProperty(default)

fun mmkvInt(default: Int) = MMKVProperty(default)

fun mmkvLong(default: Long) = MMKVProperty(default)

fun mmkvFloat(default: Float) = MMKVProperty(default)

fun mmkvString(default: String = "") = MMKVProperty(default)

/** A String? property that reads null until it is written. */
fun mmkvString(default: Nothing?) = MMKVProperty<String?>(default)

/** Kept in [owner]'s store whatever object holds the property. */
fun <T> mmkvStored(owner: MMKVStorable, default: T) = MMKVProperty(default, owner)

fun <T> storable(default: T) = MMKVProperty(default)
