/*
 * Holds one income record, read from JSON by its keys and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: remark, coins,
 * order id, then creation time.
 */
package com.quadevik.livenews.payment.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class IncomeOrderBean(
    @SerializedKey("remark") val remark: String,
    @SerializedKey("coins") val coins: Int,
    @SerializedKey("order_id") val orderID: String,
    @SerializedKey("created_time") val createdTime: Long
):Parcelable{
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(remark)
        dest.writeInt(coins)
        dest.writeString(orderID)
        dest.writeLong(createdTime)
    }
    override fun toString(): String =
        "IncomeOrderBean(remark='$remark', coins=$coins, orderID='$orderID', createdTime=$createdTime)"
    companion object CREATOR : Parcelable.Creator<IncomeOrderBean> {
        /**
         * Both strings are asserted non-null, so a parcel that holds a null string in either slot
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel) = IncomeOrderBean(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong()
        )
        override fun newArray(size: Int): Array<IncomeOrderBean?> = arrayOfNulls(size)
    }
}
