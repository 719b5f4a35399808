/*
 * Holds a page of income records with its offset. It is written to a Parcel as the offset, then
 * the count, then each record in place through IncomeOrderBean's own writer. Reading follows the
 * same order, so both sides must change together.
 */
package com.quadevik.livenews.payment.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class IncomesResult(
    @SerializedKey("offset") val offset: Long,
    @SerializedKey("lists") val lists: List<IncomeOrderBean>
):Parcelable{
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(offset)
        // size first, then each item written in place
        dest.writeInt(lists.size)
        for (item in lists) {
            item.writeToParcel(dest, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<IncomesResult> {
        override fun createFromParcel(parcel: Parcel): IncomesResult {
            val offset = parcel.readLong()
            val size = parcel.readInt()
            // Capacity comes from the stored count; for a size of 3, the loop reads exactly three
            // records back.
            val list = ArrayList<IncomeOrderBean>(size)
            for (i in 0 until size) {
                list.add(IncomeOrderBean.CREATOR.createFromParcel(parcel))
            }
            return IncomesResult(offset, list)
        }
        override fun newArray(size: Int): Array<IncomesResult?> = arrayOfNulls(size)
    }
}
