package com.quadevik.livenews.login.export.data

/** The outcome of a provider sign-in as the login stat reports it ([value] is its "state"). */
enum class LoginStatus(val value: Int) {
    SUCCESS(1),
    FAILED(0),
    CANCEL(2),
}
