/*
 * A payout order from the withdraw history. Gson reads it from JSON through the adapter factory
 * named in `@JsonAdapter`, and it travels between Android components as a `Parcelable`.
 * `writeToParcel` and `CREATOR.createFromParcel` are a matched pair: the fields go out and come
 * back in one fixed order.
 */
package com.quadevik.livenews.payment.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** A payout order of the withdraw history: what was paid, to which account, for how many coins, and its status. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PayoutOrderBean(
    @SerializedName("order_id") val orderID: String = "",
    @SerializedName("payment_desc") val paymentDesc: String = "",
    @SerializedName("pay_account") val payAccount: String = "",
    @SerializedName("withdraw_coins") val withdrawCoins: Int = 0,
    @SerializedName("created_time") val createdTime: Long = 0L,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("payment_currency_symbol") val paymentCurrencySymbol: String = "",
    @SerializedName("payment_money") val paymentMoney: String = "",
) : Parcelable {
    /**
     * No file descriptors are written, so this reports 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the eight fields in constructor order. `createFromParcel` reads them back by
        // position and type, so adding, removing or reordering a field here must be mirrored
        // there.
        dest.writeString(orderID)
        dest.writeString(paymentDesc)
        dest.writeString(payAccount)
        dest.writeInt(withdrawCoins)
        dest.writeLong(createdTime)
        dest.writeInt(status)
        dest.writeString(paymentCurrencySymbol)
        dest.writeString(paymentMoney)
    }

    companion object CREATOR : Parcelable.Creator<PayoutOrderBean> {
        /**
         * Reads positionally in the order `writeToParcel` wrote. The `!!` on each string expects
         * the value written from that non-null property.
         */
        override fun createFromParcel(parcel: Parcel) = PayoutOrderBean(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
        )

        /**
         * Returns an array of the requested size filled with nulls, as the `Parcelable.Creator`
         * contract requires.
         */
        override fun newArray(size: Int): Array<PayoutOrderBean?> = arrayOfNulls(size)
    }
}
