package com.fenmero.framework.frame.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** The app's one Gson, with the argument orders its callers use. */
class JsonUtils private constructor() {
    val gson: Gson = Gson()

    fun toJson(src: Any?): String = gson.toJson(src)

    /** Null or empty json gives null. */
    fun <T> fromJson(clazz: Class<T>, json: String?): T = gson.fromJson(json, clazz)

    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    fun <T> fromJson(json: JsonElement?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    companion object {
        private val shared by lazy { JsonUtils() }

        @JvmStatic
        fun getInstance(): JsonUtils = shared
    }
}
