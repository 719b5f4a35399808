/*
 * Sealed type with four singleton objects for the variants of user state.
 */
package user

sealed class UserStates {
    object UserStateLoaded : UserStates()
    object UserStateEmpty : UserStates()
    object UserStateInvite : UserStates()
    object UserStateWallet : UserStates()
}
