/*
 * Holds a list of news categories that can be sent through a Parcel and is marked for Gson with a
 * custom adapter factory. writeToParcel writes the count and then each category. CREATOR reads
 * that count and then that many categories, in the same order, using this class's class loader.
 */
package com.quadevik.livenews.feed.channel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import com.google.gson.annotations.JsonAdapter as b_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class SelectChannel(
    /**
     * 频道列表
     */
    val cateIdList: List<NewsFeedCategory>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(p0: Parcel, flag: Int) {
        p0.writeInt(cateIdList.size)
        cateIdList.forEach {
            p0.writeParcelable(it, flag)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectChannel> = object : Parcelable.Creator<SelectChannel> {
            override fun createFromParcel(p0: Parcel): SelectChannel {
                val size = p0.readInt()
                // readParcelable returns a nullable value, so entries are collected as nullable
                // and then cast to List<NewsFeedCategory> without a check.
                val cateIdList = ArrayList<NewsFeedCategory?>(size)
                for (index in 0 until size) {
                    val channel = p0.readParcelable<NewsFeedCategory>(SelectChannel::class.java.classLoader)
                    cateIdList.add(channel)
                }
                @Suppress("UNCHECKED_CAST")
                return SelectChannel(cateIdList = cateIdList as List<NewsFeedCategory>)
            }

            // This is used by the Parcelable framework to make typed arrays and returns an array
            // of nulls of the requested size.
            override fun newArray(size: Int): Array<SelectChannel?> = arrayOfNulls(size)
        }
    }

}
