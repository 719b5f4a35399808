package com.quadevik.livenews.payment.withdraw

import com.airbnb.mvrx.MavericksState

/** A withdrawal's state: [isSubmitted] once its request went out. */
data class WithdrawState(val isSubmitted: Boolean = false) : MavericksState
