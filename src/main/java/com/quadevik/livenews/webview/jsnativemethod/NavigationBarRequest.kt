/*
 * Holds the show flag of a navigation bar request, read from the JSON key show through the adapter
 * factory on the class.
 */
package com.quadevik.livenews.webview.jsnativemethod

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NavigationBarRequest(
  @Expose
  @SerializedName("show")
  val show: Boolean,
)
