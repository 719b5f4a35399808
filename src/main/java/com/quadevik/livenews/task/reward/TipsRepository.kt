package com.quadevik.livenews.task.reward

import app.network.Result2
import app.task.model.TaskApi
import http.HttpServiceDelegate

/** The payout tips (v1/assist/withdrawlist) shown on the new-user reward page. */
class TipsRepository {

    private val taskApi by HttpServiceDelegate(TaskApi::class.java)

    /** The tips; a failed load gives none. */
    suspend fun getTips(): List<NewUserTips> = (taskApi().fetchWithdrawList() as? Result2.Success)?.value?.data.orEmpty()
}
