/*
 * Holds one daily task summary parsed from JSON and carries it between Android components as a
 * Parcelable. writeToParcel writes the three counters, then the reading task list as a count
 * followed by each element, then the reward bean and the invite bean. CREATOR reads them back in
 * that same order, so adding, removing or reordering a field means changing both sides together.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TaskDailyBean(
    //  已阅读分钟
    @SerializedName("have_read_min") val haveReadMin: Int,
    //  阅读收益
    @SerializedName("read_earn_coins") val readEarnCoins: Int,
    //  阅读进度奖励
    @SerializedName("reading_reward") val readingReward :Int,
    //  阅读任务列表
    @SerializedName("read_tasks") val readTasks: List<ReadingTaskBean>,
    //  奖励任务
    @SerializedName("reward_task") val rewardTasks: RewardTaskBean,
    //  邀请好友赚金币
    @SerializedName("invite_task") val inviteTasks: InviteTaskBean,
): Parcelable{
    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<TaskDailyBean> = object :Parcelable.Creator<TaskDailyBean>{

            override fun createFromParcel(parcel: Parcel): TaskDailyBean {
               return TaskDailyBean(
                   parcel.readInt(),
                   parcel.readInt(),
                   parcel.readInt(),
                   ArrayList<ReadingTaskBean>().apply {
                       // Reads the count that writeToParcel wrote and builds that many tasks, so a
                       // count of 0 gives an empty list. For example, a count of 2 consumes two
                       // tasks before the reward bean is read.
                       repeat(parcel.readInt()){
                           add(ReadingTaskBean.CREATOR.createFromParcel(parcel))
                       }
                   },
                   RewardTaskBean.CREATOR.createFromParcel(parcel),
                   InviteTaskBean.CREATOR.createFromParcel(parcel),
               )

            }
            override fun newArray(size: Int): Array<TaskDailyBean?> = arrayOfNulls(size)

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(haveReadMin)
        dest.writeInt(readEarnCoins)
        dest.writeInt(readingReward)
        // list size first, then each element
        dest.writeInt(readTasks.size)
        for (task in readTasks) {
            task.writeToParcel(dest, flags)
        }
        rewardTasks.writeToParcel(dest,flags)
        inviteTasks.writeToParcel(dest,flags)
    }

}
