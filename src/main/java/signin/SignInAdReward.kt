package signin

/** The check-in's extra reward for watching an ad: its [type], the ad's [adKey] and the [coins] it earns (ActionHandler's check-in branch). */
data class SignInAdReward(val type: Int, val adKey: Int, val coins: Int)
