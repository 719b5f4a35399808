/*
 * Defines the request for syncing push messages, carrying count, country, language, version and
 * timestamp. Gson reads it through the factory named in the class annotation, using the JSON keys
 * given on each field. Android can also pass it in a Parcel, and writeToParcel and the creator
 * must handle the fields in the same order.
 */
package com.quadevik.livenews.base.push.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class SyncMessagePushRequest(
    @d_2("count")
    val count: Int,
    @d_2("country")
    val country: String,
    @d_2("lang")
    val lang: String,
    @d_2("version")
    val version: Long,
    @d_2("timestamp")
    val timestamp: Long,
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order (Int, String, String, Long, Long), and
     * createFromParcel reads them back in exactly that order, so reordering either side silently
     * misreads the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.count)
        dest.writeString(this.country)
        dest.writeString(this.lang)
        dest.writeLong(this.version)
        dest.writeLong(this.timestamp)
    }

    class SyncMessagePushRequestCreator : Parcelable.Creator<SyncMessagePushRequest> {
        /**
         * The !! on each string makes a parcel holding a null country or lang throw instead of
         * building a request with a null non-null field.
         */
        override fun createFromParcel(parcel: Parcel): SyncMessagePushRequest {
            return SyncMessagePushRequest(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SyncMessagePushRequest?> {
            return arrayOfNulls<SyncMessagePushRequest?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncMessagePushRequest> = SyncMessagePushRequestCreator()
    }
}
