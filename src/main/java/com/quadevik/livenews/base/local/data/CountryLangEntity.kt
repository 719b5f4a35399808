/*
 * Holds one country and language entry, read by Gson from the JSON keys named on each field;
 * Parcelize implements Parcelable, so entries can travel in a Bundle or Intent.
 */
package com.quadevik.livenews.base.local.data

import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CountryLangEntity(
  @SerializedKey("lang")
  val lang: String,
  @SerializedKey("country")
  val country: String,
  @SerializedKey("country_name")
  val countryName: String,
  @SerializedKey("show")
  val show: String,
  @SerializedKey("choose")
  val isChoose: Boolean
) : Parcelable
