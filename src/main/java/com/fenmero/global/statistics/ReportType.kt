/*
 * Enumerates four report types as plain constants carrying no strings.
 */
package com.fenmero.global.statistics

enum class ReportType {

    FIREBASE,
    FACEBOOK,
    SA,
    MIXPANEL


}
