package com.fenmero.framework.frame.storage.mmkv

/**
 * A holder of values kept in the MMKV store named [id]. Its delegated properties (mmkvString,
 * mmkvInt, ...) are stored there under their property names, so every holder with the same id
 * sees the same values, also after the app restarts.
 */
interface MMKVStorable {
    /** Holders that name no store share MMKV's default one. */
    val id: String
        get() = "mmkv.default"
}

/** A holder whose store id is given when it is made, e.g. one store per locale. */
open class MMKVOwner(override val id: String) : MMKVStorable
