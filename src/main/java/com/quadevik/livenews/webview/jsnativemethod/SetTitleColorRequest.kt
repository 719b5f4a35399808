/*
 * Holds the color string of a title color request, read from the JSON key color through the
 * adapter factory on the class.
 */
package com.quadevik.livenews.webview.jsnativemethod

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SetTitleColorRequest(
  @Expose
  @SerializedName("color")
  val color: String,
)
