/*
 * Exposes a one-entry email scope list as a static Java field.
 */
package auth.scopes

object AuthScopes {
    @JvmField
    val emailScopes: List<String> =
        listOf(
            "email"
        )
}
