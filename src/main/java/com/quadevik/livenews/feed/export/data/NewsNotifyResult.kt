/*
 * Wraps a list of notification items and an optional rec_id, for Gson mapping and Parcelable
 * transport. The parcel layout is a count, then each item in NewsNotifyItem's own layout, then
 * recId. NewsNotifyResultCreator reads the data in exactly that order.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsNotifyResult(
    @SerializedKey(
        "news",
    ) val news: MutableList<NewsNotifyItem>,
    @SerializedKey(
        "rec_id",
    ) val recId: String? ="",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Items are written back to back with no separator, so this count tells the reader how
        // many to decode. For two items, the parcel holds 2, then item one's sixteen fields, then
        // item two's, then recId.
        dest.writeInt(news.size)
        for(item in  news){
            item.writeToParcel(dest, flags)
        }
        dest.writeString(recId)
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<NewsNotifyResult> = NewsNotifyResultCreator()
    }

   class NewsNotifyResultCreator: Parcelable.Creator<NewsNotifyResult>{
       override fun createFromParcel(parcel: Parcel): NewsNotifyResult {
           val size  = parcel.readInt();
           // Presizing avoids regrowth. A size of zero yields an empty list, and reading moves
           // straight on to recId.
           val newsNotifyItemList:MutableList<NewsNotifyItem> = ArrayList(size);
           for(i in 0 until size){
               val createdItem = NewsNotifyItem.CREATOR.createFromParcel(parcel);
               newsNotifyItemList.add(createdItem)
           }

           val recId = parcel.readString();
           return NewsNotifyResult(newsNotifyItemList,recId)
       }

       override fun newArray(size: Int): Array<NewsNotifyResult?> {
           return  arrayOfNulls(size)
       }
   }
}
