/*
 * Holds one sign-in day entry, read from JSON and Parcelable: an id, a day number, a reward amount
 * and a state code.
 */
package com.quadevik.livenews.task.export

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * No field has a default, so every value must be given when the class is constructed in code.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class SignInBean(
    @SerializedName("id")
    val id: Long,

    @SerializedName("day")
    val day: Int,

    @SerializedName("reward")
    val reward: Int,

    @SerializedName("state")
    val state: Int,
)  : Parcelable
