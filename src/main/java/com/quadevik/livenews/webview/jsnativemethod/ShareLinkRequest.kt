package com.quadevik.livenews.webview.jsnativemethod

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Payload for ShareHandler: the [text] to share and its [link], shared as a deeplink when
 * [isDeeplink], else as a plain link.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ShareLinkRequest(
  @Expose
  @SerializedName("text")
  val text: String? = null,
  @Expose
  @SerializedName("link")
  val link: String? = null,
  @Expose
  @SerializedName("is_deeplink")
  val isDeeplink: Boolean = false,
)
