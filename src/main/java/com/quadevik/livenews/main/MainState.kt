package com.quadevik.livenews.main

import com.airbnb.mvrx.MavericksState
import reward.PayedBean

/** The main screen's state: the news refresh and scroll-loading flags and the sign-in reward. */
data class MainState(
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val payedBean: PayedBean? = null,
) : MavericksState
