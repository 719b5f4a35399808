/*
 * Describes a JS report call: its type, its event name and an optional map of string params. A
 * missing params key leaves the map null.
 */
package com.quadevik.livenews.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class ReportMethodRequest(
  @SerializedName("type") val type: String,
  @SerializedName("eventName") val eventName: String,
  @SerializedName("params") val params: Map<String, String>?,
)
