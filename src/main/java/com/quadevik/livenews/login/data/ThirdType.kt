package com.quadevik.livenews.login.data

/** The sign-in providers; [value] is the platform name sent to the server and kept as the login type. */
enum class ThirdType(val value: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
}
