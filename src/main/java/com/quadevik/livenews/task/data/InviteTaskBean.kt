/*
 * Carries an invite task's text, counters and links as deserialized from JSON, with each Kotlin
 * property bound to its key by the aliased SerializedName annotation. writeToParcel flattens the
 * nine fields into a Parcel and CREATOR rebuilds them, so both sides must keep one field order.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class InviteTaskBean(
    @d_2(value = "title") val title: String,
    @d_2(value = "content") val content: String,
    @d_2(value = "state") val state: Int,
    @d_2(value = "progress") val progress: Int,
    @d_2(value = "reward") val reward: Int,
    @d_2(value = "invite_reward") val inviteReward: Int,
    @d_2(value = "value") val value: Int,
    @d_2(value = "invite_url") val inviteURL: String,
    @d_2(value = "action") val action: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteTaskBean> =
            object : Parcelable.Creator<InviteTaskBean> {

                // Reads two strings, five ints, then two strings, matching writeToParcel; swapping
                // any two reads would silently move ints between fields such as reward and
                // inviteReward, and a null string fails the !! check.
                override fun createFromParcel(parcel: Parcel): InviteTaskBean =
                    InviteTaskBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<InviteTaskBean?> = arrayOfNulls(size)

            }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeInt(state)
        dest.writeInt(progress)
        dest.writeInt(reward)
        dest.writeInt(inviteReward)
        dest.writeInt(value)
        dest.writeString(inviteURL)
        dest.writeString(action)
    }
}
