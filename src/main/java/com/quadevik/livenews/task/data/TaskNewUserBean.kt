/*
 * Holds the new-user state flags and the first-time reward amounts, and moves them through a
 * Parcel as four ints in a fixed order: loginState, withdrawState, firstLoginReward,
 * firstWithdrawReward.
 */
package com.quadevik.livenews.task.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TaskNewUserBean(
  //  是否登录过
    @SerializedName("login_state") val loginState: Int,
  //  是否提现
    @SerializedName("withdraw_state") val withdrawState: Int,
   //  首次登录奖励
    @SerializedName("first_login_reward") val firstLoginReward: Int,
   //  首次提现奖励
    @SerializedName("first_withdraw_reward") val firstWithdrawReward: Int,    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskNewUserBean> = object : Parcelable.Creator<TaskNewUserBean> {
            override fun createFromParcel(parcel: Parcel): TaskNewUserBean {
                // Reads the four ints in the same order writeToParcel writes them. The constructor
                // assigns them by position, so swapping two reads would silently swap the values.
                return TaskNewUserBean(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }
            override fun newArray(size: Int): Array<TaskNewUserBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Replaces the data class string with text that contains withdrawState and both rewards but
     * not loginState.
     */
    override fun toString(): String {
        return "TaskNewUserResult(withdrawState=$withdrawState, firstLoginReward=$firstLoginReward, firstWithdrawReward=$firstWithdrawReward)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(loginState)
            dest.writeInt(withdrawState)
            dest.writeInt(firstLoginReward)
            dest.writeInt(firstWithdrawReward)

    }
}
