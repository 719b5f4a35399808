package com.quadevik.livenews.login

import com.airbnb.mvrx.MavericksState
import profile.CompleteInformation

/**
 * Immutable; actions such as SetGenderAction return changed copies.
 * Every field has a default, so the initial state needs no arguments.
 */
data class LoginViewState(
    val completeInformation: CompleteInformation = CompleteInformation(),
    val loginFrom: String? = null,
) : MavericksState
