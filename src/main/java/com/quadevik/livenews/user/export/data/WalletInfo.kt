/*
 * Holds a user's wallet figures (withdraw and wallet links, remaining coins and dollar text,
 * today's coins and reading minutes), read from snake_case JSON keys through the serialized names
 * and passed between Android components as a Parcelable. writeToParcel and WalletParcelCreator
 * must handle the fields in the same order and with the same types.
 */
package com.quadevik.livenews.user.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class WalletInfo(
    @d_2("withdraw_url")
    val withdrawURL: String = "",

    @d_2("wallet_url")
    val walletUrl: String = "",

    @d_2("remain_coins")
    val remainCoins: Int = 0,

    @d_2("remain_dollar")
    val remainDollar: String = "",

    @d_2("today_coins")
    val todayCoins: Int = 0,

    @d_2("today_read_min")
    val todayReadTime: Int = 0,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format: string, string, int, string, int, int. Reordering here
     * without matching createFromParcel shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(withdrawURL)
        dest.writeString(walletUrl)
        dest.writeInt(remainCoins)
        dest.writeString(remainDollar)
        dest.writeInt(todayCoins)
        dest.writeInt(todayReadTime)
    }

    class WalletParcelCreator : Parcelable.Creator<WalletInfo> {
        override fun createFromParcel(parcel: Parcel): WalletInfo {
            // The non-null assertions hold because writeToParcel writes only non-null String
            // properties; a parcel carrying a null string would throw here.
            return WalletInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )

        }

        override fun newArray(size: Int): Array<WalletInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletInfo> = WalletParcelCreator()
    }

}
