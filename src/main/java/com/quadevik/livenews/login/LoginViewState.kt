package com.quadevik.livenews.login

import profile.CompleteInformation

/**
 * Immutable; actions such as SetGenderAction return changed copies.
 */
data class LoginViewState(
    val completeInformation: CompleteInformation,
    val loginFrom: String,
)
