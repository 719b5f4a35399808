/*
 * Holds one news notification record that Gson maps from the JSON keys named in the SerializedName
 * aliases, and that Android can pass between components as a Parcelable. writeToParcel writes the
 * sixteen properties in constructor order. NewsNotifyItemCreator reads them back in that same
 * order, so the two methods must always change together. Booleans travel as ints.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Some JSON keys differ from the property names: thumbnail fills img and created_time fills
 * createdTime. Every property has a default, so a constructor call may omit any of them.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsNotifyItem(
    @SerializedKey(
        "news_id",
    ) var newsId: String = "",
    @SerializedKey(
        "title",
    ) var title: String = "",
    @SerializedKey(
        "thumbnail",
    ) var img: String? = "",
    @SerializedKey(
        "goto",
    ) var goto: String = "",
    @SerializedKey(
        "extra",
    ) var extra: String = "",
    @SerializedKey(
        "type",
    ) var type: Int = 0,
    @SerializedKey(
        "isSound",
    ) var isSound: Boolean = false,
    @SerializedKey(
        "state",
    ) var state: Int = 0,
    @SerializedKey(
        "created_time",
    ) var createdTime: Long = 0,
    @SerializedKey(
        "isVibrate",
    ) var isVibrate: Boolean = false,
    @SerializedKey(
        "isSilent",
    ) var isSilent: Boolean = false,
    @SerializedKey(
        "msgId",
    ) var msgId: Long = 0,
    @SerializedKey(
        "msgRecId",
    ) var msgRecId: String? = "",
    @SerializedKey(
        "msgType",
    ) var msgType: Long = 0,
    @SerializedKey(
        "msgTime",
    ) var msgTime: Long = 0,
    @SerializedKey(
        "msgLabel",
    ) var msgLabel: String = "",
) : Parcelable{
    override fun describeContents(): Int = 0

    /**
     * This field order is the wire format. A Parcel carries no names, so inserting a field in the
     * middle shifts every later read in createFromParcel onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(newsId);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(goto);
        dest.writeString(extra);
        dest.writeInt(type);
        // True is stored as 1 and false as 0. The reader treats any nonzero int as true, so a
        // stray 2 would also decode as true.
        dest.writeInt(if (isSound) 1 else 0);
        dest.writeInt(state);
        dest.writeLong(createdTime);
        dest.writeInt(if (isVibrate) 1 else 0);
        dest.writeInt(if (isSilent) 1 else 0);
        dest.writeLong(msgId);
        dest.writeString(msgRecId);
        dest.writeLong(msgType);
        dest.writeLong(msgTime);
        dest.writeString(msgLabel);
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<NewsNotifyItem> = NewsNotifyItemCreator()
    }

    class NewsNotifyItemCreator : Parcelable.Creator<NewsNotifyItem>{
        override fun createFromParcel(parcel: Parcel): NewsNotifyItem {
            // The !! asserts that the slot holds a string, which the non-nullable properties
            // require. A parcel carrying null here throws NullPointerException. img and msgRecId
            // are nullable, so they are read without !!.
            val newsId = parcel.readString()!!
            val title = parcel.readString()!!;
            val img = parcel.readString();
            val goto = parcel.readString()!!;
            val extra = parcel.readString()!!;
            val type = parcel.readInt();
            val isSound = parcel.readInt()!=0;
            val state = parcel.readInt();
            val createdTime = parcel.readLong();
            val isVibrate = parcel.readInt()!=0;
            val isSilent = parcel.readInt()!=0;
            val msgId = parcel.readLong();
            val msgRecId = parcel.readString();
            val msgType = parcel.readLong();
            val msgTime = parcel.readLong();
            val msgLabel = parcel.readString()!!
            val item =NewsNotifyItem(
                newsId,
                title,
                img,
                goto,
                extra,
                type,
                isSound,
                state,
                createdTime,
                isVibrate,
                isSilent,
                msgId,
                msgRecId,
                msgType,
                msgTime,
                msgLabel
            )
            return item
        }

        /**
         * Returns an array of the requested length filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<NewsNotifyItem?> = arrayOfNulls(size)
    }
}
