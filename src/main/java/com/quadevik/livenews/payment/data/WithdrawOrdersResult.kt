/*
 * Models a page of payout orders with a numeric offset, read from the JSON keys "offset" and
 * "lists" and passed between Android components as a Parcelable. writeToParcel writes the offset,
 * the list size and then each order, and CREATOR reads them back in that same order, so both sides
 * must change together.
 */
package com.quadevik.livenews.payment.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * 提现订单列表响应。
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WithdrawOrdersResult(
    @field:SerializedKey("offset") val offset: Long,
    @field:SerializedKey("lists") val lists: List<PayoutOrderBean>
):Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawOrdersResult> = object : Parcelable.Creator<WithdrawOrdersResult> {
            override fun createFromParcel(source: Parcel): WithdrawOrdersResult {
                // The reads must follow writeToParcel exactly: the long offset comes first, then
                // the int order count.
                val readLong = source.readLong()
                val readInt = source.readInt()
                // With a count of 0, the list stays empty and repeat reads nothing more.
                val lists = ArrayList<PayoutOrderBean>(readInt).also { list ->
                    repeat(times = readInt) {
                        // Each order reads its own fields from the shared parcel, continuing from
                        // where the previous one stopped.
                        list.add(PayoutOrderBean.CREATOR.createFromParcel(source))
                    }
                }
                return WithdrawOrdersResult(
                    offset = readLong,
                    lists = lists
                )
            }

            override fun newArray(size: Int): Array<WithdrawOrdersResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // A return of 0 declares that there are no special contents, such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(offset)
        // Size first, then each order, matching the read order in CREATOR
        dest.writeInt(lists.size)
        for (item in lists) {
            item.writeToParcel(dest, flags)
        }
    }
}
