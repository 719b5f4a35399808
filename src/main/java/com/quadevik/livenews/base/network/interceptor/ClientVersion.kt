package com.quadevik.livenews.base.network.interceptor

/** The API version the app speaks, sent as the x-ver header. */
enum class ClientVersion(val version: Int) {
    Ver1(1)
}
