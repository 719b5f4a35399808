/*
 * Carries one banner item as a drawable resource id.
 */
package com.quadevik.livenews.main

data class DataBean(
    val imgRes: Int
)
