/*
 * Immutable name-and-Boolean pair; data class equality compares both fields.
 */
package app.config

data class GateKeeper(
     val name: String,
     val value: Boolean
)
