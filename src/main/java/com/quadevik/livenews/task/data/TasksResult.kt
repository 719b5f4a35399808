/*
 * Holds a task-screen result that Gson fills from JSON keys and that Android can pass around as a
 * Parcelable. Serialization and restore are hand-written and must stay in lockstep. writeToParcel
 * emits tips, then a count followed by that many tipsV2 entries, then signInTask (written with its
 * class name), then newUserTask, dailyTask and taskReward. CREATOR.createFromParcel reads them
 * back in exactly that order. equals and hashCode cover all six fields, while toString prints only
 * three.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.task.export.TaskSignInBean
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Gson builds this type through the named adapter factory, and each property is matched to the
 * JSON key given in its SerializedKey annotation.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TasksResult(
    @SerializedKey("tips") val tips: TaskTipsBean,
    @SerializedKey("tips_v2") val tipsV2: List<TaskTipsBean>,
    @SerializedKey("sign_in_task") val signInTask: TaskSignInBean,
    @SerializedKey("new_user_task") val newUserTask: TaskNewUserBean,
    @SerializedKey("daily_task") val dailyTask: TaskDailyBean,
    @SerializedKey("task_reward") val taskReward: TaskReward,
) : Parcelable {

    /**
     * The order here is a wire contract with createFromParcel. With two tipsV2 entries the stream
     * is: tips, 2, tip0, tip1, signInTask, newUserTask, dailyTask, taskReward. Reordering, adding
     * or removing a field on one side only misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        tips.writeToParcel(parcel, flags)
        // The count goes first so the reader knows how many entries follow; an empty list writes
        // just 0.
        parcel.writeInt(tipsV2.size)
        for (tip in tipsV2) {
            tip.writeToParcel(parcel, flags)
        }
        // Unlike the other fields, which are written flat, writeParcelable also stores the class
        // name, so the reader must use readParcelable rather than a CREATOR.
        parcel.writeParcelable(signInTask, flags)
        newUserTask.writeToParcel(parcel, flags)
        dailyTask.writeToParcel(parcel, flags)
        taskReward.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all six fields in declaration order, matching what hashCode combines, so equal
     * objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TasksResult) return false

        if (tips != other.tips) return false
        if (tipsV2 != other.tipsV2) return false
        if (signInTask != other.signInTask) return false
        if (newUserTask != other.newUserTask) return false
        if (dailyTask != other.dailyTask) return false
        if (taskReward != other.taskReward) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tips.hashCode()
        // Uses the usual multiply-by-31 fold over the fields in the same order as equals.
        result = 31 * result + tipsV2.hashCode()
        result = 31 * result + signInTask.hashCode()
        result = 31 * result + newUserTask.hashCode()
        result = 31 * result + dailyTask.hashCode()
        result = 31 * result + taskReward.hashCode()
        return result
    }

    override fun toString(): String {
        // Leaves out tips, tipsV2 and taskReward.
        return "TasksResult(signInTask=$signInTask, newUserTask=$newUserTask, dailyTask=$dailyTask)"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TasksResult> = object : Parcelable.Creator<TasksResult> {
            override fun createFromParcel(parcel: Parcel): TasksResult {
                val tips = TaskTipsBean.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                // Presized to the count just read, so no resizing happens while filling.
                val tipsV2 = ArrayList<TaskTipsBean>(size)
                for (i in 0 until size) {
                    tipsV2.add(TaskTipsBean.CREATOR.createFromParcel(parcel))
                }
                val signInTask =
                    parcel.readParcelable<TaskSignInBean>(TasksResult::class.java.classLoader)!!
                val newUserTask = TaskNewUserBean.CREATOR.createFromParcel(parcel)
                val dailyTask = TaskDailyBean.CREATOR.createFromParcel(parcel)
                val taskReward = TaskReward.CREATOR.createFromParcel(parcel)
                return TasksResult(tips, tipsV2, signInTask, newUserTask, dailyTask, taskReward)
            }

            // Returns a nulls-filled array of the requested size.
            override fun newArray(size: Int): Array<TasksResult?> = arrayOfNulls(size)
        }
    }
}
