/*
 * Describes a reward task with title, content, state, reward, a duration and three ad_key values,
 * read from JSON through the aliased Gson annotations. The same eight fields round-trip through a
 * Parcel, written by writeToParcel and read back by CREATOR in matching order.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class RewardTaskBean(
    @d_2(value = "title") val title: String,
    @d_2(value = "content") val content: String,
    @d_2(value = "state") val state: Int,
    @d_2(value = "reward") val reward: Int,
    @d_2(value = "duration") val duration: Long = 600000,
    @d_2(value = "ad_key_1") val adKeyOne: Int,
    @d_2(value = "ad_key_2") val adKeyTwo: Int,
    @d_2(value = "ad_key_3") val adKeyThree: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardTaskBean> =
            object : Parcelable.Creator<RewardTaskBean> {

                // Reads the Long duration with readLong in fifth place, matching writeLong in
                // writeToParcel; reading it as an int would misalign the three ad key ints after
                // it.
                override fun createFromParcel(parcel: Parcel): RewardTaskBean =
                    RewardTaskBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<RewardTaskBean?> = arrayOfNulls(size)

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeInt(state)
        dest.writeInt(reward)
        dest.writeLong(duration)
        dest.writeInt(adKeyOne)
        dest.writeInt(adKeyTwo)
        dest.writeInt(adKeyThree)
    }
}
