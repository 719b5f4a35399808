/*
 * Gson model for one tip. text defaults to an empty string, and the view model keeps only this
 * field.
 */
package com.quadevik.livenews.task.reward

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewUserTips(
    @SerializedName("text") val text: String = "",
)
