/*
 * State reducer returning a copy whose completeInformation has sex set to the given gender, with
 * all else unchanged.
 */
package com.quadevik.livenews.login

class SetGenderAction(private val gender: Int) :
    (LoginViewState) -> LoginViewState {
    override fun invoke(state: LoginViewState): LoginViewState {
         return state.copy(
             completeInformation = state.completeInformation.copy(
                 sex = gender
             )
         )
    }
}
