/*
 * Carries three integer values from a sign-in: result, ad key and reward coins.
 */
package app.model

data class SignInResult(val result: Int, val adKey: Int, val rewardCoins: Int)
