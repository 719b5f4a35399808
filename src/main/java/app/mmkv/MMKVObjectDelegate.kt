package app.mmkv

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * An object property kept as JSON under its name in the holder's MMKV store and read back as
 * [type]. Reads give [default] until a value is written; writing null removes the value.
 */
class MMKVObjectDelegate<T>(private val type: Class<*>, private val default: T) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: MMKVStorable, property: KProperty<*>): T {
        val json = MMKV.mmkvWithID(thisRef.id).decodeString(property.name, null) ?: return default
        return gson.fromJson(json, type) as T
    }

    operator fun setValue(thisRef: MMKVStorable, property: KProperty<*>, value: T) {
        MMKV.mmkvWithID(thisRef.id).encode(property.name, value?.let { gson.toJson(it) })
    }

    companion object {
        private val gson = Gson()

        /** Without a default the property reads null until it is written. */
        operator fun <T : Any> invoke(type: Class<T>): MMKVObjectDelegate<T?> = MMKVObjectDelegate(type, null)
    }
}
