/*
 * Profile fields held together; the strings default to empty and sex to 0.
 */
package profile

data class CompleteInformation(
    val url: String = "",
    val nickName: String = "",
    val sex: Int = 0,
    val inviteCode: String = ""
)
