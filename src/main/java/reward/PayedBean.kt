package reward

/** A sign-in reward: payed is 1 when the sign-in call succeeded, 0 when it failed. */
data class PayedBean(val payed: Int, val sourceNum: Int, val coins: Int)
