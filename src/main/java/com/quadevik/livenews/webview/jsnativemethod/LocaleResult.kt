/*
 * Pairs a language code with a country code, written under the snake_case keys language_code and
 * country_code.
 */
package com.quadevik.livenews.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class LocaleResult(
  @SerializedName("language_code")
  val languageCode: String,
  @SerializedName("country_code")
  val countryCode: String,
)
