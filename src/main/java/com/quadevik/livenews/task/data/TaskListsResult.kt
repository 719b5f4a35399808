/*
 * Holds the task list response (reading income, reading minutes and three task lists) and passes
 * it between components as a Parcelable. writeToParcel writes the two ints, then each list as a
 * size followed by its elements. CREATOR reads that same sequence back, which works only if each
 * element's CREATOR consumes exactly what its own writeToParcel produced.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TaskListsResult(
    @SerializedName("read_earn_coins") val readIncomeCoins: Int,
    @SerializedName("read_min") val readTime: Int,
    @SerializedName("ad_tasks") val adTasks: List<AdTaskBean>,
    @SerializedName("read_tasks") val readTasks: List<RewardTaskBean>,
    @SerializedName("reward_tasks") val rewardTasks: List<RewardTaskBean>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListsResult> = object : Parcelable.Creator<TaskListsResult> {
            override fun createFromParcel(parcel: Parcel): TaskListsResult {
                return TaskListsResult(
                    parcel.readInt(),
                    parcel.readInt(),
                    ArrayList<AdTaskBean>().apply {
                        // The three lists are read in the order adTasks, readTasks, rewardTasks,
                        // matching writeToParcel. With sizes 1, 0 and 2, the reader takes one ad
                        // task, builds an empty read list, then takes two reward tasks.
                        repeat(parcel.readInt()){
                               add(AdTaskBean.CREATOR.createFromParcel(parcel))
                        }
                    },
                    ArrayList<RewardTaskBean>().apply {
                        repeat(parcel.readInt()){
                            add(RewardTaskBean.CREATOR.createFromParcel(parcel))
                        }
                    },
                    ArrayList<RewardTaskBean>().apply {
                        repeat(parcel.readInt()){
                            add(RewardTaskBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            // Supplies the typed array of nulls that Android needs when unparcelling arrays of
            // this type.
            override fun newArray(size: Int): Array<TaskListsResult?> = arrayOfNulls(size)

        }

    }
    /**
     * Returns 0 because nothing written here is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(readIncomeCoins)
        dest.writeInt(readTime)
        // each list: size first, then each element
        dest.writeInt(adTasks.size)
        for (task in adTasks) {
            task.writeToParcel(dest, flags)
        }
        dest.writeInt(readTasks.size)
        for (task in readTasks) {
            task.writeToParcel(dest, flags)
        }
        dest.writeInt(rewardTasks.size)
        for (task in rewardTasks) {
            task.writeToParcel(dest, flags)
        }
    }
}
