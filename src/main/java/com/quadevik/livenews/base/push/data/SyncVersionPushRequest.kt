/*
 * Defines the request for syncing the push version, carrying country, language, version and
 * timestamp. Gson reads it through the factory named in the annotation, using the key given on
 * each field. writeToParcel and the nested creator must write and read the fields in the same
 * order.
 */
package com.quadevik.livenews.base.push.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class SyncVersionPushRequest(
    @d_2("country")
    val country: String,
    @d_2("lang")
    val lang: String,
    @d_2("version")
    val version: Long,
    @d_2("timestamp")
    val timestamp: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here (String, String, Long, Long) must mirror the reads in createFromParcel, since
     * a Parcel stores values positionally without names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.country)
        dest.writeString(this.lang)
        dest.writeLong(this.version)
        dest.writeLong(this.timestamp)
    }

    class SyncVersionPushRequestCreator : Parcelable.Creator<SyncVersionPushRequest> {
        /**
         * A null string read for country or lang fails on !! rather than yielding a partly null
         * request.
         */
        override fun createFromParcel(parcel: Parcel): SyncVersionPushRequest {
            return SyncVersionPushRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SyncVersionPushRequest?> {
            return arrayOfNulls<SyncVersionPushRequest?>(size)
        }
    }

    companion object {
        /**
         * Exposed as a real static field because Parcelable unmarshalling finds CREATOR by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SyncVersionPushRequest> = SyncVersionPushRequestCreator()
    }
}
