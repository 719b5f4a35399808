package com.quadevik.livenews.base.network.light

/**
 * One queued light request (table `LightOperation`): [key] identifies it, [bodyParam] holds the
 * request body, and [retryCount] counts the attempts made so far.
 */
data class LightOperation(
    val key: String,
    val type: Int,
    val bodyParam: String,
    val strictMode: Boolean,
    val retryCount: Int,
)
