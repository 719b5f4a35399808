package com.fenmero.framework.frame.storage.mmkv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/** A Parcelable of class [type] kept under the property's name in its MMKVStorable's store; null until written. */
class MMKVParcelableProperty<T : Parcelable>(private val type: Class<T>) {

    operator fun getValue(thisRef: MMKVStorable, property: KProperty<*>): T? =
        MMKV.mmkvWithID(thisRef.id).decodeParcelable(property.name, type)

    operator fun setValue(thisRef: MMKVStorable, property: KProperty<*>, value: T?) {
        val kv = MMKV.mmkvWithID(thisRef.id)
        if (value == null) kv.removeValueForKey(property.name) else kv.encode(property.name, value)
    }
}
