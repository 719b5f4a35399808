/*
 * Carries the url and json strings of a JS POST call, each read from the JSON key of the same name
 * through the adapter factory on the class.
 */
package com.quadevik.livenews.webview.jsnativemethod

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class JSPostRequest(
  @Expose
  @SerializedName("url")
  val url: String,
  @Expose
  @SerializedName("json")
  val json: String,
)
