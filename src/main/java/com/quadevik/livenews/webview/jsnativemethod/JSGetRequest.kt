/*
 * Carries the single url field of a JS GET call, read by Gson through the adapter factory named on
 * the class.
 */
package com.quadevik.livenews.webview.jsnativemethod

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class JSGetRequest(
  @Expose
  @SerializedName("url")
  val url: String,
)
